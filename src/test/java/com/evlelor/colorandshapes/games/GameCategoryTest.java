/*
 * Checks the game menu's navigation and locks: the main menu opens it, each of its eight tiles
 * starts one game, exit returns to the main menu, and the lock overlays show or hide by the stored
 * buy choice. An unpaid tap on a locked game leads to the lock screen. The next started intent
 * from one activity is handed to the builder of the next, so the flow between screens is followed
 * step by step.
 */
package com.evlelor.colorandshapes.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.lockActivity;
import com.evlelor.colorandshapes.util.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCategoryTest {
    /**
     * Lock overlays in the menu whose visibility follows the stored buy choice.
     */
    private static final int[] LOCKS = {R.id.lock3, R.id.lock4, R.id.lock5, R.id.lock6};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.media();
        Host.network(false);
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so successive calls walk the starts in
        // order; with nothing started it returns null and the component access throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void mainMenuOpensTheGameMenuWhoseTilesStartTheEightGamesAndWhoseExitGoesBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.games).performClick();
        GameCategory menu = Robolectric.buildActivity(GameCategory.class, next(main, GameCategory.class)).setup().get();
        // With no buy choice stored in this test, all four locks must show.
        for (int lock : LOCKS)
            assertEquals(View.VISIBLE, menu.findViewById(lock).getVisibility());

        // tiles and games are parallel: the k-th tile must start the k-th class.
        int[] tiles = {R.id.ivGame1, R.id.ivGame2, R.id.ivGame3, R.id.ivGame4, R.id.ivGame5, R.id.ivGame6,
                R.id.ivGame7, R.id.ivGame8};
        Class<?>[] games = {ShapAutoActivity.class, ColorSelfActivity.class, ShapeMatch.class,
                ColorObjectAlmirahGame.class, Shape_Memory.class, ColorFishDragMatch.class, ShapeMonsterGame.class,
                ColorOctopusDragMatch.class};
        for (int k = 0; k < tiles.length; k++) {
            menu.findViewById(tiles[k]).performClick();
            // Only the start intent is checked; the game itself is not built.
            next(menu, games[k]);
        }

        menu.findViewById(R.id.btnExit).performClick();
        Host.idle(1000);
        Intent back = next(menu, MainActivity.class);
        // The return intent must carry FLAG_ACTIVITY_CLEAR_TOP, so a main menu already on the
        // stack is brought forward rather than stacked again.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void paidMenuHidesTheLocks() {
        // With buy choice 1 stored before the menu is built, every lock must be hidden.
        SharedPreference.setBuyChoise(context, 1);
        GameCategory menu = Robolectric.buildActivity(GameCategory.class).setup().get();
        for (int lock : LOCKS)
            assertEquals(View.INVISIBLE, menu.findViewById(lock).getVisibility());
    }

    @Test
    public void unpaidShapeMatchOpensTheLockWhoseBackKeyReturnsToTheGameMenu() {
        GameCategory menu = Robolectric.buildActivity(GameCategory.class).setup().get();
        menu.findViewById(R.id.ivGame3).performClick();
        ShapeMatch game = Robolectric.buildActivity(ShapeMatch.class, next(menu, ShapeMatch.class)).setup().get();
        // Unpaid, ShapeMatch must start the lock screen as soon as it is set up.
        lockActivity lock = Robolectric.buildActivity(lockActivity.class, next(game, lockActivity.class)).setup().get();
        // Back on the lock screen must both open the game menu and finish the lock.
        lock.onBackPressed();
        next(lock, GameCategory.class);
        assertTrue(lock.isFinishing());
    }
}
