package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private TextView tvQuality2;
    private SteerWheelPop steerWheelPop;

    private boolean isSmallScreen() {
        // True when the full three-player stack (three times playerHeight) does not fit in the
        // usable height. The guide then shows the video-move hint first.
        return usableScreenHeight < playerHeight * 3;
    }


    private OutOfTrafficView outOfTrafficView;

    public PresetFunction mPresetFunction;
    private int mSystemUiVisibilityPortrait;


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * A boxed Boolean that initIntercomUI unboxes, so it must be set before that method runs, or
     * the unboxing throws NullPointerException.
     */
    private Boolean isTalkSimplex;

    private void initIntercomUI() {
        if (isTalkSimplex) {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
        } else {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
        }
        // With a talk in progress the labels offer to end it; otherwise they offer to start it.
        // Simplex devices use the hold/release texts and duplex devices use the phone texts.
        if (binding.getIntercom()) {
            LogUtils.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);

                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }


    private Handler mP2PHandler;
    private int aiVolume;
    private int aoVolume;
    private boolean clickCancelFullScreen;

    private void initSpeakVolume() {

        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtils.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                // Volume is only stored and sent while live. Otherwise the slider stays where it
                // was dragged but the field and label keep their old values.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    // setVolume always takes both values, so each slider resends the other
                    // slider's last stored value unchanged.
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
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
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtils.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");

                }

            }
        });
    }


    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private PlayLoadingView mPlayerLoadingView;

    private void initPlayView() {


        // Player height is 9/16 of the screen width. For example, a width of 1080 gives 607 (607.5
        // truncated), so the three-tier stack is 1821 tall.
        playerHeight = (int) (0.5625f * QMUIDisplayHelper.getScreenWidth(this));
        binding.titleInclude.post(this::_lambda$initPlayView$5);

        setPlayMenuUI();
        // The camera area holds three players stacked vertically. The top one takes one height,
        // and the lower block takes two heights split evenly between gun1 and gun2.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        // Loading, offline, sleep, pause, guide and traffic overlays all span the full
        // three-player stack, not a single player.
        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight * 3;

        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;
        binding.llLivePause.getLayoutParams().height = playerHeight * 3;

        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
    }


    /**
     * 初始化云台
     */
    private void initPtz() {
        //云台方向按钮
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            // Releasing the wheel stops the movement, and touching it sends the pressed direction.
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract(false);
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum control) {
                updateAddOrSubtract(control, false);
            }
        });
    }


    private void initRateUI() {

        // All three rate labels start hidden.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    private int playerHeight;
    private int usableScreenHeight;
    public int multipleMotorsType;

    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(this::_lambda$initScrollView$11);
        binding.horizontalScrollView.post(this::_lambda$initScrollView$12);
    }

    private void initView() {
        // Every view, helper and presenter below depends on mDeviceInfo. With null, none of them
        // is created.
        if (mDeviceInfo == null) {
            return;
        }


        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName()));
        AppUtil.keepScreenOn(this);
        // Read before anything below touches the window, so it holds the portrait flags.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(this::_lambda$initView$2);
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);

        // Added to cameraLayout before initPlayView runs, because a view built in code has no
        // layout params until it is added to a parent, and initPlayView sets this view's height
        // through getLayoutParams().
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        mPlayerLoadingView.setOnClickListener(GunBallCameraPlayerNewFourActivity::_lambda$initView$3);
        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        // Same ordering rule as the loading view: this must be added before initPlayView, which
        // sizes it through getLayoutParams().
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        initPlayView();

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();
        initPtz();
        initCloudObserve();

        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom);

        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);

        RelativeLayout.LayoutParams osdTimeParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();

        // ALIGN_PARENT_BOTTOM is removed first so it cannot compete with the new ABOVE rule. The
        // view then sits directly on top of the bottom function bar with no gap.
        osdTimeParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        osdTimeParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
        osdTimeParams.bottomMargin = 0;
        // Reassigning the params makes the changed rules take effect.
        binding.smallNotifyView.setLayoutParams(osdTimeParams);
    }

    private PopWinQueue queue;
    private boolean needGuideNext;
    private boolean isShowGuide;

    /**
     * Queues the play guide as one step of the popup chain. Each mode has its own flag that is
     * cleared before its guide is shown, so each guide appears at most once, even if it is not
     * finished. When the flag is already cleared, the zoom step runs with needGuideNext false, so
     * the share guide is skipped.
     */
    private void isShowGuide() {
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object object, @NonNull PopChain chain) {
                if (binding.getIsOneAndTwoMode()) {
                    if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)) {
                        isShowGuide = true;
                        //只显示操作栏
                        showMediaControllerAlways();
                        SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                        showOneTwoClarityGuide(chain);
                    } else {
                        showMediaController();
                        needGuideNext = false;
                        getZoomThree(chain);
                    }
                } else {
                    if (SharedPrefsManager.getBoolean("showFourGuide_Three", true)) {
                        isShowGuide = true;
                        SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                        // On a small screen the video-move hint comes first, and the
                        // bottom-function guide follows only after it is dismissed.
                        if (isSmallScreen()) {
                            binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                            binding.tvGuideKnow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.videoMoveGuideLayout.setVisibility(View.GONE);
                                    showBottomFunctionGuide(chain);
                                }
                            });
                        } else {
                            showBottomFunctionGuide(chain);
                        }
                    } else {
                        showMediaController();
                        needGuideNext = false;
                        getZoomThree(chain);
                    }

                }
            }
        }) {

            @Override
            public String getName() {
                return "PlayGuide";
            }
        });
        // Popups run only after the builder has been queued.
        queue.startPopup();
    }


    private boolean isSupportPtzRotation() {
        // A missing device counts as no rotation support instead of being passed to the config
        // check.
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void jump2SDCardActivity() {
        // Only the device's own account may open the SD card page. Shared devices get a toast
        // instead.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(this.getString(R.string.please_use_main_device_to_check));
            return;
        }

        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    //重置竖屏状态
    private void _lambda$cancelFullScreen$46() {
        // Forces portrait only once per cancel tap. The flag is cleared so later calls leave the
        // orientation alone.
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallNewFourActivity", "重新设置竖屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$finish$68() {
        binding.setRecording(false);
        finish();
    }

    private void _lambda$getFlip$69(FlipMirrorEnum fme) {
        mDeviceInfo.setFlipMirror(fme.getCode());
    }

    /**
     * The share guide follows only in one-and-two mode while needGuideNext is set. In every other
     * case the chain moves on to its next popup.
     */
    private void _lambda$getZoomThree$8(PopChain chain, View view) {
        binding.setZoomGuideVisible(false);
        setLiveStatus(true);
        showMediaController();
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide(chain);
        } else {
            chain.showNext();
        }
    }

    private void _lambda$initData$0(GetPresetResp resp) {
        if (mPresetFunction != null) {
            mPresetFunction.getPresetDataResponse(resp);
        }
    }

    /**
     * Returning true consumes the whole gesture, so this monitor receives the moves and ups that
     * follow the down.
     */
    private boolean _lambda$initEvent$17(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$18(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$19(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    /**
     * In full screen the touch is consumed here and goes no further. Otherwise it passes on.
     */
    private boolean _lambda$initEvent$20(View v, MotionEvent event) {
        if (binding.getFullScreen()) {
            return true;
        }
        return false;
    }

    /**
     * softMonitorClick numbers windows 1 to 3, with only the first passing true, while
     * cameraDoubleClick below numbers them 0 to 2.
     */
    private void _lambda$initEvent$21() {
        softMonitorClick(true, 1);
    }

    private void _lambda$initEvent$22() {
        softMonitorClick(false, 2);
    }

    private void _lambda$initEvent$23() {
        softMonitorClick(false, 3);
    }

    private void _lambda$initEvent$24() {
        cameraDoubleClick(0);
    }

    private void _lambda$initEvent$25() {
        cameraDoubleClick(1);
    }

    private void _lambda$initEvent$26() {
        cameraDoubleClick(2);
    }

    private void _lambda$initEvent$28(View v) {
        cancelFullScreenPre();
    }

    private void _lambda$initEvent$30(View v) {
        selectQuality();
    }

    private void _lambda$initEvent$31(View v) {
        startSettingActivity();
    }

    private void _lambda$initEvent$32(View v) {
        //进入分享信息设置
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void _lambda$initEvent$33(View v) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The result comes back with request code 22.
        startActivityForResult(intent, 22);
    }

    private void _lambda$initEvent$34(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Window names are refreshed only in full screen. windowChannel must hold at least three
     * entries, for the ball, gun1 and gun2 labels in that order.
     */
    private void _lambda$initEvent$35() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
        }
    }

}
