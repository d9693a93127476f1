package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.listener.MYIntercomListener;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.List;

@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private DelayHandler mDelayHandler;
    private Handler mP2PHandler;
    private ThreadTimer mThreadShowRecordTime;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private SettingHelp mSettingHelp;
    private boolean isLocalMonitor;

    private String mDevUID;
    private boolean isOnTouchCall;//是否正在通话
    private Boolean isTalkSimplex;
    private boolean mSpeaking;
    private boolean isTomeout;
    private boolean isShowGuide;

    /**
     * 预置点设置功能相关
     */
    public List<PresetPositionBean> presetPositionList;
    public WeakReferenceHandler mLocalHandler;
    public PresetFunction mPresetFunction;

    /**
     * Checks whether bit number bit of setValue is set. For example, with setValue 5 (binary 101),
     * bit 2 gives mask 4 and returns true, while bit 1 gives mask 2 and returns false.
     */
    public boolean decimalConversion(int setValue, int bit) {
        int a = (int) Math.pow(2, bit);
        return (setValue & a) == a;
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // isTalkSimplex is a Boolean and must be assigned before this runs, because unboxing null
        // throws NullPointerException. Talking starts only when it is false.
        if (!isTalkSimplex) {
            mSpeaking = true;
            // In four-picture mode the speaking UI changes only after the view reports success.
            // Otherwise the request goes through mPlayHelp with results sent to mP2PHandler.
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
            } else {
                mPlayHelp.intercom(myDeviceInfo,false,mP2PHandler);
            }
        }
    }

    /**
     * 控制音效的按钮
     */
    public void changeSoundVolume(boolean needReDraw) {
        if (binding.getIsOpenSound()) {
            stopListening(needReDraw);
        } else {
            startListening(needReDraw);
        }
    }

    private void stopAddOrSubtract(boolean isSingleActionUp) {
        //未在直播 不处理事件
        if (!mStatusManager.getLivingStatus())
            return;
        // Stays false unless the motor type is 2 or 3. Only those types stop with the recursive
        // flag set.
        boolean recursionStop = false;
        if (binding.getMultipleMotorsType() == 2
                || binding.getMultipleMotorsType() == 3) {
            recursionStop = true;

            // Maps the double-motor selection to the selector sent to the PTZ helper: 1 or a
            // single action-up gives 0, 2 gives 1, 3 gives 2, and anything else gives 0.
            int doubleMotorsType;
            if (isSingleActionUp
                    || binding.getMultipleMotorsDoubleType() == 1) {
                doubleMotorsType = 0;
            } else if (binding.getMultipleMotorsDoubleType() == 2) {
                doubleMotorsType = 1;
            } else if (binding.getMultipleMotorsDoubleType() == 3) {
                doubleMotorsType = 2;
            } else {
                doubleMotorsType = 0;
            }

            mPtzHelper.ptzControlStop(myDeviceInfo, true, doubleMotorsType);
        } else {
            mPtzHelper.ptzControlStop(myDeviceInfo, recursionStop, 0);
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum myPtzControlEnum, boolean isSingleActionUp) {

        //未在直播 不处理事件
        if (!mStatusManager.getLivingStatus())
            return;
        // Stays 0 for motor types other than 2 and 3. Same mapping as in stopAddOrSubtract: type 3
        // without a single action-up gives 2.
        int doubleMotorsType = 0;
        if (binding.getMultipleMotorsType() == 2
                || binding.getMultipleMotorsType() == 3) {
            if (isSingleActionUp
                    || binding.getMultipleMotorsDoubleType() == 1) {
                doubleMotorsType = 0;
            } else if (binding.getMultipleMotorsDoubleType() == 2) {
                doubleMotorsType = 1;
            } else if (binding.getMultipleMotorsDoubleType() == 3) {
                doubleMotorsType = 2;
            } else {
                doubleMotorsType = 0;
            }
        }
        mPtzHelper.updateAddOrSubtract(myPtzControlEnum, myDeviceInfo, mDeviceInfo, binding.getMultipleMotorsType(), doubleMotorsType);
    }

    private void stopAllEvent() {
        // Recording is ended before the intercom is stopped.
        initRecord(false);
        stopSpeaking();
    }

    private void stopRecording(boolean isByUser) {
        // With no mP2PHandler nothing is stopped and the recording flag is left as it is.
        if (mP2PHandler == null) return;

        mLocalHandler.removeMessages(512);
        try {
            // In four-picture mode, the four-picture view owns the recording. Otherwise each
            // stream is stopped only if its recording had started successfully.
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                if (isByUser) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                if (recordBallSuccess) {
                    stopRecordBall();
                }

                if (recordGunSuccess) {
                    stopRecordGun();
                }

                if (recordGun2Success) {
                    stopRecordGun2();
                }
            }

            if (isByUser) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
                if (isByUser) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);
        // The timer thread is stopped and joined before the reference is dropped. If join is
        // interrupted, the reference stays set.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    private void stopShow() {
        // All three soft-monitor prepare flags are cleared before pausing, so each stream must
        // prepare again on resume.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private void updateSpeakingUI(boolean isTalking) {
        // UI changes are posted to the UI thread, since this is also called from the intercom
        // result callback. Nothing changes once mDeviceInfo is null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;

                if (!isTalkSimplex) {
                    binding.setIntercom(isTalking);
                    initIntercomUI();
                }
            }
        });
    }

    private void switchWindows() {
        // The logged value is the state before toggling.
        LogUtils.i("GunBallNewFourActivity", "getSmallWindows = " + (binding.getGunIsHide()));
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    /**
     * Order matters. The double-motor type and status are reset, and the old device is paused and
     * marked offline, while mDeviceInfo still points at it. Only then is the new device looked up
     * and initialised.
     */
    private void updateDeviceInfo(NewDeviceInfo deviceInfo) {
        setMultipleMotorsDoubleType(0);
        initChangeStatus();
        stopShow();
        setOffline();
        this.mDeviceInfo = deviceInfo;
        findDeviceAndCameraById(deviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void startSettingActivity() {
        // 快速点击
        if (CommonUtil.isFastClick()) {
            return;
        }
        receiveSnapshotCommand();
        // Without mP2PHandler the settings page is never opened. The snapshot request is sent 100
        // ms before it opens.
        if (mP2PHandler != null) {
            // 延时打开设置页
            mP2PHandler.postDelayed(() -> _lambda$startSettingActivity$47(), 100);
        }
    }

    public void action(MYPtzControlEnum myPtzControlEnum, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // action always passes true, so presses routed through here always use selector 0
            // whatever double-motor type is chosen.
            updateAddOrSubtract(myPtzControlEnum, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract(true);
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp resp) {
        DeviceFunctionHelper.receivedSwitchEvent(this, resp, mDeviceInfo);
    }

    public void getBatteryResponse(BatteryResp resp) {
        // Only successful responses from the current device update the power UI.
        if (resp != null && resp.status == 0) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallNewFourActivity", "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Only handled while this activity is on top and the device is a low-power one. Reports
        // from other device ids are ignored.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (resp != null && resp.status == 0) {
            LogUtils.i("GunBallNewFourActivity", "fromId = " + resp.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = resp.getDevice_status();
            LogUtils.i("GunBallNewFourActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            // Status 1 starts live play only if it is neither playing nor showing the loading
            // view. Status 0 switches to sleep only once isTomeout is set. Any other value is
            // treated as offline.
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    public void getMqttPower() {
        LogUtils.i("GunBallNewFourActivity", "获取电量");
        mSettingHelp.getBattery(this,this::getBatteryResponse);
    }

    public void changeUIClick(View v) {
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
            binding.linkageView.changeCheckIvPos(true);
            showMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            // The old vertical rule is removed before the new one is added, so ABOVE and
            // ALIGN_PARENT_BOTTOM never apply together.
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            // The stored flag must be read before it is overwritten below. The indicator is shown
            // only when leaving the one-and-two mode that was saved.
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            }

            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
            binding.linkageView.changeCheckIvPos(false);
            showMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    public void fullScreenClick(View v) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null) {
            // A null list from the preset function keeps the previously stored list, which may
            // itself still be null.
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction
                        .getPresetPositionList();// 获取预置点列表
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo,
                    presetPositionList);
        }
    }

    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivityForResult(intent, 6);
    }


    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }
        // In-spirit devices return early, so the tracking event below is sent only for the other
        // branch. Algorithm status 1 or 3 opens the AI cloud page.
        if (mDeviceInfo.isInSpiritDevice()) {
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO",mDeviceInfo);
                startActivity(intent);
            }
            return;
        } else {
            // Checks run in order, and only the first match acts: red package for own devices,
            // then NOT_SUPPORT, then EXPIRED (case-insensitive), then opened, then buy.
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this,mDeviceInfo,true,null,false);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                dismissLoading();
                Router.toCloudVideoListActivity(this,mDeviceInfo);
            } else {
                toBuyCloudActivity();
            }
        }

        // 云存储专属打点
        EventTracer.typeUmeng()
                .eventId("live_cloud_tab_click")
                .addAttribute("button_status",
                        mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active"
                                : "inactive")
                .trace();
    }

    public void bottomPtzClick(View view) {
        binding.setPtzShow2(!binding.getPtzShow2());
        // When the panel is hidden while the position view is showing, pending messages are
        // dropped and message 1 is handled right away.
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Tapping while the four-picture view is full screen only leaves full screen and does not
     * switch mode.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) return;

        // Recording and listening are stopped before switching, so neither continues across the
        // mode change.
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            if (mP2PHandler != null) {
                // Clears every pending post on this handler, including a delayed startShow left
                // from a previous exit, so single-view play does not resume while in four-picture
                // mode.
                mP2PHandler.removeCallbacksAndMessages(null);
            }

            hideMediaController();

            // For motor type 3, all three steering wheels are released and set to top-and-bottom
            // mode, and double type 1 is selected before the four-picture view takes over.
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                setMultipleMotorsDoubleType(1);

                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            }

            binding.fourPictureView.setCurrentDevice(myDeviceInfo,mDeviceInfo);
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            exitFourCamera();
            binding.steeringWheelViewLand.setIsTopAndBottom(true);

            setupLoadingWidget();
            stopShow();

            if (mP2PHandler != null) {
                // Single-view play restarts 500 ms after leaving four-picture mode, and only when
                // mP2PHandler exists.
                mP2PHandler.postDelayed(this::startShow, 500);
            }
        }
    }

    @Override
    public void finish() {

        // The extras go onto the launching intent so the caller gets the current PTZ hide mode,
        // video switch state and device id.
        if(mDeviceInfo!=null) {
            Intent intent  = getIntent();
            intent.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            intent.putExtra("video_on_off_enable",mDeviceInfo.getVideoOnOffEnable());
            intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(RESULT_OK,intent);
        }

        // While recording, the recording is stopped first and the actual finish is posted 1000 ms
        // later.
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> _lambda$finish$68(), 1000);
            }
        } else {
            super.finish();
        }
    }

    private void updateQualityUi(int curQuality) {
        updateQualityUi(curQuality, false);
    }

    public void handleConnected() {
        LogUtils.d("GunBallNewFourActivity", "handleConnected");
        // These two package names always use quality 2 locally. Other builds ask the device for
        // its definition.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        }
    }


    public void getPtzRotationStateResponse(GetPtzStateResp getPtzStateResp, boolean isLooped) {
        if (getPtzStateResp != null && getPtzStateResp.getStatus() == 0) {
            // The flip correction applies only when the model supports image flip and flipMirror
            // is non-zero. The steering wheels get raw steps plus this flag, while ptzPositionView
            // gets already-reversed steps.
            boolean isFlipHoriVertical = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

            binding.steeringWheelView.updatePosition(getPtzStateResp.getX_cur_step(),
                    getPtzStateResp.getY_cur_step(),
                    getPtzStateResp.getX_max_steps(),
                    getPtzStateResp.getY_max_steps(), isFlipHoriVertical);

            binding.steeringWheelView2.updatePosition(getPtzStateResp.getX_cur_step(),
                    getPtzStateResp.getY_cur_step(),
                    getPtzStateResp.getX_max_steps(),
                    getPtzStateResp.getY_max_steps(), isFlipHoriVertical);
            binding.steeringWheelViewLand.updatePosition(getPtzStateResp.getX_cur_step(),
                    getPtzStateResp.getY_cur_step(),
                    getPtzStateResp.getX_max_steps(),
                    getPtzStateResp.getY_max_steps(), isFlipHoriVertical);

            // A positive ptzDirect moves the indicator with a direction and may show the rotation
            // toast. Otherwise the position is set directly, and in four-picture mode the
            // four-picture view draws it instead.
            if (ptzDirect > 0) {
                showRotationToast(getPtzStateResp, isLooped);
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView2.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }

                // During a rotation in four-picture mode, ptzPositionView is left untouched.
                if (!binding.getFourSelected()) {
                    if (isFlipHoriVertical) {
                        // With flip or mirror on, the bar is drawn from the opposite end: x_max
                        // 100 and x_cur 30 are shown as 70. The same applies to y.
                        binding.ptzPositionView.updatePosition(getPtzStateResp.getX_max_steps() - getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_max_steps() - getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps(), ptzDirect);
                    }
                }

            } else {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, getPtzStateResp, ptzDirect);
                } else {
                    if (isFlipHoriVertical) {
                        binding.ptzPositionView.setPosition(
                                getPtzStateResp.getX_max_steps() - getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_max_steps() - getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(
                                getPtzStateResp.getX_cur_step(),
                                getPtzStateResp.getY_cur_step(),
                                getPtzStateResp.getX_max_steps(),
                                getPtzStateResp.getY_max_steps());
                    }
                }
            }
        }
    }


    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp videoCallStateToStopIntercomResp) {
        if (videoCallStateToStopIntercomResp != null) {
            String status = videoCallStateToStopIntercomResp.getCall_status();
            // Speaking stops only for call status "2" while a touch call is in progress.
            if (status.equals("2") && isOnTouchCall) {
                stopSpeaking();
            }
        }
    }
}
