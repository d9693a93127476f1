package com.belvirex.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.belvirex.common.config.PathConfig;
import com.belvirex.sdk.logger.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pictures of the app: a device's latest snapshot (its list head picture and player background), decoding at a
 * size, saving to a folder or to the phone's gallery. Files are read and written off the main thread; the
 * listeners are called on the main thread.
 */
public class MyBitmapUtil {
    private static final String TAG = "MyBitmapUtil";
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Answers with a device's snapshot: its file path, or the picture decoded. */
    public interface HeadPathListener {
        default void getHeadPath(String headPath) {
        }

        default void getHeadBitmap(Bitmap headBitmap) {
        }
    }

    /** The path of the newest snapshot of device deviceId ("" when it has none), to getHeadPath. */
    public static void getHeadPath(String deviceId, HeadPathListener listener) {
        IO.execute(() -> {
            File newest = newestFile(new File(PathConfig.getMainSnapshotParentPath(deviceId)));
            String path = newest == null ? "" : newest.getAbsolutePath();
            MAIN.post(() -> listener.getHeadPath(path));
        });
    }

    /**
     * The newest snapshot in folder snapshotDir (or the picture file snapshotDir), decoded to about width x height,
     * to getHeadBitmap (null when there is none).
     */
    public static void getItemBg(String snapshotDir, int width, int height, HeadPathListener listener) {
        getItemBg(snapshotDir, width, height, false, listener);
    }

    /**
     * As getItemBg(snapshotDir, width, height, listener); with asPath the newest snapshot's path ("" when there is
     * none) goes to getHeadPath instead, undecoded, for callers that load it themselves.
     */
    public static void getItemBg(String snapshotDir, int width, int height, boolean asPath, HeadPathListener listener) {
        IO.execute(() -> {
            File file = new File(snapshotDir == null ? "" : snapshotDir);
            File newest = file.isDirectory() ? newestFile(file) : (file.isFile() ? file : null);
            if (asPath) {
                String path = newest == null ? "" : newest.getAbsolutePath();
                MAIN.post(() -> listener.getHeadPath(path));
                return;
            }
            Bitmap bitmap = newest == null ? null : decodeFileWithSize(newest.getAbsolutePath(), width, height);
            MAIN.post(() -> listener.getHeadBitmap(bitmap));
        });
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Resource resId decoded and scaled to exactly width x height. */
    public static Bitmap decodeResourceWithSize(Resources resources, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeResource(resources, resId, options);
        if (decoded == null || width <= 0 || height <= 0) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    /** Writes bitmap as JPEG file dirPath/fileName (creating the folder); false when it cannot be written. */
    public static boolean savePhoto(Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e(TAG, "savePhoto: cannot make " + dirPath);
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "savePhoto: " + e.getMessage());
            return false;
        }
    }

    /** Downloads the AI transcription picture at fileURL and puts it into the phone's gallery (Pictures). */
    public static void saveAiAudioTranscriptionIcon(Context context, String fileURL) {
        Context app = context.getApplicationContext();
        IO.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(fileURL).openConnection();
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    LogUtils.e(TAG, "saveAiAudioTranscriptionIcon: not a picture " + fileURL);
                    return;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "ai_transcription_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                }
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    LogUtils.e(TAG, "saveAiAudioTranscriptionIcon: gallery refused the picture");
                    return;
                }
                try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (IOException | RuntimeException e) {
                LogUtils.e(TAG, "saveAiAudioTranscriptionIcon: " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static File newestFile(File dir) {
        File[] files = dir.listFiles(File::isFile);
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (newest == null || f.lastModified() > newest.lastModified()) {
                    newest = f;
                }
            }
        }
        return newest;
    }

    private static Bitmap decodeFileWithSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(int outWidth, int outHeight, int width, int height) {
        int sample = 1;
        if (width > 0 && height > 0) {
            while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }
}
