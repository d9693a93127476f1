package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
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
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private int playerHeight;
    private int usableScreenHeight;
    private int presetHeight;
    private boolean navBarVisible;

    /**
     * A value of 1 selects the wake-failed text in applyIdleUi.
     */
    private int l2DeviceOnline;

    private boolean isChangeWindow;

    private DelayHandler mDelayHandler;

    private Handler mP2PHandler;

    public int progress;

    public Runnable wakeRunnable;

    private boolean zoomClick;

    private void onCancelFullScreen(View v) {
        cancelFullScreenPre();
    }

    private void scaleSoftMonitor2() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void scaleSoftMonitor3() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    // Some device models report the navigation bar differently, so the preset area height is adjusted per model
    private void updateNavBarAndPresetHeight() {
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtils.i("GunBallNewThreeActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
        if (navBarVisible) {
            // For these models the navigation bar height is not subtracted even though the bar is
            // visible.
            if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);

            }

        } else {
            if (EventReportUtils.getModel().equals("V1924A")) {
                // Subtracts a fixed 65 px for this model, not scaled by density.
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }

        // Depends on bottomFunctionLayout being laid out already, otherwise getHeight() is 0.
        // Example: screen 2400, player 600, nav bar 120 gives preset 1680, and with a 264 px
        // bottom bar, usable = 1680 + 600 - 264 = 2016.
        usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
    }


    private void updateIndicatorPosition() {
        int scrollX = binding.horizontalScrollView.getScrollX();
        // Assumes the scroll view has its content as child 0.
        int totalScrollWidth = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();

        if (totalScrollWidth > 0) {
            // The float cast keeps the ratio from truncating to 0. Example: scrollX 150 of 300,
            // with a 200 px track and a 40 px indicator, gives 150 / 300 * 160 = 80.
            int indicatorX = (int) ((float) scrollX / totalScrollWidth * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            binding.indicator.setX(indicatorX);
        } else {
            // When nothing can scroll, the indicator is pinned to the right end of its track.
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }


    private void hideIndicatorIfNotScrollable() {
        int totalScrollWidth = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        // Only hides the indicator; nothing here shows it again when content grows.
        if (totalScrollWidth <= 0) {
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }


    private void onBackClick(View v) {
        onBackPressedSupport();
    }


    private void scaleSoftMonitorGun1() {
        // Scaling is enabled only when the window shows channel 1.
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void scaleSoftMonitorGun2() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }
    private void scaleSoftMonitorGun1Alt() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }
    private void scaleSoftMonitorGun3() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    // Reports the window that currently shows channel 2; nothing is reported when no window shows it
    private void updateGun2Pos() {
        // The first window showing channel 2 wins; the stored position stays unchanged when none
        // does.
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                return;
            }
        }
    }

    private static void showDataPlayToast() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }


    private boolean mShouldShowDataDialogIfNeed;


    private void livePlayAndDisableDataDialog(boolean openLight) {
        livePlay(openLight);
        // Cleared after starting playback so the data-usage dialog is not offered again for this
        // session.
        mShouldShowDataDialogIfNeed = false;
    }

    private void livePlayFromDataDialog(boolean openLight) {
        livePlay(openLight);
        mShouldShowDataDialogIfNeed = false;
    }

    private void showIdleUiAfterPlay() {
        setupIdleUI(true);
    }

    private void onNetAvailable() {
        livePlayClick(true);

    }

    private void onDoubleBallConfig() {
        // Leaves full-screen state before switching to the double layout.
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void onDoubleGun1Config() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void onDoubleGun2Config() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    private void onOverexposureKnownSaved() {
        // Saving the time marks the notice as acknowledged; the plain dismiss variants hide it
        // without storing anything.
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureDismissed() {
        hideOverExposure();
    }

    private void onOverexposureGunKnownSaved() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureGunDismissed() {
        hideOverExposure();
    }

    private void onOverexposureGun2KnownSaved() {
        SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis());
        hideOverExposure();
    }

    private void onOverexposureGun2Dismissed() {
        // Clearing the listener keeps an earlier animation listener from firing when this fade
        // ends.
        binding.linOverexposureGun2.animate().alpha(0f).setDuration(500).setListener(null);
        hideOverExposure();
    }

    private void bindSmallNotify(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo, PopChain popChain) {
        binding.setShowSmallNotify(true);

        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        TextView button = binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        // Status 1 gets the renew style with zero side margins; every other status gets the detail
        // style with 10 dp margins.
        if (csPromptMessageInfo.getPromptStatus() == 1) {
            button.setText(R.string.renew_now);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#ff3633").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;

            }
        } else {
            button.setText(R.string.get_detail);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#F5FCFF").stroke("#A4DBFF", 1).corner(8).build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#0099FF").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#0099FF"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.GONE);
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = CommonUtil.dp2px(10);
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = CommonUtil.dp2px(10);

            }
        }

        binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
            @Override
            public void onNotifyClick(View view) {
                // Only status 1 and status 4 react to a click; other statuses do nothing.
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(GunBallCameraPlayerNewThreeActivity.this, "", CommonConstant.getAnalyzeUrl(), "play", null, 0, mDeviceInfo.getDeviceid());
                }
            }

            @Override
            public void onDismiss() {
                // The chain advances only on dismiss, so the next queued pop-up waits until this
                // notice is closed.
                popChain.showNext();
            }
        });
    }

    private void onPresetClickReset() {
        binding.setClickPreset(false);
    }


    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        // Returning true consumes the event after forwarding it to the monitor.
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private boolean onFullScreenTouch(View v, MotionEvent event) {
        // In full screen all touches are consumed; otherwise they pass through.
        if (binding.getFullScreen())
            return true;
        return false;
    }


    /**
     * Nothing changes while four-window mode is selected.
     */
    private void applyIdleUi(boolean applyState) {
        if (binding.getFourSelected())
            return;
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);

        if (applyState) {
            hideSleepStateUI();

            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            // l2DeviceOnline of 1 shows the wake-failed text; any other value shows the
            // timeout-replay text.
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }

    }

    /**
     * The guide is dismissed before relayout. The 88 dp height goes on the passed params while
     * margins are zeroed on the current ones, and the passed params are what get applied. Then the
     * clarity guide continues the chain.
     */
    private void onBottomFunctionGuideDismiss(RelativeLayout.LayoutParams params, PopChain chain, View view, IGuide guide) {
        guide.dismissGuide();
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        layoutParams.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide(chain);
    }

    private void updatePlayMenuLayout() {
        LogUtils.i("GunBallNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        // When the three players do not fit, the controller is pinned to the bottom above the 88
        // dp function bar and the change icon sits above it.
        if (isSmallScreen()) {
            LogUtils.i("GunBallNewThreeActivity", "页面需要滑动");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
            binding.linVideoController.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);
            layoutParams1.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12));
            binding.changeUiIv.setLayoutParams(layoutParams1);
        } else {
            LogUtils.i("GunBallNewThreeActivity", "页面不需要滑动");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Stays 48 dp without a navigation bar or on PGAM10, and 53 dp for other models with
            // the bar.
            int linVideoControllerHeight = 48;
            if (navBarVisible) {
                LogUtils.e("GunBallNewThreeActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
                if (EventReportUtils.getModel().equals("PGAM10")) {
                    linVideoControllerHeight = 48;
                } else {
                    linVideoControllerHeight = 53;
                }

            }
            LogUtils.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + " ,linVideoControllerHeight = " + linVideoControllerHeight);
            // Three players are stacked, so the controller's top sits its own height above the
            // bottom of the third. Example: playerHeight 600 at density 3 with 53 dp gives 1800 -
            // 159 = 1641 px.
            layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, linVideoControllerHeight), 0, 0);
            binding.linVideoController.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The change icon is placed 88 dp above the bottom of the third player, 8 dp from the
            // right.
            layoutParams1.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0);
            binding.changeUiIv.setLayoutParams(layoutParams1);
        }
    }


    private void onVoiceIntercomClick(View view) {
        voiceIntercom(true);
    }

    private void onVoiceIntercomClick2(View view) {
        voiceIntercom(true);

    }
    private void onVoiceIntercomClick3(View view) {
        voiceIntercom(true);

    }


    private void onShareMessageSettingClick(View v) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onShareDeviceClick(View v) {
        // The result comes back with request code 22.
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }


    private void onOfflineHelpClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }


    private void refreshWindowNames() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

    private void onWindowChannelSelected(int i) {
        // Guard order matters: disabled live or four-window mode ignores the tap, full-screen mode
        // just closes, and a visible gun play button starts playback instead of switching.
        if (!binding.getLiveEnable() || binding.getFourSelected()) {
            LogUtils.i("GunBallNewThreeActivity", "fastswitch， getLiveEnable = " + binding.getLiveEnable() + " getFourSelected = " + binding.getFourSelected());
            return;
        }
        if (binding.getIsShowFullScreen() != 0) {
            softMonitorClick(false);
            return;
        }
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
            return;
        }
        LogUtils.i("GunBallNewThreeActivity", "i= " + i);
        if (i == 1) {
            if (CommonUiHelper.interruptOverClick(false)) {
                switchWindows();
            }
            return;
        } else {
            if (!CommonUiHelper.interruptOverClick(true)) return;
            changeWindowType(i);
            LogUtils.i("GunBallNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));

            // Swapping between two gun windows applies only when window 0 and the target window
            // both already show a channel of 1 or above. Otherwise all three monitors are
            // reattached. i is 2 or 3 here, so i - 1 indexes window 1 or 2.
            if (windowChannel[0] >= 1 && windowChannel[i - 1] >= 1) {
                setChangeWindowGunToGun(i);
            } else {
                isChangeWindow = true;
                // Channel 2 is played through channel 1's stream
                Map<MYVideoMonitor, Integer> attachMap = new HashMap<>();
                attachMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                attachMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                attachMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(attachMap);
            }
        }   if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> refreshWindowNames(), 200);
        }
        // The ball full-screen flag is set only when window 0 ends up on channel 0.
        binding.setBallFullScreen(windowChannel[0] == 0);
    }


    private void onTrafficRechargeClick(View view) {

        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());

        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);

    }


    private void onZoomClick(View view) {
        zoomClick = true;
        // Toggles zoom from the current visibility; zoomClick records that the change came from a
        // tap.
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void onZoomLandClick(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);

    }

    private void onPtzToggleClick(View view) {
        binding.setPtzSelected(!binding.getPtzSelected());
        // Turning PTZ off while the position view is visible drops pending delayed messages and
        // sends message 1 at once.
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            if (mDelayHandler != null) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }

    private void onCameraDoubleClickWindow0() {
        cameraDoubleClick(0);
    }

    private void onCameraDoubleClickWindow1() {
        cameraDoubleClick(1);
    }

    private void onCameraDoubleClickWindow2() {
        cameraDoubleClick(2);
    }

    private void onWakeDeviceClick(View view) {
        livePlayClick(false);
        // Progress restarts at 1 before the runnable is posted. Without mP2PHandler, the progress
        // UI shows but never advances.
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(wakeRunnable, 0);
    }


    private void onSoftMonitorOpenClick() {
        softMonitorClick(true);
    }

    private void onSoftMonitorClosed() {
        softMonitorClick(false);
    }

    private void onSoftMonitorDismissed() {
        softMonitorClick(false);
    }


    private void onSettingClick(View view) {
        startSettingActivity();
    }


    private void onQualityClick(View view) {
        selectQuality();
    }
}
