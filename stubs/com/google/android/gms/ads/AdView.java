// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (play-services-ads is not available).
// A real, empty FrameLayout that takes the banner's place in the layout; no ad ever loads into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This only logs; the real AdView loads and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "stand-in: no banner for " + adUnitId + " (" + adSize + ")");
    }

    /** No ad is shown, so no paid event ever comes. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }
}
