/*
 * Rotates each bitmap Glide passes through it by a fixed angle using a Matrix, ignoring the
 * requested output size. equals, hashCode and updateDiskCacheKey all depend only on the angle. So
 * two instances with the same angle count as the same transformation for Glide's caches.
 */
package com.belvirex.lib_common_ui.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：图片按角度旋转（竖装门锁摄像头的抓图转正）。
 */
public class RotateTransformation extends BitmapTransformation {
    private final float rotateRotationAngle;

    public RotateTransformation(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // The new bitmap is sized to hold the rotated image: 90 degrees on 640x480 gives 480x640.
        // Passing true turns on filtering when the pixels are resampled.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text holds the angle, so each angle gets its own disk cache entries: 90f gives
        // "rotate90.0".
        messageDigest.update(("rotate" + rotateRotationAngle).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Angles are compared with float ==, so 90f and 90.0001f count as different
        // transformations.
        return o instanceof RotateTransformation && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(rotateRotationAngle);
    }
}
