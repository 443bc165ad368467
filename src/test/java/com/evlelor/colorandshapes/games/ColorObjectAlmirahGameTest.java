/*
 * Robolectric tests of game 4 opened from the games menu: unpaid, it shows a banner and starts the
 * lock screen, whose exit goes back to the games menu; paid, it plays rounds. Each round names one
 * colour, an index into red, blue, green, yellow, and the test taps objects through
 * objectImagesArr and dataList, which share indexes. It checks that a wrong colour marks nothing,
 * a repeated tap counts once, and tapping every object of the named colour moves on; after four
 * rounds every object is unmarked and exit finishes the game.
 */
package com.evlelor.colorandshapes.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.lockActivity;
import com.evlelor.colorandshapes.pojo.Data;
import com.evlelor.colorandshapes.util.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ColorObjectAlmirahGameTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.media();
    }

    /** Game 4 as the menu starts it, the menu paused under it as on a device (its music stops). */
    private ColorObjectAlmirahGame openGame4() {
        ActivityController<GameCategory> menu = Robolectric.buildActivity(GameCategory.class).setup();
        menu.get().findViewById(R.id.ivGame4).performClick();
        // Pausing and stopping the menu matches a device leaving it behind the game; the game is
        // then built from the intent the click queued.
        menu.pause().stop();
        Intent started = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(ColorObjectAlmirahGame.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ColorObjectAlmirahGame.class, started).setup().get();
    }

    @Test
    public void unpaidGameOpensTheLockWhoseExitReturnsToTheGameMenu() {
        ColorObjectAlmirahGame game = openGame4();
        // Any child in the ad container counts as the banner.
        assertTrue(((ViewGroup) game.findViewById(R.id.adContainer)).getChildCount() > 0);
        Intent lock = shadowOf(game).getNextStartedActivity();
        assertEquals(lockActivity.class.getName(), lock.getComponent().getClassName());
        lockActivity lockScreen = Robolectric.buildActivity(lockActivity.class, lock).setup().get();
        lockScreen.findViewById(R.id.btnExit).performClick();
        assertEquals(GameCategory.class.getName(),
                shadowOf(lockScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lockScreen.isFinishing());
    }

    @Test
    public void paidRoundsAreWonByTappingTheNamedColourAndTheGameStartsAgain() {
        SharedPreference.setBuyChoise(context, 1);
        ColorObjectAlmirahGame game = openGame4();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(View.GONE, game.findViewById(R.id.adContainer).getVisibility());

        Set<Integer> named = new HashSet<>();
        // Four rounds, so each of the four colour names must come up exactly once.
        for (int round = 0; round < 4; round++) {
            int colour = game.currentColor;
            assertTrue("each round names another colour", named.add(colour));
            assertEquals(context.getString(new int[]{R.string.color_red, R.string.color_blue, R.string.color_green,
                    R.string.color_yellow}[colour]), ((TextView) game.findViewById(R.id.tvColorName)).getText().toString());
            int found = clicked(game);
            // Taps the first object of another colour; the clicked count must not change.
            game.objectImagesArr.get(indexOf(game, colour, false)).performClick();
            assertEquals("a wrong tap marks nothing", found, clicked(game));

            // Taps the first matching object once for every object of this colour, as many taps as
            // the round needs; the colour must still be current afterwards, so repeats count only
            // once.
            int first = indexOf(game, colour, true);
            for (Data data : game.dataList)
                if (data.getColorSeq() == colour)
                    game.objectImagesArr.get(first).performClick();
            Host.idle(2500);
            assertEquals("a clicked object counts once", colour, game.currentColor);
            assertTrue(game.dataList.get(first).isClicked());
            // Now every object of the colour is tapped; after idling, rounds 0 to 2 must name
            // another colour, while after round 3 the game restarts, checked after the loop.
            for (int k = 0; k < game.dataList.size(); k++)
                if (game.dataList.get(k).getColorSeq() == colour)
                    game.objectImagesArr.get(k).performClick();
            Host.idle(2500);
            if (round < 3)
                assertNotEquals(colour, game.currentColor);
        }
        assertEquals("the game starts again", 0, clicked(game));
        // The restart also restores the objects to full opacity, compared with no tolerance.
        assertEquals(1f, game.objectImagesArr.get(0).getAlpha(), 0f);

        game.findViewById(R.id.btnExit).performClick();
        Host.idle(1000);
        assertTrue(game.isFinishing());
    }

    /**
     * Number of objects whose data is marked clicked.
     */
    private static int clicked(ColorObjectAlmirahGame game) {
        int n = 0;
        for (Data data : game.dataList)
            if (data.isClicked())
                n++;
        return n;
    }

    /**
     * Index of the first object whose colour matches (same true) or differs (same false); fails
     * the test when there is none.
     */
    private static int indexOf(ColorObjectAlmirahGame game, int colour, boolean same) {
        for (int k = 0; k < game.dataList.size(); k++)
            if ((game.dataList.get(k).getColorSeq() == colour) == same)
                return k;
        throw new AssertionError("no object of that kind");
    }
}
