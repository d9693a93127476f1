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
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Player screen for a gun-ball device with three soft monitors, a zoom bar in each orientation,
 * and a four-picture view. The activity also acts as the touch listener for the PTZ arrow images.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private SettingHelp mSettingHelp;
    private P2PCommander mP2PCommander;
    private Boolean isTalkSimplex;

    private TextView tvQuality2;
    private String mDevUID;



    private boolean mSpeaking;
    public int multipleMotorsType;



    // 电量相关
    public String capacity;


    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    public int times;
    public int progress;

    public PresetFunction mPresetFunction;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;

    private OutOfTrafficView outOfTrafficView;

    private Handler mP2PHandler;

    private void initData() {
        // With no device info, all device setup is skipped. searchDevice and the mode layout below
        // still run.
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            //设备TUTK采用非强转模式时发送mqtt消息
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewFourActivity", "mqtt设置设备TUTK采用非强转模式");
                mSettingHelp.setDevNoRelays();
            }

            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtils.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            // Only types 0 and 3 change the binding here. Type 0 hides the second PTZ, releases
            // all three wheels and sets them to top-and-bottom. Any other type leaves the
            // defaults.
            switch (binding.getMultipleMotorsType()) {
                case 0:
                    binding.setPtzShow2(false);
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();

                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    break;
                case 3:
                    binding.setMultipleMotorsDoubleType(1);
                    break;
            }
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
            // This flag is the inverse of configShowNewFourPic.
            binding.setConfigShowFourPics(!configShowNewFourPic());
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isLowPowerDevice(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            // The message entry shows only for push-enabled devices that are not self devices.
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);

            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);

            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // Charging status is read only when the property is a Double. Any other type, or null,
            // leaves it at 0.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double)
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallNewFourActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // The capacity string must be a decimal integer, because Integer.parseInt throws
                // on anything else. Inside this branch the string is never empty, so the fallback
                // of 100 is never used.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            mSettingHelp.getPresetData(resp -> _lambda$initData$0(resp));
            times = 0;
            queryFlowPkg();

            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
        }

        searchDevice(4, mDevUID);
        LogUtils.i("GunBallNewFourActivity", "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            // RelativeLayout rules stay on the same params object, so the opposite rule is removed
            // first. In one-and-two mode the notify view is pinned to the parent bottom with a
            // 72dp margin.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            lp.removeRule(RelativeLayout.ABOVE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(lp);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            // In list mode the notify view sits above bottom_function_layout with no margin. The
            // bottom alignment is cleared so the two rules do not conflict.
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            lp.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(lp);
        }
    }



    private void initEvent() {
        binding.softMonitor.setOnTouchListener((v, event) -> _lambda$initEvent$17(v, event));

        binding.softMonitor2.setOnTouchListener((v, event) -> _lambda$initEvent$18(v, event));

        binding.softMonitor3.setOnTouchListener((v, event) -> _lambda$initEvent$19(v, event));

        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void linkagePicIsOnBottom(boolean flag) {
                mLinkageViewIsBottom = flag;
            }

            @Override
            public void onLinkageTouchListener(boolean flag) {
                mLinkageViewIsOnTouch = flag;
                // Controls stay hidden while the linkage view is touched and come back on release.
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });

        binding.cameraScrollLayout.setOnTouchListener((v, event) -> _lambda$initEvent$20(v, event));

        binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$21());
        binding.softMonitor2.OnSingleClickListener(() -> _lambda$initEvent$22());
        binding.softMonitor3.OnSingleClickListener(() -> _lambda$initEvent$23());

        binding.softMonitor.OnDoubleClickListener(() -> _lambda$initEvent$24());
        binding.softMonitor2.OnDoubleClickListener(() -> _lambda$initEvent$25());
        binding.softMonitor3.OnDoubleClickListener(() -> _lambda$initEvent$26());

        binding.linVideoController.setOnClickListener(v -> _lambda$initEvent$27(v));

        binding.ivCloseFullScreen.setOnClickListener(v -> _lambda$initEvent$28(v));
        binding.zoomGuideLayout.setOnClickListener(v -> _lambda$initEvent$29(v));
        setVoiceIntercom();

        // Without the quality view the player cannot be set up
        if (tvQuality2 == null) {
            finish();
            return;
        }
        // Every listener from here on is wired only when tvQuality2 exists. After finish, none of
        // them are attached.
        tvQuality2.setOnClickListener(v -> _lambda$initEvent$30(v));

        binding.ivDeviceSetting.setOnClickListener(v -> _lambda$initEvent$31(v));
        binding.ivMessageNotification.setOnClickListener(v -> _lambda$initEvent$32(v));
        binding.tvDeviceShare.setOnClickListener(v1 -> _lambda$initEvent$33(v1));

        binding.offLineHelpTv.setOnClickListener(v -> _lambda$initEvent$34(v));

        initSpeakVolume();

        initFakePTZ();




        binding.linLiveContent2Configurable.setOnChildClickListener(index -> _lambda$initEvent$36(index));

        outOfTrafficView.setOnClickListener(v -> _lambda$initEvent$37(v));

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.i("GunBallNewFourActivity", "onSeeking,progress = " + seekParams.progress);
                // Seek progress runs 0 to 100 and maps to a 1X to 10X zoom. Plain progress / 10 +
                // 1 would give 11 at progress 100, so that value is pinned to 10. For example, 35
                // gives 4X, 90 to 99 give 10X, and 100 stays at 10X.
                zoom = (seekParams.progress == 100) ? 10 : (seekParams.progress / 10 + 1);
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Portrait and landscape bars are always set to the same progress, so switching
                // orientation shows the current zoom.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    // Dropping the pending 4628 message before posting it again restarts a 3
                    // second timer on every seek tick. The message therefore fires only 3 seconds
                    // after the last movement.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewFourActivity", "zoom = " + zoom);
                // The zoom command goes out only when the finger is released, not on each seek
                // step. Each bar's listener keeps its own zoom field, set by its own onSeeking.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                zoom = (seekParams.progress == 100) ? 10 : (seekParams.progress / 10 + 1);
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewFourActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v -> _lambda$initEvent$38(v));
        binding.zoomIconLayoutLand.setOnClickListener(v -> _lambda$initEvent$39(v));

        binding.wakeDeviceBtn.setOnClickListener(v -> _lambda$initEvent$40(v));

        // mPresetFunction is assigned only in initData, and only when mDeviceInfo is non-null.
        // initData must run first, or this call fails on a null field.
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int zoom, boolean isDone) {
                    // This reverses the seek mapping, turning zoom 1..10 into progress 0..100 with
                    // integer division. Zoom 5 gives 4 * 100 / 9 = 44, which maps back to 5X. Zoom
                    // 10 gives 100, which maps back to 10X.
                    int f = (zoom - 1) * (10 * 10) / 9;
                    LogUtils.i("helloTAG", "onSeeking,progress = " + f);

                    int zoomMultiple = (f == 100) ? 10 : (f / 10 + 1);
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoomMultiple + "X");
                    binding.zoomMultipleTv.setText(zoomMultiple + "X");
                    binding.zoomIconTvLand.setText(zoomMultiple + "X");
                    binding.setZoomNum(zoom);
                    binding.zoomSeekBar.setProgress(f);
                    binding.zoomSeekBarLand.setProgress(f);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    if (isDone) {
                        // Intermediate focal changes only update the UI. The device gets a zoom
                        // command only when isDone is true.
                        mPlayHelp.setOpticalZoom(myDeviceInfo, zoomMultiple, mP2PHandler);
                    }
                }
            });
        }

        // Monitors allow 10x scaling when either package check passes, and 5x otherwise.
        int maxRate = CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName()) ? 10 : 5;
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    /**
     * The arrow images report touches to this activity. Wheel release and move events are routed
     * by four-picture selection.
     */
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, binding.steeringWheelView2, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                // While the four-picture layout is selected, wheel events go to fourPictureView.
                // Otherwise they drive the single-view PTZ.
                if (binding.getFourSelected()) {
                    binding.fourPictureView.stopPtz(mPtzHelper);
                } else {
                    stopAddOrSubtract(false);
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum pos) {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.onTouchWheel(mPtzHelper, pos);
                } else {
                    updateAddOrSubtract(pos, false);
                }
            }
        });

        binding.ivPtz.setOnClickListener(v -> _lambda$initFakePTZ$41(v));
    }

    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // A single full-screen picture means four-picture mode is off, hence the negation.
                binding.setFourSelected(!isSingle);
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean result) {
                binding.setIsOpenSound(result);
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                // Selecting the activity's own device changes nothing. Any other device replaces
                // the title and clears the 4G signal flag.
                if (TextUtils.equals(mDeviceInfo.getUId(), deviceInfo.getDeviceId())) {
                    return;
                }
                binding.tvTitle1.setText(deviceInfo.getDeviceName());
                binding.setIs4gSignal(false);
            }

            @Override
            public void onShowMediaController(boolean isShow) {
                // true always shows the controls. false toggles them: hidden controls are shown,
                // visible ones are hidden.
                if (isShow) {
                    showMediaController();
                } else if (!binding.getShowMediaController()) {
                    showMediaController();
                } else {
                    hideMediaController();
                }
            }

            @Override
            public void onExitFourPicture() {
                // Leaving four-picture mode restores this device's quality, title and 4G info,
                // which a selected device may have replaced.
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }

            @Override
            public void showPtz(boolean isMove, boolean isDrawPanel) {
                binding.setPtzShow(isMove);
                // ivPtz selection follows the move state only while the PTZ position view is
                // visible.
                if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    binding.ivPtz.setSelected(isMove);
                }
                // While a panel is being drawn, the landscape wheel is not in top-and-bottom mode.
                binding.steeringWheelViewLand.setIsTopAndBottom(!isDrawPanel);
            }

            @Override
            public void setSupportPtzState(boolean supportPtz) {
                GunBallCameraPlayerNewFourActivity.this.setSupportPtzState(supportPtz);
            }
        });
    }

}
