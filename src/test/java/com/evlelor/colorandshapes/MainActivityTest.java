/*
 * Drives MainActivity under Robolectric with the network off, fixed sound lengths and a known
 * video link. It checks what each menu action starts: the three section screens, store, Facebook
 * and video links only once an app can take them, a text share, and the rate prompt for stored
 * launch counts. It also checks the first-time dialog, the quit dialog and the menu music
 * following pause and resume. launch keeps the previous controller so it can tear that menu down
 * first, and launchWithCount saves a count and then picks the new rate prompt out of the dialogs
 * shown since.
 */
package com.evlelor.colorandshapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.drawing.GridActivityColoringBook;
import com.evlelor.colorandshapes.flashcards.FlashCardCategory;
import com.evlelor.colorandshapes.games.GameCategory;
import com.evlelor.colorandshapes.media.MediaPlayerSoundAndMusic;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private ActivityController<MainActivity> last;

    @Before
    public void setUp() {
        Host.media();
        Host.network(false);
        app = RuntimeEnvironment.getApplication();
        // A fixed link gives the video long press a known target to compare against.
        MyConstant.youtubeLink = "https://www.youtube.com/";
    }

    /** Starts the menu anew; the one before it goes away first, as on a device (its looping music stops). */
    private MainActivity launch() {
        if (last != null) {
            // Pause, stop and destroy follow the order Android uses when it leaves an activity.
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(MainActivity.class).setup();
        return last.get();
    }

    /** Launches the menu with the given stored launch count and returns the rate prompt it opened, or null. */
    private Dialog launchWithCount(int count) {
        // The stored count decides the prompt, for example 3 shows it and 0 or 1 does not; saving
        // overwrites, so each call starts from the count given here.
        new SharedPreference(SharedPreference.PREFS_NAME_AL, SharedPreference.PREFS_KEY_AL).save(app, count);
        // Counting the dialogs already shown lets the loop look only at the ones this launch
        // opened.
        int before = ShadowDialog.getShownDialogs().size();
        launch();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog d : shown.subList(before, shown.size())) {
            // The rate prompt is told apart by its later button; any other dialog from the launch
            // is skipped.
            if (d.isShowing() && d.findViewById(R.id.later) != null) {
                return d;
            }
        }
        return null;
    }

    private Intent viewIntent(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next;
    }

    @Test
    public void menuButtonsOpenFlashCardsGamesAndColouringBook() {
        // What Android does from the merged manifest at the start: install Picasso's provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlelor.colorandshapes.com.squareup.picasso");
        int[] buttons = {R.id.flashcards, R.id.games, R.id.coloringBook};
        Class<?>[] screens = {FlashCardCategory.class, GameCategory.class, GridActivityColoringBook.class};
        for (int i = 0; i < buttons.length; i++) {
            MainActivity activity = launch();
            activity.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each section button also finishes the menu.
            assertTrue(activity.isFinishing());
            // left within two seconds: the first-time dialog waits for the next menu
            Host.idle(2100);
            // No dialog was shown at all, so the finished menu never opened its first-time dialog.
            assertNull(ShadowDialog.getLatestDialog());
            // Each target screen must start from the received intent without finishing itself.
            assertFalse(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next)
                    .setup().get().isFinishing());
        }
    }

    @Test
    public void outwardButtonsHintOnTapAndOpenTheirTargetsOnLongPress() {
        MainActivity activity = launch();
        int[] buttons = {R.id.btnRateUs, R.id.btnMoreApps, R.id.facebook, R.id.youtube};
        for (int id : buttons) {
            activity.findViewById(id).performClick();
            // A plain tap only shows the long-press hint toast.
            assertEquals(app.getString(R.string.longpress), ShadowToast.getTextOfLatestToast());
            // No app handles the link yet: nothing leaves the app.
            activity.findViewById(id).performLongClick();
        }
        // Nothing resolves the view intents yet, so the long presses started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Host.browser();
        // Links pair with buttons by index (rate, more apps, Facebook, video), and each started
        // intent's data must contain its fragment.
        String[] links = {"details?id=" + app.getPackageName(), "search?q=", "https://www.facebook.com/",
                MyConstant.youtubeLink};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performLongClick();
            assertTrue(viewIntent(activity).getDataString().contains(links[i]));
        }

        activity.findViewById(R.id.btnShare).performLongClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void ratePromptShowsOnEveryThirdLaunchButNotTheFirstTwo() {
        assertNull(launchWithCount(0));
        assertNull(launchWithCount(1));
        assertNotNull(launchWithCount(3));
        assertNotNull(launchWithCount(6));
    }

    @Test
    public void rateNeverAndYesStopThePromptForGoodLaterKeepsIt() {
        // Later closes the prompt but keeps it for later launches; never at count 6 then stops it,
        // so count 9 shows nothing.
        launchWithCount(3).findViewById(R.id.later).performClick();
        launchWithCount(6).findViewById(R.id.never).performClick();
        assertNull(launchWithCount(9));

        // Resetting this preference brings the prompt back, so yes can be tried on a fresh launch.
        new SharedPreference(SharedPreference.PREFS_NAME_NS, SharedPreference.PREFS_KEY_NS).save(app, 0);
        Host.browser();
        Dialog rate = launchWithCount(3);
        rate.findViewById(R.id.yes).performClick();
        assertFalse(rate.isShowing());
        // Yes closes the prompt and opens the store page for this package; after that, count 6
        // shows nothing.
        assertTrue(viewIntent(last.get()).getDataString().endsWith("details?id=" + app.getPackageName()));
        assertNull(launchWithCount(6));
    }

    @Test
    public void firstTimeDialogLinkOpensTheBrowserAndOnlyDoneClearsTheFlag() {
        MainActivity activity = launch();
        Host.idle(2100);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.link1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Host.browser();
        first.findViewById(R.id.link1).performClick();
        assertTrue(viewIntent(activity).getDataString().contains("privacy-policy"));
        // Following the link leaves the dialog open.
        assertTrue(first.isShowing());

        // The link leaves the flag: the next launch asks again.
        activity = launch();
        Host.idle(2100);
        first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertNotNull(first.findViewById(R.id.dialogbtn_yes));
        // Done closes the dialog and requests the notification permission.
        first.findViewById(R.id.dialogbtn_yes).performClick();
        assertFalse(first.isShowing());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        launch();
        Host.idle(2100);
        // The third launch opens no new dialog, so the latest one is still the dialog from before
        // done.
        assertTrue(ShadowDialog.getLatestDialog() == first);
    }

    @Test
    public void quitDialogOnBackOffersMoreAppsExceptToPlayPassUsers() {
        Host.browser();
        MainActivity activity = launch();
        // Both the back key and the back button open the quit dialog, and no closes it.
        activity.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.no).performClick();
        assertFalse(quit.isShowing());

        activity.findViewById(R.id.back).performClick();
        quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        View moreApps = quit.findViewById(R.id.btnMoreApps);
        assertEquals(View.VISIBLE, moreApps.getVisibility());
        moreApps.performClick();
        assertFalse(quit.isShowing());
        // More apps closes the dialog and opens a market search by publisher.
        assertTrue(viewIntent(activity).getDataString().startsWith("market://search?q=pub:"));

        // With the play-pass flag set, the quit dialog hides more apps.
        SharedPreference.setPlayPass(app, true);
        activity.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnMoreApps).getVisibility());
    }

    @Test
    public void menuMusicStartsOnResumeAndPausesOnPause() throws Exception {
        // The player sits in a private field named music, which is read by reflection.
        Field music = MediaPlayerSoundAndMusic.class.getDeclaredField("music");
        music.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) music.get(launch().mediaPlayerSoundAndMusic));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The controller drives pause and resume, so the player state must follow the lifecycle.
        last.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        last.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
