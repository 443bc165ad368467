/*
 * Plays the free games through Robolectric, starting each from its tile in the game menu and
 * checking sounds, pictures and how rounds follow each other. Every media source that a
 * MediaPlayer is given is recorded in played, so played(name) tells whether a raw sound was loaded
 * since the list was last cleared. Tests clear that list before each tap so only the sounds that
 * tap caused count. Pictures are compared by drawable resource entry name, and drags are replayed
 * by hand through drag, which also runs the system's part of the drag.
 */
package com.evlelor.colorandshapes.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreeGamesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every data source handed to the media info provider, in order; tests clear it to limit a
     * check to one action.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        Host.media();
        // The provider is called for each source a MediaPlayer is set to; it records the source
        // and reports a 300 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    private boolean played(String raw) {
        int id = context.getResources().getIdentifier(raw, "raw", context.getPackageName());
        return id != 0 && played.contains(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id));
    }

    /** The game as the game menu starts it from its tile. */
    private <T extends Activity> T open(int tile, Class<T> game) {
        // The menu is fully set up so the tile click goes through its real listener; the intent it
        // starts is reused to build the game, so any extras the menu puts in it reach the game.
        ActivityController<GameCategory> menu = Robolectric.buildActivity(GameCategory.class).setup();
        menu.get().findViewById(tile).performClick();
        Intent started = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(game.getName(), started.getComponent().getClassName());
        menu.pause().stop(); // the game covers the menu, whose looping music stops, as on a device
        return Robolectric.buildActivity(game, started).setup().get();
    }

    /** The name of the drawable resource an image view shows. */
    private String image(View view) {
        // Takes the resource id the shadow recorded when the drawable was made from a resource and
        // turns it into its entry name; the view must be an ImageView showing such a drawable, or
        // the cast or lookup fails.
        return context.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
    }

    private static void exit(Activity screen) {
        screen.findViewById(R.id.btnExit).performClick();
        // isFinishing is checked only after Host.idle(1000), so exit only has to finish the screen
        // within that second, not on the click itself.
        Host.idle(1000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void learnShapesSpeaksEachTappedShape() {
        ShapAutoActivity screen = open(R.id.ivGame1, ShapAutoActivity.class);
        // Opening the game must already have loaded its intro sound.
        assertTrue(played("learn_shapes"));
        // shapes and names are parallel: index k pairs a shape view with the raw sound it must
        // play, e.g. k = 7 pairs ivPentagone with pentagon.
        int[] shapes = {R.id.ivRect, R.id.ivCircle, R.id.ivTriangle, R.id.ivHeart, R.id.ivOval, R.id.ivStar,
                R.id.ivDiamond, R.id.ivPentagone, R.id.ivHexagone, R.id.ivSquare};
        String[] names = {"rectangle", "circle", "triangle", "heart", "oval", "star", "diamond", "pentagon",
                "hexagon", "square"};
        for (int k = 0; k < shapes.length; k++) {
            // Clearing first means a sound from the intro or an earlier tap cannot satisfy this
            // tap's check.
            played.clear();
            screen.findViewById(shapes[k]).performClick();
            assertTrue(names[k], played(names[k]));
        }
        exit(screen);
    }

    @Test
    public void learnColoursPaintsAndSpeaksEachTappedColour() {
        ColorSelfActivity screen = open(R.id.ivGame2, ColorSelfActivity.class);
        assertTrue(played("learn_colors"));
        int[] buttons = {R.id.button_black, R.id.button_blue, R.id.button_brown, R.id.button_green, R.id.button_orange,
                R.id.button_pink, R.id.button_purple, R.id.button_red, R.id.button_yellow, R.id.button_white};
        // colours runs parallel to buttons and names, so after tapping button_white the top bar
        // must hold white1.
        int[] colours = {R.color.black1, R.color.blue1, R.color.brown1, R.color.green1, R.color.orange1, R.color.pink1,
                R.color.purple1, R.color.red1, R.color.yellow1, R.color.white1};
        String[] names = {"black", "blue", "brown", "green", "orange", "pink", "purple", "red", "yellow", "white"};
        for (int k = 0; k < buttons.length; k++) {
            played.clear();
            screen.findViewById(buttons[k]).performClick();
            assertTrue(names[k], played("color_" + names[k]));
            // The top bar's background must be a ColorDrawable, and its colour must equal the
            // resource resolved through context.getColor.
            assertEquals(names[k], context.getColor(colours[k]),
                    ((ColorDrawable) screen.findViewById(R.id.llTop).getBackground()).getColor());
        }
        exit(screen);
    }

    @Test
    public void monsterEatsOnlyTheShapeItNamesAndDealsTheNextRound() {
        ShapeMonsterGame game = open(R.id.ivGame7, ShapeMonsterGame.class);
        View monster = game.findViewById(R.id.monster_top);
        View[] shapes = {game.findViewById(R.id.shape1), game.findViewById(R.id.shape2), game.findViewById(R.id.shape3)};
        // Two rounds are played so the check covers dealing the next round, not only the first.
        for (int round = 0; round < 2; round++) {
            // From the second round on, the monster must be hidden again when the round opens.
            if (round > 0)
                assertEquals("the next round starts with the monster hidden", View.INVISIBLE, monster.getVisibility());
            // Only after 3.5 s of idling must one shape's sound have played.
            Host.idle(3500);
            View named = null, other = null;
            for (View shape : shapes) {
                assertTrue(shape.isClickable());
                // A shape's entry name minus its first two characters must be a raw sound name;
                // the shape whose sound played is the named one, and other ends as the last shape
                // that was not named.
                if (played(image(shape).substring(2)))
                    named = shape;
                else
                    other = shape;
            }
            assertNotNull("the monster names one of the three shapes", named);
            String hungry = image(monster);
            // The hungry monster's drawable name ends in 1; fed, it shows the same name with 2 for
            // 1. replace swaps every '1', so this check holds only while the name has no other 1.
            assertTrue(hungry.endsWith("1"));

            played.clear();
            // A wrong tap must play wrong and leave the monster's picture unchanged.
            other.performClick();
            assertTrue(played("wrong"));
            assertEquals("a wrong shape is refused", hungry, image(monster));

            named.performClick();
            assertTrue(played("yupi"));
            assertEquals(hungry.replace('1', '2'), image(monster));
            // An eaten shape stops taking taps.
            assertFalse(named.isClickable());
            played.clear();
            // 1.1 s of idling comes before the loop checks that the next round has begun.
            Host.idle(1100);
        }
    }

    @Test
    public void coloursDraggedOntoTheirOctopusesFinishThreeRowsAndTheGameStartsAgain() {
        ColorOctopusDragMatch game = open(R.id.ivGame8, ColorOctopusDragMatch.class);
        // The decor view is the drag root, so dispatching there lets the framework route drag
        // events by position.
        View root = game.getWindow().getDecorView();
        View[] colours = {game.findViewById(R.id.color1), game.findViewById(R.id.color2), game.findViewById(R.id.color3)};
        View[] octopuses = {game.findViewById(R.id.Octopus1), game.findViewById(R.id.Octopus2),
                game.findViewById(R.id.Octopus3)};
        // The first row is read only after 2.5 s of idling.
        Host.idle(2500);
        for (int row = 0; row < 3; row++) {
            for (View colour : colours) {
                assertEquals(View.VISIBLE, colour.getVisibility());
                // Row r uses colour drawables ending in 2r+2 and, once fed, octopus drawables
                // ending in 2r+3: row 0 gives 2 and 3, row 2 gives 6 and 7.
                assertTrue(image(colour).endsWith(String.valueOf(2 * row + 2)));
                // Stripping digits leaves the colour kind that an octopus picture of the same kind
                // shares; other is the last octopus of a different kind.
                String kind = image(colour).replaceAll("[0-9]", "");
                View match = null, other = null;
                for (View octopus : octopuses) {
                    if (image(octopus).replaceAll("[0-9]", "").equals(kind))
                        match = octopus;
                    else
                        other = octopus;
                }
                assertNotNull(kind, match);
                // Wrong drops are tried only in the first row, once per colour.
                if (row == 0) {
                    played.clear();
                    drag(root, colour, other);
                    assertTrue(played("drag_wrong"));
                    assertEquals("a wrong drop gives the colour back", View.VISIBLE, colour.getVisibility());
                }
                played.clear();
                drag(root, colour, match);
                assertTrue(played("drag_right"));
                // 50 ms of idling comes before the octopus picture is checked.
                Host.idle(50);
                assertTrue(image(match).endsWith(String.valueOf(2 * row + 3)));
                // The last colour of a row is exempt from this check; the other two must have been
                // taken out of the layout.
                if (colour != colours[2])
                    assertNull("a matched colour leaves the row", colour.getParent());
            }
        }
        assertTrue(played("game_end"));
        // After nine right drops game_end has played; 2.1 s later the game must finish and start a
        // fresh copy of itself.
        Host.idle(2100);
        assertTrue(game.isFinishing());
        assertEquals(ColorOctopusDragMatch.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /** A touch on the colour, then the drag the system runs: start, drop on the octopus's centre, end. */
    private static void drag(View root, View colour, View onto) {
        // ACTION_DOWN at (1, 1) in the colour's own coordinates goes to its touch listener, which
        // must hide it as the drag begins.
        colour.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.INVISIBLE, colour.getVisibility());
        int[] at = new int[2];
        onto.getLocationInWindow(at);
        // The drop point is the target's centre in window coordinates: a target at (100, 200)
        // sized 80 by 60 gives (140, 230).
        float x = at[0] + onto.getWidth() / 2f, y = at[1] + onto.getHeight() / 2f;
        root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setX(x).setY(y)
                .setLocalState(colour).build());
        boolean dropped = root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(x).setY(y).setLocalState(colour).build());
        // DRAG_ENDED carries whether a listener accepted the drop, as the system reports it back.
        root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED)
                .setLocalState(colour).setResult(dropped).build());
    }
}
