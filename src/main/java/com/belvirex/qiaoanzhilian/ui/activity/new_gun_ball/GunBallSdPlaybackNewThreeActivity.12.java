package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private Boolean mMemorySeek;
    private long startEventLiseTime;
    private long endEventLiseTime;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    // 播放器状态
    private int mPlaybackState;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;

    private String mDevUID;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;

    private long mDuration;
    private long mCurrentBackTimeMillis;

    private PlayLoadingView mPlayerLoadingView;

    private OutOfTrafficView outOfTrafficView;

    private UERefresher mUERefresher;
    private StatusManager mStatusManager;

    /**
     * 本地发送消息的handler
     */
    public WeakReferenceHandler mLocalHandler;
    /**
     * p2p回调Handler
     */
    private Handler mP2PHandler;

    public Runnable runnable;
    public int progress;
    public Runnable wakeRunnable;
    public Runnable gunTimeOutRunnable;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    private boolean mUpdateTimeRuleView;
    private int timeCount;
    public boolean isOnClickShutdown;

    private static void _lambda$initView$2(View v) {
    }

    private static void _lambda$initEvent$13(View v) {
    }

    /**
     * Holds the activity only weakly, so pending device callbacks do not keep a closed screen in
     * memory.
     */
    public static class P2PHandler extends Handler {

        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        // seek到上次位置
        private static void _lambda$handleMessage$0(GunBallSdPlaybackNewThreeActivity activity) {
            LogUtils.d("GunBackNewThreeActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
            activity.mPlaybackState = 0;
            activity.startPlayback(activity.mCurrentBackTimeMillis, true);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after the activity is collected or destroyed are dropped
            // without touching any views.
            if (activityWeakReference.get() == null) return;
            GunBallSdPlaybackNewThreeActivity activity = activityWeakReference.get();
            if (activity.isDestroyed()) {
                LogUtils.e("GunBackNewThreeActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            // 视频编码
            int avChannel = bundle.getInt("avChannel");
            // 附加数据
            byte[] data = bundle.getByteArray("data");
            // ret falls back to -1 when the bundle does not carry it.
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);

            switch (msg.what) {
                case 66073:
                    // The session id is read little-endian from the start of the payload.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4105://获取到视频事件列表
                    LogUtils.i("GunBackNewThreeActivity", "获取到录像事件列表");
                    // While a jump back to the remembered position is pending, the event list is
                    // ignored so the old timeline is not drawn.
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    activity.handleVideoEventList(bundle.getParcelableArrayList("playbackBeanList"), bundle.getLong("searchDataZeroTime"));
                    break;
                case 4112:
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList detectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");

                    // A missing or empty list leaves the timeline and the replay state as they
                    // were.
                    if (detectEventList == null || detectEventList.isEmpty()) break;
                    // 绘制侦测事件
                    activity.handleDetectEvents(eventType, detectEventList);
                    // The replay control is hidden only after events have actually been drawn.
                    activity.binding.setReplayIsShow(false);
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    // This case and the next cancel the gun timeout once content is shown. Case
                    // 128 leaves it running.
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 262292:
                    byte sleepState = data[0];
                    LogUtils.e("GunBackNewThreeActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    // Only 0 sends the screen to the sleep state. Other values change nothing
                    // here.
                    if (sleepState == 0) { // 设备休眠
                        activity.setSleep();
                    }
                    break;
                case 101:
                    //唤醒完毕回调
                    if (activity.mDeviceInfo == null) return;
                    // The visit record is uploaded only once, for the first video after entry.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.setGun2Pos();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    activity.isShowGuide();
                    LogUtils.e("GunBackNewThreeActivity", "解码成功回调");
                    // Decoding succeeded, so the wake timeout must not fire any more.
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.progress = 1;
                    if (activity.isCardBack()) {
                        if (!activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                            activity.changeSoundVolume(true);
                        }
                        activity.delayUnattendedDialog();
                    }
                    // seek到上次位置
                    if (activity.mMemorySeek && activity.mP2PHandler != null) {
                        // After 500 ms the helper resets mPlaybackState to 0. startPlayback then
                        // takes the first-start path, with the loading animation.
                        activity.mP2PHandler.postDelayed(() -> _lambda$handleMessage$0(activity), 500);
                    }
                    break;
                case 4114:
                    activity.handlePlaybackCallback((PlayBackCommandEnum) msg.obj, bundle.getInt("channel"));
                    break;
                case 4113:
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void netChange(boolean isReconnect) {

    }

    @Override
    public void screenChange(boolean isVisible, int orientation) {
        // Rotation events are ignored unless screen change is supported. isVisible true leaves
        // full screen, false enters it.
        if (!Constants.SUPPORT_SCREEN_CHANGE) return;
        LogUtils.i("GunBackNewThreeActivity", "横竖屏变化：" + isVisible);
        if (isVisible) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    public void replayClick(View view) {
        binding.setIsLivePause(false);
        playerOrPauseClick(view);
        // 延时启动定时
        if (mLocalHandler != null && runnable != null)
            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
    }

    public void sdStatusClick(View view) {
        // 跳转到SD 卡状态更改
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity deviceConfigBean = new DeviceSettingEntity(mDeviceInfo);

        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceConfigBean);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);

    }

    public void selectMultiply() {
        List speedMode = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            // Each popup is built once and reused, so its click listener is set only once.
            // Portrait and full screen use separate popups.
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, speedMode);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply) -> _lambda$selectMultiply$59(view, position, multiply));
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, speedMode);
                selectMultiplyLandPopup.setOnItemClickListener((v, p, m) -> _lambda$selectMultiply$60(v, p, m));
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * 快照
     */
    public void sendSnapshotGunCommand(String path, boolean toast, boolean show, boolean share) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, path, this, toast, this, show, share,false);
    }

    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResp) {
        // The response is applied only while this screen is on top. A null response changes
        // nothing.
        if (AppUtil.isTopActivity(this)) {
            if (cameraSwitchResp != null) {
                isOnClickShutdown = false;
                if (cameraSwitchResp.status == 0) {
                    ToastUtil.showShort(R.string.ipc_plan_set_success);
                    mDeviceInfo.setVideoOnOffEnable(cameraSwitchResp.value);
                    upCameraSwitch(true);
                    // The switch is now off while the video on/off switch is 1, so the camera-off
                    // dialog is shown.
                    if (cameraSwitchResp.value == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                        showCameraTurnedOffDialog(3);
                    }
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        }
    }

    public void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // The old timeout is removed first, so at most one 25 s countdown is pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    public void showMediaController() {
        // The controller is shown only for a normal SD card. Dragging is disabled in full screen
        // either way.
        if (sdIsNormal()) {
            binding.setShowMediaController(true);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        String path2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String path3 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(path, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(path2, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(path3, binding.ivPlayerThumb3);
    }

    public void soundClick(View view) {
        // 控制声音
        changeSoundVolume(true);
    }

    public void startListening(boolean showDialog) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(showDialog, isCardBack());
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null)
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null)
            mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    public void stopListening(boolean stopRecord) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(stopRecord, isCardBack());
    }

    /**
     * Starts or re-seeks SD playback at backTimeMillis. isHandleMove shows the loading animation
     * first.
     */
    private void startPlayback(long backTimeMillis, boolean isHandleMove) {
        LogUtils.i("GunBackNewThreeActivity", "开始进行回放 ，time = " + backTimeMillis + " , mPlaybackState = " + mPlaybackState);
        // Nothing starts once the activity is finishing.
        if (isFinishing()) return;
        mUpdateTimeRuleView = false;
        mCurrentBackTimeMillis = backTimeMillis;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (isHandleMove) {
            // 播放器变为加载中动画
            setupLoadingWidget();
        }

        // State 0 is the first start: it switches to 3 and passes true as the first flag. Every
        // later call uses state 1 and false.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo, backTimeMillis, true, true, binding.getIsEventListMode(), startEventLiseTime, endEventLiseTime, mP2PHandler);
            // Listening stops on first start, except in event list mode in portrait.
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
            }
        } else {
            LogUtils.i("GunBackNewThreeActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, backTimeMillis, false, true, binding.getIsEventListMode(), startEventLiseTime, endEventLiseTime, mP2PHandler);
            new Handler().postDelayed(() -> _lambda$startPlayback$57(), 1000);
            // Sound is restored only if the user had not already opened it.
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> _lambda$startPlayback$58(), 1000);
                }
            }
        }
    }

    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        // Recording is refused while the playback state is 2.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {
                // 当前模式为事件回放，提示录制时间过短
                int recordingDuration = (int) mDuration - timeCount;
                LogUtils.i("GunBackNewThreeActivity", "录制时间过短:" + recordingDuration);
                if (recordingDuration <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                    return;
                }
            }
            // 开始录像
            if (PlayerUtil.getAvailableSize() > 300) {
                // Sound is switched on, and audio recorded, only at normal speed, never during
                // fast playback.
                if (!binding.getIsOpenSound() && !isPlayBackFast) changeSoundVolume(false);
                startRecord(!isPlayBackFast);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    public void volumeClick(View v) {
        // Volume selection toggles only while living status is on.
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void switchWindowsClick(View v) {
        LogUtils.i("GunBackNewThreeActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void startShow(boolean needSound) {
        mPlayHelp.resumePlay(needSound);
    }

    /**
     * The bound is strict: under 5 for event 1, under 300 otherwise. Example: a diff of 5 with
     * event 1 gives false.
     */
    private boolean updateTimeDiff(long diff, int event) {
        if (event == 1) {
            return diff < 5;
        }
        return diff < 300;
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null) {
            if (mDeviceInfo != null) {
                // Both values are compared as strings. Zero usage on network type "2" stops the
                // stream and marks the device offline.
                if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    stopShow();
                    setOffline();
                    // The out-of-traffic view is shown only if the device still reports itself
                    // online.
                    if (mDeviceInfo.isDeviceOnline()) {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    // Polling stops once traffic is exhausted. It is restarted only in the
                    // recovery branch below.
                    if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                        mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                    }
                } else {
                    // Recovery happens only while the out-of-traffic view is visible and usage is
                    // no longer "0". Playback and polling then restart.
                    if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0".equals(response.getLeft_usage())) {
                            mDeviceInfo.setLeftUsage(response.getLeft_usage());
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick(true, true);
                            queryFlowPkg();
                        }
                    }
                }
            }
        }
    }

}
