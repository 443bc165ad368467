// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads is not available).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    /**
     * This only logs; the real call starts the ads SDK.
     */
    public static void initialize(Context context) {
        Log.d("MobileAds", "stand-in: initialized, no ads will be served");
    }
}
