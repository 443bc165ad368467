package com.evlelor.colorandshapes;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a picture among the device's images; the last saved one is kept in url for ShareUrArt.
 */
public class CapturePhotoUtils {

    /**
     * Overwritten on every call, and set to null when a save fails, so it only ever refers to the
     * latest attempt.
     */
    public static Uri url;

    /**
     * Returns the saved image's uri as a string, or null (and url null) when saving fails.
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is counted in seconds, so the millisecond clock is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

        Uri uri = null;
        try {
            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream out = cr.openOutputStream(uri);
                try {
                    source.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // Closing in finally frees the stream even when compress throws; the catch
                    // below then removes the row.
                    out.close();
                }
            }
        } catch (Exception e) {
            // A row that was inserted but never written is deleted, so no empty entry is left
            // among the images.
            if (uri != null) {
                cr.delete(uri, null, null);
                uri = null;
            }
        }
        url = uri;
        return uri != null ? uri.toString() : null;
    }
}
