package com.belvirex.qiaoanzhilian;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.sdk.logger.LogUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves what a view shows (the 4G device's binding QR code card) as a picture in the phone's gallery.
 */
public class ViewToBitmap {
    private static final String TAG = "ViewToBitmap";

    /** The view as drawn on screen, on white; null when it has no size yet. */
    public static Bitmap toBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Puts the QR code card view of device deviceId into the gallery (Pictures) and tells the user. */
    public static void saveErweima(View view, String deviceId, Context context) {
        Bitmap bitmap = toBitmap(view);
        boolean saved = bitmap != null && saveToGallery(context, bitmap, "qrcode_" + deviceId + "_" + System.currentTimeMillis() + ".jpg");
        ToastUtil.showShort(saved ? R.string.picture_save_success : R.string.save_fail);
    }

    private static boolean saveToGallery(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "saveErweima: " + e.getMessage());
            return false;
        }
    }
}
