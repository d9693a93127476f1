package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.qw.curtain.lib.IGuide;

import java.lang.ref.WeakReference;

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {


    private ActivityGunBallCameraPlayerNewBinding binding;
    private boolean isChangeWindow;
    public PresetFunction mPresetFunction;
    private Intent newIntent;
    private OutOfTrafficView outOfTrafficView;
    private IGuide settingGuide;
    private IGuide shareGuide;
    public boolean showOverexposure;
    public boolean showOverexposureGun;
    private TextView tvQuality2;
    private int presetHeight;
    private boolean isPullDown;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    public boolean isOnClickShutdown;


    public boolean isSpeakC9E;

    @Override
    public void netChange(boolean isAvailable) {
    }


    @Override
    public void screenChange(boolean isLandscape, int screenOrientation) {
        LogUtils.i("GunBallNewActivity", "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            //横屏
            cancelFullScreenPre();
        } else {
            //竖屏
            setFullScreen(screenOrientation);
        }
    }


    private StatusManager mStatusManager;
    private String mDevUID;
    private QuickReplyPopup quickReplyPopup;


    public void presetClick(View v) {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        // The offline state is checked before the shutdown state. Nothing opens unless the live
        // stream is up.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
        } else if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
        } else {
            if (!mStatusManager.getLivingStatus()) return;

            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> _lambda$presetClick$49());

            // Electronic zoom is hidden while the preset popup is open. setFullScreen turns it
            // back on.
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(false);//隐藏电子放大
            }

            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowPresetPoint(true);
            binding.setShowMediaController(false);
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null || isFinishing()) return;

        // Traffic is treated as used up only when the left usage is exactly "0" and the network
        // type is "2". Playback is stopped, the connection is marked failed, and the package
        // polling runnable is removed. The out-of-traffic view appears only if the device is
        // online.
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            stopShow();
            mPlayHelp.stopPlay();
            setConnectFail();
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // Recovery only happens when the out-of-traffic view is showing and usage is no longer
            // "0". The view is hidden, live play restarts and polling resumes. Any other response
            // changes nothing.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (!"0".equals(response.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }

        }
    }

    @Override
    public void queryFail(String errorCode) {
        // "E_000_003" is the token error code that sends the user back to login. Other failures
        // are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse aliCardInfoResponse) {

    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 同步当前监控画面
     */
    public void receiveSnapshotCommand() {
        LogUtils.i("GunBallNewActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Both the ball and gun main snapshots are taken only when the SD card is valid.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);//球机
            snapshotMainGun(mDevUID, false);//枪机
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }


    /**
     * 移除监控倒计时
     */
    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }


    public void replayClick(View v) {
        livePlayClick(true);
    }

    /**
     * 发送常用回复
     */
    public void sendQuickReply() {
        // The popup and its click listener are created once and reused on later calls.
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(GunBallCameraPlayerNewActivity.this);
            quickReplyPopup.setOnItemClickListener((view, position, value) -> _lambda$sendQuickReply$44(view, position, value));
        }
        quickReplyPopup.show();
    }

    /**
     * 摄像头开关
     */
    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResponse) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (cameraSwitchResponse == null) {
            return;
        }

        // Responses for another device are dropped. isOnClickShutdown is cleared only after the
        // top-activity, null and device checks pass, and it is cleared for both success and
        // failure.
        if (!cameraSwitchResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        isOnClickShutdown = false;

        if (cameraSwitchResponse.status == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(cameraSwitchResponse.value);
            upCameraSwitch(true);
            initIntercomUI();

            // When the camera has just been switched off (value 0) and the video on/off switch is
            // 1, dialog type 3 is shown.
            if (cameraSwitchResponse.value == 0) {
                if (mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }


    public void showMediaController() {
        binding.setShowMediaController(true);//控制titleBar MediaController

        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                // Removing first keeps only one auto-hide message (4627) pending, so each call
                // restarts the 5000 ms timer instead of stacking hides.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }


    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);//显示titleBar MediaController

        // Cancelling the pending auto-hide message keeps the controller visible until it is hidden
        // explicitly.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }

    }

    /**
     * 显示播放器默认的背景
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);//背景
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);//背景
        String path1 = PathConfig.getMainSnapshotParentPath(mDevUID);
        String path2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        // Each thumbnail loads from its own snapshot directory: ball from the main path, gun from
        // the gun path.
        P2pPlayHelper.setPlayerDefaultBg(path1, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(path2, binding.ivPlayerThumb2);

    }

    private PtzCalibrateHelper mPtzCalibrateHelper;

    public void showPtzCalibrateDialog() {
        if(mPtzCalibrateHelper != null) {
            // The latest intent delivered to the activity is preferred over the launch intent.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }



    private int jooanipcQuality;
    private int declineLevel;
    private int saveQuality;

    /**
     * 设置画质
     */
    public void setPreviewDefinition(int quality) {
        int definition = quality;
        if (binding.getFourSelected()) {
            LogUtils.i("GunBallNewActivity", "四画面单击选中 ,设置预览清晰度");

            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result)
                        updateQualityUi(quality);
                }
            });
        } else {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }


    private void updateQualityUi(int quality, boolean isNeedToHideLoading) {
        LogUtils.i("GunBallNewActivity", "quality = " + quality);
        mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        // Every quality update resets declineLevel to 100 and records the chosen value in
        // saveQuality and the clarity helper, even for values with no label branch.
        declineLevel = 100;
        // Mapping from UI quality to the value kept in jooanipcQuality: 3 (super clear) -> 2, 1
        // (HD) -> 1, 2 (flow) -> 0. Quality 6 (automatic) only changes the labels and leaves
        // jooanipcQuality at its previous value.
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 2;
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            //切换画质的时候隐藏画质的显示（在屏幕左下角）
            if(!isNeedToHideLoading || !binding.getIsShowLoading()){
                tvQuality2.setVisibility(View.VISIBLE);
            }

            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }



    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);

        // Removing before starting keeps a single live timeout pending for each loading attempt.
        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // The flag is cleared before the 25000 ms (25 s) timeout is posted, so a new attempt
            // does not count as already timed out.
            isTimeoutRunnable = false;
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    /**
     * 停止发声
     */
    public void stopSpeaking() {
        // The guard makes repeated calls harmless. Intercom is stopped through the four-picture
        // view or the single-view helper, matching how it was started.
        if (mSpeaking) {
            mSpeaking = false;
            if (binding.getFourSelected()) {
                //四画面分别开启、关闭对讲
                binding.fourPictureView.intercom(false, null);
            } else {
                //单画面停止对讲
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);

            // After a press-and-hold call, the simplex/duplex mode is reloaded from the device
            // config and the intercom UI is rebuilt.
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }
    private boolean mSpeaking;


    /**
     * 切换单窗口
     */
    public void switchWindowsClick(View v) {
        LogUtils.i("GunBallNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private boolean isLocalMonitor;
    public boolean isLingDouble;


    public void titleClick(View v) {
        // The title popup is disabled for local monitoring and when isLingDouble is set. Otherwise
        // each tap toggles it.
        if (isLocalMonitor) return;
        if (isLingDouble) return;

        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }


    public boolean mRecording;

    /**
     * 切换到云套餐
     */
    public void toBuyCloudActivity() {
        if (mDeviceInfo == null) return;
        // An empty CSDisplay means there is no cloud entry for this device.
        if (TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }

        Intent cloudIntent = new Intent();
        cloudIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The "OLD_CS" type (case-insensitive) opens CloudCardActivity with page_type "2". Other
        // types open the buy page with the buy guide flag set to "OPEN".
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent = new Intent(GunBallCameraPlayerNewActivity.this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }


    /**
     * 录制
     */
    public void videoClick(View v) {

        // Repeated taps are filtered first, then storage permission is required (request code 0).
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }

        if (mRecording) {
            initRecord(true);
        } else {
            // A new recording starts only when PlayerUtil reports more than 300 available.
            // Otherwise a size warning is shown.
            if (PlayerUtil.getAvailableSize() > 300) {
                //静音后录像声音消失的问题
                if (!binding.getIsOpenSound()) {
                    startListening(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    private Boolean isTalkSimplex;//对讲：true 单工 false 双工
    private boolean isOnTouchCall;
    private boolean isTimeoutRunnable;


    /**
     * 音量控制
     */
    public void volumeClick(View v) {
        // Volume can only be toggled while the stream is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    private boolean mLinkageViewIsBottom;

    /**
     * 实际设置全屏
     */
    private void setFullScreen(int screenOrientation) {
        LogUtils.i("GunBallNewActivity", "设置全屏");
        // Full screen is refused while isSpeakC9E is set or while a camera switch request is
        // pending.
        if (isSpeakC9E)
            return;
        if (isOnClickShutdown)
            return;

        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        //设置全屏
        if (screenOrientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenOrientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //全屏时关闭引导
        if (shareGuide != null) shareGuide.dismissGuide();
        if (settingGuide != null) settingGuide.dismissGuide();
        setElectronicZoom();
        setFullScreen(GunBallCameraPlayerNewActivity.this);
        // Full screen always shows a single window, so the window-change flag is reset.
        binding.setSmallWindows(true);//只打开一个窗口
        isChangeWindow = false;

        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);//隐藏预置点

        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);//显示响应
        }

    }

    public void voiceIntercom(boolean joyonDoubleVol) {
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        if (mSpeaking) {
            if (joyonDoubleVol) {
                ToastUtil.showToast(GunBallCameraPlayerNewActivity.this.getString(R.string.stopping));
            }
            // If listening is on, it is stopped before speaking stops. The stop is then recorded
            // as visit type "4".
            if (binding.getIsOpenSound()) {
                //如果开启监听，则先停止监听
                stopListening(false);
            }
            stopSpeaking();

            //记录再访操作
            VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
        } else {
            // The howling-noise warning appears only for a button press (joyonDoubleVol), not for
            // a touch call, and only while its preference is still true (default true).
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && joyonDoubleVol && !mSpeaking) {
                showWhistlingNoiseDialog();
            } else {
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (joyonDoubleVol) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }

                    startSpeaking();

                } else {
                    // If audio permission is refused during a touch call, the touch-call state and
                    // intercom mode are reset the same way stopSpeaking does it.
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        }
    }


    private static void _lambda$initEvent$16(View view) {
    }

    private static void _lambda$initView$2(View view) {
    }

    public static class DelayHandler extends Handler {

        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<GunBallCameraPlayerNewActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) return;
            if (mWeakReference.get() == null) return;

            GunBallCameraPlayerNewActivity activity = mWeakReference.get();
            // The handler holds the activity only weakly and runs on the main looper, so a message
            // that arrives after the activity is gone or finishing does nothing instead of
            // touching a dead binding.
            if (activity.isFinishing() || activity.isDestroyed())
                return;

            // In four-picture mode the PTZ position overlay belongs to the four-picture view.
            // Otherwise the single overlay is set INVISIBLE, not GONE, so the layout keeps its
            // space.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


}
