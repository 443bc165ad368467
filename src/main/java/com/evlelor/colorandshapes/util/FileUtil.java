package com.evlelor.colorandshapes.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies the content behind the uri into the cache folder, named after the uri's last
     * segment, and returns the copy.
     */
    public static File from(Context context, Uri uri) throws IOException {
        // Two uris with the same last segment write to the same cache file, and the later copy
        // replaces the earlier.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream. Only the bytes actually read are written,
            // since the last chunk is usually shorter than 8192.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
