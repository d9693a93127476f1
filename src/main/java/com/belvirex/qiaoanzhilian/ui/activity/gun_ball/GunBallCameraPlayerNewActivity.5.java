package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Live player screen for a gun-ball camera; it wires up touch, zoom, PTZ, intercom, multi-picture
 * and banner events.
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private SteerWheelPop steerWheelPop; // 方向盘搖桿控制條

    private String mDevUID; // 设备id
    private Boolean isTalkSimplex; // 对讲类型 (TRUE 单工; FALSE 双工)

    private Handler mP2PHandler;

    private boolean mSpeaking; // 单工对讲中
    public boolean mRecording; // 录像中
    public PresetFunction mPresetFunction;// 预置点

    /**
     * 是否支持 5倍变焦
     */
    public boolean is5xZomm;

    public int progress;

    private QueryUserBannerResponse.Data bannerData;
    private OutOfTrafficView outOfTrafficView;

    private TextView tvQuality2;

    private boolean mLinkageViewIsOnTouch;// 联动屏幕触摸
    private boolean mLinkageViewIsBottom;// 联动屏幕在底部

    private void initEvent() {
        // 截图
        binding.ivCapture.setOnClickListener(v -> _lambda$initEvent$11(v));
        // 监听触控
        binding.softMonitor.setOnTouchListener((v, event) -> _lambda$initEvent$12(v, event));

        binding.softMonitor2.setOnTouchListener((v, event) -> _lambda$initEvent$13(v, event));
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isTouch) {
                mLinkageViewIsOnTouch = isTouch;
                // Controls are hidden while the linkage view is being touched and shown again when
                // the touch ends.
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            @Override
            public void linkagePicIsOnBottom(boolean linkagePicIsOnBottom) {
                mLinkageViewIsBottom = linkagePicIsOnBottom;
            }
        });

        // 单击屏幕
        binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$14());
        binding.softMonitor2.OnSingleClickListener(() -> _lambda$initEvent$15());

        binding.linVideoController.setOnClickListener(v -> _lambda$initEvent$16(v));

        // 退出全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> _lambda$initEvent$17(v));

        // 静音
        binding.ivSound.setOnClickListener(v -> _lambda$initEvent$18(v));

        // 對講
        setVoiceIntercom();
        // tvQuality2 may be null, so its listener is attached only when the view exists.
        if (tvQuality2 != null) {
            // 更改清晰度
            tvQuality2.setOnClickListener(v -> _lambda$initEvent$19(v));
        }
        binding.tvQuality.setOnClickListener(v -> _lambda$initEvent$20(v));

        // 设置
        binding.ivDeviceSetting.setOnClickListener(v -> _lambda$initEvent$21(v));

        // 通知
        binding.ivMessageNotification.setOnClickListener(v -> _lambda$initEvent$22(v));

        // 分享
        binding.tvDeviceShare.setOnClickListener(v -> _lambda$initEvent$23(v));

        // 全屏
        binding.ivFullScreen.setOnClickListener(v -> _lambda$initEvent$24(v));

        binding.ivReply.setOnClickListener(v -> _lambda$initEvent$25(v));

        binding.linVoiceReply.setOnClickListener(v -> _lambda$initEvent$26(v));

        binding.linWorkingMode.setOnClickListener(v -> _lambda$initEvent$27(v));

        binding.offLineHelpTv.setOnClickListener(v -> _lambda$initEvent$28(v));

        initSpeakVolume();
        // 初始化虚拟的云台
        initFakePTZ();

        binding.linLiveContent2Configurable.setOnChildClickListener(index -> _lambda$initEvent$29(index));

        outOfTrafficView.setOnClickListener(v -> _lambda$initEvent$30(v));

        // The 5X labels and bar range are applied only once here, so is5xZomm must be set before
        // initEvent runs.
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

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Holds the level last computed in onSeeking, and this is the value sent on release.
            // It stays 0 until onSeeking has run once.
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.i("GunBallNewActivity", "onSeeking,progress = " + seekParams.progress);

                if (is5xZomm) {
                    // Maps the 0-100 bar to 1-5X in steps of 20, e.g. 0-19 is 1X and 80-99 is 5X.
                    // 100 is pinned to 5 because 100 / 20 + 1 would give 6.
                    zoom = seekParams.progress == 100 ? 5 : (seekParams.progress / 20) + 1;
                } else {
                    // Maps the 0-100 bar to 1-10X in steps of 10, e.g. 45 is 5X and 90-99 is 10X.
                    // 100 is pinned to 10 because 100 / 10 + 1 would give 11.
                    zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                }

                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Writes the same progress to the portrait and landscape bars, so switching
                // orientation shows the current level.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    // Removing before sending keeps at most one message 4628 pending, so it fires
                    // 3000 ms after the last change rather than after the first.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewActivity", "zoom = " + zoom);
                // The zoom command goes to the device only when the finger lifts. While dragging,
                // only the labels and both bars are updated.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {

                if (is5xZomm) {
                    // Same mapping as the portrait bar. The two listeners must stay identical, or
                    // the two bars would show different levels for one progress.
                    zoom = seekParams.progress == 100 ? 5 : (seekParams.progress / 20) + 1;
                } else {
                    zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                }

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
                LogUtils.i("GunBallNewActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v -> _lambda$initEvent$31(v));

        binding.zoomIconLayoutLand.setOnClickListener(v -> _lambda$initEvent$32(v));
        binding.wakeDeviceBtn.setOnClickListener(v -> _lambda$initEvent$35(v));

        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int progress, boolean isSetParams) {
                    LogUtils.d("helloTAG", "聚焦->" + progress);
                    // 1-10 档位换算为进度条的 0-100
                    int zoom = (progress - 1) * 10 * 100 / 90;
                    LogUtils.i("helloTAG", "onSeeking,progress = " + zoom);
                    // Uses the 10X rule of the seek bars. For levels 1 to 10 this returns the same
                    // level, e.g. 44 / 10 + 1 = 5, so times equals progress.
                    int times = zoom == 100 ? 10 : zoom / 10 + 1;
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(times + "X");
                    binding.zoomMultipleTv.setText(times + "X");
                    binding.zoomIconTvLand.setText(times + "X");
                    binding.setZoomNum(progress);
                    binding.zoomSeekBar.setProgress(zoom);
                    binding.zoomSeekBarLand.setProgress(zoom);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }

                    // Without isSetParams, only the display follows the preset pop and the device
                    // zoom is left unchanged.
                    if (isSetParams) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, times, mP2PHandler);
                    }
                }
            });
        }

        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until banner data with a cloud banner has been received.
                if (bannerData != null) {
                    if (bannerData.getCloudUserBanner() != null) {
                        EventTracer.typeUmeng()
                                .eventId("card_replay_new_banner_click")
                                .addAttribute("sdcard_banner_id", 1)
                                .addAttribute("button_status", bannerData.getCloudUserBanner().getButton())
                                .trace();
                        toBuyCloudActivity();
                    }
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null) {
                    if (bannerData.getAlgUserBanner() != null) {
                        // The AI banner is reported with id 2; the cloud banner above uses id 1.
                        BannerHelp.clickBannerEvent(GunBallCameraPlayerNewActivity.this,
                                bannerData.getAlgUserBanner().getTitle(), bannerData.getAlgUserBanner().getUrl(),
                                "sdcard_banner","sdcard_banner_id",2, mDevUID);

                    }
                }
            }
        });
        initCloudObserve();
    }

    /**
     * @Description: 控制虛拟PTZ
     */
    private void initFakePTZ() {
        // 监听上下左右的控制
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        // The second set of arrows goes to the same onTouch handler as the first set.
        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);

        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, null, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchWheel(MYPtzControlEnum direction) {
                // In multi-picture mode, wheel input goes to fourPictureView instead of this
                // device.
                if (binding.getFourSelected()){
                    binding.fourPictureView.onTouchWheel(mPtzHelper, direction);
                    return;
                }
                updateAddOrSubtract(direction, false);
            }

            @Override
            public void onTouchUpWheel() {
                // The offline check runs only on release. While the offline layout is showing, the
                // stop is not routed anywhere and a toast is shown instead.
                if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(GunBallCameraPlayerNewActivity.this.getResources().getString(R.string.device_offline_no_operate));
                    return;
                }
                if (binding.getFourSelected()){
                    binding.fourPictureView.stopPtz(mPtzHelper);
                    return;
                }
                stopAddOrSubtract();
            }
        });

        binding.ivPtz.setOnClickListener(v -> _lambda$initFakePTZ$36(v));
    }

    /**
     * @Description: 初始化多画面
     */
    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                binding.tvTitle1.setText(deviceInfo.getDeviceName());

                // The 4G signal indicator is hidden while a picture from the multi-picture view is
                // selected.
                binding.setIs4gSignal(false);
            }

            @Override
            public void onExitFourPicture() {
                // Leaving multi-picture restores this device's quality and title and fetches its
                // 4G info again.
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean isOpen) {
                binding.setIsOpenSound(isOpen);
            }

            @Override
            public void closeRecord() {
                // Stops only when a recording is running.
                if (mRecording)
                    stopRecording(true);
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum videoDefinition) {
                updateQualityUi(videoDefinition.getCode());
            }

            @Override
            public void showPtz(boolean show, boolean isFull) {
                binding.setPtzShow(show);

                binding.ivPtz.setSelected(show);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isFull);

            }

            @Override
            public void setSupportPtzState(boolean isSupport) {
                GunBallCameraPlayerNewActivity.this.setSupportPtzState(isSupport);
            }

            @Override
            public void changeSingleFullScreen(boolean isFull) {
                // Four-picture selection is the inverse of single full screen, so leaving full
                // screen returns to the grid.
                binding.setFourSelected(!isFull);
            }

            @Override
            public void onShowMediaController(boolean show) {
                // show=true always shows the controller; show=false toggles it according to its
                // current state.
                if (show) showMediaController();
                else {
                    if (!binding.getShowMediaController())
                        showMediaController();
                    else
                        hideMediaController();
                }
            }
        });
    }

    /**
     * @Description: 对讲控件的显示、隐藏
     */
    private void initIntercomUI() {
        // The camera counts as turned off only when the device supports switching video on and
        // off.
        boolean cameraTurnedOff = DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        // While intercom is active, the icon shows the in-progress state whatever the camera
        // state. Greyed icons are used only when idle.
        if (binding.getIntercom()) {
            LogUtils.i("GunBallNewActivity", "isTalkSimplex = " + isTalkSimplex);
            // isTalkSimplex is a Boolean unboxed here. It must be set before this method runs, or
            // a NullPointerException is thrown.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (cameraTurnedOff) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);


                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);

                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);

            } else {
                if (cameraTurnedOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);


                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);

                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);

            }
        }
    }

    private void initPtz() {
        // The pop must exist before the click listener below can show it.
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchWheel(MYPtzControlEnum direction) {
                updateAddOrSubtract(direction, false);
            }

            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }
        });

        // 方向盘控制
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pop is shown anchored to linSteer.
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

}
