/*
 * Static helpers for camera playback screens: model checks, taking a snapshot, setting a player
 * background, and sending a saved snapshot to a resolution or album routine. Both snapshotCommand
 * overloads log and hand off to sendSnapshotCommand. That method creates the target file, calls
 * PlayHelp's snapshot on a new thread, then returns to the activity's UI thread to notify the
 * listener. retryCount is static state shared by these paths: it is logged on every result and
 * reset after a success. The snapshotUpdateAlbum overloads pick a SnapshotHelper routine from the
 * DeviceConfig capability checks.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

public class P2pPlayHelper {

    private static String TAG = P2pPlayHelper.class.getSimpleName();

    public static long recordingTime = 30000000;

    /**
     * Volatile because it is written from a Handler callback and from the UI-thread result block,
     * and read in the log lines.
     */
    private static volatile int retryCount = 0;

    /**
     * Returns true only for the five model strings listed; a null device gives false. JA-W2XG is
     * listed here, but isRunSoft still returns true for it, because that check covers only B14,
     * B15 and B1H.
     */
    public static boolean getShieldAVFilterDevice(NewDeviceInfo newDeviceInfo){
        if(newDeviceInfo!= null){
            switch (newDeviceInfo.getDeviceModel()){
                case "JA-B14":
                case "JA-B15":
                case "JA-B1H":
                case "JA-W2XG":
                case "JA-W6XG":
                    return true;
            }
        }

        return false;
    }

    /**
     * The result is false if DeviceConfig reports the device as any one of B15, B14 or B1H, and
     * true otherwise.
     */
    public static boolean isRunSoft(NewDeviceInfo newDeviceInfo){
        return !DeviceConfig.isB15(newDeviceInfo)&&
                !DeviceConfig.isB14(newDeviceInfo)&&
                !DeviceConfig.isB1H(newDeviceInfo);
    }

    /**
     * 截图
     *
     * @param myCamera         设备信息
     * @param cameraID         通道号
     * @param snapshotPath     图片保存路径
     * @param cameraListener   回调
     */

    public static void snapshotCommand(final MYCamera myCamera, final int cameraID, final String snapshotPath,
                                       CameraListener2 cameraListener, boolean needOriginal, final Activity activity,
                                       boolean isPng){
        Log.i(TAG, "snapshotPath = " + snapshotPath + " , avChannel = " + cameraID + " , isPng = " + isPng);
        // This overload passes false for both isUseGlAlbum and isPreviewPhoto.
        sendSnapshotCommand(myCamera, cameraID, snapshotPath, cameraListener, needOriginal, activity,false,false, isPng);
    }

    public static void snapshotCommand(final MYCamera myCamera, final int cameraID, final String snapshotPath,
                                       CameraListener2 cameraListener, boolean needOriginal, final Activity activity,
                                       boolean isUseGlAlbum, boolean isPreviewPhoto, boolean isPng ){
        Log.i(TAG, "snapshotPath = " + snapshotPath + " , avChannel = " + cameraID + " , isPng = " + isPng);
        sendSnapshotCommand(myCamera, cameraID, snapshotPath, cameraListener, needOriginal, activity,
                isUseGlAlbum,isPreviewPhoto, isPng);
    }


    private static void retrySnapshotCommand(final MYCamera myCamera, int cameraID, String snapshotPath,
                                             CameraListener2 cameraListener, boolean needOriginal, final Activity activity) {
        // A Handler made with no arguments binds to the calling thread's Looper, so the caller
        // must be on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount++;
            }
        }, 2000L);
    }

    /**
     * 截图
     * @param myCamera         设备信息
     * @param cameraID         通道号
     * @param snapshotPath     图片保存路径
     * @param cameraListener   回调
     */
    private static void sendSnapshotCommand(final MYCamera myCamera, final int cameraID,
                                            final String snapshotPath, final CameraListener2 cameraListener,
                                            final boolean isOriginal, final Activity activity,
                                            final boolean isUseGlAlbum, boolean isPreviewPhoto, final boolean isPng) {
        // The activity must not be null, since isDestroyed is called on it; a null camera or a
        // destroyed activity ends the call without any callback.
        if(myCamera == null ||activity.isDestroyed()){
            return;
        }

        //创建文件
        OtherUtil.createNewFile(snapshotPath);
        // The snapshot call returns its boolean result directly, so it runs on a worker thread to
        // keep the UI thread free.
        new Thread(() -> {
            // A fresh MYDeviceInfo that carries only the camera's device id is all that PlayHelp
            // receives to identify the device.
            MYDeviceInfo myDeviceInfo = new MYDeviceInfo();
            myDeviceInfo.setDeviceId(myCamera.getDeviceId());

            final boolean success = PlayHelp.getInstance().snapshot(myDeviceInfo,
                    snapshotPath, cameraID, isPng);

            // The result is posted back to the UI thread so the listener can touch views; the
            // activity is not checked again here.
            activity.runOnUiThread(() -> {
                File file = new File(snapshotPath);
                Log.i(TAG, "success = " + success + " ，retryCount = " + retryCount + ", avChannel = " + cameraID);

                if (success) {
                    if (cameraListener != null) {
                        // The fourth argument is true only when the channel is 0.
                        cameraListener.onSnapshotComplete(snapshotPath, isOriginal, file,cameraID == 0, isUseGlAlbum,isPreviewPhoto);
                    }

                    // Only a success resets the counter; a failure just logs, and the listener is
                    // never told about it.
                    retryCount = 0;
                } else {
                    Log.e(TAG, "截图失败, retryCount = " + retryCount);
                }
            });
        }).start();
    }

    public static void setPlayerDefaultBg(String dId, ImageView iv_bg){
        // The bitmap is requested at ComponentManager's stored width and height; only the bitmap
        // callback does anything.
        MyBitmapUtil.getItemBg(dId, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                if (headBitmap!=null){
                    iv_bg.setImageBitmap(headBitmap);
                }else {
                    // A null bitmap falls back to the bundled default background drawable.
                    iv_bg.setImageResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }


    /**
     * 截图时间更新相册
     */
    public static void snapshotUpdateAlbum(NewDeviceInfo camera,
                                     File file,
                                     Context context,
                                     boolean needUpdateAlbum,
                                     boolean albumOriginal,
                                     boolean isUpdateDb) {

        // deviceModel stays null when camera is null, and camera is still passed to the
        // DeviceConfig checks as it is.
        String deviceModel = camera==null?null:camera.getDeviceModel();
        // The branches are tried in order: 5 MP support, then 3 MP, then the generic paths. Within
        // each one, needUpdateAlbum picks the "60" routine, with mode 2 when albumOriginal is
        // false and 1 when it is true. For example, needUpdateAlbum=true with albumOriginal=false
        // calls the routine with 2.
        if(DeviceConfig.supportScreenshot5MillionPixels(camera)){
                if(needUpdateAlbum){
                    SnapshotHelper.modify5millonPictureResolution60(context, file.getAbsolutePath(),
                            !albumOriginal?2:1,isUpdateDb,
                            deviceModel);
                }else if (DeviceConfig.isLockDoor(camera)){
                    SnapshotHelper.modify5millonPictureResolution(context, file.getAbsolutePath(),
                            camera,isUpdateDb);
                }else{
                    SnapshotHelper.modify5millonPictureResolution(context, file.getAbsolutePath(),
                            isUpdateDb,deviceModel);
                }

        }else if(DeviceConfig.supportScreenshot3MillionPixels(camera)){
            if(needUpdateAlbum){
                SnapshotHelper.modifyPictureResolution60(context, file.getAbsolutePath(),
                        !albumOriginal?2:1,
                        isUpdateDb,deviceModel);
            }else{
                SnapshotHelper.modifyPictureResolution(context, file.getAbsolutePath(),isUpdateDb,deviceModel);
            }

        }else if (needUpdateAlbum) {
            SnapshotHelper.originalImageCapture60(context, file.getAbsolutePath(),
                    !albumOriginal?2:1,
                    isUpdateDb);
        }else if (file != null&&file.exists() && isUpdateDb) {
            SnapshotHelper.handleMsgSnapshotPic(context, file);
        }
    }

    /**
     * 截图时间更新相册
     */
    public static void snapshotUpdateAlbum(NewDeviceInfo camera, File file, Activity activity) {

        String deviceModel = camera==null?null:camera.getDeviceModel();
        // Unlike the six-argument overload, this one has no album flags, so the 5 MP and 3 MP
        // cases always take the plain resolution routines.
        if(DeviceConfig.supportScreenshot5MillionPixels(camera)){

                SnapshotHelper.modify5millonPictureResolution(activity, file.getAbsolutePath(),deviceModel);

        }else if(DeviceConfig.supportScreenshot3MillionPixels(camera)){

                SnapshotHelper.modifyPictureResolution(activity, file.getAbsolutePath(),deviceModel);

        }else if (file != null&&file.exists()) {
            SnapshotHelper.handleMsgSnapshotPic(activity, file);
        }
    }
}
