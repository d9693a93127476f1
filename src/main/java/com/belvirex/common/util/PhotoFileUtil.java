/*
 * Turns a picked image or video Uri into a readable file path and reads the file's size and a
 * video's duration. getFilePathByUri tries the cheap routes first: a file Uri's own path, then the
 * media store's DATA column if that file exists, and only then copies the content into the cache
 * folder. sizeOf and getVideoDuration take such a path and turn failures into 0.
 */
package com.belvirex.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选取的图片/视频：Uri 转本地路径、大小与时长
 */
public class PhotoFileUtil {

    /**
     * Uri 对应的本地文件路径：file:// 直接取路径；content:// 先查媒体库的 DATA 列，取不到时复制到应用缓存目录
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Any other scheme is returned as the whole Uri string, which is not a file path.
            return uri.toString();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                // The DATA column can be missing, null or point at a file that does not exist; the
                // exists check sends all of these to the copy below.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        // The copy is named from the current time, and each call that gets this far makes a new
        // cache file.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                // A null stream means there is no content to copy, so no path is given.
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** 文件大小（MB） */
    public static double sizeOf(String path) {
        if (path == null) {
            return 0;
        }
        // length() is 0 for a missing file, so a bad path reads as 0 MB; 5,242,880 bytes gives
        // 5.0.
        return new File(path).length() / (1024.0 * 1024.0);
    }

    /** 视频时长（毫秒），读取失败为 0 */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes as a decimal string of milliseconds; a missing key gives 0, and a
            // malformed value is caught below.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // release is guarded because an exception thrown in finally would replace the
                // duration already being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
