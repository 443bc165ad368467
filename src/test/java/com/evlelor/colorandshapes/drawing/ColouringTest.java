/*
 * Robolectric tests of the colouring book: the grid of pages opened from the main menu, its locks
 * and more-apps tile, and the drawing page's fill, brush, save, share and back. Each test starts
 * at MainActivity and moves screen by screen through follow(), which builds the next activity from
 * the intent the previous one queued. DrawActivity.drawActivity, CapturePhotoUtils.url and some
 * MyConstant fields are static and outlive a test, so setUp resets them first. Picasso's provider
 * and the app's FileProvider are registered by hand so that images load and the shared file's
 * content URI can be opened.
 */
package com.evlelor.colorandshapes.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.colorandshapes.CapturePhotoUtils;
import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ShareUrArt;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColouringTest {

    @Before
    public void setUp() {
        Host.media();
        // What Android does from the merged manifest at the start: install the app's and Picasso's providers.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlelor.colorandshapes.com.squareup.picasso");
        // Resolving the fileprovider authority through the package manager gives the provider the
        // info the manifest declares for it, so URIs built under that authority can be opened in
        // the share test.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.evlelor.colorandshapes.fileprovider", 0));
        // Static fields persist across tests in one JVM; resetting them stops a page, tool or back
        // flag set by one test from changing the next.
        DrawActivity.drawActivity = null;
        CapturePhotoUtils.url = null;
        MyConstant.selectedTool = 0;
        MyConstant.isBackFromDrawActivity = false;
    }

    /** Opens the grid the way the app does: the menu's colouring-book button. */
    private GridActivityColoringBook openGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.coloringBook).performClick();
        return (GridActivityColoringBook) follow(main);
    }

    /**
     * Takes and removes the next queued intent, then creates, starts and resumes the activity it
     * names with that same intent.
     */
    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The tile's view at that adapter position, scrolled into view. */
    private static View tile(Activity grid, int position) {
        RecyclerView rv = grid.findViewById(R.id.grid_view);
        rv.scrollToPosition(position);
        // Runs what the scroll or earlier binding posted before layout is forced.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at the view's current size binds the holder for the scrolled-to
        // position, since no frame is drawn in between; without it
        // findViewHolderForAdapterPosition can return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DrawActivity pick(GridActivityColoringBook grid, int position) {
        // The click must start DrawActivity; the cast in the return fails if any other screen
        // opens.
        tile(grid, position).performClick();
        return (DrawActivity) follow(grid);
    }

    /**
     * Down time and event time are both the current uptime and the last argument is metaState 0; a
     * single-pointer event is all the canvas needs here.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void gridShowsPagesInTwoColumnsLockedFrom14WithTheMoreAppsTile() {
        Host.browser();
        GridActivityColoringBook grid = openGrid();
        RecyclerView rv = grid.findViewById(R.id.grid_view);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(MyConstant.bitmapIds.length, rv.getAdapter().getItemCount());
        assertEquals(tile(grid, 0).getTop(), tile(grid, 1).getTop());
        assertTrue(tile(grid, 1).getLeft() > tile(grid, 0).getLeft());
        assertEquals(View.INVISIBLE, tile(grid, 13).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, tile(grid, 14).findViewById(R.id.lock).getVisibility());

        // Tile 4 acts as the more-apps tile: a tap only toasts the long-press hint and starts
        // nothing, while a long press starts an ACTION_VIEW on the store details page for
        // randomCorrectLink1.
        tile(grid, 4).performClick();
        assertEquals(grid.getString(R.string.longpress), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertTrue(tile(grid, 4).performLongClick());
        Intent out = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertTrue(out.getDataString().endsWith("details?id=" + MyConstant.randomCorrectLink1));

        // A locked page while unpaid: the "no" sound only, no page opens and the grid stays.
        tile(grid, 14).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void paidUnlocksThePagesFrom14() {
        // Choice 1 is what a purchase stores; setting it directly builds the grid in the paid
        // state.
        SharedPreference.setBuyChoise(RuntimeEnvironment.getApplication(), 1);
        GridActivityColoringBook grid = openGrid();
        assertEquals(View.INVISIBLE, tile(grid, 14).findViewById(R.id.lock).getVisibility());
        DrawActivity draw = pick(grid, 14);
        // Picking stores the adapter position as the selected image, finishes the grid and sets
        // the static drawActivity to the new page.
        assertEquals(14, MyConstant.selectedImageFromBitmap);
        assertTrue(grid.isFinishing());
        assertTrue(draw == DrawActivity.drawActivity);
    }

    @Test
    public void tileZeroOpensABlankPage() {
        // Seeded with a non-zero value, so an all-white page shows that picking tile 0 replaced it
        // rather than an old selection choosing the page.
        MyConstant.selectedImageFromBitmap = 3;
        Bitmap page = pick(openGrid(), 0).getWindow().getDecorView().<DrawActivity.DrawingView>findViewById(R.id.drawingView).getBitmap();
        // getPixels fills one int per pixel, row by row with stride equal to the width; every one
        // must be opaque white.
        int[] px = new int[page.getWidth() * page.getHeight()];
        page.getPixels(px, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        for (int p : px) {
            assertEquals(Color.WHITE, p);
        }
    }

    @Test
    public void fillStaysInsideTheLineBrushPaintsSaveSharesAndBackReturnsToTheGrid() throws Exception {
        DrawActivity draw = pick(openGrid(), 1);
        DrawActivity.DrawingView canvas = draw.findViewById(R.id.drawingView);
        Bitmap page = canvas.getBitmap();
        int w = page.getWidth(), h = page.getHeight();
        // Walks up the middle column from the centre to the first non-white pixel, the outline
        // above the centre, then keeps going up past the dark pixels to the first white one
        // outside it. Example: with the centre at row 400 and dark rows 300 to 296, line ends at
        // 300 and beyond at 295.
        int line = h / 2, beyond;
        while (page.getPixel(w / 2, line) == Color.WHITE) {
            line--;
        }
        for (beyond = line; page.getPixel(w / 2, beyond) != Color.WHITE; beyond--) {
        }
        // getColor resolves the resource to the exact ARGB value the fill must write.
        int blue = draw.getColor(R.color.blue);

        draw.findViewById(R.id.color_blue).performClick();
        // In fill mode a down event floods the region under it: blue must reach three rows below
        // the outline but not the white at beyond on its far side, nor the corner at (2, 2).
        touch(canvas, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        assertEquals(blue, page.getPixel(w / 2, h / 2));
        assertEquals(blue, page.getPixel(w / 2, line + 3));
        assertEquals(Color.WHITE, page.getPixel(w / 2, beyond));
        assertEquals(Color.WHITE, page.getPixel(2, 2));

        // Brush then red: a down, move, up stroke along row 10 must paint the middle of that row
        // red and leave the blue fill at the centre as it was.
        draw.findViewById(R.id.brush).performClick();
        draw.findViewById(R.id.color_red).performClick();
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 10);
        touch(canvas, MotionEvent.ACTION_MOVE, w - 10, 10);
        touch(canvas, MotionEvent.ACTION_UP, w - 10, 10);
        assertEquals(draw.getColor(R.color.red), page.getPixel(w / 2, 10));
        assertEquals(blue, page.getPixel(w / 2, h / 2));

        // Save: the picture goes to ShareUrArt, which shows the same pixels.
        Bitmap saved = page.copy(Bitmap.Config.ARGB_8888, false);
        // Saving must finish the page and start ShareUrArt; sameAs compares size, config and every
        // pixel against the copy taken before the save.
        draw.findViewById(R.id.save).performClick();
        assertTrue(draw.isFinishing());
        ShareUrArt share = (ShareUrArt) follow(draw);
        Bitmap shown = ((BitmapDrawable) share.<ImageView>findViewById(R.id.iv_urart).getDrawable()).getBitmap();
        assertTrue(saved.sameAs(shown));

        // Sharing wraps an ACTION_SEND in a chooser; its stream must be a content URI under the
        // app's fileprovider authority, and decoding it must give back the saved pixels.
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.evlelor.colorandshapes.fileprovider", stream.getAuthority());
        assertTrue(saved.sameAs(BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream))));
    }

    @Test
    public void backFromAPageReturnsToTheGrid() {
        // Back finishes the page, sets the static back flag and starts the grid again by an
        // explicit intent.
        DrawActivity draw = pick(openGrid(), 2);
        draw.findViewById(R.id.back).performClick();
        assertTrue(draw.isFinishing());
        assertTrue(MyConstant.isBackFromDrawActivity);
        assertEquals(GridActivityColoringBook.class.getName(),
                shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
    }
}
