package com.evlelor.colorandshapes.tools;

import android.app.Activity;
import android.view.View;

public class RemoveBackButton {

    /**
     * Hides the navigation bar; a swipe shows it for a moment (immersive sticky).
     */
    public static void hideBackButtonBar(Activity activity) {
        // The LAYOUT flags keep content laid out as if the bar were there, so it doesn't jump when
        // a swipe brings the bar back.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
