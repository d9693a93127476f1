package com.belvirex.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvirex.common.config.PathConfig;
import com.belvirex.sdk.logger.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Bitmaps of the device lists and players: a device's last snapshot (its "head" picture), scaled
 * decoding of files and resources, and saving pictures to a folder or the phone's album.
 */
public final class MyBitmapUtil {
    private static final String TAG = "MyBitmapUtil";

    /** Receives a picture: its path, and the decoded bitmap (null when there is none). */
    public interface HeadPathListener {
        default void getHeadPath(String headPath) {
        }

        default void getHeadBitmap(Bitmap bitmap) {
        }
    }

    private MyBitmapUtil() {
    }

    /** The newest snapshot of the device (null path and bitmap when it has none yet). */
    public static void getHeadPath(String deviceId, HeadPathListener listener) {
        File newest = null;
        File[] files = new File(PathConfig.getMainSnapshotParentPath(deviceId)).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        String path = newest == null ? null : newest.getAbsolutePath();
        listener.getHeadPath(path);
        listener.getHeadBitmap(path == null ? null : decodeFile(path, 0, 0));
    }

    /** The picture at path, decoded at about width x height. */
    public static void getItemBg(String path, int width, int height, HeadPathListener listener) {
        boolean exists = path != null && new File(path).isFile();
        listener.getHeadPath(exists ? path : null);
        listener.getHeadBitmap(exists ? decodeFile(path, width, height) : null);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** A drawable resource as a bitmap of exactly width x height. */
    public static Bitmap decodeResourceWithSize(Resources res, int resId, int width, int height) {
        Bitmap source = BitmapFactory.decodeResource(res, resId);
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /** Writes the bitmap as JPEG to dir/name. */
    public static void savePhoto(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "savePhoto: " + e.getMessage());
        }
    }

    /** Downloads the picture at url (off the main thread) into the phone's album. */
    public static void saveAiAudioTranscriptionIcon(Context context, String url) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    LogUtils.e(TAG, "download failed: HTTP " + response.code());
                    return;
                }
                String name = "ai_" + System.currentTimeMillis() + ".png";
                try (InputStream in = response.body().byteStream(); OutputStream out = albumStream(app, name)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (IOException | RuntimeException e) {
                LogUtils.e(TAG, "saveAiAudioTranscriptionIcon: " + e.getMessage());
            }
        }, TAG).start();
    }

    private static OutputStream albumStream(Context context, String name) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("no album entry");
            }
            return context.getContentResolver().openOutputStream(uri);
        }
        File folder = new File(PathConfig.CAPTURE);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new FileOutputStream(new File(folder, name));
    }

    /** Decodes a file, sub-sampled so that it is not much larger than width x height (0: as is). */
    private static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int sample = 1;
            while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, opts);
    }
}
