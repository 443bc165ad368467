/*
 * Starts game 7 from the game menu and checks its ads and its win effect, plus push topics on a
 * menu start. The unpaid game holds a single AdView and stays open until exit, which finishes it
 * after a second. A menu start subscribes only to the global topic. A win adds twenty image
 * particles that are gone by 700 ms.
 */
package com.evlelor.colorandshapes.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.games.GameCategory;
import com.evlelor.colorandshapes.games.ShapeMonsterGame;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        Host.media();
        // Clearing the messaging state keeps topics from earlier tests out of the list compared
        // below.
        FirebaseMessaging.resetForTest();
    }

    /** Game 7 as the game menu starts it (unpaid). */
    private static ShapeMonsterGame openMonsterGame() {
        GameCategory menu = Robolectric.buildActivity(GameCategory.class).setup().get();
        // The intent is checked to name ShapeMonsterGame before the game is built from it.
        menu.findViewById(R.id.ivGame7).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShapeMonsterGame.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShapeMonsterGame.class, started).setup().get();
    }

    @Test
    public void unpaidGameShowsABannerAndClosesThroughTheInterstitialOnExit() {
        ShapeMonsterGame game = openMonsterGame();
        ViewGroup adContainer = game.findViewById(R.id.adContainer);
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        Host.idle(1000);
        // The game is still open after a second, so it is the exit button that ends it.
        assertFalse(game.isFinishing());

        game.findViewById(R.id.btnExit).performClick();
        Host.idle(1000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void menuStartCompletesPushRegistrationAndSubscribesToGlobal() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // 100 ms of looper time lets the token callback and the broadcast it sends run.
        Host.idle(100);
        assertEquals(Collections.singletonList("global"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    @Test
    public void winSendsParticlesOverTheScreenThatGoWhenTheirTimeIsUp() {
        ShapeMonsterGame game = openMonsterGame();
        FrameLayout content = game.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // One of the three shapes is the one named; the others only shake.
        for (int id : new int[]{R.id.shape1, R.id.shape2, R.id.shape3})
            game.findViewById(id).performClick();
        // One win adds 20 particles beside the single original child.
        assertEquals(1 + 20, content.getChildCount());
        for (int i = 1; i < content.getChildCount(); i++)
            assertTrue(((ImageView) content.getChildAt(i)).getDrawable() != null);

        Host.idle(300);
        assertEquals(1 + 20, content.getChildCount());
        // At 300 + 400 = 700 ms all particles are gone, so their life ends between 300 and 700 ms.
        Host.idle(400);
        assertEquals(1, content.getChildCount());
    }
}
