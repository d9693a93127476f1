package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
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
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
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
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    //单向对讲
    private Boolean isTalkSimplex ;

    private int aoVolume;
    private int aiVolume;
    // 预置点
    public PresetFunction mPresetFunction;
    private int playerHeight;
    //横竖屏切换 系统默认UI
    private int mSystemUiVisibilityPortrait;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    //是否点击了退出全屏按钮，（需要回到竖屏）
    private boolean clickCancelFullScreen;

    //可用高度值
    private int usableScreenHeight;

    private boolean isShowGuide;
    private boolean needGuideNext;
    private PopWinQueue queue;
    //视频加载中
    private PlayLoadingView mPlayerLoadingView;
    //超流量
    private OutOfTrafficView outOfTrafficView;
    private TextView tvQuality2;
    private SteerWheelPop steerWheelPop;

    private Handler mP2PHandler;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;

    private void initIntercomUI() {
        // Controls are greyed out only when the device supports turning video off and the camera
        // is actually off.
        boolean isOffCamera = DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo);

        //底部功能按钮点击后的颜色
        if (isTalkSimplex) {
            if (isOffCamera) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
            }
        } else {
            if (isOffCamera) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
                binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }

        // While the intercom flag is set, both labels show the end or stop action. Otherwise they
        // show the start action, greyed when the camera is off.
        if (binding.getIntercom()) {
            LogUtils.i("GunBallNewThreeActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
                // Only the duplex in-call state replaces the text colour set above with a
                // selector, so this line must stay after those assignments.
                binding.tvVoiceIntercom2.setTextColor(getResources().getColor(R.color.selector_0099ff_or_1a1a1a));
            }
        } else {
            if (isTalkSimplex) {
                if (isOffCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                if (isOffCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    private void initMonitorHeight() {
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // Posted so scaling runs after the monitors have been laid out and their sizes are known.
        binding.softMonitor2.post(()-> _lambda$initMonitorHeight$43());
        binding.softMonitor3.post(()-> _lambda$initMonitorHeight$44());
    }

    private void initPlayView() {
        // 0.5625 is 9/16, so each player is a 16:9 frame as wide as the screen. The cast
        // truncates: a 1080 px wide screen gives 607 px, not 607.5.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f); //9:16
        int screenHeight1 = QMUIDisplayHelper.getScreenHeight(this);
        int screenHeight2 = ScreenUtils.getScreenHeight(this);
        LogUtils.i("GunBallNewThreeActivity","ScreenHeight1 = " + screenHeight1 + " , ScreenHeight2 = " + screenHeight2);
        int navMenuHeight = QMUIDisplayHelper.getNavMenuHeight(this);
        LogUtils.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + "  虚拟菜单高度：" + navMenuHeight);

        binding.titleInclude.post(() -> _lambda$initPlayView$5());

        setPlayMenuUI();

        // The root holds three players stacked. The single-stream layout takes one height and the
        // dual-stream layout takes two. Overlays below span all three so they cover every stream.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;      //播放器根布局
        binding.linLiveContent.getLayoutParams().height = playerHeight;        //一路播放布局
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;   //双路播放布局
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;   //双路枪1播放布局
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;   //双路枪2播放布局
        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;        //视频加载布局
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;
        binding.llLivePause.getLayoutParams().height = playerHeight * 3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;
    }

    private void initPtz() {
        // Releasing the wheel stops the running adjustment, and each touch direction updates it.
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum type) {
                updateAddOrSubtract(type);
            }
        });
    }


    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initScrollView() {
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        //手指刷新指示器
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> _lambda$initScrollView$11());
        // Delayed so the indicator is first drawn after the scroll view has laid out its content.
        // Later updates come from the scroll listener.
        binding.horizontalScrollView.postDelayed(() -> _lambda$initScrollView$12(), 500L);
    }

    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtils.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtils.i("GunBallNewThreeActivity", "aoVolume:" + aoVolume);
                // Volume is only sent while live. When not live, the bar keeps its new position
                // but aiVolume and the label keep the old value.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = sb.getProgress();
                    // Both volumes are always sent together. The speaker value is whatever was
                    // last stored, so both fields must hold the current device values.
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(sb.getProgress() + "%");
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
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtils.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtils.i("GunBallNewThreeActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = sb.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(sb.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    private void initView() {
        // With no device info nothing is set up. mStatusManager, the presenters and the loading
        // view all stay null.
        if (mDeviceInfo == null) {
            return;
        }
        // The Cowelf layout variant is chosen only by comparing the running package name.
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);

        //记录竖屏下的系统默认UI
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> _lambda$initView$2(v));
        //播放器加载动画视图
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        initPlayView();
        setGun2Pos();
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        mPlayerLoadingView.setOnClickListener(v -> _lambda$initView$3(v));
        setTitleDrawable(true, false);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3).setOffLineView(binding.linOffLine).build();
        //添加超流量按钮动画
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        // addView gives the view its LayoutParams, so the height can only be set after this line.
        // playerHeight is already valid here because initPlayView ran earlier.
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();
        initPtz();
        initCloudObserve();

        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);//设备主动上报的设备状态
        SettingHelp.getVideoCallStateToStopIntercom(this, this::getVideoCallStateToStopIntercom); //来电状态改变
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp); //画质切换结果
    }

    //播放引导
    private void isShowGuide() {
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object o, @NonNull PopChain chain) {
                if (binding.getIsOneAndTwoMode()) {
                    // The flag is cleared before the guide is shown, so this guide appears at most
                    // once, even if it is dismissed early. One/two mode and three-stream mode use
                    // separate keys.
                    if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)) {
                        isShowGuide = true;
                        showMediaControllerAlways();
                        SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                        showOneTwoClarityGuide(chain);
                    } else {
                        showMediaController();
                        // The guide was already seen, so no follow-up guide is wanted after the
                        // zoom guide closes.
                        needGuideNext = false;
                        getZoomThree(chain);
                    }
                } else {
                    if (SharedPrefsManager.getBoolean("showFourGuide_Three", true)) {
                        isShowGuide = true;
                        SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                        // On a small screen, the move guide comes first, and tapping its button
                        // continues to the bottom function guide.
                        if (isSmallScreen()) {
                            binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                            binding.tvGuideKnow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
        // Builders must be queued before startPopup, or this guide is not part of the run.
        queue.startPopup();
    }

    /**
     * 是否为较小屏幕：可用高度小于三路播放器总高度
     */
    private boolean isSmallScreen() {
        // True when the three stacked players (playerHeight * 3) do not fit in the usable height.
        // With a 1080 px wide screen that is 1821 px. While usableScreenHeight is still 0, this
        // returns false.
        return usableScreenHeight < (playerHeight * 3);
    }

    private boolean isSupportPtzRotation() {//是否支持ptz旋转
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * 跳转到SD卡管理界面
     */
    private void jump2SDCardActivity() {
        // Only the main device may open SD card management. Other devices get a toast and nothing
        // opens.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity mEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent mRecordIntent = new Intent();
        mRecordIntent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        mRecordIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        mRecordIntent.setClass(this, NewSDCardActivity.class);
        startActivity(mRecordIntent);
    }

    /**
     * 点击了退出全屏时重新设置为竖屏
     */
    private void _lambda$cancelFullScreen$67() {
        // One-shot: portrait is forced only after the exit-fullscreen button, and the flag is
        // cleared so later rotations are left alone.
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallNewThreeActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    //切换到竖屏
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$finish$92() {
        // The recording flag is cleared before finishing so the bound UI does not stay in the
        // recording state.
        binding.setRecording(false);
        finish();
    }

    private void _lambda$fourClick$75() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$fourClick$76() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$fourClick$77() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$fourClick$78() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$getFlip$93(FlipMirrorEnum f) {
        mDeviceInfo.setFlipMirror(f.getCode());
    }

    /**
     * 关闭变焦引导后继续下一个引导
     */
    private void _lambda$getZoomThree$8(PopChain chain, View v) {
        binding.setZoomGuideVisible(false);
        binding.setIsShowZoom(false);
        setLiveStatus(true);
        showMediaController();
        // The share guide follows only in one/two mode with needGuideNext set. Otherwise control
        // passes to the next popup in the queue so the chain does not stall.
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide(chain);
        } else {
            chain.showNext();
        }
    }

    private void _lambda$initCameraShowProportion$45() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initCameraShowProportion$46() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$57() {
        binding.softMonitor.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$58() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$59() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$60() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$61() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$62() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$63() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$64() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$65() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$66() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$initData$0(GetPresetResp mGetPresetResp) {
        // A preset response that arrives while mPresetFunction is null is dropped.
        if (mPresetFunction != null) {
            mPresetFunction.getPresetDataResponse(mGetPresetResp);
        }
    }

    private boolean _lambda$initEvent$19(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        // Returning true consumes the event, so this view keeps receiving the move and up events
        // of the same gesture.
        return true;
    }
}
