/*
 * Launches the activity that the manifest marks as the launcher, under Robolectric, and lets three
 * seconds of main-looper time pass. It then prints the application and activity classes and saves
 * the window as a PNG under target/, plus the newest dialog if one is still showing. The launcher
 * is looked up through the package manager rather than named, so the run follows the manifest.
 */
package com.evlelor.colorandshapes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app in Robolectric as Android would and writes what shows under target/.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Gives every sound a fixed one-minute length before the app creates any player.
        Host.media();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Three seconds let delayed posts, such as the first-time dialog, run before the picture
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("on screen: " + activity.getClass().getName());
        System.out.println("wrote " + shot(activity.getWindow().getDecorView(), "start.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("wrote " + shot(dialog.getWindow().getDecorView(), "start-dialog.png"));
        }
    }

    static File shot(View root, String name) throws Exception {
        // A window that was never attached has zero width, so it is measured at most 640 by 940
        // pixels (twice 320 by 470) and laid out at its measured size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(320 * 2, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(470 * 2, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // Math.max keeps a view with no size from passing a zero dimension to createBitmap, which
        // throws on zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
