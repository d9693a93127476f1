/*
 * Both public methods pass their collection, folder and MIME type to save. It inserts a MediaStore
 * row named after the file and streams the file's bytes into it. If the copy cannot be opened or
 * fails, it deletes that row again. The boolean tells whether the album entry was written.
 */
package com.belvirex.basic.arch.ext;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picture or video file into the phone's album (MediaStore: Pictures / Movies).
 */
public class SaveUtils {

    public static boolean saveFileToAlbum(Context context, File file) {
        return save(context, file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES, "image/jpeg");
    }

    public static boolean saveVideoToAlbum(Context context, File file) {
        return save(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    private static boolean save(Context context, File file, Uri collection, String dir, String mime) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // RELATIVE_PATH is only set from Android 10 (Q) on; on older systems the row is inserted
        // without a folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        }
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return false;
        }
        // Both streams are closed when the block ends, including on the early return and on
        // exceptions.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                // Deleting the row inserted above keeps an empty entry from staying in the album.
                resolver.delete(uri, null, null);
                return false;
            }
            // The copy runs in 8 KB chunks until read returns -1; a 20000-byte file takes three
            // writes of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
