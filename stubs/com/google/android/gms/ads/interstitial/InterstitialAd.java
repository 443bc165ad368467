// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd
// (play-services-ads is not available). A load never fills: the callback hears "no fill" on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * This always fails with no fill; the real load fetches an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "no fill"));
            }
        });
    }

    public abstract void show(Activity activity);
}
