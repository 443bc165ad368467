package com.evlelor.colorandshapes.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evlelor.colorandshapes.util.SharedPreference;

/**
 * Keeps at most one interstitial loaded for the whole app. Nothing is loaded or shown once the
 * ad-removal product is bought (getBuyChoise above 0).
 */
public class MyAdmob {
    private static final String TAG = "MyAdmob";
    private static final String INTERSTITIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712";

    private static InterstitialAd mInterstitialAd;
    /**
     * True from the start of a load until either callback runs, so a second request cannot start
     * while one is pending.
     */
    private static boolean isLoading = false;

    /**
     * Loads an interstitial unless one is loaded or loading already. The optional callback also
     * hears the result; callers may pass null.
     */
    public static void createAd(Activity activity, final InterstitialAdLoadCallback callback) {
        // The purchase check comes first, so a buyer never sends a request.
        if (SharedPreference.getBuyChoise(activity) > 0 || mInterstitialAd != null || isLoading)
            return;
        isLoading = true;
        // The load is given the application context, so a pending request holds no reference to an
        // activity that may finish first.
        InterstitialAd.load(activity.getApplicationContext(), INTERSTITIAL_AD_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // isLoading is cleared in both callbacks, so after a failure the next
                        // createAd can try again.
                        isLoading = false;
                        mInterstitialAd = interstitialAd;
                        if (callback != null)
                            callback.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                        Log.d(TAG, "interstitial failed to load: " + loadAdError.getMessage());
                        if (callback != null)
                            callback.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * Shows the loaded interstitial, if any, and starts loading the next one.
     */
    public static void showInterstitial(Activity activity) {
        if (SharedPreference.getBuyChoise(activity) > 0)
            return;
        if (mInterstitialAd != null) {
            InterstitialAd ad = mInterstitialAd;
            // The field is cleared before show, so the same ad is never shown twice and createAd
            // below sees no ad and loads a fresh one.
            mInterstitialAd = null;
            ad.show(activity);
        }
        // This runs whether or not an ad was shown, so a failed or missing load is retried at
        // every show point.
        createAd(activity, null);
    }
}
