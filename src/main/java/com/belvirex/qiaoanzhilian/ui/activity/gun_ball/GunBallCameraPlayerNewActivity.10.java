package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    private ThreadTimer mThreadShowRecordTime;
    private String liveScene;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    public boolean mRecording;
    private Boolean isTalkSimplex;
    private boolean isTomeout;
    private ActivityGunBallCameraPlayerNewBinding binding;

    private boolean mLinkageViewIsOnTouch;
    private boolean isChangeWindow;
    public PresetFunction mPresetFunction;
    public List<PresetPositionBean> presetPositionList;
    public List<PresetPositionBean> multiplePresetPositionListSecond;
    private StatusManager mStatusManager;
    public WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    /**
     * 是否手动切换了窗口
     */
    private boolean hasSwitchedWindow;


    /**
     * 标志用户是否主动点击关机
     * true：点击关机了
     */
    public boolean isOnClickShutdown;

    private PlayLoadingView mPlayerLoadingView;
    public CameraTurnedOffDialog cameraTurnedOffDialog;

    /**
     * 关于分辨率设置
     */
    private int declineLevel, jooanipcQuality;


    private void softMonitorClick(boolean landscape) {

        LogUtils.d("GunBallNewActivity", "softMonitorClick");

        // 关闭视频质量选择弹窗
        hideQualityPopupWindow();

        if (!mStatusManager.getLivingStatus()) return;

        // For dual-motor type 2, a portrait tap selects double type 2 and stops here. A landscape
        // tap selects type 1 and carries on. This runs before the preset check, so the selection
        // changes even while presets are open.
        if (binding.getMultipleMotorsType() == 2) {
            // 双电机-双云台
            if (!landscape) {
                setMultipleMotorsDoubleType(2);
                return;
            }
            setMultipleMotorsDoubleType(1);
        }

        if (mPresetFunction.isPresetOpen()) return;

        // 非全屏模式下，点击屏幕不触发逻辑。
        if (!binding.getFullScreen() && landscape)
            return;

        // The controller is shown only when it is hidden and the linkage view is not being
        // touched. Every other case hides it.
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * 开启智能滤镜
     */
    private void startAVFilter() {
        if (mDeviceInfo.isFilterOpen() && !P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            mPlayHelp.openFilter(myDeviceInfo, 0);
            mPlayHelp.openFilter(myDeviceInfo, 1);
        } else {
            LogUtils.i("GunBallNewActivity", "特定机型不开启滤镜");
        }
    }

    private void startListening(boolean isLive) {
        binding.setIsOpenSound(true);

        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else {
            openVoiceMonitor(isLive, false);
        }
    }

    /**
     * The sleep timer applies only to low-power devices outside four-picture mode. If mP2PHandler
     * is null, no timer is set.
     */
    private void startLiveTimeOut() {
        if (!myDeviceInfo.getLowPowerDevice())
            return;
        if (binding.getFourSelected())
            return;
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtils.e("GunBallNewActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25000);
    }


    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        option.setDistributionNetwork(isBindDevice);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));

        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Callbacks that arrive after the page is finishing or destroyed are dropped, so
                // no views are touched after teardown.
                if (isFinishing() || isDestroyed) return;

                LogUtils.i("GunBallNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // 连接成功
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
                }
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    // Offline is treated as a connect failure first, then the offline UI is drawn
                    // over it.
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                }
            }
        });

        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    /*************************************************非callback******************************************************************/

    public void action(MYPtzControlEnum mypce, MotionEvent motionEvent) {
        // Only DOWN starts and only UP stops PTZ movement. Every other action is ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(mypce, true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum mypce, boolean isDown) {
        if (!mStatusManager.getLivingStatus()) return;

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        /*
         * 双电机-双云台
         */
        int isChangeWindow2 = binding.getMultipleMotorsType() == 2 && !isDown
                && binding.getMultipleMotorsDoubleType() != 1
                && binding.getMultipleMotorsDoubleType() == 2 ? 1 : 0;

        mPtzHelper.updateAddOrSubtract(mypce, myDeviceInfo, mDeviceInfo, binding.getMultipleMotorsType(), isChangeWindow2);
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) return;

        /*
         * 双电机-双云台
         */
        mPtzHelper.ptzControlStop(myDeviceInfo, binding.getMultipleMotorsType() == 2);
    }

    /**
     * 查看SD卡录像
     *
     * @param view
     */
    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }


    /**
     * 全局设置
     */
    private void startSettingActivity() {
        if (CommonUtil.isFastClick()) return;
        receiveSnapshotCommand();
        // The snapshot command is sent first. The settings page opens 100 ms later on mP2PHandler.
        // isFastClick drops repeated taps.
        mP2PHandler.postDelayed(() -> _lambda$startSettingActivity$41(), 100L);
    }

    /**
     * 通用云存储、套餐页面
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) return;

        // 精灵设备
        if (mDeviceInfo.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(this, mDeviceInfo);
            return;
        }

        // An own device with a claimable offer goes to the provision detail page before CSDisplay
        // is even checked.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            // 自己的设备领取-套餐有可领取优惠
            VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, mDeviceInfo, true, null, false);
        } else {
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                // 不支持云存储的设备
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                // 套餐过期
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                // 套餐已开通，进入云存储列表页
                dismissLoading();
                Router.toCloudVideoListActivity(this, mDeviceInfo);
            } else {
                // 套餐未开通，进入套餐购买页
                toBuyCloudActivity();
            }
        }
        // This is reached on every non-spirit path. button_status is "active" only when
        // getHasPromotion() is 1.
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }


    /**
     * 巡航设置
     *
     * @param view
     */
    public void cruiseSetClick(View view) {
        // Whether the device is offline is judged from the offline view's visibility.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            //设备不在线
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
        } else if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
        } else {

            // The list is refreshed only when the preset function has one. Otherwise the previous
            // presetPositionList is reused.
            if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }

            // Types 0 and 1 share one path, and type 2 also passes the second gimbal's list. Any
            // other type does nothing.
            switch (binding.getMultipleMotorsType()) {
                case 0:// 单摄像头
                case 1:// 单/多 摄像头-多电机
                    mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                    break;
                case 2:// 双电机-双云台
                    if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                        multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                    }
                    mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                    break;
            }


        }
    }

    private void startRecord(boolean isLive) {
        showLoading(getResources().getString(R.string.video_is_on_please_wait));
        // The timeout is armed before recording starts. In four-picture mode only a true result
        // cancels it. A false result leaves the loading dialog until the timeout.
        recordTimeOut(mLocalHandler);

        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean aBoolean) {
                    if (aBoolean) {
                        removeRecordTimeOut();
                        dismissLoading();
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else {
            // Ball and gun recordings are started one after the other, each reporting through its
            // own callback.
            recordBall(isLive, recordBallSuccess -> _lambda$startRecord$50(recordBallSuccess));

            recordGun(isLive, recordGunSuccess -> _lambda$startRecord$51(recordGunSuccess));
        }

    }

    /**
     * 切换大小窗口
     */
    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    /**
     * 切换视频窗口
     */
    private void switchVideoStream() {
        // hasSwitchedWindow flips on every call, and the type 2 labels below follow it rather than
        // getBallFullScreen().
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        Map<MYVideoMonitor, Integer> monitorWindowMap = new HashMap<>();
        // Each monitor is mapped to a window index. When the ball becomes large, softMonitor gets
        // 0 and softMonitor2 gets 1.
        if (binding.getBallFullScreen()) {
            // 窗口 - 枪为大摄像头
            binding.setBallFullScreen(false);
            monitorWindowMap.put(binding.softMonitor, 1);
            monitorWindowMap.put(binding.softMonitor2, 0);
        } else {
            // 窗口 - 球为大摄像头
            binding.setBallFullScreen(true);
            monitorWindowMap.put(binding.softMonitor, 0);
            monitorWindowMap.put(binding.softMonitor2, 1);
        }
        // 交换窗口
        mPlayHelp.attachMonitor(monitorWindowMap);

        if (binding.getMultipleMotorsType() == 2) {
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }
    }


    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Simplex talk devices do nothing here. In four-picture mode the intercom goes through
        // fourPictureView and returns early.
        if (!isTalkSimplex) {
            mSpeaking = true;
            // 分屏开启对讲
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, isSpeaking -> _lambda$startSpeaking$52(isSpeaking));
                return;
            }

            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }


    private void upCameraSwitch(boolean isLive) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        // Shutdown state is cleared first, then rebuilt from getVideoOnOffEnable(). 0 means on and
        // 1 means off. Any other value leaves it cleared and live enable unchanged.
        binding.setIsShutdown(false);

        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            // Only the user's own device shows the power switch.
            if (mDeviceInfo.selfDevice()) {
                // 用户自己的设备
                binding.flCameraSwitch.setVisibility(View.VISIBLE);

            } else {
                // 第三方账号
                binding.flCameraSwitch.setVisibility(View.GONE);
            }

            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isLive) {
                    // 直播-重连
                    livePlayClick(true);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                // 设备关机
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    // 显示开机提示
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    // 页面loading 消失
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                }
                binding.setLiveEnable(false);
            }
        } else {
            // 视频开关
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * 摄像头开关机
     */
    public void cameraSwitch(View view) {
        // A false result from interruptOverClick means the tap came too soon, so it is dropped.
        if (!CommonUiHelper.interruptOverClick()) return;

        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        // Turning off asks for confirmation unless the "cameraTurnedOff" preference is true.
        // Turning on switches at once. isOnClickShutdown is set only when turning off.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    private void updateDeviceInfo(NewDeviceInfo deviceInfo) {
        // State is reset and the connection marked failed before mDeviceInfo is replaced. After
        // that the device, data and camera are reloaded for the new id.
        setMultipleMotorsDoubleType(0);
        getPresetHeight();
        initChangeStatus();
        /*默认连接失败*/
        setConnectFail();
        mDeviceInfo = deviceInfo;

        findDeviceAndCameraById(deviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void updateQualityUi(int quality) {
        updateQualityUi(quality, false);
    }


    private void stopRecording(boolean isLive) {
        // With no mP2PHandler, nothing stops and mRecording keeps its value.
        if (mP2PHandler == null) {
            return;
        }
        // This drops the pending 512 message posted when four-picture recording began.
        mLocalHandler.removeMessages(512);

        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                if (isLive) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {

                stopRecordBall();
                stopRecordGun();
                LogUtils.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);
                // "Record fail" is shown only when all three results are false. One working stream
                // counts as a saved recording.
                if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
                    ToastUtil.showToast(getText(R.string.record_fail).toString());
                } else {
                    if (isLive) {
                        stopRecordShowToast();
                    } else {
                        ToastUtil.showToast(getText(R.string.live_record_end).toString());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join waits for the timer thread to end before the reference is cleared. If
                // interrupted, the reference stays set.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }


    private void stopShow() {
        // The prepare flags are cleared before pausing, so monitors must prepare again on resume.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    private void stopListening(boolean isLive) {
        binding.setIsOpenSound(false);

        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else {
            stopVoiceMonitor(isLive, false);
        }
    }

    private void updateSpeakingUI(final boolean speaking) {
        // Posted to the UI thread because intercom results can arrive on other threads. A null
        // mDeviceInfo skips the update.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null)
                    return;
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * 设备方案切换
     *
     * @param solutionSwitchingResp
     */
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp solutionSwitchingResp) {
        DeviceFunctionHelper.receivedSwitchEvent(this, solutionSwitchingResp, mDeviceInfo);
    }

}
