package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.tutk.IOTC.Camera;

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {
    /**
     * 音频输入、输出音量
     */
    private int aiVolume;
    private int aoVolume;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private CloudViewModel cloudViewModel;
    private DelayHandler mDelayHandler;
    private PlayLoadingView mPlayerLoadingView;

    /**
     * 云台相关
     */
    public PresetFunction mPresetFunction;
    private SettingHelp mSettingHelp;
    private StatusManager mStatusManager;
    private OutOfTrafficView outOfTrafficView;

    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    private TextView tvQuality2;
    private boolean isLocalMonitor;
    private int l2DeviceOnline;
    /**
     * When set, status 0 no longer hides the unavailable panel, and the timeout hint is used.
     */
    private boolean isTimeoutRunnable;
    public boolean isLingDouble;
    public int multipleMotorsDoubleType;
    /**
     * Set once a battery dialog has been shown, which stops it repeating.
     */
    private boolean lowerPowerDialog;
    private View.OnTouchListener voiceIntercomTouchListener;

    /**
     * True only when the device supports cloud and its cloud service is unopened or expired. On
     * Cowelf builds support comes from isRadical(). Otherwise it comes from the model list in the
     * stored RADICAL_INFO JSON. A null parse result leaves support false, and any exception during
     * the lookup also gives false.
     */
    private boolean radicalDeviceAndToCommonCloudVideoBack(NewDeviceInfo deviceInfo) {
        boolean supportCloud = false;
        try {
            if (CommonManager.isCowelf()) {
                supportCloud = deviceInfo.getDeviceInfo().isRadical();
            } else {
                String radicalInfoStr = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
                RadicalInfo radicalInfo = new Gson().fromJson(radicalInfoStr, RadicalInfo.class);
                if (radicalInfo != null) {
                    supportCloud = radicalInfo.getModelList().contains(deviceInfo.getDeviceModel());
                }
            }
        } catch (Exception e) {
            supportCloud = false;
        }
        // The constant is the receiver, so a null CSDisplay compares as false rather than
        // throwing. The match is case-insensitive.
        boolean cloudVideoBack = "UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay());
        return supportCloud && cloudVideoBack;
    }

    private void resumeFullscreenUI() {
        // Only re-applies ball fullscreen when already fullscreen. It never clears it.
        if (binding.getFullScreen()) {
            binding.setBallFullScreen(true);
        }
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp result) {
                // In four-picture mode only the steering wheels get the current and maximum steps,
                // and the method returns early. The position overlay and the state response are
                // skipped.
                if (binding.getFourSelected()) {
                    showRotationToast(result, true);
                    // The mirror is applied only when the device supports image flip and its flip
                    // value is nonzero.
                    boolean mirror = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                    binding.steeringWheelView.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), mirror);
                    binding.steeringWheelViewLand.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), mirror);
                    binding.steeringWheelViewLand.invalidate();
                    return;
                }
                boolean support = isSupportPtzRotation();
                setSupportPtzState(support);
                if (support) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    if(mDelayHandler != null){
                        // Pending messages are cleared first, so repeated callbacks leave a single
                        // message 1 due 3000 ms after the latest one.
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                getPtzRotationStateResponse(result, true);
            }

        });
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(v -> _lambda$setVoiceIntercom$42(v));
        binding.ivVoiceIntercom1.setOnClickListener(v -> _lambda$setVoiceIntercom$43(v));
    }

    private void setConnectFail() {
        // Status 0 is handled as sleep. Any other status tears down live play and shows the idle
        // UI. Both paths destroy the preset function.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();
            if (isLingDouble) setDeviceStatusUI();
            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }
    }

    private void setDeviceStatusUI() {
        int deviceStatus = getDeviceStatus();
        // The unavailable panel is hidden when the status is 0 and no timeout has fired. Otherwise
        // it shows only if the device is offline and the loading view is not visible. This relies
        // on setPlayerLoadingShow keeping that view's visibility current.
        if (deviceStatus == 0 && !isTimeoutRunnable) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtils.i("GunBallNewActivity", "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (!getDeviceOnline() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offLineHelpTv.setVisibility(View.GONE);
                // Status 0 after a timeout, 1 and 2 each set their own hint. Any other status
                // keeps whatever text was there before.
                if (deviceStatus == 0 && isTimeoutRunnable) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                }
                if (deviceStatus == 1) {
                    binding.offLineHintTv.setText(getString(R.string.language_code_3373));
                } else if (deviceStatus == 2) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
                }
            } else {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The status manager is optional, but the binding flag is always updated.
     */
    private void setLiveStatus(boolean isLive) {
        if (mStatusManager != null) {
            mStatusManager.setupLivingStatus(isLive);
        }
        binding.setLiveEnable(isLive);
    }

    private void setMultipleMotorsDoubleType(int mMultipleMotorsDoubleType) {
        // The field is stored before the binding and the preset function are told, so all three
        // hold the same value.
        this.multipleMotorsDoubleType = mMultipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(multipleMotorsDoubleType);
    }

    /**
     * The PTZ panel is toggled for an own device with wheel PTZ support, or for a shared device
     * with cloud control permission. Otherwise the tap toggles the media controller.
     */
    private void showBallPtzControl() {
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        } else {
            if (sharedDeviceCanCloudControl) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        }
    }

    /**
     * The view visibility and the binding flag are always changed together. setDeviceStatusUI
     * reads the view's visibility.
     */
    private void setPlayerLoadingShow(boolean show){
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void setOfflineTime() {

        // An offline time of 0 means none is recorded, so a generic disconnected text is shown. A
        // formatting failure leaves the previous text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String date = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }

    }


    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        setOfflineTime();
        hideMediaController();
    }

    private void setPowerUI(double isCharging, int batteryLevel) {
        int icPowerTopId = MainPageHelper.getPowerTopIcon(batteryLevel);
        binding.ivCapacity.setBackgroundResource(icPowerTopId);
        binding.ivCapacityLand.setBackgroundResource(icPowerTopId);
        // The low-battery dialog appears at most once per activity instance, because nothing here
        // resets the flag. At 3–14% it warns of low battery. Below 3% it warns of a depleted
        // battery, but only when no session is connected. Neither dialog shows while isCharging
        // equals 1. For example, 10% and not charging gives the low-battery dialog, and 2% with a
        // connected session gives none.
        if (batteryLevel >= 3 && batteryLevel < 15 && !lowerPowerDialog && isCharging != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        Camera camera = mCamera;
        if (camera != null) {
            boolean m = camera.TK_isSessionConnected();
            if (batteryLevel < 3 && !lowerPowerDialog && isCharging != 1 && !m) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // The charging icon replaces the level icon in the foreground. The background keeps the
        // level icon set above.
        if (isCharging == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(icPowerTopId);
            binding.ivCapacityLand.setImageResource(icPowerTopId);
        }
        // Shows the raw level, for example 57 becomes "57%".
        binding.tvCapacity.setText(batteryLevel + "%");
        binding.tvCapacityLand.setText(batteryLevel + "%");
    }

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setSleep() {
        LogUtils.e("GunBallNewActivity", "设备休眠");
        stopAllEvent();
        setLiveStatus(false);
        removeLivingCountDown();
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setupIdleUI(boolean showLiveStatus) {
        // Runs on the UI thread, so it can be called from non-UI threads.
        runOnUiThread(() -> _lambda$setupIdleUI$53(showLiveStatus));
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setSupportPtzState(boolean support) {
        binding.steeringWheelView.setSupportPtzState(support);
        binding.steeringWheelViewLand.setSupportPtzState(support);
    }

    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
    }

    private void setHardSoftMonitorFlip(boolean isMirror) {
        binding.softMonitor.setFlip(isMirror);
    }

    private void setCameraSwitch() {
        // Without a network the switch request is not sent and only a toast is shown. The response
        // goes to setCameraSwitchResponse.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(videoOnOffEnable, this::setCameraSwitchResponse);
    }

    private void selectQuality() {
        NewDeviceInfo device = mDeviceInfo;
        // In four-picture mode clarity applies to the selected tile's device. It falls back to the
        // main device when no tile is selected.
        if (binding.getFourSelected()) {
            device = binding.fourPictureView.getSeletedDevice();
            if (device == null) {
                device = mDeviceInfo;
            }
        }
        mClarityHelper.selectQuality(binding.getFullScreen(), device, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int rate) {
                if (tvQuality2 != null) {
                    tvQuality2.setVisibility(View.INVISIBLE);
                }
                setPreviewDefinition(rate);
            }
        });
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    private void setTitleDrawable(boolean isDrawableStatu) {
        Drawable drawable;
        // false selects camera_up and true selects camera_down.
        if (!isDrawableStatu) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }

        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            //不支持预置点设置
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (isLingDouble) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            // Shared devices need both the owner's permission and device support. Message and card
            // playback are only ever hidden in this branch, so otherwise they keep their current
            // visibility.
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission() || DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        }
        // These checks run after both branches, so they override whatever those branches made
        // visible.
        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.linCloudPlayback.setVisibility(View.GONE);
        }
        if (isLingDouble) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
            binding.linCardPlayback.setVisibility(View.GONE);
        }
        // This must stay last because it reads the visibilities set above. INVISIBLE rather than
        // GONE keeps the menu's space when all five entries are hidden.
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void requestBannerData() {
        // A null device sends an empty device id instead of failing.
        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        cloudViewModel.getBannerDetails(5, null, deviceId);
    }

    private void showAiBanner(QueryUserBannerResponse.Data data) {
        // The AI banner shows only when an algorithm banner exists and the cloud banner is shown.
        // Without it, the cloud banner uses the long background.
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvCloudeTitle.setText(data.getCloudUserBanner().getTitle());
            binding.tvCloudContent.setText(data.getCloudUserBanner().getContent());
            binding.tvFreeCollection.setText(data.getCloudUserBanner().getButton());
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvCloudeTitle.setText(data.getCloudUserBanner().getTitle());
            binding.tvCloudContent.setText(data.getCloudUserBanner().getContent());
            binding.tvFreeCollection.setText(data.getCloudUserBanner().getButton());
        }
        // AI texts are filled whenever the algorithm banner exists, even if the AI banner itself
        // stays hidden.
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }
}
