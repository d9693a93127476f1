// Stand-in for the Share2 library (not served): the Uri of a file to share.
package gdut.bsx.share2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    /** The media-store Uri of an image/video/audio file when the store knows it, else a file Uri. */
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Uri collection = null;
        if (shareContentType != null) {
            if (shareContentType.startsWith("image/")) collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            else if (shareContentType.startsWith("video/")) collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            else if (shareContentType.startsWith("audio/")) collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        if (collection != null) {
            try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
                }
            } catch (RuntimeException ignored) {
                // no media store entry readable: fall back to the file Uri
            }
        }
        return Uri.fromFile(file);
    }
}
