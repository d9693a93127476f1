package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetCoordinateInfoBean;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live player screen for one device, with a single view and a four-split view. Device replies and
 * pushes arrive through the get*Response methods and are applied only when they match the current
 * device.
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,  View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {
    // 播放loading——与P2P相关
    private PlayLoadingView mPlayerLoadingView;
    public int mWipersType;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;
    private boolean isLocalMonitor;
    public boolean mRecording;
    private DelayHandler mDelayHandler;
    private boolean isOnTouchCall;
    private String mDevUID;
    private int l2DeviceOnline;
    public boolean isLingDouble;
    private boolean isTomeout;
    private boolean isShowGuide;
    public boolean isSpeakC9E;
    public List<PresetPositionBean> presetPositionList;
    public List<PresetPositionBean> multiplePresetPositionListSecond;
    public WeakReferenceHandler mLocalHandler;
    private Handler mP2PHandler;
    public WipersDialog wipersDialog;
    private Runnable wipersTimeout;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private SettingHelp mSettingHelp;
    private StatusManager mStatusManager;

    /**
     * Hides the PTZ position view once the delayed message arrives.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity instance) {
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<GunBallCameraPlayerNewActivity>(instance);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The weak reference lets the activity be collected while a message is still queued.
            // Messages that arrive after finish or destroy are dropped.
            if (null == mWeakReference) {
                return;
            }
            if (null == mWeakReference.get()) {
                return;
            }
            GunBallCameraPlayerNewActivity playActivity = mWeakReference.get();
            if (playActivity.isFinishing() || playActivity.isDestroyed()) {
                return;
            }
            //stop move is ok
            if (playActivity.binding.getFourSelected()) {
                playActivity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (playActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    playActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Only when mDeviceInfo is present does the caller get RESULT_OK with the PTZ hide mode,
        // the video on/off flag and the device id.
        if (mDeviceInfo != null) {
            Intent data = getIntent();
            data.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            data.putExtra("video_on_off_enable", mDeviceInfo.getVideoOnOffEnable());
            data.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(RESULT_OK, data);
        }
        // While recording, initRecord(false) first stops listening and recording without saving.
        // The next step is then posted 1000 ms later on mP2PHandler instead of finishing at once.
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> _lambda$finish$54(), 1000);
            }
        } else {
            super.finish();
        }
    }

    public void fourClick(View view) { // 4分屏，屏幕布局切换
        mDevUID = mDeviceInfo.getUId();
        // A true result consumes the click: the full-screen tile is restored and the layout does
        // not switch.
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        if (mRecording) {
            initRecord(false);
        }

        if (binding.getIsOpenSound()) {
            stopListening(false);
        }

        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            if (mP2PHandler != null) {
                // Passing null drops every pending message and runnable on mP2PHandler, including
                // a queued startShow.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();// 隐藏底部进度条显示框
            binding.linLiveContent2Configurable.setEnableDrag(false); // 禁止拖动，主播放区域移动

        } else {
            binding.fourPictureView.destroyFourCamera(); // 关闭四个播放器
            binding.setFourSelected(false);
            binding.linLiveContent2.setVisibility(View.VISIBLE);// 单屏播放
            findDeviceAndCameraById(mDeviceInfo.getDeviceid());
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);
            // Own or local devices show the PTZ wheel whenever the device supports it. Shared
            // devices also need the cloud-control permission.
            if (isLocalMonitor || mDeviceInfo.selfDevice()) {// 判断权限
                binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            } else {
                binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            }
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget(); // 设置loading播放状态条
            stopShow();
            // The four players are already destroyed here, so single playback restarts 500 ms
            // after stopShow.
            mP2PHandler.postDelayed(() -> startShow(), 500);// 开始播放

        }
    }

    public void getBatteryResponse(BatteryResp batteryResp) {
        if (null == batteryResp) return;

        if (batteryResp.status == 0) {
            // Replies with a nonzero status or from another device id are ignored.
            if (batteryResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                LogUtils.i("GunBallNewActivity", "chargingStatus = " + batteryResp.getChargingStatus()
                        + " capacity = " + batteryResp.getCapacity());

                setPowerUI(
                        batteryResp.getChargingStatus(),
                        batteryResp.getCapacity()
                );
            }
        }
    }

    // from Mqtt to get device online status
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Pushes are ignored while this screen is not on top, and for devices that are not low
        // power.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }

        if (null == resp) return;

        if (resp.status == 0) {
            LogUtils.i("GunBallNewActivity", "fromId = " + resp.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                mDeviceStatus = resp.getDevice_status();
                LogUtils.i("GunBallNewActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
                // The status codes are swapped: status 0 gives 1, status 1 gives 0, and any other
                // status gives 2.
                l2DeviceOnline = mDeviceStatus == 0 ? 1 : mDeviceStatus == 1 ? 0 : 2;
                if (mDeviceStatus == 1) {
                    // Auto play starts only when not already living and neither loading indicator
                    // is visible, so repeated pushes do not restart a connection in progress.
                    if (!mStatusManager.getLivingStatus()
                            && mPlayerLoadingView.getVisibility() != View.VISIBLE
                            && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                        livePlayClick(!binding.getIsSleep());// 自动点击唤醒播放黑色界面
                    }

                } else if (mDeviceStatus == 0) {
                    // For isLingDouble the local device status decides between sleep and
                    // connect-fail. Otherwise sleep is shown only after a timeout.
                    if (mDeviceInfo != null && isLingDouble) {
                        if (getDeviceStatus() == 0) {
                            setSleep();
                        } else {
                            setConnectFail();
                        }
                    } else {
                        if (isTomeout) {
                            setSleep();
                        }
                    }
                } else {
                    setConnectFail();
                    setOfflineUI();
                }
            }
        }
    }

    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp switchPlanResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (null == switchPlanResp) return;

        if (switchPlanResp.from_id.equals(mDeviceInfo.getDeviceid())) {
            LogUtils.i("GunBallNewActivity", "获取摄像头开关计划回调");
            if (switchPlanResp.status == 0) {
                // The switch plan is stored on mDeviceInfo first, because the camera switch and
                // intercom UI are rebuilt from it.
                mDeviceInfo.setVideoOnOffEnable(switchPlanResp.getVideo_on_off_enable());
                upCameraSwitch(true);
                initIntercomUI();
            }
        }
    }

    public void getPresetDataResponse(GetPresetResp presetResp, boolean second) {
        if (null == presetResp) return;

        if (presetResp.status == 0) {
            List<GetCoordinateInfoBean> temp = presetResp.getPtz_coordinate();
            LogUtils.d("GunBallNewActivity", "获取预置位, 数量：" + temp.size());
            // Both lists are cleared before filling, so each reply replaces the lists instead of
            // appending to them.
            presetPositionList.clear();
            multiplePresetPositionListSecond.clear();
            for (int i = 0; i < temp.size(); i++) {
                // The snapshot path is keyed by the device UID and the coordinate ID as a string.
                String snapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(temp.get(i).getCoordinateID()));
                PresetPositionBean positionBean = new PresetPositionBean(temp.get(i).getCoordinateID(), temp.get(i).getName(), snapshotPath);
                // Only motor type 2 splits presets by the second flag. Every other type puts all
                // presets in presetPositionList.
                if (binding.getMultipleMotorsType() == 2) {
                    if (second) {
                        multiplePresetPositionListSecond.add(positionBean);
                    } else {
                        presetPositionList.add(positionBean);
                    }
                } else {
                    presetPositionList.add(positionBean);
                }
            }
        }
    }

    public void getPtzRotationStateResponse(GetPtzStateResp ptzStateMsg, boolean user) {
        if (null == ptzStateMsg) {
            return;
        }

        if (ptzStateMsg.getStatus() == 0) {
            boolean flipMirror = false;
            // flipMirror is true only when the device supports image flip and getFlipMirror is
            // nonzero.
            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                flipMirror = mDeviceInfo.getFlipMirror() != 0;
            }
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(
                    ptzStateMsg.getX_cur_step(),
                    ptzStateMsg.getY_cur_step(),
                    ptzStateMsg.getX_max_steps(),
                    ptzStateMsg.getY_max_steps(),
                    flipMirror
            );
            binding.steeringWheelViewLand.updatePosition(
                    ptzStateMsg.getX_cur_step(),
                    ptzStateMsg.getY_cur_step(),
                    ptzStateMsg.getX_max_steps(),
                    ptzStateMsg.getY_max_steps(),
                    flipMirror
            );

            // ptzUI
            if (ptzDirect > 0) {
                showRotationToast(ptzStateMsg, user);
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }

                if (!binding.getFourSelected()) {
                    if (flipMirror) {
                        // Flipped images mirror both axes: x_max 100 and x_cur 30 give 70.
                        binding.ptzPositionView.updatePosition(
                                ptzStateMsg.getX_max_steps() - ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_max_steps() - ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps(),
                                ptzDirect
                        );
                    } else {
                        binding.ptzPositionView.updatePosition(
                                ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps(),
                                ptzDirect
                        );
                    }
                }
            } else {
                // Without a direction the position is set directly, in the four-split view or in
                // the single view.
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(
                            true,
                            myDeviceInfo,
                            ptzStateMsg,
                            ptzDirect
                    );
                } else {
                    if (flipMirror) {
                        binding.ptzPositionView.setPosition(
                                ptzStateMsg.getX_max_steps() - ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_max_steps() - ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps()
                        );
                    } else {
                        binding.ptzPositionView.setPosition(
                                ptzStateMsg.getX_cur_step(),
                                ptzStateMsg.getY_cur_step(),
                                ptzStateMsg.getX_max_steps(),
                                ptzStateMsg.getY_max_steps()
                        );
                    }
                }
            }
        }
    }

    public void initHandler() {
        mDelayHandler = new DelayHandler(GunBallCameraPlayerNewActivity.this);
    }

    public void initRecord(boolean isSave) {
        // Listening is stopped before recording, and isSave is passed on to stopRecording.
        if (binding.getIsOpenSound()) {
            stopListening(false);// 关闭监听
        }
        if (mRecording) {
            stopRecording(isSave);// 停止录像
        }
    }

    public void initSharePermission() {
        // All three flags start false, so own devices also end with false. Own devices are checked
        // separately through selfDevice, as fourClick does.
        sharedDeviceCanPlaybackVideo = false;// 设置云回放是否显示。
        sharedDeviceCanVoiceIntercom = false;// 对讲权限
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {// 不是自己添加的是共享设备，检测有没有共享项权限
            if (mDeviceInfo.getSharePermission() != null) {
                List<Integer> permissions = mDeviceInfo.getSharePermission();
                if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {// 是否有回放视频的权限
                    sharedDeviceCanPlaybackVideo = true;
                }
                // Intercom needs both the share permission and device talk support.
                if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {// 是否有对讲的权限
                    sharedDeviceCanVoiceIntercom = true;
                }
                if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {// 是否有云台控制的权限
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();

        if (mDeviceInfo.getDeviceInfo().getHasPromotion() == 1) {
            binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.ic_cloud_play_back_btn_top)
                    .into(binding.ivCloudActivity);
        } else {
            binding.ivCloudActivity.setVisibility(View.GONE);
        }
        // The AI tag GIF is always loaded. The corner marker flag only controls its visibility.
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        if (mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1) {
            binding.ivMessageActivity.setVisibility(View.VISIBLE);
        } else {
            binding.ivMessageActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Orientation changes are blocked during isSpeakC9E, while live is disabled, or while the
        // guide shows.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    public void messageClick(View view) { // 消息按钮
        // Algorithm status 1 or 3 opens the mixed-stack message page. Any other status opens the
        // native list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else { // 非消息初始化方式
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }

    public void gunBallWipers(View viewz) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;// 打开雨刷
                mPlayHelp.openWipers(myDeviceInfo, type, mP2PHandler);
                // Each wiper action posts wipersTimeout 10000 ms later. Earlier posts are not
                // removed here.
                mLocalHandler.postDelayed(wipersTimeout, 10000);
            }
        });
    }

    public void handleConnected() {
        LogUtils.d("GunBallNewActivity", "handleConnected");
        // These two packages fix quality at 2 without asking the device for its definition.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        }
    }

    @Override
    public void netAvailable() {
        // Network callbacks change the UI, so they are posted to the main thread.
        runOnUiThread(() -> _lambda$netAvailable$60());
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }

    /*
        video call state to stop
     */
    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp response) { // 语音对讲，视频呼叫状态停止
        if (null != response) {
            // Speaking stops only when the status is "2" and the intercom was started by touch.
            if (response.getCall_status().equals("2") && isOnTouchCall) {// 通话结束
                stopSpeaking();// 语音通话停止
            }
        }
    }

    public void getMqttPower() {
        LogUtils.i("GunBallNewActivity", "获取电量");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }

    public void hideMediaController() {

        binding.setShowMediaController(false);

        if (mP2PHandler != null) {
            // Only messages with what 4627 are removed. Other queued work on mP2PHandler stays.
            mP2PHandler.removeMessages(4627);
        }

        // Dragging of the main area is re-enabled only in full screen.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }
}
