/*
 * Drives a pan-tilt calibration hand-off from a settings screen to a player screen and then tracks
 * the device's calibration result. The static startPlayerActivity records the device in a shared
 * static field, closes the settings screen and reopens a player (either through the device list or
 * by relaunching the screen behind) with the ptz_calibrate extra set. On the receiving side,
 * shouPtzCalibrateDialog reads that extra and, when set, shows a non-cancelable loading dialog,
 * sends the calibrate command for the stored device and arms a 180-second timeout. A final
 * response or the timeout closes the dialog, and onDestroy cancels the timer and clears the stored
 * device, so startPlayerActivity has to run before the dialog is shown.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.live.ptz.PtzCalibrateListener;
import com.belvirex.androidmysdk.setting.bean.live.ptz.PtzCalibrateResp;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallSdCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraSdCardPlaybackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.S3CardPlaybackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * describe:云台校准辅助类
 */
public class PtzCalibrateHelper implements DefaultLifecycleObserver {

    /**
     * Intent extra key that marks a launched player as needing calibration; shouPtzCalibrateDialog
     * reads the same key written as a literal, so the two strings must stay equal.
     */
    public static final String IS_PTZ_CALIBRATE = "ptz_calibrate";
    //客户端总共等待180s
    public static final int TIME_OUT = 180 * 1000;
    /**
     * Holds the latest loading dialog; each show replaces it, so at most one instance is
     * referenced.
     */
    private LoadingNewDialog mLoadingNewDialog;
    /**
     * Static so the device chosen in startPlayerActivity is still reachable from the helper
     * instance used by the newly launched screen; onDestroy sets it back to null.
     */
    private static NewDeviceInfo sNewDeviceInfo;
    private Context mContext;
    /**
     * Bound to the main looper so the timeout runs on the UI thread, where the toast and dialog
     * are touched.
     */
    private final Handler mHandler;
    /**
     * Runs after TIME_OUT with no final response; failure is reported only while the context is an
     * Activity that is neither finishing nor destroyed, otherwise nothing happens.
     */
    private final Runnable mTimeOutRunnable = () -> {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            ToastUtil.showShort(R.string.ptz_calibration_failure);
            dismissDialog();
        }
    };

    public PtzCalibrateHelper(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void dismissDialog() {
        if (mLoadingNewDialog != null) {
            mLoadingNewDialog.dismiss();
        }
    }

    /**
     * Builds a fresh dialog each call; an earlier one still showing is dismissed first so repeated
     * calls do not stack dialogs, and setCancelable(false) stops back presses from hiding it
     * during calibration.
     */
    private void getPtzCalibrateDialog() {
        //如果已经弹出，先dismiss
        if (mLoadingNewDialog != null && mLoadingNewDialog.isShowing()) {
            mLoadingNewDialog.dismiss();
        }
        mLoadingNewDialog = new LoadingNewDialog(mContext, mContext.getString(R.string.ptz_calibration), R.style.DialogThemeTransparent);
        mLoadingNewDialog.setCancelable(false);
    }

    private void showPtzCalibrateDialog() {
        getPtzCalibrateDialog();
        mLoadingNewDialog.show();
        // The dim flag is cleared so the player behind the transparent dialog is not darkened.
        if (mLoadingNewDialog.getWindow() != null)
            mLoadingNewDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Uses the static device stored by startPlayerActivity; results come back through listener
        // into ptzCalibrateResponse.
        SettingHelp settingHelp = new SettingHelp(sNewDeviceInfo);
        settingHelp.ptzCalibrate(listener);
        // Removing before posting restarts the timer rather than leaving an older one armed, e.g.
        // a second call 60 s after the first moves the timeout to 240 s after the first call.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, TIME_OUT);
    }

    /**
     * Every SDK result is forwarded to ptzCalibrateResponse, which decides whether it ends the
     * wait.
     */
    private final PtzCalibrateListener listener = new PtzCalibrateListener() {
        @Override
        public void getResultData(@NonNull PtzCalibrateResp resp) {
            ptzCalibrateResponse(resp);
        }
    };

    /**
     * Offline devices only get a toast. For online ones the route is chosen from the back stack: a
     * device list behind opens the player itself; otherwise a settings or Flutter screen is closed
     * and the player or playback screen behind it is replaced by a fresh player carrying the
     * calibrate flag.
     */
    public static void startPlayerActivity(Activity activity, NewDeviceInfo info, boolean isOnLine) {
        if (isOnLine) {
            sNewDeviceInfo = info;
            LogUtils.d("startPlayerActivity deviceInfo : " + new Gson().toJson(info));
            // Runs after 500 ms on the UI thread, so the previous and second-previous activities
            // are read at that moment, not at call time.
            UiThreadUtil.runOnUiThreadDelay(() -> {
                Activity preActivity = ActivityManager.getInstance().getPreActivity();
                Activity prePreActivity = ActivityManager.getInstance().getPrePreActivity();

                // With the device list directly behind, the list opens the player, choosing the
                // route by device platform, and the current screen is closed in every case.
                if (preActivity instanceof NewMainDeviceListActivity) {
                    if (info.isPlatformBelvirex()) {
                        ((NewMainDeviceListActivity) preActivity).toPlayerActivity(info, false, true);
                    } else {
                        ((NewMainDeviceListActivity) preActivity).toAliCameraPlayerActivity(info, false, true);
                    }

                    if (activity instanceof NewDeviceSettingActivity) {
                        ((NewDeviceSettingActivity) activity).exitActivity();
                    } else if (activity instanceof BelvirexFlutterBoostActivity) {
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                } else if (null != preActivity && (activity instanceof NewDeviceSettingActivity || activity instanceof BelvirexFlutterBoostActivity)) {
                    // Waits a further 1000 ms, closes the current screen, then decides which
                    // player to start from the screen that was behind it.
                    UiThreadUtil.runOnUiThreadDelay(() -> {
                        if (activity instanceof NewDeviceSettingActivity) {
                            ((NewDeviceSettingActivity) activity).exitActivity();
                        } else {
                            activity.finish();
                        }
                        // An SD-card playback screen behind is finished as well, and a player is
                        // started 1000 ms later from the screen behind that one; with no such
                        // screen, no player is started.
                        if (preActivity instanceof GunBallSdPlaybackNewThreeActivity || preActivity instanceof GunBallSdPlaybackNewFourActivity || preActivity instanceof GunBallSdPlaybackNewActivity
                                || preActivity instanceof S3CardPlaybackActivity || preActivity instanceof AliGunBallSdCameraPlayerNewThreeActivity || preActivity instanceof CameraSdCardPlaybackActivity) {
                            preActivity.finish();
                            if (prePreActivity != null) {
                                UiThreadUtil.runOnUiThreadDelay(() -> {
                                    Intent intent;
                                    // A cloud video list two levels back leads to the live player
                                    // rather than back to the list.
                                    if (prePreActivity instanceof CloudVideoListActivity ) {
                                        // 从云录像列表页返回时直接进入实时播放页
                                        intent = new Intent(preActivity, CameraLivePlayerActivity.class);
                                    } else {
                                        // Restarts the second-previous screen's own class, e.g. a
                                        // live player under a playback screen comes back as a new
                                        // instance with the calibrate flag.
                                        intent = new Intent(preActivity, prePreActivity.getClass());
                                    }
                                    intent.putExtra("DEVICE_ID", info.getDeviceid());
                                    intent.putExtra("deviceUid", info.getDeviceid()); // CameraLivePlayerActivity.initIntent reads this name
                                    intent.putExtra(IS_PTZ_CALIBRATE, true);
                                    intent.putExtra("DEVICE_INFO", info);
                                    activity.startActivity(intent);
                                }, 1000);
                            }
                            // Ends here so the live-player branch below is never also run after a
                            // playback screen was handled.
                            return;
                        }
                        // A live player directly behind is restarted as a new instance of its own
                        // class; any other screen behind gets no new launch, so only the settings
                        // screen closes.
                        if (preActivity instanceof GunBallCameraPlayerNewActivity || preActivity instanceof CameraPlayerNewActivity
                                || preActivity instanceof GunBallCameraPlayerNewThreeActivity || preActivity instanceof GunBallCloudPlayerThreeActivity
                                || preActivity instanceof AliGunBallCameraPlayerNewActivity|| preActivity instanceof AliGunBallCameraPlayerNewThreeActivity
                                || preActivity instanceof AliCameraPlayerActivity|| preActivity instanceof GunBallCameraPlayerNewFourActivity
                                || preActivity instanceof CameraLivePlayerActivity) {
                            Intent intent = new Intent(activity, preActivity.getClass());
                            intent.putExtra("DEVICE_ID", info.getDeviceid());
                            intent.putExtra("deviceUid", info.getDeviceid()); // CameraLivePlayerActivity.initIntent reads this name
                            intent.putExtra(IS_PTZ_CALIBRATE, true);
                            intent.putExtra("DEVICE_INFO", info);
                            activity.startActivity(intent);
                        }
                    }, 1000);
                }
            }, 500);
        } else {
            ToastUtil.showShort(R.string.operate_err_offline);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Cancels a pending timeout so it cannot fire after the owner is gone, and closes the
        // dialog with it.
        mHandler.removeCallbacks(mTimeOutRunnable);
        dismissDialog();
        DefaultLifecycleObserver.super.onDestroy(owner);
        // After this, showing the dialog again needs another startPlayerActivity call to supply
        // the device.
        sNewDeviceInfo = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * Skips in-progress reports, then ends the wait and reports the outcome.
     */
    public void ptzCalibrateResponse(PtzCalibrateResp resp) {
        if (resp != null) {
            // A value of 0 counts as still calibrating: dialog and timer stay, so only a non-zero
            // value or a null response ends the wait.
            if (resp.getPtz_is_calibrate() == 0) return;
        }
        mHandler.removeCallbacks(mTimeOutRunnable);
        dismissDialog();

        // The toast is shown only for the user's own device when the sender id matches its UId;
        // otherwise the dialog still closes without a message. E.g. value 1 shows success, any
        // other non-zero value shows failure.
        if (sNewDeviceInfo != null && sNewDeviceInfo.selfDevice() && sNewDeviceInfo.getUId().equals(resp.from_id)) {
            if (resp.getPtz_is_calibrate() == 1) {
                ToastUtil.showShort(R.string.ptz_calibration_success);
            } else {
                ToastUtil.showShort(R.string.ptz_calibration_failure);
            }
        }
    }

    /**
     * Returns whether the intent requested calibration; the flag is reset to false on the same
     * intent so a later call with that intent does not start a second calibration.
     */
    public boolean shouPtzCalibrateDialog(Intent intent) {
        boolean isPtzCalibrate = intent.getBooleanExtra("ptz_calibrate", false);
        if (isPtzCalibrate) {
            intent.putExtra("ptz_calibrate", false);
            showPtzCalibrateDialog();
        }
        return isPtzCalibrate;
    }
}
