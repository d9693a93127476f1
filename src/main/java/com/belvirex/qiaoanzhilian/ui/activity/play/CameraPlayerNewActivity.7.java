package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;

    public Handler mP2PHandler;

    public PlayLoadingView mPlayerLoadingView;

    public StatusManager mStatusManager;

    private boolean mShouldShowDataDialogIfNeed;

    private boolean lowerPowerDialog;

    private Boolean isTalkSimplex;

    private int l2DeviceOnline;

    public NewConfirmOrCancelDialog increaseDialog;

    public PresetFunction mPresetFunction;

    private void setFullScreen() {
        setFullScreen(270);
    }
    private void setConnectFail() {
        // Skip all UI work once the activity is finishing or destroyed, so no views are touched
        // after teardown.
        if ((!isFinishing()) && (!isDestroyed())) {

            // A device status of 0 shows the sleep UI instead, and returns before playback is
            // stopped or the live state is cleared.
            if (mDeviceStatus == 0) {
                setSleep();
                return;
            }

            removeLivingCountDown();

            stopAllEvent();
            mPlayHelp.stopPlay();

            setLiveStatus(false);

            setupIdleUI(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            if (isLingNew) {
                setDeviceStatusUI();
            }
        }
    }

    public String mCloudUrl;

    private void popFrame() {
        // The popup goes through the shared PopWinQueue, so it is ordered with the other queued
        // dialogs.
        new PlayDialogHelper_2025(this, mDeviceInfo, queue, (info, chain) -> _lambda$popFrame$0(info, chain)).popupFrame();
    }

    private void setElectronicZoom() {
        // Resets the soft monitor to a zoom factor of 1.0.
        binding.softMonitor.setElectronicZoom(1.0F);
    }

    private int aoVolume;

    private int aiVolume;

    private void setDeviceVolume() {
        // The seek bar progress and the percent label always show the same value.
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");

        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setPlayerLoadingShow(boolean loadingShow) {
        if (loadingShow) {
            // The loading view and the binding flag are always set together so they cannot
            // disagree.
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    public boolean firstLiveAfterBind;

    private void setPowerUI(double battery, int batteryLevel) {
        int topResId;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            topResId = MainPageHelper.getA7BPowerTopIcon(batteryLevel);
        } else {
            topResId = MainPageHelper.getPowerTopIcon(batteryLevel);
        }
        binding.ivCapacity.setBackgroundResource(topResId);
        binding.ivCapacityLand.setBackgroundResource(topResId);
        // Levels 3 to 14 warn only once per activity, and never while battery equals 1 (charging).
        // The same flag also blocks the depleted warning.
        if (batteryLevel >= 3 && batteryLevel < 15 && !lowerPowerDialog && battery != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean connected = mCamera.TK_isSessionConnected();
            // A level below 3 warns only when a camera exists and its session is not connected. It
            // shares the once-only flag with the low-level warning.
            if (batteryLevel < 3 && !lowerPowerDialog && battery != 1 && !connected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // A battery value of exactly 1 shows the charging icon instead of the level icon.
        if (battery == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topResId);
            binding.ivCapacityLand.setImageResource(topResId);
        }
        // A7B battery devices show no percentage text in either orientation.
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(batteryLevel + "%");
            binding.tvCapacityLand.setText(batteryLevel + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    public int times;

    private void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    // times grows on every query and is passed to the presenter, so it counts the
                    // queries made in this activity.
                    times += 1;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    if (mP2PHandler != null) {
                        // Runs the same query again in 600000 ms (10 minutes), but only if the
                        // handler exists.
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                    }
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                    }
                }
            }
        }
    }


    /**
     * 查询一卡通信息Presenter
     */
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * 查询流量包接口Presenter
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private void setOfflineTime() {
        //设备离线时间
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String updateTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + updateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.linOutOfTraffic.setVisibility(View.GONE);
        binding.linPrivacyHide.setEnabled(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    private void needUserAgree() {

        // Do not open a second quality dialog while one is already showing.
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }

        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                // Right after binding, back goes through onBackPressedSupport; otherwise the
                // activity just finishes.
                if (firstLiveAfterBind) {
                    onBackPressedSupport();
                } else {
                    finish();
                }
            }

            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // Confirming sets quality 1 in both the clarity helper and the preview.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }

    private void setDeviceStatusUI() {
        int status = getDeviceStatus();
        // Status 0 without a timeout hides the unavailable panel. Any other case still hides it
        // while the device is online or loading is visible.
        if (status == 0 && !isTimeoutRunnable) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtils.i("CameraPlayerNewActivity", "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (getDeviceOnline() || mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            } else {
                binding.playBtnLayout.setVisibility((View.GONE));
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offlineHelpTv.setVisibility(View.GONE);
                if (status == 0 && isTimeoutRunnable) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                }
                // Only statuses 1 and 2, and status 0 after a timeout, set hint text. Other
                // statuses keep whatever text was there before.
                if (status == 1) {
                    binding.offLineHintTv.setText(getString(R.string.language_code_3373));
                } else if (status == 2) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
                }
            }
        }
    }

    private void livePlayTry() {
        // Status 0 plays at once. Other statuses first show loading and wait for the asynchronous
        // L2 online check.
        if (getDeviceStatus() == 0) {
            livePlayClick(true);
            return;
        }
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.setIsSleep(false);
        setPlayerLoadingShow(true);
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> _lambda$livePlayTry$4(online));
    }

    private void livePlayClick(final boolean start) {

        if (mDeviceInfo == null) {
            return;
        }
        binding.setIsLivePause(false);
        // The out-of-traffic panel is shown only for online devices, and playback does not start.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            //设备在线，才能点击播放按钮，才能判断是否要弹窗
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            binding.linPrivacyHide.setEnabled(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            return;
        }
        // A camera that is turned off never starts playing. An offline device gets the offline UI,
        // an online one gets the power-on prompt.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }
            return;
        }
        // When the flag is set and the network type is 0, playback waits for the queued data-usage
        // dialog callbacks.
        if (mShouldShowDataDialogIfNeed
                && NetWorkUtil.getNetWorkInfo(this) == 0) {
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> _lambda$livePlayClick$5(start), () -> _lambda$livePlayClick$6(start), () -> _lambda$livePlayClick$7()));
            queue.startPopup();
        } else {
            livePlay(start);
        }
    }

    public boolean isLingNew;

    public boolean isLocalMonitor;

    public String mDevUID;

    public int mSelectedChannel;

    private boolean isTimeoutRunnable;

    private boolean isOnTouchCall;

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            // Reads the same intent again through getIntent().
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            // Copies isBindDevice so the quality dialog can choose how back is handled.
            firstLiveAfterBind = isBindDevice;
        }

        // The lookup runs even without an intent. If no device is found the activity finishes, and
        // the camera, setting helper and converted info stay unset.
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);

        if (mDeviceInfo == null) {
            finish();
            return;
        }

        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private PopWinQueue queue;

    private void selectQuality() {
        selectQuality(mDeviceInfo);
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String devUid) {
        if (deviceInfo == null)
            return;
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // Renames only the first matching row. Each row must have a non-null device id.
        for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfo) {
            if (bean.getDeviceId().equals(mDeviceInfo.getUId())) {
                bean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        setShareAccountUI();
        initIntercomUI();
        upCameraSwitch(true);
        // The camera is refreshed and the channel reset to 0 only when a UID is known.
        if (!TextUtils.isEmpty(mDevUID)) {
            mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
            mSelectedChannel = 0;
        }
        setPrivacyMaskStatusUI();
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int enable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        // The result comes back through setCameraSwitchResponse.
        mSettingHelp.setCameraSwitch(enable, CameraPlayerNewActivity.this::setCameraSwitchResponse);
    }

    private void privacyHide(int privacyMaskStat){
        LogUtils.e("CameraPlayerNewActivity","privacyHide:"+privacyMaskStat);
        // Only 1 turns the mask on; any other value is treated as off.
        if (privacyMaskStat == 1) {
            binding.setIsPrivacyHide(true);
            showPrivacyHidUI();
            setLiveStatus(false);
            removeLivingCountDown();
            binding.setVolumeSelected(false);
            binding.ivPreset.setImageDrawable(getDrawable(R.mipmap.ic_new_preset_false));
            binding.tvPreset.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        } else {
            binding.setIsPrivacyHide(false);
            hidePrivacyHidUI();
            binding.ivPreset.setImageDrawable(getDrawable(R.mipmap.ic_new_preset));
            binding.tvPreset.setTextColor(getResources().getColor(R.color.color_7A7A7A));
        }
        // This only ever enables the privacy control, for online devices. It never disables it
        // here.
        if (mDeviceInfo.isDeviceOnline()){
            binding.setIsPrivacyEnable(true);
        }
    }

    private void openPlatformControl(boolean open) {
        if (binding.softMonitor != null) {
            binding.softMonitor.setShareType(open);
        }
    }

    private void setHardSoftMonitorFlip(boolean mirror) {
        binding.softMonitor.setFlip(mirror);
    }

    public Runnable queryFlowPkgRunnable;

    private SettingHelp mSettingHelp;

    /**
     * 设置隐私模式状态UI
     */
    private void setPrivacyMaskStatusUI() {
        //判断是否支持隐私模式，分享账号不显示
        if (!isLocalMonitor && DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.linPrivacyHide.setVisibility(View.VISIBLE);
            } else {
                binding.linPrivacyHide.setVisibility(View.GONE);
            }
        } else {
            binding.linPrivacyHide.setVisibility(View.GONE);
            hidePrivacyHidUI();
        }
    }

    private void setFourPictureUI(boolean view1) {
        binding.ivFourPictures.setSelected(view1);
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    private void measureClBottom() {
        ViewTreeObserver viewTreeObserver = binding.lin2.getViewTreeObserver();
        View view = binding.lin2;
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the measurement runs only
                // once.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                int topPadding = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 280);
                int leftPadding = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 150);
                if (binding.getFullScreen()) {
                    binding.setSmallPtzShow(false);
                } else {
                    int padding = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 30);
                    final int paddingTop = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 20);
                    // The small PTZ shows when 150dp is more than the height left after 280dp. For
                    // example, a 400dp view leaves 120dp, so it shows.
                    if (leftPadding > (h - topPadding)) {
                        binding.setSmallPtzShow(true);
                        final int topHeight = ((h - topPadding) - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 70)) / 2;
                        final int paddingLeft = w / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                }
            }
        });
        // Runs right away, before the layout callback fires.
        initFourPicture();
    }

    private void setLiveStatus(boolean enable) {
        // The status manager and the binding flag are always updated together.
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

}
