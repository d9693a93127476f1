package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    public int progress;
    private Handler mP2PHandler;
    private String mDevUID;
    private boolean mShouldShowDataDialogIfNeed;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private DelayHandler mDelayHandler;
    private boolean isChangeWindow;
    public int multipleMotorsType;  //三目设备类型
    private boolean isLocalMonitor;

    private boolean zoomClick;

    private int usableScreenHeight; //播放器外布局剩余高度
    private int playerHeight;//播放器高度
    private int presetHeight;
    private boolean isShowGuide;
    private boolean navBarVisible;

    /*
     * 窗口切换
     * */
    private void _lambda$initEvent$36(int i) {
        LogUtils.i("GunBallNewFourActivity", "fastswitch，setOnChildClickListener i= " + i);
        // Clicks are ignored while live playback is off or four-window mode is selected, so window
        // order only changes in the live single-layout state.
        if (!binding.getLiveEnable() || binding.getFourSelected()) {
            return;
        }
        // In full-screen any window click just leaves full-screen through softMonitorClick;
        // windows are not reordered in that state.
        if (binding.getIsShowFullScreen() != 0) {
            softMonitorClick(false, 1);
            return;
        }
        // While the play button is showing, a click starts playback through that button instead of
        // rearranging windows.
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
            return;
        }
        LogUtils.i("GunBallNewFourActivity", "i= " + i);
        // Index 1 goes through switchWindows; every other index swaps windows through
        // changeWindowType, gated by the 1000 ms check below.
        if (i == 1) {
            switchWindows();
        } else {
            // A false result from interruptOverClick drops the click before any state or channel
            // mapping changes.
            if (!CommonUiHelper.interruptOverClick(true, 1000L)) {
                return;
            }
            isChangeWindow = true;
            changeWindowType(i);
            // Built after changeWindowType so each monitor is bound to the channel now in its
            // slot: softMonitor gets windowChannel[0], softMonitor2 [1], softMonitor3 [2].
            Map<MYVideoMonitor, Integer> windowMap = new HashMap<>();
            windowMap.put(binding.softMonitor, windowChannel[0]);
            windowMap.put(binding.softMonitor2, windowChannel[1]);
            windowMap.put(binding.softMonitor3, windowChannel[2]);
            mPlayHelp.attachMonitor(windowMap);

            // The follow-up step runs 200 ms later on the P2P handler; nothing is scheduled when
            // the handler is null.
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> _lambda$initEvent$35(), 200);
            }

            // For type 0 the ball view counts as full-screen only when channel 0 sits in the first
            // slot.
            if (multipleMotorsType == 0) {
                binding.setBallFullScreen(windowChannel[0] == 0);
            } else if (multipleMotorsType == 3) {
                // Both the field and the binding must report type 3 before the steering wheels are
                // touched.
                if (binding.getMultipleMotorsType() == 3) {
                    // Any press in progress on all three wheels is released before their direction
                    // mode changes.
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    // Channel 0 in the first slot selects double type 1 with top-and-bottom
                    // wheels; channels 1 and 2 select types 2 and 3 without it. Any other value
                    // leaves type and wheels as they were.
                    if (windowChannel[0] == 0) {
                        setMultipleMotorsDoubleType(1);
                        binding.steeringWheelView.setIsTopAndBottom(true);
                        binding.steeringWheelView2.setIsTopAndBottom(true);
                        binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    } else if (windowChannel[0] == 1) {
                        setMultipleMotorsDoubleType(2);
                        binding.steeringWheelView.setIsTopAndBottom(false);
                        binding.steeringWheelView2.setIsTopAndBottom(false);
                        binding.steeringWheelViewLand.setIsTopAndBottom(false);
                    } else if (windowChannel[0] == 2) {
                        setMultipleMotorsDoubleType(3);
                        binding.steeringWheelView.setIsTopAndBottom(false);
                        binding.steeringWheelView2.setIsTopAndBottom(false);
                        binding.steeringWheelViewLand.setIsTopAndBottom(false);
                    }
                }
            }
        }
    }

    /*
     * 虚拟转台点击事件
     *
     * */
    private void _lambda$initFakePTZ$41(View view) {
        binding.setPtzSelected(!binding.getPtzSelected());
        // Only when turning the PTZ off while the position view is visible: pending delayed
        // messages are cleared and message 1 is sent at once.
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            if (mDelayHandler != null) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }

    private void _lambda$initEvent$38(View view) {
        // The zoom panel flips from its current visibility; zoomClick marks that the flip came
        // from this button.
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void _lambda$initEvent$37(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    private void _lambda$initEvent$39(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }

    private void _lambda$initEvent$40(View view) {
        livePlayClick(false);
        // progress starts at 1 to match the bar, and wakeRunnable is posted with no delay; without
        // a handler it never runs.
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    public Runnable wakeRunnable;

    private void _lambda$initPlayView$5() {
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtils.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
        // presetHeight is the screen height below the player. The navigation bar height is
        // subtracted only when the bar is visible and the model is not one of the three listed.
        if (navBarVisible) {
            if (!EventReportUtils.getModel().equals("PGAM10") && !EventReportUtils.getModel().equals("SM-A5460") && !EventReportUtils.getModel().equals("SM-G9860")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        } else {
            LogUtils.e("GunBallNewFourActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
            // With the bar hidden, this one model has a further 65 px subtracted.
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }
        // Reads view heights, so it is only meaningful after layout. Example: screen 2000, player
        // 600, nav bar 100, bottom layout 200 gives presetHeight 1300 and usableScreenHeight 1300
        // + 600 - 200 = 1700.
        usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
    }

    private void _lambda$initScrollView$11() {
        int scrollX = binding.horizontalScrollView.getScrollX();
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();

        if (maxScroll > 0) {
            // The float cast keeps the scroll fraction from truncating to 0. Example: scrollX 150
            // of maxScroll 300, track 100, indicator 40 gives x = 0.5 * 60 = 30.
            int indicatorMoveDistance = (int) ((float) scrollX / maxScroll * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            binding.indicator.setX(indicatorMoveDistance);
        } else {
            // When the content fits, the indicator rests at the far end of its track.
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }

    private void _lambda$initScrollView$12() {
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtils.i("GunBallNewFourActivity", "maxScroll = " + maxScroll);
        // With nothing to scroll the indicator row is hidden; this method never shows it again.
        if (maxScroll <= 0) {
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void _lambda$initView$2(View view) {
        GunBallCameraPlayerNewFourActivity.this.onBackPressedSupport();
    }

    private static void _lambda$livePlay$16() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    private void _lambda$livePlayClick$13(boolean click) {
        livePlay(click);
        mShouldShowDataDialogIfNeed = false;
    }

    private void _lambda$livePlayClick$14(boolean click) {
        livePlay(click);
        mShouldShowDataDialogIfNeed = false;
    }

    private void _lambda$livePlayClick$15() {
        setupIdleUI(true);
    }

    private void _lambda$netAvailable$70() {
        livePlayClick(true);
    }

    private void _lambda$onConfigurationChanged$51() {
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void _lambda$onConfigurationChanged$52() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void _lambda$onConfigurationChanged$53() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    //主窗口 过度曝光
    private void _lambda$overexposureKnow$54() {
        // Confirming stores the current time under "new_over_exposure"; the other overexposure
        // callbacks only hide the tip.
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void _lambda$overexposureKnow$55() {
        hideOverExposure();
    }

    private void _lambda$overexposureKnowGun$56() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void _lambda$overexposureKnowGun$57() {
        hideOverExposure();
    }

    private void _lambda$overexposureKnowGun2$58() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void _lambda$overexposureKnowGun2$59() {
        hideOverExposure();
    }


    // 提示条推送
    private void _lambda$popFrame$4(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo, PopChain chain) {
        binding.setShowSmallNotify(true);
        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        //点击按钮
        TextView notifyBtn = binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        // Status 1 gets the orange style, left icon, flush margins and the renew text; every other
        // status gets the blue bordered style with 10 dp side margins.
        if (csPromptMessageInfo.getPromptStatus() == 1) {
            notifyBtn.setText(R.string.renew_now);

            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder()
                    .solid("#ff3633")
                    .corner(16f)
                    .build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;
            }
        } else {
            notifyBtn.setText(R.string.get_detail);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#F5FCFF").stroke("#A4DBFF", 1f).corner(8f).build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder()
                    .solid("#0099FF")
                    .corner(16f)
                    .build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#0099FF"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.GONE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = CommonUtil.dp2px(10f);
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = CommonUtil.dp2px(10f);
            }
        }
        binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
            @Override
            public void onNotifyClick(View view) {
                // Only status 1 (buy cloud page) and status 4 (banner event) react to a click;
                // other statuses do nothing.
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(GunBallCameraPlayerNewFourActivity.this, "",
                            CommonConstant.getAnalyzeUrl(), "play", null, 0,
                            mDeviceInfo.getDeviceid());
                }
            }

            @Override
            public void onDismiss() {
                // Dismissing advances the popup chain; without this call the popups queued after
                // this one are not shown.
                chain.showNext();
            }
        });
    }

    private void _lambda$presetClick$60() {
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);

        }
    }

    private void _lambda$setPlayMenuUI$1() {
        LogUtils.i("GunBallNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        // On a small screen the controls are pinned 88 dp above the parent bottom and the change
        // button sits above them. Otherwise both are placed from the top, offset by three player
        // heights.
        if (isSmallScreen()) {
            LogUtils.i("GunBallNewFourActivity", "页面需要滑动");
            //页面需要滑动，控制按钮固定在父布局底部
            RelativeLayout.LayoutParams linVideoControllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            linVideoControllerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 将视图定位在父布局底部
            linVideoControllerParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88)); // 设置固定间隔距离
            binding.linVideoController.setLayoutParams(linVideoControllerParams);
            RelativeLayout.LayoutParams changeUiParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            changeUiParams.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller); // 将视图定位在控制按钮上方
            changeUiParams.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12)); // 设置固定间隔距离
            binding.changeUiIv.setLayoutParams(changeUiParams);
        } else {
            LogUtils.i("GunBallNewFourActivity", "页面不需要滑动");
            //调节控制按钮的位置，让 控制按钮在播放器下方显示
            RelativeLayout.LayoutParams linVideoControllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            // The layout params object is reused, so a bottom rule left from an earlier call must
            // be removed or it would conflict with the top margin set here.
            linVideoControllerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除之前的对齐方式
            linVideoControllerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 将视图定位在父布局顶部
            int translationY;
            // The offset is 48 dp when the nav bar is hidden or for the listed model, 53 dp
            // otherwise. Example: playerHeight 600 px at 3x density gives 1800 - 144 = 1656 px.
            if (!navBarVisible || EventReportUtils.getModel().equals("PGAM10")) {
                translationY = playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 48);
            } else {
                translationY = playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 53);
            }
            linVideoControllerParams.setMargins(0, translationY, 0, 0); // 设置顶部间距
            binding.linVideoController.setLayoutParams(linVideoControllerParams);


            RelativeLayout.LayoutParams changeUiParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            changeUiParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 移除之前的对齐方式
            changeUiParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 将视图定位在父布局顶部
            changeUiParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0); // 设置顶部间距
            binding.changeUiIv.setLayoutParams(changeUiParams);
        }
    }

    private void _lambda$setVoiceIntercom$48(View view) {
        voiceIntercom(true);
    }

    private void _lambda$setVoiceIntercom$49(View view) {
        voiceIntercom(true);
    }

    private void _lambda$setVoiceIntercom$50(View view) {
        voiceIntercom(true);
    }

    private void _lambda$setupIdleUI$67(boolean showPlayTip) {
        // The idle play button is not shown in four-window mode.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showPlayTip) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void _lambda$showBottomFunctionGuide$6(RelativeLayout.LayoutParams params, PopChain chain, View view, IGuide guide) {
        guide.dismissGuide();
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        // Undoes the guide styling applied before the guide: margins back to 0, height from 68 to
        // 88 dp, white background. It then moves on to the clarity guide.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        marginLayoutParams.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide(chain);
    }

    private void _lambda$showBottomFunctionGuide$7(PopChain chain) {
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtils.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll);
        // When the bar does not scroll, the bottom-bar guide is skipped and the clarity guide
        // follows directly.
        if (maxScroll <= 0) {
            // 显示三要素的引导
            showThreeClarityGuide(chain);
        } else {

            // The bar is inset by 14 dp and shortened to 68 dp with a rounded background while the
            // guide highlights it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
            layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            new Curtain(GunBallCameraPlayerNewFourActivity.this)
                    .with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv,
                            (view, guide) -> _lambda$showBottomFunctionGuide$6(layoutParams, chain, view, guide))
                    .show();
        }

    }

    private void _lambda$showSettingGuide$10(PopChain chain, View view, IGuide guide) {
        guide.dismissGuide();
        isShowGuide = false;
        chain.showNext();
    }

    private void _lambda$showShareGuide$9(PopChain chain, View view, IGuide guide) {
        isShowGuide = false;
        guide.dismissGuide();
        showSettingGuide(chain);
    }

    private void _lambda$showSoftMonitorView$42() {
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        removeLivingCountDown();
    }

    private void _lambda$showSoftMonitorView$43() {
        snapshotMainBall(mDevUID, false);
    }

    private void _lambda$showSoftMonitorView$44() {
        snapshotMainGun1(mDevUID);
    }

    private void _lambda$showSoftMonitorView$45() {
        snapshotMainGun2(mDevUID);
    }

    private void _lambda$startRecord$61(boolean result) {
        // Each channel's result is stored before recordResult, which reads all three flags.
        recordBallSuccess = result;
        recordResult();
    }

    private void _lambda$startRecord$62(boolean result) {
        recordGunSuccess = result;
        recordResult();
    }

    private void _lambda$startRecord$63(boolean result) {
        recordGun2Success = result;
        recordResult();
    }

    private void _lambda$startRecord$64(boolean result) {
        // Same per-channel store, but the outcome is handled through recordResultDeal(3).
        recordBallSuccess = result;
        recordResultDeal(3);
    }

    private void _lambda$startRecord$65(boolean result) {
        recordGunSuccess = result;
        recordResultDeal(3);
    }

    private void _lambda$startRecord$66(boolean result) {
        recordGun2Success = result;
        recordResultDeal(3);
    }

    private void _lambda$startSettingActivity$47() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }
}
