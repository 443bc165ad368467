package com.evlelor.colorandshapes.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the push registration token and then sends the local "registrationComplete" broadcast,
 * on which the main menu subscribes to its topic. The token listener runs on the main thread after
 * the current lifecycle step, so a receiver registered in the caller's onResume still hears it.
 */
public class FirebaseConfig {
    private static final String TAG = "FirebaseConfig";

    public FirebaseConfig(Context context) {
        // The application context outlives the caller, so the listener keeps no activity alive
        // while the token is pending.
        final Context appContext = context.getApplicationContext();
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                Log.d(TAG, "registration token: " + token);
                // Sent only on success. A failed token fetch sends nothing, so no topic
                // subscription follows.
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("registrationComplete"));
            }
        });
    }
}
