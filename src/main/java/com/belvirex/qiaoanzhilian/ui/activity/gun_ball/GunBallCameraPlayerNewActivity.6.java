package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * The type Gun ball camera player activity.
 */

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    public
    Runnable wakeRunnable;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private PlayLoadingView mPlayerLoadingView;
    private boolean clickCancelFullScreen;
    private UERefresher mUERefresher;
    public int multipleMotorsDoubleType;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
    public PresetFunction mPresetFunction;
    public boolean mRecording;
    private StatusManager mStatusManager;
    private int playerHeight;
    private DelayHandler mDelayHandler;
    private int l2DeviceOnline;
    public boolean isLingDouble;
    public int progress;

    private int presetHeight;
    private int aiVolume;
    private int aoVolume;
    private int mSystemUiVisibilityPortrait;
    private TextView tvQuality2;
    private boolean mShouldShowDataDialogIfNeed;
    private Handler mP2PHandler;

    /**
     * Returns early without device info, which leaves every view and presenter below
     * uninitialised.
     */
    private void initView() {
        if (mDeviceInfo == null) return;
        if (DeviceConfig.isLingDouble(mDeviceInfo)) {
            binding.setIsShowBottomVoiceReply(true);
        }

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // Recorded here, before any full-screen change, as the portrait system UI flags.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(view -> onBackPressedSupport());
        getPresetHeight();
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;

        // Twice playerHeight, giving room for the two player areas sized just above.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        // The loading view is added to cameraLayout first and then hidden until playback starts.
        setPlayerLoadingShow(false);

        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        mPlayerLoadingView.setOnClickListener(view -> _lambda$initView$2(view));
        setTitleDrawable(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2).setOffLineView(binding.linOffLine).build();
        if (mDeviceInfo != null) {
            outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
            binding.cameraLayout.addView(outOfTrafficView);
            outOfTrafficView.setVisibility(View.GONE);
        }

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourPicture();
        initPtz();
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom);
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);
    }

    /**
     * Is support ptz rotation boolean.
     *
     * @return the boolean
     */
    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            // The volume is sent only while live. Each call carries this bar's new value plus the
            // other bar's last stored value. When not live, the bar keeps the dragged position but
            // the stored value and the label stay as they were.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtils.i("GunBallNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtils.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = indicatorSeekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            // Mirror of the radio bar: here aoVolume is updated, and the last stored aiVolume is
            // sent with it.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtils.i("GunBallNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtils.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = indicatorSeekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    /**
     * Jump 2 sd card activity.
     * 点击跳转SD卡，分享人不能跳转
     */
    private void jump2SDCardActivity() {
        // Only the owning account may open SD card settings. A shared device gets a toast instead.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent i2 = new Intent();
        i2.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        i2.putExtra("DEVICE_INFO", mDeviceInfo);
        i2.setClass(this, NewSDCardActivity.class);
        startActivity(i2);

    }

    /**
     * Returns to portrait only when the exit came from the cancel action. The flag is reset so
     * this happens once per cancel.
     */
    private void _lambda$cancelFullScreen$40() {
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * Clears mRecording before finish() so anything run while finishing sees it as false.
     */
    private void _lambda$finish$54() {
        mRecording = false;
        finish();
    }

    private void _lambda$getFlip$55(FlipMirrorEnum flipMirror) {
        FlipMirrorEnum openState = FlipMirrorEnum.OPEN;
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    /**
     * Works out the height left under the player and title bar and stores it in presetHeight. The
     * player part counts one playerHeight for multiple-motors type 0 or 1 and two for type 2. Any
     * other type also keeps one, since height starts at playerHeight. Example: screen 2400,
     * playerHeight 600, type 2, title 150, nav bar 100 gives 2400 - 1200 - 150 - 100 = 950.
     */
    private void _lambda$getPresetHeight$4() {
        int height = this.playerHeight;
        boolean navBarVisible = BarUtils.isNavBarVisible(this);
        int multipleMotorsType = binding.getMultipleMotorsType();
        if (multipleMotorsType != 0 && multipleMotorsType != 1) {
            if (multipleMotorsType == 2) {
                height = this.playerHeight * 2;
            }
        } else {
            height = this.playerHeight;
        }
        LogUtils.i("GunBallNewActivity",
                "navBarVisible = " + navBarVisible + ",EventReportUtils.getBrand() = " + EventReportUtils.getBrand());
        // With the navigation bar visible its height is subtracted. Otherwise the status bar
        // height is subtracted, and the screen height comes from ScreenUtils instead of
        // QMUIDisplayHelper. If titleInclude has not been laid out yet, getHeight() reads 0 and
        // the result is larger by the title height.
        if (navBarVisible) {
            // this model needs an extra offset
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - height - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - height - binding.titleInclude.getHeight()
                        - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        } else {
            presetHeight = ScreenUtils.getScreenHeight(this) - height - binding.titleInclude.getHeight()
                    - BarUtils.getStatusBarHeight();
        }
    }

    private void _lambda$initData$0(GetPresetResp resp) {
        if (mPresetFunction != null) {
            mPresetFunction.getPresetDataResponse(resp);
        }
    }

    private void _lambda$initEvent$11(View view) {
        capture();
    }

    private boolean _lambda$initEvent$12(View view, MotionEvent motionEvent) {
        binding.softMonitor.onTouch(view, motionEvent);
        return true;
    }

    private boolean _lambda$initEvent$13(View view, MotionEvent motionEvent) {
        binding.softMonitor2.onTouch(view, motionEvent);
        return true;
    }

    private void _lambda$initEvent$14() {
        softMonitorClick(true);
    }

    private void _lambda$initEvent$15() {
        softMonitorClick(false);
    }

    private void _lambda$initEvent$17(View view) {
        cancelFullScreenPre();
    }

    /**
     * interruptOverClick returning false drops a repeated tap. The bound isOpenSound state decides
     * whether the tap stops or starts listening.
     */
    private void _lambda$initEvent$18(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(true);
        } else {
            startListening(true);
        }
    }

    private void _lambda$initEvent$19(View view) {
        selectQuality();
    }

    private void _lambda$initEvent$20(View view) {
        selectQuality();
    }

    private void _lambda$initEvent$21(View view) {
        startSettingActivity();
    }

    private void _lambda$initEvent$22(View view) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void _lambda$initEvent$23(View view) {
        // 22 is the request code the result comes back with.
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    private void _lambda$initEvent$24(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
        }
    }

    private void _lambda$initEvent$25(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        sendQuickReply();
    }

    private void _lambda$initEvent$26(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        sendQuickReply();
    }

    private void _lambda$initEvent$27(View view) {
        Intent intent = new Intent(this, L2ElectricManagerActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void _lambda$initEvent$28(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Acts only while live is enabled and the four-picture view is not selected. If the play
     * button is showing, the tap is passed to it and nothing else runs. clickType 1 swaps windows,
     * and any other value switches the stream at most once per 1000 ms.
     */
    private void _lambda$initEvent$29(int clickType) {
        if (binding.getLiveEnable() && !binding.getFourSelected()) {
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (clickType == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(true, 1000L)) {
                    return;
                }
                switchVideoStream();
                // swap the two lenses of a dual-motor device
                if (binding.getMultipleMotorsType() == 2) {
                    // Toggles between 1 and 2. Any other value is left unchanged.
                    int doubleType = binding.getMultipleMotorsDoubleType();
                    if (doubleType != 1) {
                        if (doubleType == 2) {
                            binding.setMultipleMotorsDoubleType(1);
                        }
                    } else {
                        binding.setMultipleMotorsDoubleType(2);
                    }
                }
            }
        }
    }

    /**
     * "0" and the flow-card VAS type are passed into the bundle that opens the traffic recharge
     * page.
     */
    private void _lambda$initEvent$30(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    private void _lambda$initEvent$31(View view) {
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void _lambda$initEvent$32(View view) {
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }

    private void _lambda$initEvent$33(int status) {
        this.l2DeviceOnline = status;
        livePlayClick(false);
    }

    /**
     * Same as the wake path below: the status is handled on the UI thread before playback is
     * retried.
     */
    private void _lambda$initEvent$34(int status) {
        runOnUiThread(() -> _lambda$initEvent$33(status));
    }

    /**
     * Starts the online query and the wake progress together. Progress begins at 1 in both the
     * field and the bar. wakeRunnable is posted with no delay, but only when mP2PHandler exists.
     */
    private void _lambda$initEvent$35(View view1) {
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> _lambda$initEvent$34(status));
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0L);
        }
    }

    /**
     * Toggles PTZ selection on both the icon and the binding. When deselecting while the position
     * view is visible, pending delayed messages are cleared and message 1 is sent at once.
     */
    private void _lambda$initFakePTZ$36(View view) {
        if (binding.ivPtz.isSelected()) {
            binding.ivPtz.setSelected(false);
            binding.setPtzSelected(false);
            if (mDelayHandler != null && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        } else {
            binding.ivPtz.setSelected(true);
            binding.setPtzSelected(true);
        }
    }

    private void _lambda$initView$1(View view) {
        onBackPressedSupport();
    }

    private static void _lambda$livePlay$10() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    /**
     * Clears mShouldShowDataDialogIfNeed after playback has been started, so later calls see it as
     * false.
     */
    private void _lambda$livePlayClick$7(boolean byClick) {
        livePlay(byClick);
        mShouldShowDataDialogIfNeed = false;
    }

    private void _lambda$livePlayClick$8(boolean byClick) {
        livePlay(byClick);
        mShouldShowDataDialogIfNeed = false;
    }

    private void _lambda$livePlayClick$9() {
        setupIdleUI(true);
    }

    /**
     * The status is stored before branching, so later UI code reads the latest value. Only 2 stops
     * everything and shows the offline state. Any other value starts a reconnect.
     */
    private void _lambda$livePlayTry$5(int status) {
        this.l2DeviceOnline = status;
        // 2 means offline
        if (status == 2) {
            setPlayerLoadingShow(false);
            stopAllEvent();
            setDeviceStatusUI();
        } else {
            LogUtils.d("GunBallNewActivity", "省电模式-在线进行重连");
            livePlayClick(false);
        }
    }

    /**
     * Moves the status onto the UI thread with runOnUiThread, because the handler changes views
     * and starts playback.
     */
    private void _lambda$livePlayTry$6(int status) {
        runOnUiThread(() -> _lambda$livePlayTry$5(status));
    }

    private void _lambda$netAvailable$60() {
        livePlayClick(true);
    }

    /**
     * Hides both overexposure views and records the current time under "new_over_exposure". The
     * variant below hides them without recording a time.
     */
    private void _lambda$overexposureKnow$45() {
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
    }

    private void _lambda$overexposureKnow$46() {
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
    }

    /**
     * Fades both views to alpha 0 over 500 ms instead of setting GONE, so their visibility is
     * unchanged. The time is recorded here, and the variant below fades without recording.
     */
    private void _lambda$overexposureKnowGun$47() {
        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
    }

    private void _lambda$overexposureKnowGun$48() {
        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
    }
}
