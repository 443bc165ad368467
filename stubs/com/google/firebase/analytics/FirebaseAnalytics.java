// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not available).
// Events are written to the log only; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Keeps one lazily created instance per process that only logs events; getInstance ignores its
 * context here, unlike Firebase, which uses it to set up.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static class Param {
        public static final String AD_PLATFORM = "ad_platform";
        public static final String VALUE = "value";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String CURRENCY = "currency";
    }

    public static class Event {
        public static final String AD_IMPRESSION = "ad_impression";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "stand-in: event " + name + " " + params);
    }
}
