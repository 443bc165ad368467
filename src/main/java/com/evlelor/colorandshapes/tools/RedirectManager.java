/*
 * Builds view links and hands each one to a single private opener, which starts an activity for
 * the link. The two store links join a store prefix with either this app's package name or a
 * suffix the caller passes in. The other links are a fixed page address and a link held in a
 * constant.
 */
package com.evlelor.colorandshapes.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evlelor.colorandshapes.ads.AdManager;
import com.evlelor.colorandshapes.constants.MyConstant;

/**
 * Opens the store, Facebook and YouTube pages in whatever app can show them.
 */
public class RedirectManager {

    private static final String FACEBOOK_URL = "https://www.facebook.com/";

    public static void rateUs(Activity activity) {
        openLink(activity, AdManager.appStoreURI + activity.getPackageName());
    }

    public static void moreApps(Activity activity) {
        openLink(activity, AdManager.devStoreURI);
    }

    public static void openFacebookURl(Activity activity) {
        openLink(activity, FACEBOOK_URL);
    }

    public static void openYoutube(Activity activity) {
        openLink(activity, MyConstant.youtubeLink);
    }

    public static void showAppInStore(Activity activity, String link) {
        openLink(activity, AdManager.appStoreURI + link);
    }

    // Does nothing when no app can open the link.
    private static void openLink(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity returns null when no app matches the intent, and calling startActivity
        // without a match would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
