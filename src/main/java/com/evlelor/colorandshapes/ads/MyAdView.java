/*
 * Builds an AdMob adaptive banner as wide as the screen, puts it in the given footer container and
 * loads it. Each paid event from the banner is logged to Firebase Analytics as an ad impression
 * with its value and currency.
 */
package com.evlelor.colorandshapes.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evlelor.colorandshapes.constants.MyConstant;

public class MyAdView {
    private Activity activity;

    public MyAdView(Activity activity_obj) {
        activity = activity_obj;
    }

    public void SetAD(FrameLayout footerAdLayout) {
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(MyConstant.BANNER_AD_ID);
        // Clearing the container first means a repeated call replaces the old banner instead of
        // stacking a second one.
        footerAdLayout.removeAllViews();
        footerAdLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size has to be set before loadAd, because the request is made for that size.
        mAdView.setAdSize(getAdSize());
        mAdView.loadAd(adRequest);

        mAdView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "adMob");
                // Converts micros to currency units, so 1,500,000 micros is logged as 1.5; the
                // division is done in float.
                params.putDouble(FirebaseAnalytics.Param.VALUE, adValue.getValueMicros() / 1000000f);
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "BannerAd");
                params.putString(FirebaseAnalytics.Param.CURRENCY, adValue.getCurrencyCode());
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.

        Display display;
        DisplayMetrics outMetrics = new DisplayMetrics();
        // From API 30 the display comes from the activity and getRealMetrics is used, while older
        // levels read the window manager's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
            display.getRealMetrics(outMetrics);
        }
        else {
            display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);
        }
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive size: 1080 px at density 2.75 gives 392.7, which
        // is truncated to 392.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
