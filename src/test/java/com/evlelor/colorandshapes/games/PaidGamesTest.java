/*
 * Plays the locked games with a purchase stored, each to the end of a round. Drags are replayed by
 * sending drop and end events straight to the target view. A win is seen as more children in the
 * content frame and, after a delay, as the game finishing and starting itself again. Memory reads
 * the dealt cards through reflection and needs real time to pass, since its comparison runs off
 * the main looper.
 */
package com.evlelor.colorandshapes.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.util.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The games that stay locked until the ad removal is bought, played paid to a round's end. */
@RunWith(RobolectricTestRunner.class)
public class PaidGamesTest {

    @Before
    public void setUp() {
        Host.media();
        // Buy choice 1 is stored before every test, so the menu and games run as paid.
        SharedPreference.setBuyChoise(RuntimeEnvironment.getApplication(), 1);
    }

    /** Opens the game from its tile in the game menu; paid, no lock opens over it. */
    private static Activity open(int tile, Class<? extends Activity> game) {
        ActivityController<GameCategory> menu = Robolectric.buildActivity(GameCategory.class).setup();
        menu.get().findViewById(tile).performClick();
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(game.getName(), next.getComponent().getClassName());
        // The menu is paused before the game is built and stopped after, the order a device uses
        // when one activity covers another.
        menu.pause();
        Activity activity = Robolectric.buildActivity(game, next).setup().get();
        menu.stop();
        // Paid, the game must not start the lock screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return activity;
    }

    /**
     * A finger down on a piece: its touch listener starts the drag and hides it. Robolectric's window has no
     * valid surface, so the system's part of the drag is done here: the events go to the target's drag listener.
     */
    private static void pickUp(View piece) {
        long t = SystemClock.uptimeMillis();
        // The piece's touch listener must consume the down and hide the piece.
        assertTrue(piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(View.INVISIBLE, piece.getVisibility());
    }

    private static void drag(View target, int action, View piece, boolean result) {
        // Sent to the target itself, the event skips position routing and goes straight to that
        // view's drag listener.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(piece)
                .setResult(result).build());
    }

    /** Drops the piece on the target and ends the drag as the system does. */
    private static void drop(View piece, View target) {
        pickUp(piece);
        // The result field is only meaningful on DRAG_ENDED, which here reports the drag as
        // handled.
        drag(target, DragEvent.ACTION_DROP, piece, false);
        drag(target, DragEvent.ACTION_DRAG_ENDED, piece, true);
    }

    private static int particles(Activity activity) {
        // Child count of the content frame; a win is detected as this count growing.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    private static void assertRestarted(Activity game) {
        Intent next = shadowOf(game).getNextStartedActivity();
        // The next start must be the same game class while the current instance is finishing, i.e.
        // the game restarted itself.
        assertEquals(game.getClass().getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void shapeMatchSortsTheSevenObjectsIntoTheirBoxes() {
        Activity game = open(R.id.ivGame3, ShapeMatch.class);
        // The boxes and objects are used only after 6 s of idling.
        Host.idle(6000);
        View[] boxes = {game.findViewById(R.id.image5), game.findViewById(R.id.image6)};
        // The two boxes carry different tags; an object belongs to the box whose tag equals its
        // own.
        assertNotEquals(boxes[0].getTag(), boxes[1].getTag());
        int[] objects = {R.id.shape1, R.id.shape2, R.id.shape3, R.id.shape4, R.id.shape5, R.id.shape6, R.id.shape7};

        View first = game.findViewById(objects[0]);
        // If the first object's tag matches box 0, box 1 is the wrong one, else box 0.
        View wrong = boxes[first.getTag().equals(boxes[0].getTag()) ? 1 : 0];
        drop(first, wrong);
        // A refused drop must show the object again, still in the layout.
        assertEquals(View.VISIBLE, first.getVisibility());
        assertNotNull(first.getParent());
        // Dropped outside both boxes: the drag ends unhandled and the object comes back.
        pickUp(first);
        // DRAG_ENDED with result false and no drop is how a release outside every box arrives; the
        // object must show again.
        drag(boxes[0], DragEvent.ACTION_DRAG_ENDED, first, false);
        assertEquals(View.VISIBLE, first.getVisibility());

        int before = particles(game);
        for (int id : objects) {
            View object = game.findViewById(id);
            drop(object, object.getTag().equals(boxes[0].getTag()) ? boxes[0] : boxes[1]);
            // A sorted object must be taken out of the layout.
            assertNull(object.getParent());
        }
        assertTrue(particles(game) > before);
        // No restart right after the last object; it must come within the next 2 s.
        assertNull(shadowOf(game).getNextStartedActivity());
        Host.idle(2000);
        assertRestarted(game);
    }

    @Test
    public void fishMatchTakesEachColourToItsFish() {
        Activity game = open(R.id.ivGame6, ColorFishDragMatch.class);
        // The drag listeners come with the end of the fish and dot intro.
        Host.idle(6000);
        View[] fish = {game.findViewById(R.id.fish1), game.findViewById(R.id.fish2), game.findViewById(R.id.fish3)};
        int[] dots = {R.id.color1, R.id.color2, R.id.color3};

        View first = game.findViewById(dots[0]);
        // The wrong fish is fish 1 when the first dot's tag matches fish 0, else fish 0.
        drop(first, first.getTag().equals(fish[0].getTag()) ? fish[1] : fish[0]);
        assertEquals(View.VISIBLE, first.getVisibility());

        int before = particles(game);
        for (int id : dots) {
            View dot = game.findViewById(id);
            // Each dot is dropped on every fish whose tag equals its own.
            for (View f : fish)
                if (f.getTag().equals(dot.getTag()))
                    drop(dot, f);
            // Running the main looper's pending work before the check lets a posted removal of the
            // dot take effect.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(dot.getParent());
        }
        assertTrue(particles(game) > before);
        Host.idle(2000);
        assertRestarted(game);
    }

    @Test
    public void memoryTurnsBackAMissAndEndsWithTheThirdPair() throws Exception {
        Activity game = open(R.id.ivGame5, Shape_Memory.class);
        Host.idle(500);
        // cards[x][y] holds the pair number of the card with view id 100·x + y, so pairs are known
        // without reading pictures.
        int[][] cards = ReflectionHelpers.getField(game, "cards");
        View[][] byPair = new View[3][2];
        View miss = null;
        for (int x = 0; x < 2; x++)
            for (int y = 0; y < 3; y++) {
                View card = game.findViewById(100 * x + y);
                // The first card of a pair fills slot 0 and the second slot 1; e.g. pair 2 at ids
                // 1 and 100 gives byPair[2] = {card 1, card 100}.
                byPair[cards[x][y]][byPair[cards[x][y]][0] == null ? 0 : 1] = card;
                // miss ends as the last card whose pair differs from the card at id 0, so start
                // and miss never match.
                if (cards[x][y] != cards[0][0])
                    miss = card;
            }

        View start = byPair[cards[0][0]][0];
        turn(start, miss);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, miss.getVisibility());

        int before = particles(game);
        // Each pair is turned together; both cards must then be hidden.
        for (View[] pair : byPair) {
            turn(pair[0], pair[1]);
            assertEquals(View.INVISIBLE, pair[0].getVisibility());
            assertEquals(View.INVISIBLE, pair[1].getVisibility());
        }
        assertTrue(particles(game) > before);
        // No restart at once after the third pair; 5 s of idling must bring it.
        assertNull(shadowOf(game).getNextStartedActivity());
        Host.idle(5000);
        assertRestarted(game);
    }

    /** Taps two cards; the game compares them on its own timer thread 1.3 s later. */
    private static void turn(View a, View b) throws InterruptedException {
        a.performClick();
        b.performClick();
        // A real sleep is needed because the comparison waits on the game's own timer thread; 1.6
        // s leaves 0.3 s beyond its 1.3 s delay, and idling the main looper afterwards comes
        // before any view check.
        Thread.sleep(1600);
        Host.idle(300);
    }
}
