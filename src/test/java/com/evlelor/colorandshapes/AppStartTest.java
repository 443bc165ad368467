/*
 * Checks that the manifest's launcher is MainActivity and that the app runs with MyApplication. It
 * also checks that ten menu buttons are visible and laid out with a nonzero width, and that after
 * three seconds the latest dialog holds the first-time dialog's yes button.
 */
package com.evlelor.colorandshapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.evlelor.colorandshapes.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsTheMenuWithItsButtonsAndTheFirstTimeDialog() throws Exception {
        Host.media();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(activity.getApplication() instanceof MyApplication);
        for (int id : new int[]{R.id.flashcards, R.id.games, R.id.coloringBook, R.id.back, R.id.facebook,
                R.id.btnShare, R.id.btnRateUs, R.id.btnMoreApps, R.id.youtube, R.id.btnRemoveAds}) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // setup runs the activity through resume and makes it visible, so laid-out buttons
            // have a width; a width of zero would mean an unmeasured or collapsed view.
            assertTrue(button.getWidth() > 0);
        }
        // The first-time dialog appears only after a delay, so the test looks for it after idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialogbtn_yes));
    }
}
