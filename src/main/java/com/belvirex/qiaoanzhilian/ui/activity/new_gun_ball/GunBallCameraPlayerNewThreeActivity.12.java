package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.List;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    public int mWipersType;
    private PlayLoadingView mPlayerLoadingView;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private String mDevUID;
    private boolean isLocalMonitor;
    private int declineLevel;
    private int jooanipcQuality;
    private boolean isOnTouchCall;
    /**
     * 分享账号权限
     */
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;
    private boolean isTomeout;
    public static WipersDialog wipersDialog;
    private StatusManager mStatusManager;
    public WeakReferenceHandler mLocalHandler;
    private Handler mP2PHandler;
    private boolean isShowGuide;
    private SettingHelp mSettingHelp;

    public List<PresetPositionBean> presetPositionList;

    public boolean isSpeakC9E;

    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }


    /**
     * Toggles listening based on the current sound state. isStartSound is passed through to either
     * call.
     */
    public void changeSoundVolume(boolean isStartSound) {
        if (binding.getIsOpenSound()) {
            stopListening(isStartSound);
        } else {
            startListening(isStartSound);
        }
    }

    public PresetFunction mPresetFunction;

    public void changeUIClick(View view) {
        initCameraShowProportion();
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
            // In one-and-two mode the notify view is pinned to the parent bottom with a 72dp
            // margin. In list mode it sits above bottom_function_layout. The opposite rule is
            // removed first because ABOVE and ALIGN_PARENT_BOTTOM must not both apply.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            // The stored mode is read before it is overwritten, so the indicator is shown only
            // when the previous stored mode was one-and-two.
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            }
            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            // Algorithm status 1 or 3 routes to the AI page. Other values use the plain list.
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }

        } else {
            // Checks run in order. An owned device with a red package opens the offer first, then
            // an unsupported, expired or opened cloud state is handled, and anything else leads to
            // purchase. Calling equalsIgnoreCase on the literal also covers a null display value.
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                dismissLoading();
                Router.toCloudVideoListActivity(this, mDeviceInfo);
            } else {
                toBuyCloudActivity();
            }

            // The click is traced only for devices that are not spirit devices. The button status
            // comes from hasPromotion == 1.
            EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                    .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                    .trace();
        }
    }

    public void cruiseSetClick(View view) {
        // Offline and shut-down devices are refused before any preset screen opens.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(com.belvirex.qiaoanzhilian.R.string.the_camera_is_turned_off));
            return;
        }
        if (null != mPresetFunction) {
            // The previously held list is kept when the preset function returns none.
            if (null != mPresetFunction.getPresetPositionList()) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }


    /**
     * Tests whether bit num of k is set. For k = 6 (binary 110), num = 1 gives dex = 2 and returns
     * true, while num = 0 gives dex = 1 and returns false. num is expected in 0..30, where 2^num
     * fits in an int.
     */
    public boolean decimalConversion(int k, int num) {
        int dex = (int) (Math.pow(2, (num)));
        if ((k & dex) == dex) {
            return true;
        } else {
            return false;
        }
    }

    //设备方案切换结果回调
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp resp) {
        DeviceFunctionHelper.receivedSwitchEvent(this, resp, mDeviceInfo);
    }

    @Override
    public void finish() {
        if (mDeviceInfo != null) {
            // The result reuses the launching intent, adding the PTZ hide mode, the video on/off
            // state and the device id, so the caller sees values changed here.
            Intent resultIntent = getIntent();
            resultIntent.putExtra("PtzHideMode", mDeviceInfo.getPtzHideMode());
            resultIntent.putExtra("video_on_off_enable", mDeviceInfo.getVideoOnOffEnable());
            resultIntent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
            setResult(RESULT_OK, resultIntent);
        }
        //当正在录制时先停止录制再延时结束
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {

                mP2PHandler.postDelayed(() -> {
                    _lambda$finish$92();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * 进入或退出四分屏
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        // When the four-picture view was showing one camera full screen, this call leaves that
        // state and nothing else is toggled.
        if (binding.fourPictureView.cancelFullScreen()) {
            MainPageHelper.getNewDeviceBeanById(mCamera.getDeviceId());
            binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
        } else {
            //关掉录制
            if (binding.getRecording()) {
                initRecord(false);
            }

            if (binding.getIsOpenSound()) {
                stopListening(false);
            }

            if (!binding.getFourSelected()) {
                //进入四分屏
                binding.setFourSelected(true);
                stopShow();
                if (mP2PHandler != null) {
                    // Clears every pending post on mP2PHandler, including a delayed startShow left
                    // over from an earlier exit from four-picture mode.
                    mP2PHandler.removeCallbacksAndMessages(null);
                }

                hideMediaController();
                stopShow();
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacksAndMessages(null);
                }
                binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);

                hideMediaController();
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                //关闭四分屏
                exitFourCamera();

                //退出四分屏后要初始化一下点动拖动的箭头方向
                binding.steeringWheelViewLand.setIsTopAndBottom(true);

                binding.ballNameTv.setText(getCameraName(0));
                binding.gun1NameTv.setText(getCameraName(1));
                binding.gun2NameTv.setText(getCameraName(2));
                setupLoadingWidget();
                // The live view is stopped now and restarted 500 ms later, and only when
                // mP2PHandler exists.
                stopShow();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        startShow();

                    }, 500);
                }

                setGun2Pos();

                binding.softMonitor.setSoftMonitorWidth(false);
                binding.softMonitor.resetMatrix();
                if (windowChannel[1] == 1) {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    // Posted so the reset runs after the width change has been laid out.
                    binding.softMonitor2.post(() -> {
                        _lambda$fourClick$75();
                    });
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> {
                        _lambda$fourClick$76();
                    });
                } else {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> {
                        _lambda$fourClick$77();
                    });
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> {
                        _lambda$fourClick$78();
                    });
                }
            }
        }
    }


    //全屏切换
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    public void getBatteryResponse(BatteryResp response) {
        if (response != null && response.status == 0) {
            // Responses for other devices are ignored. Status 0 is the only accepted result.
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallNewThreeActivity", "chargingStatus = " + response.getChargingStatus() + " capacity = " + response.getCapacity());
            setPowerUI(response.getChargingStatus(), response.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp response) {
        // Only handled while this activity is on top and for low power devices.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (response != null && response.status == 0) {
            LogUtils.i("GunBallNewThreeActivity", "fromId = " + response.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = response.getDevice_status();
            LogUtils.i("GunBallNewThreeActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
            // Status 1 starts live play only when nothing is playing and neither loading view is
            // visible, so repeated callbacks do not start it twice. Status 0 sleeps only after the
            // timeout flag is set. Any other value is treated as offline.
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setConnectFail();
                setOfflineUI();
            }
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Screen rotation is blocked while isSpeakC9E is set, while live is disabled, or while the
        // guide is shown.
        return !isSpeakC9E && binding.getLiveEnable()&&!isShowGuide;
    }

    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp response) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (response != null) {
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallNewThreeActivity", "获取摄像头开关计划回调");
            // The video switch state is stored before the camera switch and intercom UI are
            // refreshed, since both read it.
            if (response.status == 0) {
                mDeviceInfo.setVideoOnOffEnable(response.getVideo_on_off_enable());
                upCameraSwitch(true);
                initIntercomUI();

            }
        }

    }


    public void getMqttPower() {
        LogUtils.i("GunBallNewThreeActivity", "获取电量");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }

    public void getPtzRotationStateResponse(GetPtzStateResp ptzStateResp, boolean isReLoading) {
        if (ptzStateResp != null && ptzStateResp.getStatus() == 0) {
            // When the picture is mirrored, the position view is fed mirrored steps, x shown = max
            // - cur. With x_max_steps = 100 and x_cur_step = 30, the marker is drawn at 70.
            boolean needFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;  //true：图像镜像，需要转动需要修改方向

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(ptzStateResp.getX_cur_step(),
                    ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                    ptzStateResp.getY_max_steps(), needFlip);
            binding.steeringWheelView2.updatePosition(ptzStateResp.getX_cur_step(),
                    ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                    ptzStateResp.getY_max_steps(), needFlip);
            binding.steeringWheelViewLand.updatePosition(ptzStateResp.getX_cur_step(),
                    ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                    ptzStateResp.getY_max_steps(), needFlip);

            // A positive ptzDirect means a rotation is in progress, so positions are animated with
            // the direction. Otherwise the marker is placed directly.
            if (ptzDirect > 0) {
                showRotationToast(ptzStateResp, isReLoading);
                //持续转动时主动重绘视图以更新箭头的指向
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView2.invalidate();
                }

                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }

                if (!binding.getFourSelected()) {
                    if (needFlip) {
                        binding.ptzPositionView.updatePosition(ptzStateResp.getX_max_steps() - ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_max_steps() - ptzStateResp.getY_cur_step(),
                                ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps(), ptzDirect);
                    }
                }
            } else {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, ptzStateResp, ptzDirect);
                } else {
                    if (needFlip) {
                        binding.ptzPositionView.setPosition(ptzStateResp.getX_max_steps() - ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_max_steps() - ptzStateResp.getY_cur_step(),
                                ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(ptzStateResp.getX_cur_step(),
                                ptzStateResp.getY_cur_step(), ptzStateResp.getX_max_steps(),
                                ptzStateResp.getY_max_steps());
                    }
                }
            }
        }
    }


    public void getVideoCallStateToStopIntercom(VideoCallStateToStopIntercomResp resp) {
        // Speaking is stopped only for call status "2" and only when the intercom was started by
        // touch.
        if (resp != null && resp.getCall_status().equals("2") && isOnTouchCall) {
            stopSpeaking();
        }

    }

    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                mPlayHelp.openWipers(myDeviceInfo, type, mP2PHandler);
                // Each wiper action posts wipersTimeout on mLocalHandler to run 10 000 ms later.
                mLocalHandler.postDelayed(wipersTimeout, 10 * 1000L);
            }


        });
    }

    private Runnable wipersTimeout;

    public void handleConnected() {
        LogUtils.d("GunBallNewThreeActivity", "handleConnected");
        // These two package names force quality 2 without asking the device. Other packages query
        // the device's definition.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);

        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // Drops any pending message 4627 so it cannot act after the controller is hidden.
            mP2PHandler.removeMessages(4627);
        }
        // 如果是全屏,隐藏全屏需要单独处理触摸事件
        if (binding.getFullScreen() && binding.getIsShowFullScreen() == 0) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Listening is stopped whenever sound is open, even when no recording is running.
     */
    public void initRecord(boolean isShouInfo) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(isShouInfo);
        }
    }

    public void initSharePermission() {
        //分享账号权限
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermissions = mDeviceInfo.getSharePermission();
            if (sharePermissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // Intercom needs both the share permission and device talk support.
            if (sharePermissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }

        }

        setShareAccountUI();
        binding.setShowAICornerMarker(mDeviceInfo.getDeviceInfo().getShowAICornerMarker() == 1);
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);
        //提前加载gif动图
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity);
        Glide.with(this).asGif().load(R.mipmap.ic_ai_tag).into(binding.ivMessageActivity2);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);
    }


    public void messageClick(View view) {
        // Repeated fast clicks are ignored.
        if (CommonUtil.isFastClick2()) {
            return;
        }
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }
}
