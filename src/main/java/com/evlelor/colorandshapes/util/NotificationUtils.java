/*
 * Cancels every notification this app has posted, using the system notification service fetched
 * from the given context.
 */
package com.evlelor.colorandshapes.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
