package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;
    public Handler mP2PHandler;
    private View view;

    private PrivacyHideView privacyHideView;//隐私遮挡罩

    public PlayLoadingView mPlayerLoadingView;
    private ZoomAnimView zoomLoadingView;//变倍动画

    public PresetFunction mPresetFunction;
    public UERefresher mUERefresher;
    private int aiVolume;
    private int aoVolume;
    private SteerWheelPop steerWheelPop;
    private IBannerPresenterImpl iBannerPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryUserBannerResponse.Data bannerData;
    public StatusManager mStatusManager;
    public String mDevUID;
    private Boolean isTalkSimplex; //双向为false 单向为true
    private TextView tvQuality2;
    public boolean mSpeaking;
    public boolean isLingNew;
    public int progress;
    public ZoomRuleView.OnValueChangedListener valueChangedListener;

    public boolean fourSelected;


    /**
     * 初始化各控件的点击、触摸和拖动事件
     */
    private void initEvent() {
        binding.linCapture.setOnClickListener(v -> _lambda$initEvent$16(v)); //截图按钮
        binding.ivCapture1.setOnClickListener(v -> _lambda$initEvent$17(v));

        binding.tvCloseOverexposure.setOnClickListener(new View.OnClickListener() { //关闭过曝提醒
            @Override
            public void onClick(View view) {
                DialogHelper.commonDialog(CameraPlayerNewActivity.this, ResUtils.getString(R.string.str_today_overexposure), "", ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false, () -> {
                    //关闭并不再提醒设置
                    binding.linOverexposure.setVisibility(View.GONE);

                    // Stores the current epoch milliseconds under "new_over_exposure". The other
                    // callback only hides the banner and records nothing.
                    SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
                }, () -> {
                    binding.linOverexposure.setVisibility(View.GONE);
                }).show();
            }
        });

        binding.softMonitor.setOnTouchListener((v, event) -> _lambda$initEvent$18(v, event));
        binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$19());
        binding.linVideoController.setOnClickListener(v -> _lambda$initEvent$20(v)); //拦截事件，不让其下面的view获得事件。

        //全屏状态下退出全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> _lambda$initEvent$21(v));

        binding.linSound.setOnClickListener(v -> _lambda$initEvent$22(v));
        binding.ivSound1.setOnClickListener(v -> _lambda$initEvent$23(v));

        //初始化按住语音按钮事件
        setVoiceIntercom();

        binding.linVolume.setOnClickListener(v -> _lambda$initEvent$24(v));//调节音量页面
        binding.imgCloseVolume.setOnClickListener(v -> _lambda$initEvent$25(v)); //关闭页面

        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The seek bar only reports its final value on release, so the device is not sent
                // a volume on every step while dragging.
                aiVolume = seekBar.getProgress();
                // setVolume always takes both levels. Here aoVolume is the speaker slider's last
                // value, or 0 by the Java default if that field was never assigned.
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                // Shows the raw progress as a percentage, so a progress of 40 reads "40%".
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtils.e("CameraPlayerNewActivity", "aiVolume:" + aiVolume);
                // The field is updated before setVolume, so the new speaker level is what gets
                // sent, together with the last aiVolume.
                aoVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });

        //切换清晰度
        binding.tvQuality.setOnClickListener(v -> _lambda$initEvent$26(v));

        // tvQuality2 is only assigned in initView, from inside the loading view. initView must
        // therefore complete before this method runs.
        tvQuality2.setOnClickListener(v -> _lambda$initEvent$27(v));

        //轮盘切换
        binding.ivLandPtz.setOnClickListener(v -> _lambda$initEvent$28(v));

        //设置界面
        binding.ivDeviceSetting.setOnClickListener(v -> _lambda$initEvent$30(v));

        //消息通知
        binding.ivMessageNotification.setOnClickListener(v -> _lambda$initEvent$31(v));

        //分享
        binding.tvDeviceShare.setOnClickListener(v -> _lambda$initEvent$32(v));

        //全屏按钮
        binding.ivFullScreen.setOnClickListener(v -> _lambda$initEvent$33(v));

        binding.linFullScreen.setOnClickListener(v -> _lambda$initEvent$34(v));

        binding.ivReply.setOnClickListener(v -> _lambda$initEvent$35(v));
        binding.linVoiceReply.setOnClickListener(v -> _lambda$initEvent$36(v));
        //工作模式
        binding.linWorkingMode.setOnClickListener(v -> _lambda$initEvent$37(v));
        //留言
        binding.linMessage.setOnClickListener(v -> _lambda$initEvent$38(v));
        //云存储
        binding.linCloudPlayback.setOnClickListener(v -> _lambda$initEvent$39(v));
        // 本地存储
        binding.linCardPlayback.setOnClickListener(v -> _lambda$initEvent$40(v));

        //预设点
        mPresetFunction = new PresetFunction(this, mDeviceInfo);
        // mPresetFunction was built from the mDeviceInfo held at that moment. Replacing
        // mDeviceInfo later does not update it.
        binding.linPreset.setOnClickListener(v -> _lambda$initEvent$42(v));
        //定位地图
        binding.linLocationMap.setOnClickListener(v -> _lambda$initEvent$43(v));
        //巡航
        binding.linCruiseSet.setOnClickListener(v -> _lambda$initEvent$44(v));

        //隐私遮挡
        binding.linPrivacyHide.setOnClickListener(v -> _lambda$initEvent$45(v));
        binding.tvOutLoad.setText(R.string.out_of_data_click_to_recharge_data);
        //recharge
        binding.tvRechargeTraffic.setOnClickListener(v -> _lambda$initEvent$46(v));

        //继电器1
        binding.linJidianqi1.setOnClickListener(v -> _lambda$initEvent$47(v));

        //继电器2
        binding.linJidianqi2.setOnClickListener(v -> _lambda$initEvent$48(v));
        //变倍
        binding.txZoomSet.setOnClickListener(v -> _lambda$initEvent$49(v));

        binding.linVideoCall.setOnClickListener(v -> _lambda$initEvent$50(v));

        binding.offlineHelpTv.setOnClickListener(v -> _lambda$initEvent$51(v));

        binding.wakeDeviceBtn.setOnClickListener(v -> _lambda$initEvent$54(v));

        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only traces and navigates when the response carried a cloud banner. The tracked
                // banner id is 1 for cloud and 2 for the AI banner below.
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng()
                            .eventId("live_cloud_new_banner_click")
                            .addAttribute("live_banner_id", 1)
                            .addAttribute("button_status", bannerData.getCloudUserBanner().getButton())
                            .trace();
                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this, bannerData.getAlgUserBanner().getTitle(), bannerData.getAlgUserBanner().getUrl(), "live_banner", "live_banner_id", 2, mDevUID);
                }
            }
        });

        binding.linPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toCloudVideoListActivityWithCow(CameraPlayerNewActivity.this, mDeviceInfo);
            }
        });
        initCloudObserve();
    }

    /**
     * 四画面的事件回调
     */
    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // The PTZ wheel listeners read this flag to send wheel input to the four-picture
                // view instead of this player.
                fourSelected = !isSingle;
                binding.ivFourPictures.setSelected(!isSingle);
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }

            @Override
            public void closeRecord() {
                // Only stops when a recording is running, so a second close does nothing.
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo deviceInfo, boolean enable) {
                LogUtils.d("CameraPlayerNewActivity", "onDeviceOPenSound, enable:" + enable + "device:" + deviceInfo.getDeviceName());
                binding.setIsOpenSound(enable);
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo deviceInfo) {
                // The title keeps the previous name for a null device, but the 4G signal indicator
                // is cleared either way.
                if (deviceInfo != null) {
                    binding.tvTitle1.setText(deviceInfo.getDeviceName());
                }
                binding.setIs4gSignal(false);
            }

            @Override
            public void onExitFourPicture() {
                // Leaving four-picture mode restores the single-view quality, the nickname title
                // and the 4G info.
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
                get4GInfo();
            }

            @Override
            public void onShowMediaController(boolean show) {
                // A request to show always shows the controller. A request to hide toggles
                // instead: hidden becomes shown and shown becomes hidden.
                if (show) {
                    showMediaController();
                } else if (!binding.getShowMediaController()) {
                    showMediaController();
                } else {
                    hideMediaController();
                }
            }

            @Override
            public void setSupportPtzState(boolean support) {
                CameraPlayerNewActivity.this.setSupportPtzState(support);
            }

            @Override
            public void showPtz(boolean show, boolean isLeftAndRight) {
                binding.setPtzShow(show);
                binding.ivLandPtz.setSelected(show);
                // The wheel takes the opposite flag, so a left-right device gets
                // setIsTopAndBottom(false).
                binding.steeringWheelViewLand.setIsTopAndBottom(!isLeftAndRight);
            }

            @Override
            public void stopIntercom() {
                mSpeaking = false;
                updateSpeakingUI(false);
            }
        });
    }

    /**
     * 根据对讲状态和单双向对讲刷新对讲按钮
     */
    private void initIntercomUI() {
        boolean cameraTurnedOff;
        // The camera-off state is only consulted when the device supports video on/off. Otherwise
        // the normal icons are used.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            cameraTurnedOff = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        } else {
            cameraTurnedOff = false;
        }
        // While an intercom is active, the camera-off icons are not used. The icon and text depend
        // only on simplex or duplex.
        if (binding.getIntercom()) {
            LogUtils.i("CameraPlayerNewActivity", "isTalkSimplex = " + isTalkSimplex);
            // isTalkSimplex is a Boolean that gets unboxed here, so it must be assigned before
            // this runs.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else if (isTalkSimplex) {
            if (cameraTurnedOff) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
            }
            binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
        } else {
            if (cameraTurnedOff) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
            }
            binding.tvVoiceIntercom.setText(R.string.start_phone);
        }
    }

    /**
     * 初始化小轮盘弹窗
     */
    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum state) {
                updateAddOrSubtract(state);
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

    /**
     * 初始化软解码的view
     */
    private void initSoftMonitor() {
        // Posted so the size calculation runs after the container's pending layout, when it has
        // real dimensions.
        binding.linLiveContent.post(() -> {
            //软件解码
            initMonitorPortraitSize();
        });
        boolean s = DeviceConfig.supportFakePtzControl(mDeviceInfo);
        binding.softMonitor.setSupportFakePtzControl(s);
    }

    private void initView() {
        // Without device info, every field set below stays null, including mStatusManager,
        // mPlayerLoadingView and tvQuality2. Later code that uses them depends on this not
        // returning early.
        if (mDeviceInfo == null) {
            return;
        }

        // Only ever switches the bottom voice reply on. Nothing here sets it back to false.
        if (DeviceConfig.isLingNew(mDeviceInfo)) {
            binding.setIsShowBottomVoiceReply(true);
        }

        //设置屏幕保持常亮
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> _lambda$initView$12(v));

        mStatusManager = new StatusManager();
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        iBannerPresenter = new IBannerPresenterImpl(this);

        //create loading view
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // The second quality label lives inside the loading view, so it can only be looked up
        // after that view is constructed.
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        // The loading, privacy and zoom views are added in this order, and later children of the
        // same parent draw above earlier ones. Each starts hidden.
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        privacyHideView = new PrivacyHideView(this);
        binding.linLiveContent.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);


        zoomLoadingView = new ZoomAnimView(this);
        binding.linLiveContent.addView(zoomLoadingView);
        zoomLoadingView.setVisibility(View.GONE);
        // The listener reference held right now is what gets registered. Assigning
        // valueChangedListener afterwards does not reach the rule view.
        binding.zoomRuleView.setOnValueChangedListener(valueChangedListener);
        binding.zoomRuleView.setVisibility(View.GONE);
        binding.setIsPrivacyEnable(false);
        mPlayerLoadingView.setOnClickListener(v -> _lambda$initView$13(v));
        setTitleDrawable(true);

        binding.playBtnLayout.setOnClickListener(v -> _lambda$initView$14(v)); //播放按钮

        // The refresher switches between the loading circle, the thumbnail and the offline layout
        // that it is given here.
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        //init mPtzHelper view and listener
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, null, new PtzHelper.TouchWheelListener() {

            @Override
            public void onTouchUpWheel() {//离线时不可操作
                // Offline state is read from the offline layout's visibility. When it is visible,
                // the release shows a toast and no stop is sent.
                if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                    return;
                }
                // With a four-picture tile selected, the stop goes to that view through the same
                // PtzHelper instead of this player.
                if (fourSelected) {
                    binding.fourPictureView.stopPtz(mPtzHelper);
                } else {
                    stopAddOrSubtract();
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum state) {
                // The wheel direction is routed the same way as the release, based on
                // fourSelected.
                if (fourSelected) {
                    binding.fourPictureView.onTouchWheel(mPtzHelper, state);
                } else {
                    updateAddOrSubtract(state);
                }
            }
        });
        // All four arrow images share this activity's onTouch. The handler tells them apart by the
        // view it receives.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        // The quick cloud-storage entry only gets a click handler when CommonManager.isCowelf() is
        // true.
        if (CommonManager.isCowelf()) {
            binding.ivRadicalOpenCloudStorage.setOnClickListener(v -> _lambda$initView$15(v));
        }

        // These register method-reference callbacks for online status, video-call state (which
        // stops the intercom) and solution switching.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom);
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);

    }
}
