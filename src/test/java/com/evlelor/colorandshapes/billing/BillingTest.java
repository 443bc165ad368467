/*
 * Robolectric tests of the remove-ads purchase, driven through the real menu: each test builds
 * MainActivity, runs the work it posted, and checks the stored buy choice, the remove-ads button's
 * visibility and the lock overlays on the games and colouring-book screens. Before building the
 * menu, tests call Host.network(true or false) to pick which path is checked, and
 * BillingConnector's owned products may be set to make a purchase or restore succeed. Owned
 * products are cleared before and after every test, so ownership set in one test cannot carry over
 * to the next.
 */
package com.evlelor.colorandshapes.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.azhar.iap_billing.BillingConnector;
import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.drawing.GridActivityColoringBook;
import com.evlelor.colorandshapes.games.GameCategory;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Lock overlays on the games menu: all four must be visible while unpaid and invisible once a
     * purchase is stored.
     */
    private static final int[] GAME_LOCKS = {R.id.lock3, R.id.lock4, R.id.lock5, R.id.lock6};
    /**
     * Application context used to read the buy choice that the activities store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.media();
        // Ownership left from an earlier test would otherwise make the menu restore a purchase as
        // soon as it connects.
        BillingConnector.clearOwnedForTest();
        // What Android does from the merged manifest at the start: install Picasso's provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlelor.colorandshapes.com.squareup.picasso");
    }

    @After
    public void tearDown() {
        // Clearing again keeps ownership set here away from later tests that run in the same
        // process.
        BillingConnector.clearOwnedForTest();
    }

    /** The menu after the store has answered its connect. */
    private static MainActivity menu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the callbacks queued during setup, so a restored purchase is already applied
        // when the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void longPressRemoveAds(MainActivity main) {
        // performLongClick returns true only when a long-click listener consumed the press, so
        // this also asserts that one is attached.
        assertTrue(main.findViewById(R.id.btnRemoveAds).performLongClick());
        // The purchase outcome may be posted rather than applied at once, so idling makes it
        // visible to the checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the button, asserts the next queued intent targets cls, and builds that activity from
     * the same intent so its extras reach it; getNextStartedActivity also removes the intent from
     * the queue.
     */
    private static Activity open(Activity from, int button, Class<? extends Activity> cls) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Returns the visibility of the lock on the colouring-book tile at position. No frame is drawn
     * between the scroll and the lookup, so measuring and laying out at the current size makes the
     * RecyclerView bind the holder for that position.
     */
    private static int lockOfPage(Activity grid, int position) {
        RecyclerView rv = grid.findViewById(R.id.grid_view);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lock).getVisibility();
    }

    @Test
    public void longPressWithANetworkReachesTheStoreWhichSellsNothing() {
        Host.network(true);
        MainActivity main = menu();
        longPressRemoveAds(main);
        assertFalse(ShadowLog.getLogsForTag("BillingConnector").isEmpty());
        assertEquals(0, SharedPreference.getBuyChoise(context));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnRemoveAds).getVisibility());
        Activity games = open(main, R.id.games, GameCategory.class);
        for (int lock : GAME_LOCKS)
            assertEquals(View.VISIBLE, games.findViewById(lock).getVisibility());
    }

    @Test
    public void withoutANetworkTheLongPressOnlyAsksForOne() {
        Host.network(false);
        MainActivity main = menu();
        // Were a purchase started now, the store would sell it.
        BillingConnector.setOwnedForTest(BillingConstants.ITEM_SKU_ADREMOVAL);
        longPressRemoveAds(main);
        assertEquals(main.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SharedPreference.getBuyChoise(context));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnRemoveAds).getVisibility());
    }

    @Test
    public void aPurchaseIsStoredHidesTheButtonAndLiftsTheLocks() {
        Host.network(true);
        MainActivity main = menu();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnRemoveAds).getVisibility());
        BillingConnector.setOwnedForTest(BillingConstants.ITEM_SKU_ADREMOVAL);
        longPressRemoveAds(main);
        assertEquals(1, SharedPreference.getBuyChoise(context));
        assertEquals(View.GONE, main.findViewById(R.id.btnRemoveAds).getVisibility());

        Activity games = open(main, R.id.games, GameCategory.class);
        for (int lock : GAME_LOCKS)
            assertEquals(View.INVISIBLE, games.findViewById(lock).getVisibility());
        Activity grid = open(main, R.id.coloringBook, GridActivityColoringBook.class);
        assertEquals(View.INVISIBLE, lockOfPage(grid, 14));
    }

    @Test
    public void aProductOwnedBeforeIsRestoredWhenTheMenuConnects() {
        // No network choice and no long press here: building the menu alone must restore the owned
        // product.
        BillingConnector.setOwnedForTest(BillingConstants.ITEM_SKU_ADREMOVAL);
        MainActivity main = menu();
        assertEquals(1, SharedPreference.getBuyChoise(context));
        assertEquals(View.GONE, main.findViewById(R.id.btnRemoveAds).getVisibility());
    }
}
