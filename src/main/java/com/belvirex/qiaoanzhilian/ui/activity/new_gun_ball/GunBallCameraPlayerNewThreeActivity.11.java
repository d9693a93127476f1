package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private String mTimeString;
    public PresetFunction mPresetFunction;
    private PlayLoadingView mPlayerLoadingView;
    private String liveScene;
    private Boolean isTalkSimplex;
    private String mDevUID;
    private boolean mSpeaking;
    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;

    private DelayHandler mDelayHandler;
    private boolean isTomeout;
    private boolean changeDeviceClick;
    private boolean isPullDown;
    public WeakReferenceHandler mLocalHandler;
    private OutOfTrafficView outOfTrafficView;
    private boolean isDestroyed;

    private long mGun2time = 0;


    private Handler mP2PHandler;
    private ThreadTimer mThreadShowRecordTime;

    private StatusManager mStatusManager;
    public boolean isOnClickShutdown;

    private void showWhistlingNoiseDialog() {
        // The preference is cleared before showing so this dialog appears only once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    private void startSettingActivity() {
        // The snapshot is requested first, and the settings screen opens 100 ms later. Nothing
        // opens when mP2PHandler is null.
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> _lambda$startSettingActivity$68(), 100);
        }
    }

    public void cameraSwitch(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        // A value of 0 means the camera is on, matching upCameraSwitch, so this press turns it
        // off. The confirm dialog is skipped once the "cameraTurnedOff" preference is set.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            boolean isFlag = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (!isFlag) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {

            @Override
            public void onItemClick(NewDeviceInfo info) {
                // A null item only closes the list.
                if (info == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }

                // A rebooting device cannot be picked. The list stays open and isPullDown stays
                // true.
                if (AccountManager.getDeviceRebootTime(info.getUId()) > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }
                isPullDown = false;

                String uId = info.getUId();
                LogUtils.e("GunBallNewThreeActivity", "uid--pos:" + uId);
                // Picking the device already shown only closes the list.
                if (!mDevUID.equals(uId)) {

                    if (isDataCardSwitchDevice(info)) {
                        ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                        return;
                    }

                    // 关掉 rtc 通道
                    if (info.isRtcDevice()) {
                        // The current channel is released before routing so the new device does
                        // not share it. changeDeviceClick marks that this release came from a
                        // switch.
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }

                    // When the device is routed elsewhere, this handler returns without closing
                    // the list.
                    if(routerRtcDevice(info)) return;
                    binding.setShowTitlePopWindow(false);

                    outOfTrafficView.setVisibility(View.GONE);
                    hideMediaController();
                    // Each full-screen mode is reset to its matching layout before the new device
                    // loads.
                    if (binding.getIsShowFullScreen() == 1)
                        doubleBallUI();
                    if (binding.getIsShowFullScreen() == 2)
                        doubleGun1UI();
                    if (binding.getIsShowFullScreen() == 3)
                        doubleGun2UI();

                    setElectronicZoom();

                    binding.setClickPreset(false);

                    // Connection state is reset while mDeviceInfo still refers to the old device,
                    // and only then is the new one loaded.
                    updateDeviceInfo(info);
                    if (isSupportPtzRotation(mDeviceInfo)){
                        setupSupportPtzRotation();
                    }else {
                        setSupportPtzState(false);
                    }
                }

                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }


        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * The timeout is armed before any record call so a recorder that never reports success still
     * ends the wait. Full-screen mode 1 records the ball, 2 and 3 the gun, and any other mode
     * records both.
     */
    private void startRecord(boolean isPlayback) {
        showLoading(getString(R.string.video_is_on_please_wait));

        recordTimeOut(mLocalHandler);

        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean isSuccess) {
                    // On failure nothing is done here, and the armed timeout handles the loading
                    // state.
                    if (isSuccess) {
                        removeRecordTimeOut();
                        dismissLoading();
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else if (binding.getIsShowFullScreen() == 1)
            recordBall(isPlayback, isRecordSuccess -> _lambda$startRecord$86(isRecordSuccess));
        else if (binding.getIsShowFullScreen() == 2)
            recordGun(isPlayback, isRecordSuccess -> _lambda$startRecord$87(isRecordSuccess));
        else if (binding.getIsShowFullScreen() == 3)
            recordGun(isPlayback, isRecordSuccess -> _lambda$startRecord$88(isRecordSuccess));
        else {
            recordBall(isPlayback, isRecordSuccess -> _lambda$startRecord$89(isRecordSuccess));
            recordGun(isPlayback, isRecordSuccess -> _lambda$startRecord$90(isRecordSuccess));
        }
    }

    /**
     * Stops only the streams whose recording actually started, then ends the record-time thread.
     * Returns early with nothing stopped when mP2PHandler is null.
     */
    private void stopRecording(boolean isStopToast) {
        if (mP2PHandler == null) return;
        // Message 512 drives the record-time display started after a successful recording, so it
        // is dropped first to keep it from firing after the stop.
        mLocalHandler.removeMessages(512);
        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                binding.setRecording(false);
                if (isStopToast) stopRecordShowToast();
                else
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
            } else {
                if (recordBallSuccess) {
                    stopRecordBall();
                }
                if (recordGunSuccess) {
                    stopRecordGun();
                }
                if (isStopToast) stopRecordShowToast();
                else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // Waits for the timer thread to end before clearing the reference. If the wait is
                // interrupted, the reference stays set.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Recording is cleared again after the thread has stopped, so the flag is false even if
        // the try block above threw.
        binding.setRecording(false);
    }

    private void stopShow() {

        // Clearing the flags makes singleMonitorAnalysisSuccess wait for all three views again
        // after playback resumes.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;

        mPlayHelp.pausePlay();
    }

    private void upCameraSwitch(boolean isStart) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }

        // The on/off controls are shown only for the user's own device.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
                binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
                binding.linCameraSwitch1.setVisibility(View.GONE);
            }

            // 0 shows the on state and can restart live playback. 1 shows the off state and blocks
            // live playback. Other values leave only the resets made above.
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.tvCameraSwitch1.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isStart) livePlayClick(true);
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                // The power-on prompt is shown only when the device is online. Otherwise the
                // offline UI takes over.
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);

                    stopAllEvent();
                }
                binding.setLiveEnable(false);

            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    private void updateSpeakingUI(boolean speaking) {
        // Intercom results can arrive off the main thread, so the binding is updated on the UI
        // thread. Simplex talk does not update the intercom UI here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }
    /**
     * Only low-power devices outside the four-picture view get this timer. After 25000 ms (25 s)
     * it marks the timeout and sends the device to sleep only while mDeviceStatus is 0.
     */
    private void startLiveTimeOut() {

        //低功耗
        if (!myDeviceInfo.getLowPowerDevice())
            return;

        if (binding.getFourSelected())
            return;

        if (mP2PHandler != null)
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtils.e("GunBallNewThreeActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25000);
    }

    private void singleMonitorAnalysisSuccess() {
        // The three prepare flags are reset only once all three views have reported. The living
        // countdown is removed on every call.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
        }
        removeLivingCountDown();
    }

    private void snapshotMainGun1(String deviceId) {
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath(deviceId), false, true, true);
    }

    private void snapshotMainGun2(String deviceId) {
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath2(deviceId), false, true, false);
    }

    private void softMonitorClick(boolean clicked) {
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void startAVFilter() {
        // The filter is opened on channels 0 and 1. Shielded models get no filter even when it is
        // enabled.
        if (mDeviceInfo.isFilterOpen() && !P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            mPlayHelp.openFilter(myDeviceInfo, 0);
            mPlayHelp.openFilter(myDeviceInfo, 1);
            return;
        }
        LogUtils.i("GunBallNewThreeActivity", "特定机型不开启滤镜");
    }

    private void startPlay() {
        MYPlayOption myPlayOption = new MYPlayOption();
        myPlayOption.setScene(liveScene);
        myPlayOption.setDistributionNetwork(isBindDevice);
        myPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        myPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        myPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));


        mPlayHelp.startPlay(myDeviceInfo, myPlayOption, new MYConnectListener() {
                    @Override
                    public void connectState(@NonNull MyConnectState myConnectState) {
                        // Callbacks can arrive after the activity is closing, so they are ignored
                        // to avoid touching released views.
                        if (isFinishing() || isDestroyed) return;
                        LogUtils.i("GunBallNewThreeActivity", "myConnectState = " + myConnectState);
                        mPlayerLoadingView.setMyConnectState(myConnectState);
                        if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                            // handleConnected runs only for the first connection of this play
                            // session, not on later reconnects.
                            if (myConnectState.getFirstStartConnected())
                                handleConnected();
                        }
                        switch (myConnectState.getErrorConnectEnum()) {
                            case CONNECT_CONNECT_FAIL:
                            case CONNECT_CONNECT_TIMEOUT:
                                setConnectFail();
                                break;
                            case CONNECT_ERROR_STATE_OFFLINE:
                                // An offline error is also a connect failure, so both fail and
                                // offline states are applied in that order.
                                setConnectFail();
                                setOfflineUI();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );

        if (CommonManager.isShowBitRate(getPackageName()))
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);

        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long l, @NonNull String s) {
                // Keeps the latest device time, both as a number and as text, for later use.
                mGun2time = l;
                mTimeString = s;
            }
        });

        mPlayHelp.getVideoSizeListener(myDeviceInfo, (width, height) -> _lambda$startPlay$18(width, height));

    }


    private void startShow() {
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // mSpeaking is set before the result arrives. The four-picture view talks through its own
        // intercom and does not reach the single-view call.
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
                return;
            }
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    private void updateDeviceInfo(NewDeviceInfo mNewDeviceInfo) {
        initChangeStatus();
        setConnectFail();
        this.mDeviceInfo = mNewDeviceInfo;
        findDeviceAndCameraById(mDeviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void switchWindows() {
        LogUtils.i("GunBallNewThreeActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    private void updateQualityUi(int quality) {
        updateQualityUi(quality, false);
    }

    /*****************************按钮点击*****************************/


    public void action(MYPtzControlEnum command, MotionEvent event) {
        // Press starts continuous PTZ movement and release stops it. Other touch actions are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum command) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Live status is checked before the shutdown toast, so no toast is shown while not live.
        // bottomPtzClick checks in the reverse order.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        mPtzHelper.updateAddOrSubtract(command, myDeviceInfo, mDeviceInfo, 0, 0);
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo, false);
    }

    public void bottomPtzClick(View view) {
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setPtzShow2(!binding.getPtzShow2());
        // When the panel closes while the position view is showing, pending delayed messages are
        // dropped and message 1 is sent at once.
        if (!binding.getPtzShow2())
            if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
    }

    public void captureClick(View view) {
        // 拍照
        capture();
    }

}
