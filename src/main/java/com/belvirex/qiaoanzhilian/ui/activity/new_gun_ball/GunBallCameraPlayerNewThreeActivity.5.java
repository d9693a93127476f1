package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Player screen for a gun-ball camera. It has three monitor views, a zoom seek bar in each
 * orientation, a PTZ wheel and a four-picture mode. It also acts as the touch listener for the PTZ
 * arrow images.
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private String mDevUID;//设备ID

    private DelayHandler mDelayHandler;

    private SettingHelp mSettingHelp;

    public String capacity;//电池

    public PresetFunction mPresetFunction;
    public int times;
    public int progress;
    public boolean is5xZomm;

    private Handler mP2PHandler;

    private TextView tvQuality2;

    private boolean mSpeaking;

    private OutOfTrafficView outOfTrafficView;

    /**
     * Boxed, so it stays null until initData runs with device info present.
     */
    private Boolean isTalkSimplex;//是否单工对讲

    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;

    private void initData() {
        if (mDeviceInfo != null) {
            // Only a relay status of 1 triggers the no-relay setting; other values leave the relay
            // mode as it is.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                mSettingHelp.setDevNoRelays();
            }
            binding.setConfigShowFourPics(!configShowNewFourPic());
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isLowPowerDevice(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            is5xZomm = DeviceConfig.is5xZomm(mDeviceInfo);
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            // The message bell is shown only when push is enabled and the device is not a self
            // device.
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // Stays 0.0 unless the charging status is exactly a Double; any other type counts as
            // 0.0.
            double isCharging = 0.0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                isCharging = ((Double) (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus()));
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i("GunBallNewThreeActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // capacity is non-empty here, so it must be integer text or parseInt throws
                // NumberFormatException.
                setPowerUI(isCharging, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            binding.setPtzShow2(false);
            if (CommonManager.isCowelf()) {
                // The 5X labels and seek-bar range are applied only under isCowelf. Otherwise the
                // layout defaults stay, while is5xZomm still drives the seek mapping.
                if (is5xZomm) {
                    binding.setIs5xZomm(true);
                    binding.zoomMultipleTv.setText("5X");
                    binding.zoomIconTvLand.setText("5X");
                    binding.zoomSeekBar.set5xZoom();
                    binding.zoomSeekBarLand.set5xZoom();
                    binding.zoomEndTv.setText("5X");
                    binding.zoomEndTvLand.setText("5X");
                } else {
                    binding.setIs5xZomm(false);
                }

            }

            binding.setPtzShow2(false);

            mSettingHelp.getPresetData(resp -> _lambda$initData$0(resp));

            // The count starts again from 0 each time device info is loaded.
            times=0;//默认是0
            queryFlowPkg();
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
        }

        // Runs even when mDeviceInfo is null, with the UID alone.
        searchDevice(5, mDevUID);

        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
                binding.wipers2.setVisibility(View.VISIBLE);
        }

        upCameraSwitch(false);
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            // RelativeLayout rules persist on the params object, so the opposite rule is removed
            // before the new one is added. Keeping both ABOVE and ALIGN_PARENT_BOTTOM would
            // conflict.
            RelativeLayout.LayoutParams marginParams1 = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            marginParams1.removeRule(RelativeLayout.ABOVE);
            marginParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // In one-and-two mode the notice sits 72dp above the bottom edge instead of above the
            // bottom function bar.
            marginParams1.bottomMargin = (int) getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(marginParams1);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            RelativeLayout.LayoutParams marginParams2 = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            marginParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            marginParams2.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            // The bottom margin is reset to 0 so the 72dp offset from the other mode does not
            // carry over.
            marginParams2.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(marginParams2);
        }
    }

    private void initEvent() {
        binding.softMonitor.setOnTouchListener((v, event) -> _lambda$initEvent$19(v, event));

        binding.softMonitor2.setOnTouchListener((view, motionEvent) -> _lambda$initEvent$20(view, motionEvent));

        binding.softMonitor3.setOnTouchListener((view, motionEvent) -> _lambda$initEvent$21(view, motionEvent));

        binding.cameraScrollLayout.setOnTouchListener((v, event) -> _lambda$initEvent$22(v, event));

        binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$23());

        binding.softMonitor2.OnSingleClickListener(() -> _lambda$initEvent$24());

        binding.softMonitor3.OnSingleClickListener(() -> _lambda$initEvent$25());

        binding.softMonitor.OnDoubleClickListener(() -> _lambda$initEvent$26());

        binding.softMonitor2.OnDoubleClickListener(() -> _lambda$initEvent$27());

        binding.softMonitor3.OnDoubleClickListener(() -> _lambda$initEvent$28());

        binding.linVideoController.setOnClickListener(v -> _lambda$initEvent$29(v));
        binding.ivCloseFullScreen.setOnClickListener(v -> _lambda$initEvent$30(v));

        binding.zoomGuideLayout.setOnClickListener(v -> _lambda$initEvent$31(v));
        setVoiceIntercom();
        tvQuality2.setOnClickListener(v -> _lambda$initEvent$32(v));
        binding.ivDeviceSetting.setOnClickListener(v -> _lambda$initEvent$33(v));

        binding.ivMessageNotification.setOnClickListener(v -> _lambda$initEvent$34(v));
        binding.tvDeviceShare.setOnClickListener(v -> _lambda$initEvent$35(v));
        binding.offLineHelpTv.setOnClickListener(v -> _lambda$initEvent$36(v));

        initSpeakVolume();
        initFakePTZ();//假云台

        binding.linLiveContent2Configurable.setOnChildClickListener(index -> _lambda$initEvent$38(index));

        outOfTrafficView.setOnClickListener(v -> _lambda$initEvent$39(v));

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.i("GunBallNewThreeActivity", "onSeeking,progress = " + seekParams.progress);
                if (is5xZomm) {
                    // At full travel the formula would give 100 / 20 + 1 = 6, so 100 is pinned to
                    // the 5X maximum. Lower values map in steps of 20, for example 0..19 -> 1X,
                    // 20..39 -> 2X and 80..99 -> 5X.
                    if (seekParams.progress == 100) {
                        zoom = 5;
                    } else {
                        // This integer division is the rule the landscape bar repeats; keep the
                        // two in step.
                        zoom = seekParams.progress / 20 + 1;
                    }

                } else {
                    // Here 100 / 10 + 1 would give 11, so full travel is pinned to 10X. Otherwise
                    // steps are 10 wide, for example 0..9 -> 1X and 90..99 -> 10X.
                    if (seekParams.progress == 100) {
                        zoom = 10;
                    } else {
                        zoom = seekParams.progress / 10 + 1;
                    }
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Both the portrait and landscape bars are set to the same progress, so switching
                // orientation shows the same zoom.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    // Removing the pending message before re-posting keeps at most one queued. It
                    // fires 3 s after the last seek event, not after the first.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewThreeActivity", "zoom = " + zoom);
                // The zoom is sent to the device only when the finger is released, not on every
                // seek step.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (is5xZomm) {
                    // Same mapping as the portrait bar: 100 is pinned to 5X, otherwise progress /
                    // 20 + 1.
                    if (seekParams.progress == 100) {
                        zoom = 5;
                    } else {
                        zoom = seekParams.progress / 20 + 1;
                    }
                } else {
                    // 100 is pinned to 10X, otherwise progress / 10 + 1.
                    if (seekParams.progress == 100) {
                        zoom = 10;
                    } else {
                        zoom = seekParams.progress / 10 + 1;
                    }
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    // Shares the message with the portrait bar, so seeking on either one restarts
                    // the same 3 s delay.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewThreeActivity", "zoom = " + zoom);
                PlayHelp.getInstance().setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v -> _lambda$initEvent$40(v));

        binding.zoomIconLayoutLand.setOnClickListener(v -> _lambda$initEvent$41(v));

        binding.wakeDeviceBtn.setOnClickListener(l -> _lambda$initEvent$42(l));//激活设备

        // Pinch-zoom on all three monitors is capped at 5, or at 10 for these two package builds.
        int scaleMax = 5;
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName())) {
            scaleMax = 10;
        }
        binding.softMonitor.setMaxRate(scaleMax);
        binding.softMonitor2.setMaxRate(scaleMax);
        binding.softMonitor3.setMaxRate(scaleMax);
        // Each monitor gets its own scale listener field; a null field is passed as is.
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);

    }

    private void initFakePTZ() {
        // This activity's own onTouch handles the four arrow images.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand,
                binding.steeringWheelView2,
                new PtzHelper.TouchWheelListener() {
                    @Override
                    public void onTouchUpWheel() {
                        // While a four-picture pane is selected, wheel stop and move go to that
                        // pane's view; otherwise they drive this activity's add/subtract handling.
                        if (binding.getFourSelected()) {
                            binding.fourPictureView.stopPtz(mPtzHelper);
                        } else {
                            stopAddOrSubtract();
                        }
                    }

                    @Override
                    public void onTouchWheel(MYPtzControlEnum code) {
                        if (binding.getFourSelected()) {
                            binding.fourPictureView.onTouchWheel(mPtzHelper, code);
                        } else {
                            updateAddOrSubtract(code);
                        }
                    }
                });
        binding.ivPtz.setOnClickListener(v -> _lambda$initFakePTZ$52(v));
    }

    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void onShowMediaController(boolean show) {
                // show=true always shows the controller; show=false toggles it instead of hiding
                // it.
                if (show){
                    showMediaController();
                }else {
                    if (!binding.getShowMediaController()) {
                        showMediaController();
                    } else {
                        hideMediaController();
                    }
                }

            }

            @Override
            public void onExitFourPicture() {
                // Leaving four-picture mode restores this device's quality, title and 4G info,
                // which the selected pane had replaced.
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                binding.tvTitle1.setText(deviceInfo.getDeviceName());
                // The 4G signal is hidden whenever a pane's device is selected, whatever that
                // device reports.
                binding.setIs4gSignal(false);
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean soundOpen) {
                binding.setIsOpenSound(soundOpen);
            }

            @Override
            public void changeSingleFullScreen(boolean isAllPicturesSelected) {
                // The flag is the inverse: it is true only when a single picture, not all of them,
                // is selected.
                binding.setFourSelected(!isAllPicturesSelected);

            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum videoClarity) {

                updateQualityUi(videoClarity.getCode());
            }

            @Override
            public void setSupportPtzState(boolean state) {
                GunBallCameraPlayerNewThreeActivity.this.setSupportPtzState(state);
            }

            @Override
            public void stopIntercom() {
                // The speaking flag is cleared before the UI update, so the UI and the flag agree.
                mSpeaking = false;
                updateSpeakingUI(false);
            }

            @Override
            public void showPtz(boolean isShow, boolean isAllPicturesSelected) {
                binding.setPtzShow(isShow);
                binding.ivPtz.setSelected(isShow);
                // Top and bottom wheel directions are enabled only when a single picture is
                // selected.
                binding.steeringWheelViewLand.setIsTopAndBottom(!isAllPicturesSelected);
            }

            @Override
            public void closeRecord() {
                // Recording is stopped only if it is running; the flag is cleared first, then
                // stopRecording runs.
                if (binding.getRecording()) {
                    binding.setRecording(false);
                    stopRecording(true);
                }

            }
        });

    }

    private void initHandler() {
        mDelayHandler = new DelayHandler(this);
    }
}
