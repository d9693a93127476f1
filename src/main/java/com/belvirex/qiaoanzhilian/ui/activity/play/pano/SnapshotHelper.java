/*
 * Produces JPEG snapshot files from camera frames and post-processes saved ones. Raw I420 frames
 * are converted to pixels and written by saveBitmap on a single-thread executor. asyncSaveBitmap
 * can first crop a bitmap into a zoomed left or right view, and both paths report through
 * SnapshotCallback. The path getters pick the target file by Android version and an optional gun
 * subfolder. The resize methods each start a thread that decodes the JPEG already at a path, crops
 * and/or scales it (most toward a size from SnapShotConfig or a fixed default), overwrites that
 * same path with quality lowered toward 50, and optionally hands the file to the album through
 * handleMsgSnapshotPic.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import com.belvirex.basic.arch.ext.SaveUtils;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.util.SnapShotConfig;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds no state besides the log tag: each call carries its own frame, bitmap or path, and each
 * asynchronous method hands its work to its own executor task or new thread.
 */
public class SnapshotHelper {
    private static final String TAG = "SnapshotHelper";

    /**
     * Only snapshot needs an instance; every other member of the class is static.
     */
    public SnapshotHelper() {
    }

    /**
     * The yuv array is read only when the task runs, so the caller must leave it unchanged until
     * onSnapshotResult arrives. It must hold width×height luma bytes plus two quarter-size chroma
     * planes, 1.5×width×height in all. Negative sizes would flip in I420toARGB, but
     * Bitmap.createBitmap rejects them, so here both must be positive; otherwise the task reports
     * false.
     */
    public void snapshot(final byte[] yuv, final int width, final int height, final String imgPath, final SnapshotHelper.SnapshotCallback callback) {
        LogUtils.i("hwq snapshot() width=" + width + ", height=" + height + ", imgPath=" + imgPath);
        // Each call asks the ThreadPool builder for a single-thread executor and submits one task,
        // so the conversion and file write run off the caller's thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            public void run() {
                try {
                    // The ARGB ints are packed into an RGB_565 bitmap, so each pixel keeps 5-6-5
                    // bits and the alpha byte is dropped.
                    Bitmap bmp = Bitmap.createBitmap(SnapshotHelper.I420toARGB(yuv, width, height), width, height, Bitmap.Config.RGB_565);
                    boolean result = SnapshotHelper.saveBitmap(bmp, imgPath);
                    // Reached only when conversion and bitmap creation did not throw; it passes on
                    // saveBitmap's result, which is false for a null path or a failed write.
                    callback.onSnapshotResult(result);

                } catch (Exception e) {
                    // Any exception from conversion, bitmap creation, saving or the callback
                    // itself ends up here, and is reported as false when a callback was given.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onSnapshotResult(false);
                    }
                }

            }
        });
    }

    /**
     * 异步保存截图，monitorType为6或7时先裁剪成假枪机画面
     *
     * @param monitorType
     */
    public static void asyncSaveBitmap(final int monitorType, final Bitmap bmp, final String imgPath, final SnapshotHelper.SnapshotCallback callback) {
        // monitorType 6 keeps the left part of the zoomed frame, 7 keeps the right part, and any
        // other value saves bmp unchanged. The crop and the JPEG write both happen in the task, so
        // bmp must stay unrecycled until the callback fires.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            public void run() {
                Bitmap resultBitmp = bmp;
                switch (monitorType) {
                    case 6:
                        resultBitmp = createFakeGunBitmap(bmp, true);
                        break;
                    case 7:
                        resultBitmp = createFakeGunBitmap(bmp, false);
                        break;
                }

                // A null bmp, or the null that createFakeGunBitmap returns for it, makes
                // saveBitmap return false without touching the file.
                boolean result = saveBitmap(resultBitmp, imgPath);
                // Runs on the executor's thread, not the caller's, so any UI work in the callback
                // has to be posted back.
                callback.onSnapshotResult(result);
            }
        });
    }

    /**
     * Passes monitorType 0, which matches neither crop case, so the bitmap is saved as is.
     */
    public static void asyncSaveBitmap(final Bitmap bmp, final String imgPath, final SnapshotHelper.SnapshotCallback callback) {
        asyncSaveBitmap(0, bmp, imgPath, callback);
    }

    /**
     * Returns false without calling SaveUtils when the file is missing. One way that happens: a
     * resize thread deleted the old file and then failed to open the new stream. Otherwise the
     * result is whatever saveFileToAlbum returns.
     */
    public static boolean handleMsgSnapshotPic(Context context, File data) {
        if (data.exists()) {
            return SaveUtils.saveFileToAlbum(context, data);
        }
        return false;
    }

    /**
     * Same existence check for videos. This overload needs an Activity rather than any Context.
     */
    public static boolean handleMsgSnapshotMp4(Activity context, File data) {
        if (data.exists()) {
            return SaveUtils.saveVideoToAlbum(context, data);
        }
        return false;
    }

    /**
     * Below Android Q, the name goes into the folder from PlayerUtil.prepareFolder with an
     * explicit separator. From Q on, it is appended straight to PathConfig.CAPTURE with no
     * separator, so that constant must already end in one for the file to land inside it.
     */
    public static String getSnapshotPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = PlayerUtil.prepareFolder();
            // Every path getter builds the name with the same call and argument, so their files
            // differ only by folder.
            String name = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + name;
        } else {
            String absolutePath;
            String fileName;
            fileName = PlayerUtil.getFileNameWithTime(0);
            absolutePath = PathConfig.CAPTURE + fileName;
            return absolutePath;
        }
    }

    /**
     * Adds a gun3 subfolder in both branches. The method only builds the string and creates no
     * directory for that subfolder.
     */
    public static String getGun3SnapshotPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = PlayerUtil.prepareFolder();
            String name = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + "gun3" + File.separator + name;
        } else {
            String absolutePath;
            String fileName;
            fileName = PlayerUtil.getFileNameWithTime(0);
            absolutePath = PathConfig.CAPTURE + "gun3/" + fileName;
            return absolutePath;
        }
    }

    /**
     * Same layout as getGun3SnapshotPath with a fourCamGun subfolder. That segment has a capital
     * G, so it does not match the case-sensitive "gun" test in the NewDeviceInfo resize overload.
     */
    public static String getFourCamGunSnapshotPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = PlayerUtil.prepareFolder();
            String name = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + "fourCamGun" + File.separator + name;
        } else {
            String absolutePath;
            String filename;
            filename = PlayerUtil.getFileNameWithTime(0);
            absolutePath = PathConfig.CAPTURE + "fourCamGun/" + filename;
            return absolutePath;
        }
    }

    /**
     * Same layout as getGun3SnapshotPath with a gun2 subfolder.
     */
    public static String getGun2SnapshotPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = PlayerUtil.prepareFolder();
            String name = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + "gun2" + File.separator + name;
        } else {
            String absolutePath;
            String filename;
            filename = PlayerUtil.getFileNameWithTime(0);
            absolutePath = PathConfig.CAPTURE + "gun2/" + filename;
            return absolutePath;
        }
    }

    /**
     * Same layout with a gun subfolder. The gun, gun2 and gun3 segments all contain the lowercase
     * "gun" that the NewDeviceInfo resize overload checks before swapping width and height for
     * lock-door devices.
     */
    public static String getGunSnapshotPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = PlayerUtil.prepareFolder();
            String name = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + "gun" + File.separator + name;
        } else {
            String filename;
            String absolutePath;
            filename = PlayerUtil.getFileNameWithTime(0);
            absolutePath = PathConfig.CAPTURE + "gun/" + filename;
            return absolutePath;
        }
    }

    /**
     * Returns a bitmap the same size as the input, showing it magnified 1.32 times across and 1.05
     * times down. The window is always taken from the top edge, so roughly the bottom 5% of the
     * scaled height is cut off. A null input gives null.
     */
    public static Bitmap createFakeGunBitmap(Bitmap bitmap, boolean reverse) {
        if (bitmap == null) {
            return null;
        }

        int pw = bitmap.getWidth();
        int ph = bitmap.getHeight();

        // With filtering, a 1000×600 frame scales to about 1320×630. The casts truncate, so a
        // dimension can come out one pixel below the exact product.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (pw * 1.3199999f), (int) (1.05f * ph), true);
        // reverse keeps the window flush with the left edge at x=0. Otherwise it sits flush with
        // the right edge, starting near x=320 in the 1000×600 example.
        if (reverse) {
            //左枪，往右拉伸，往左剪裁
            bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, pw, ph);
        } else {
            // Both scale factors are above 1, so the scaled copy is at least pw×ph and this offset
            // is never negative.
            bitmap2 = Bitmap.createBitmap(bitmap2, bitmap2.getWidth() - pw, 0, pw, ph);
        }
        return bitmap2;
    }


    /**
     * 保存绘制的Bitmap数据
     *
     * @param bitmap
     * @param path
     * @return
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // Stays false for a null path or bitmap and for any exception while opening, compressing,
        // flushing or closing. It turns true only after flush and close return normally.
        boolean result = false;// 保存结果
        LogUtils.i(TAG + ", hwq saveImage() start path = " + path);
        if (path == null || bitmap == null) {
            return result;
        }
        // Runs before the existing-file delete below, and the output stream then creates the file
        // afresh.
        OtherUtil.createNewFile(path);
        File saveFile = new File(path);
        if (saveFile.exists()) {
            saveFile.delete();
        }
        FileOutputStream out = null;
        try {
            // Append mode has no effect on content here because the file was just deleted, so the
            // JPEG starts at byte 0.
            out = new FileOutputStream(path, true);
            // Written at quality 100 with no size cap, unlike the resize methods, which lower
            // quality for large bitmaps.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            result = true;
        } catch (Exception e) {
            LogUtils.e(TAG + ", hwq saveImage() Exception = " + e.getMessage());
        } finally {
            // On success the stream is already closed, and FileOutputStream ignores the second
            // flush and close. After a failure, this releases the file handle.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i(TAG + ", hwq saveImage() suceess");
        return result;
    }

    /**
     * Forwards with updateAlbum = true, so the resized file is always offered to the album.
     */
    public static void modifyPictureResolution(final Context activity, final String path, String deviceModel) {
        modifyPictureResolution(activity, path, true, deviceModel);
    }

    /**
     * On a new thread, crops a window 60% wide and 83% high for gun 1 (left) or gun 2 (right). It
     * enlarges the crop to the device's snapshot size (config W×H, else 2304×1296) and overwrites
     * path with the JPEG. gun_value must be 1 or 2; any other value leaves bmp null, and the
     * thread stops at bmp.getWidth() before rewriting the file.
     */
    public static void modifyPictureResolution60(final Context activity, final String path, final int gun_value, final boolean updateAlbum, String deviceModel) {
        if (TextUtils.isEmpty(path))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The source is re-read from path, so the file must already be fully written when
                // this thread runs. A missing or undecodable file ends the thread silently, with
                // no album update.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    return;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils.e("SnapshotHelper", "modifyPictureResolution60---var9:" + width + "    var10:" + height);
                // A frame no wider than 640 or no taller than 360 skips enlargement. It goes to
                // originalImageCapture60, which starts its own thread, decodes the file again and
                // crops without upscaling; updateAlbum is passed through.
                if (width <= 640 || height <= 360) {
                    originalImageCapture60(activity, path, gun_value, updateAlbum);
                    return;
                }
                float scaleX;
                float scaleY;
                SnapShotConfig.SnapShotSize snapShotConfig = SnapShotConfig.INSTANCE.getSnapShotConfig(deviceModel);
                if (snapShotConfig != null) {
                    // These first factors map the full frame to the target. Applied to the crop,
                    // they make it 60% of the target width and 83% of the target height, and the
                    // second pass below stretches it the rest of the way.
                    scaleX = ((float) snapShotConfig.getW()) / width;
                    scaleY = ((float) snapShotConfig.getH()) / height;
                } else {
                    scaleX = 2304f / width;
                    scaleY = 1296f / height;
                }

                //裁剪数值
                Bitmap bmp = null;
                // The window is cut from the top edge. Gun 1 starts at x=0 and gun 2 at 0.4×width,
                // so the two windows overlap in the middle fifth, and the gun 2 window reaches the
                // right edge because 0.4 + 0.6 = 1.0.
                int drapX = (int) (0.6 * width);
                int drapY = (int) (0.83 * height);
                LogUtils.e("SnapshotHelper", "modifyPictureResolution60---var11:" + scaleX + "  var12:" + scaleY);
                // Cannot trigger after the size check above: width > 640 gives drapX ≥ 384, and
                // height > 360 gives drapY ≥ 299.
                if (drapX == 0 || drapY == 0) {
                    return;
                }
                /* 缩放比例 */
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                //枪1
                if (gun_value == 1) {
                    // For example, 1920×1080 with no config gives scale 1.2 on both axes, and the
                    // 1152×896 crop becomes about 1382×1075 here.
                    bmp = Bitmap.createBitmap(bitmap, 0, 0, drapX, drapY, matrix, true);
                } else if (gun_value == 2) {//枪2
                    int startx = (int) (0.4 * width);
                    LogUtils.e("SnapshotHelper", "modifyPictureResolution60---startx：" + startx);
                    bmp = Bitmap.createBitmap(bitmap, startx, 0, drapX, drapY, matrix, true);
                }
                // Read back from bmp because createBitmap rounds the scaled size. The second
                // factors come from these real sizes, e.g. 2304/1382 and 1296/1075, so bmp_1 lands
                // on the 2304×1296 target.
                int drapX_1 = bmp.getWidth();
                int drapY_1 = bmp.getHeight();

                if (snapShotConfig != null) {
                    scaleX = ((float) snapShotConfig.getW()) / drapX_1;
                    scaleY = ((float) snapShotConfig.getH()) / drapY_1;
                } else {
                    scaleX = 2304f / drapX_1;
                    scaleY = 1296f / drapY_1;
                }
                Matrix matrix_1 = new Matrix();
                matrix_1.postScale(scaleX, scaleY);
                Bitmap bmp_1 = Bitmap.createBitmap(bmp, 0, 0, drapX_1, drapY_1, matrix_1, true);

                File file = new File(path);
                LogUtils.e("SnapshotHelper", "path--5:" + path);
                if (file.exists()) {
                    // The source path is overwritten. The decoded bitmap is already in memory, so
                    // the old file can be deleted before the new stream opens.
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // 逐步降低压缩质量，最低50
                    float quality = 100f;
                    // Estimates from the in-memory byte count, not the JPEG size. Steps of 5 from
                    // 100 are exact in float, so quality can reach exactly 50 and stop there. A
                    // 2,000,000-byte bitmap stops at 60, because 2,000,000×0.6 is not above
                    // 1,200,000. A 2304×1296 bitmap at 4 bytes per pixel (11,943,936 bytes) always
                    // runs down to 50.
                    while ((bmp_1.getByteCount() * (quality / 100f)) > (12000 * 100) && quality != 50f) {
                        quality -= 5f;
                        LogUtils.e("SnapshotHelper", "var24=:" + quality);
                    }
                    bmp_1.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the final image and the decoded source are recycled even
                    // after an IOException, and neither may be used afterwards.
                    if (bmp_1 != null && !bmp_1.isRecycled()) {
                        bmp_1.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // Also in finally, so the album step runs even when the write failed. If the
                    // file was deleted but never written, handleMsgSnapshotPic returns false.
                    if (updateAlbum) {
                        handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }).start();
    }

    /**
     * Same crop-and-enlarge flow as modifyPictureResolution60. Here the fallback target without a
     * device config is 2960×1665, and a zero width ends the thread early.
     */
    public static void modify5millonPictureResolution60(final Context activity, final String path, final int gun_value, final boolean updateAlbum, String deviceModel) {
        if (TextUtils.isEmpty(path))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    return;
                int width = bitmap.getWidth();
                // A zero width ends the thread here, before the size check below would send it to
                // originalImageCapture60.
                if (width == 0)
                    return;
                int height = bitmap.getHeight();
                LogUtils.e("SnapshotHelper", "modify5millonPictureResolution60---var9:" + width + "    var10:" + height);
                if (width <= 640 || height <= 360) {
                    originalImageCapture60(activity, path, gun_value, updateAlbum);
                    return;
                }
                float scaleX;
                float scaleY;
                SnapShotConfig.SnapShotSize snapShotConfig = SnapShotConfig.INSTANCE.getSnapShotConfig(deviceModel);
                if (snapShotConfig != null) {
                    scaleX = ((float) snapShotConfig.getW()) / width;
                    scaleY = ((float) snapShotConfig.getH()) / height;
                } else {
                    // A 2560×1440 source gives exactly 1.15625 on both axes toward the 2960×1665
                    // default.
                    scaleX = 2960f / width;
                    scaleY = 1665f / height;
                }

                //裁剪数值
                Bitmap bmp = null;
                // For 2560×1440 the window is 1536×1195, since (int)(0.83×1440) truncates 1195.2.
                int drapX = (int) (0.6 * width);
                int drapY = (int) (0.83 * height);
                LogUtils.e("SnapshotHelper", "modify5millonPictureResolution60---var11:" + scaleX + "  var12:" + scaleY + "   cropWidth:" + drapX);
                if (drapX == 0 || drapY == 0) {
                    return;
                }
                /* 缩放比例 */
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                //枪1
                if (gun_value == 1) {
                    bmp = Bitmap.createBitmap(bitmap, 0, 0, drapX, drapY, matrix, true);
                } else if (gun_value == 2) {//枪2
                    int startx = (int) (0.4 * width);
                    LogUtils.e("SnapshotHelper", "modify5millonPictureResolution60---startx：" + startx);
                    bmp = Bitmap.createBitmap(bitmap, startx, 0, drapX, drapY, matrix, true);
                }
                // In the 2560×1440 example, the first pass gives about 1776×1382 (1536×1.15625 =
                // 1776, 1195×1.15625 ≈ 1381.7), and the factors below stretch it to 2960×1665.
                int drapX_1 = bmp.getWidth();
                int drapY_1 = bmp.getHeight();

                if (snapShotConfig != null) {
                    scaleX = ((float) snapShotConfig.getW()) / drapX_1;
                    scaleY = ((float) snapShotConfig.getH()) / drapY_1;
                } else {
                    scaleX = 2960f / drapX_1;
                    scaleY = 1665f / drapY_1;
                }
                Matrix matrix_1 = new Matrix();
                matrix_1.postScale(scaleX, scaleY);
                Bitmap bmp_1 = Bitmap.createBitmap(bmp, 0, 0, drapX_1, drapY_1, matrix_1, true);

                File file = new File(path);
                LogUtils.e("SnapshotHelper", "path--5:" + path);
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // 逐步降低压缩质量，最低50
                    float quality = 100f;
                    // Same cap as the other resize methods: quality falls by 5 while byte count ×
                    // quality/100 exceeds 1,200,000, and it never goes below 50.
                    while ((bmp_1.getByteCount() * (quality / 100f)) > (12000 * 100) && quality != 50f) {
                        quality -= 5f;
                    }
                    bmp_1.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bmp_1 != null && !bmp_1.isRecycled()) {
                        bmp_1.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // As in the other resize methods, the album update runs whether or not the
                    // write succeeded.
                    if (updateAlbum) {
                        handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }).start();
    }

    /**
     * Forwards with updateAlbum = true to the overload keyed by a model string.
     */
    public static void modify5millonPictureResolution(final Context activity, final String path, String deviceModel) {
        modify5millonPictureResolution(activity, path, true, deviceModel);
    }

    /**
     * Forwards with updateAlbum = true to the NewDeviceInfo overload, which adds the lock-door
     * orientation rule.
     */
    public static void modify5millonPictureResolution(final Context activity, final String path, NewDeviceInfo deviceInfo) {
        modify5millonPictureResolution(activity, path, deviceInfo, true);
    }

    /**
     * Scales the whole frame, without cropping, to the device target and overwrites path on a new
     * thread.
     */
    public static void modify5millonPictureResolution(final Context activity, final String path, final NewDeviceInfo deviceInfo, final boolean updateAlbum) {
        LogUtils.e("SnapshotHelper", "modify5millonPictureResolution");
        if (TextUtils.isEmpty(path)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    return;

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils.e("SnapshotHelper", "var9:" + width + "    var10:" + height);
                // The small-frame shortcut applies only when updateAlbum is true, and the file
                // then goes to the album unchanged. With updateAlbum false, even a 640×360 frame
                // is scaled to the target.
                if (updateAlbum && (width <= 640 || height <= 360)) {
                    File file = new File(path);
                    handleMsgSnapshotPic(activity, file);
                    return;
                }
                float scaleX;
                float scaleY;
                // A null deviceInfo looks up the config with a null model. The fixed defaults
                // below cover a null result.
                SnapShotConfig.SnapShotSize snapShotConfig = SnapShotConfig.INSTANCE.getSnapShotConfig(deviceInfo == null ? null : deviceInfo.getDeviceModel());
                // 门锁的非枪机画面宽高对调
                if (DeviceConfig.isLockDoor(deviceInfo) && !path.contains("gun")) {
                    // Inside this branch, a lock-door device with a path lacking lowercase "gun"
                    // gets the target with width and height swapped (1665×2960 by default), giving
                    // a portrait frame. Paths from the gun, gun2 and gun3 getters keep the
                    // landscape target.
                    if (snapShotConfig == null) {
                        scaleX = 1665f / width;
                        scaleY = 2960f / height;
                    } else {
                        scaleX = ((float) snapShotConfig.getH()) / width;
                        scaleY = ((float) snapShotConfig.getW()) / height;
                    }
                } else if (snapShotConfig == null) {
                    scaleX = 2960f / width;
                    scaleY = 1665f / height;
                } else {
                    scaleX = ((float) snapShotConfig.getW()) / width;
                    scaleY = ((float) snapShotConfig.getH()) / height;
                }
                LogUtils.e("SnapshotHelper", "var11:" + scaleX + "  var12:" + scaleY);

                /* 缩放比例 */
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                // Scales the full frame in one pass, e.g. 1920×1080 becomes 2960×1665 by default,
                // apart from rounding inside createBitmap.
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                File file = new File(path);
                LogUtils.e("SnapshotHelper", "path--5:" + path);
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // 逐步降低压缩质量，最低50
                    float quality = 100f;
                    while ((scaledBitmap.getByteCount() * (quality / 100f)) > (12000 * 100) && quality != 50f) {
                        quality -= 5f;
                        LogUtils.e("SnapshotHelper", "var24=:" + quality);
                    }
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (updateAlbum) {
                        handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }).start();
    }

    /**
     * Same as the NewDeviceInfo overload but keyed by a model string and without the lock-door
     * swap, so every frame gets the landscape target (config W×H, else 2960×1665).
     */
    public static void modify5millonPictureResolution(final Context activity, final String path, final boolean updateAlbum, String deviceModel) {
        LogUtils.e("SnapshotHelper", "modify5millonPictureResolution");
        if (TextUtils.isEmpty(path)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    return;

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils.e("SnapshotHelper", "var9:" + width + "    var10:" + height);
                // Small frames skip scaling only when updateAlbum is true; otherwise they are
                // scaled like any other.
                if (updateAlbum && (width <= 640 || height <= 360)) {
                    File file = new File(path);
                    handleMsgSnapshotPic(activity, file);
                    return;
                }
                float scaleX;
                float scaleY;
                SnapShotConfig.SnapShotSize snapShotConfig = SnapShotConfig.INSTANCE.getSnapShotConfig(deviceModel);
                if (snapShotConfig != null) {
                    scaleX = ((float) snapShotConfig.getW()) / width;
                    scaleY = ((float) snapShotConfig.getH()) / height;
                } else {
                    scaleX = 2960f / width;
                    scaleY = 1665f / height;
                }
                LogUtils.e("SnapshotHelper", "var11:" + scaleX + "  var12:" + scaleY);

                /* 缩放比例 */
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                File file = new File(path);
                LogUtils.e("SnapshotHelper", "path--5:" + path);
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // 逐步降低压缩质量，最低50
                    float quality = 100f;
                    while ((scaledBitmap.getByteCount() * (quality / 100f)) > (12000 * 100) && quality != 50f) {
                        quality -= 5f;
                    }
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (updateAlbum) {
                        handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }).start();
    }


    /**
     * Whole-frame scaling like the model-string modify5millonPictureResolution overload, but with
     * 2304×1296 as the fallback target.
     */
    public static void modifyPictureResolution(final Context activity, final String path, final boolean updateAlbum, String deviceModel) {
        if (TextUtils.isEmpty(path))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    return;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils.e("SnapshotHelper", "var9:" + width + "    var10:" + height);
                // Skips scaling for small frames only when the album will be updated.
                if (updateAlbum && (width <= 640 || height <= 360)) {
                    File file = new File(path);
                    handleMsgSnapshotPic(activity, file);
                    return;
                }
                float scaleX;
                float scaleY;
                SnapShotConfig.SnapShotSize snapShotConfig = SnapShotConfig.INSTANCE.getSnapShotConfig(deviceModel);
                if (snapShotConfig != null) {
                    scaleX = ((float) snapShotConfig.getW()) / width;
                    scaleY = ((float) snapShotConfig.getH()) / height;
                } else {
                    // For example, 1280×720 with no config gives 1.8 on both axes, producing
                    // 2304×1296.
                    scaleX = 2304f / width;
                    scaleY = 1296f / height;
                }
                LogUtils.e("SnapshotHelper", "var11:" + scaleX + "  var12:" + scaleY);

                /* 缩放比例 */
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                File file = new File(path);
                LogUtils.e("SnapshotHelper", "path--3:" + path);
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    float quality = 100f;
                    while ((scaledBitmap.getByteCount() * (quality / 100f)) > (12000 * 100) && quality != 50f) {
                        quality -= 5f;
                        LogUtils.e("SnapshotHelper", "var24=:" + quality);
                    }
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (updateAlbum) {
                        handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }).start();
    }

    /**
     * Crops the gun 1 or gun 2 window like modifyPictureResolution60 but keeps the source
     * resolution, stretching the crop back to width×height. It has no small-frame shortcut. The 60
     * resize methods call it for frames no wider than 640 or no taller than 360.
     */
    public static void originalImageCapture60(final Context activity, final String path, final int gun_value, final boolean updateAlbum) {
        if (TextUtils.isEmpty(path))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    return;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils.e("SnapshotHelper", "originalImageCapture60---var9:" + width + "    var10:" + height);
                //裁剪数值
                Bitmap bmp = null;
                // For example, 640×360 for gun 2 gives a window from x=256 of 384×298, which is
                // then stretched back to 640×360.
                int drapX = (int) (0.6 * width);
                int drapY = (int) (0.83 * height);
                // Needed here because no size check comes first. A 1-pixel-wide frame gives
                // (int)0.6 = 0, and the thread ends without rewriting the file.
                if (drapX == 0 || drapY == 0) {
                    return;
                }
                // Left as the identity, so the first createBitmap is a plain crop with no scaling.
                Matrix matrix = new Matrix();
                //枪1
                if (gun_value == 1) {
                    bmp = Bitmap.createBitmap(bitmap, 0, 0, drapX, drapY, matrix, true);
                } else if (gun_value == 2) {//枪2
                    int startx = (int) (0.4 * width);
                    LogUtils.e("SnapshotHelper", "originalImageCapture60---startx：" + startx);
                    bmp = Bitmap.createBitmap(bitmap, startx, 0, drapX, drapY, matrix, true);
                }
                int drapX_1 = bmp.getWidth();
                int drapY_1 = bmp.getHeight();

                /* 缩放比例 */
                Matrix matrix_1 = new Matrix();
                // The factors width/drapX_1 and height/drapY_1 undo the crop's shrink, e.g.
                // 640/384 ≈ 1.667 and 360/298 ≈ 1.208.
                matrix_1.postScale((float) width / drapX_1, (float) height / drapY_1);
                Bitmap bmp_1 = Bitmap.createBitmap(bmp, 0, 0, drapX_1, drapY_1, matrix_1, true);

                File file = new File(path);
                LogUtils.e("SnapshotHelper", "path--5:" + path);
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // 逐步降低压缩质量，最低50
                    float quality = 100f;
                    while ((bmp_1.getByteCount() * (quality / 100f)) > (12000 * 100) && quality != 50f) {
                        quality -= 5f;
                        LogUtils.e("SnapshotHelper", "var24=:" + quality);
                    }
                    bmp_1.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bmp_1 != null && !bmp_1.isRecycled()) {
                        bmp_1.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (updateAlbum) {
                        handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }).start();
    }

    /**
     * 将I420格式的YUV数据转换成ARGB像素数组
     *
     * @param yuv
     * @param horizontal 宽度，为负时水平翻转
     * @param vertical   高度，为负时垂直翻转
     * @return
     */
    public static int[] I420toARGB(byte[] yuv, int horizontal, int vertical) {
        // A negative vertical turns on a top-to-bottom flip and is then made positive. The
        // horizontal sign is handled the same way below, so the rest of the method works with
        // positive sizes.
        boolean isVertical = false;
        if (vertical < 0) {
            isVertical = true;
            vertical = -vertical;
        } else {
            isVertical = false;
        }
        boolean isHorizontal = false;
        if (horizontal < 0) {
            isHorizontal = true;
            horizontal = -horizontal;
        } else {
            isHorizontal = false;
        }
        // Input layout: frameSize luma bytes, then a U plane and a V plane of frameSize/4 bytes
        // each at half width and half height, so yuv needs frameSize×3/2 bytes. For 4×2, Y sits at
        // 0–7, U at 8–9 and V at 10–11.
        final int frameSize = horizontal * vertical;
        int[] rgb = new int[frameSize];
        final int uStride = horizontal / 2;
        final int uIOffset = frameSize;
        final int vIOffset = frameSize + frameSize / 4;

        for (int i = 0; i < frameSize; ++i) {
            int x = i % horizontal;
            int y = i / horizontal;
            // Each 2×2 block of pixels shares one chroma sample. In the 4×2 frame, pixel i=5 (x=1,
            // y=1) reads chroma index 0, the same as pixel 0.
            int iuv = (y / 2) * uStride + x / 2;

            // Java bytes are signed, so masking with 0xff restores the 0–255 range before the
            // arithmetic.
            int yValue = yuv[i];
            yValue &= 0xff;
            int uValue = yuv[uIOffset + iuv] & 0xff;
            int vValue = yuv[vIOffset + iuv] & 0xff;
            // Subtracting 128 centres each chroma sample on zero. In these variable names, the U
            // term feeds r and the V term feeds b. With the packing below, the V-derived value
            // ends up in bits 16–23 and the U-derived value in bits 0–7.
            int r = (int) (yValue + 1.8556 * (uValue - 128));
            int g = (int) (yValue - (0.1872 * (uValue - 128) + 0.4681 * (vValue - 128)));
            int b = (int) (yValue + 1.5748 * (vValue - 128));
            // Clamping keeps each channel within 0–255, so the shifts below cannot spill into a
            // neighbouring channel. For example, Y=250 with a large chroma offset would otherwise
            // exceed 255.
            if (r > 255) {
                r = 255;
            } else if (r < 0) {
                r = 0;
            }
            if (g > 255) {
                g = 255;
            } else if (g < 0) {
                g = 0;
            }
            if (b > 255) {
                b = 255;
            } else if (b < 0) {
                b = 0;
            }

            // Flips move the destination index, not the source. The vertical flip swaps row y for
            // row vertical-1-y, then the horizontal flip mirrors the column within that row. In a
            // 4-wide frame with only the horizontal flip, x=1 on row 0 lands at index 2.
            int newIndex = i;
            if (isVertical) {
                newIndex = (vertical - 1 - y) * horizontal + x;
            }
            if (isHorizontal) {
                newIndex = (newIndex / horizontal) * horizontal + horizontal - 1 - (newIndex % horizontal);
            }

            // Alpha is forced to 0xff. The value named b goes to bits 16–23, g to 8–15 and r to
            // 0–7, which Android's Bitmap reads as red, green and blue.
            rgb[newIndex] = 0xff000000 | ((b << 16) & 0xff0000) | ((g << 8) & 0xff00) | (r & 0xff);
        }
        return rgb;
    }

    /**
     * Reports one boolean per request. Both callers in this class invoke it from the executor
     * task, not from the thread that made the request.
     */
    public interface SnapshotCallback {
        void onSnapshotResult(boolean result);
    }
}
