package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyListener;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayListener;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.qw.curtain.lib.IGuide;
import java.util.List;

/**
 * The live player screen: it gates controls on the offline, privacy and shutdown states and drives
 * wake, relay, zoom, intercom and the popup and guide chain.
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;

    public PresetFunction mPresetFunction;
    public List<PresetPositionBean> presetPositionList;
    public ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private PrivacyHideView privacyHideView;
    private QuickReplyPopup quickReplyPopup;
    private TextView tvQuality2;
    private boolean isShowGuide;


    private void onCruiseSetClick(View view) {
        // Checks run in order: offline, privacy mask, shutdown. The first one that fails shows its
        // toast and stops.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        // The cached presetPositionList is kept when the function has no list to give.
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
    }


    private void onPrivacyMaskClick(View view) {

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        // A cover state of 1 maps to 1, and every other value, including 0, maps to 2.
        int isOnSelectedMode = mDeviceInfo.getPtzCoverState() == 1 ? 1 : 2;

        ScheduleBean ptzHideSchedule = mDeviceInfo.getPtzHideSchedule();
        if (ptzHideSchedule == null) {
            ptzHideSchedule = new ScheduleBean();
        }
        // The privacy mask request is sent only for isPlatformBelvirex devices. For others the click
        // ends after the offline check.
        if (mDeviceInfo.isPlatformBelvirex()) {
            mSettingHelp.setPrivacyMask(isOnSelectedMode, null, this::setPrivacyMaskResponse);
        }
    }

    private void onTrafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),
                mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }


    private void onRelay1Click(View view) {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            try {
                // A stored switch of 1 sends 0 for relay 1, and any other integer sends 1. A
                // non-numeric value is caught and no request is sent.
                if (1 == Integer.parseInt(mDeviceInfo.getRelay1Switch())) {
                    mSettingHelp.setRelaySwitch(0, 1, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                } else {
                    mSettingHelp.setRelaySwitch(1, 1, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void onRelay2Click(View view) {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            try {
                // The same toggle as relay 1, using index 2.
                if (1 == Integer.parseInt(mDeviceInfo.getRelay2Switch())) {
                    mSettingHelp.setRelaySwitch(0, 2, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                } else {
                    mSettingHelp.setRelaySwitch(1, 2, new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp);
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isZoomSet;

    private void onZoomSetClick(View view) {

        // Entering zoom mode always hides the cloud entry. Leaving shows it again only for a
        // non-local monitor whose device supports cloud V2.
        if (!isZoomSet) {
            isZoomSet = true;

            binding.setShowCloud(false);

            binding.zoomRuleView.setVisibility(View.VISIBLE);

            Drawable d = getResources().getDrawable(R.drawable.ic_zoom_on);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon gets no size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(d, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner);
            binding.txZoomSet.setSelected(true);

        } else {
            isZoomSet = false;

            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo))
                    binding.setShowCloud(true);
            }

            binding.zoomRuleView.setVisibility(View.GONE);

            Drawable d = getResources().getDrawable(R.drawable.ic_zoom_off);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(d, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        }
    }

    private void onVideoCallClick(View view) {

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_video_no_use));
            return;
        }

        // A disabled live stream returns silently, with no toast.
        if (!binding.getLiveEnable()) {
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }


        // The audio permission is only checked once camera permission is granted.
        // isOnlinkVideoCall is set first and cleared only after the call activity launches, so it
        // stays true while a permission is missing.
        boolean permissionGranted = hasCameraPermission(getString(R.string.str_camera_video_call), getString(R.string.str_unopened_camera), getString(R.string.str_camera_video_call_set));
        permissionGranted = permissionGranted && hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
        isOnlinkVideoCall = true;
        if (permissionGranted) {
            Intent intent = new Intent(this, NewVideoCallPlayActivity.class);
            intent.putExtra("DEVICE_ID", mDeviceInfo.getUId());
            intentActivityResultLauncher.launch(intent);
            isOnlinkVideoCall = false;
        }
    }


    private void onOfflineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void setL2DeviceOnline(int online) {
        this.l2DeviceOnline = online;
        livePlayClick(false);

    }

    private void onL2DeviceOnlineResult(int online) {
        // The online result is moved to the UI thread before it touches views and restarts
        // playback.
        runOnUiThread(() -> setL2DeviceOnline(online));
    }

    private int l2DeviceOnline;

    private void onWakeDeviceClick(View view) {
        // The online query answers asynchronously while the wake progress starts at once at 1.
        // wakeRunnable is posted with no delay, and if mP2PHandler is null the bar shows but never
        // advances.
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> onL2DeviceOnlineResult(online));

        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    private void onPlayBtnClick(View view) {

        // The button text doubles as state. When it reads wake_faile (set by applyIdleUi while
        // l2DeviceOnline is 1), a tap retries the wake by clicking the wake button. Any other text
        // reconnects with the loading layout.
        if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            livePlayClick(true);
        }
    }

    private void onBuyCloudClick(View view) {
        if (mDeviceInfo.getCSDisplay().equalsIgnoreCase("UN_OPEN")) {
            // 开通云存储服务
        } else {
            // 购买云存储
        }
        LogUtils.i("CameraPlayerNewActivity", "mDeviceInfo.getCSDisplay() = " + mDeviceInfo.getCSDisplay());
        Router.toBuyCloudActivity(this, mDeviceInfo, false);
    }


    private boolean mShouldShowDataDialogIfNeed;

    private static void showMobileDataToast() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    /**
     * Confirm and cancel both start playback and both clear mShouldShowDataDialogIfNed afterwards.
     */
    private void livePlayAfterDataConfirm(boolean needReConnect) {
        livePlay(needReConnect);
        this.mShouldShowDataDialogIfNeed = false;
    }

    private void livePlayAfterDataCancel(boolean needReConnect) {
        livePlay(needReConnect);
        this.mShouldShowDataDialogIfNeed = false;
    }

    private void showIdleUi() {
        setupIdleUI(true);
    }

    private void onLivePlayTryResult(int online) {
        this.l2DeviceOnline = online;
        // A result of 2 stops loading and all events and shows the device status. Any other value
        // reconnects without the loading layout.
        if (online == 2) {
            setPlayerLoadingShow(false);
            stopAllEvent();
            setDeviceStatusUI();
        } else {
            LogUtils.d("CameraPlayerNewActivity", "省电模式-在线进行重连");
            livePlayClick(false);
        }
    }


    private void onLivePlayTryL2Online(int online) {

        // The result is handled on the UI thread because onLivePlayTryResult changes views.
        runOnUiThread(() -> onLivePlayTryResult(online));
    }

    private void retryLivePlay() {
        livePlayClick(true);
    }

    private void showPromptNotify(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo, PopChain chain) {

        binding.setShowSmallNotify(true);
        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        TextView btnYellowNotify = (TextView) binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        // Status 1 uses the renew style, full width with no side margins. Every other status uses
        // the blue style, or red for the DuoDuoJianKong package, with 10dp margins.
        if (csPromptMessageInfo.getPromptStatus() == 1) {
            btnYellowNotify.setText(R.string.renew_now);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#ff3633").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            //布局左右无边距
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;
            }
        } else {
            btnYellowNotify.setText(com.belvirex.qiaoanzhilian.R.string.get_detail);
            String textColor = "#0099FF", bgColor = "#F5FCFF", btnColor = "#0099FF", strokeColor = "#A4DBFF";
            if (CommonManager.isDuoDuoJianKong(this.getPackageName())) {
                textColor = btnColor = strokeColor = "#E43826";
                bgColor = "#FEF5F4";
            }
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid(bgColor).stroke(strokeColor, 1).corner(8).build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid(btnColor).corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor(textColor));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.GONE);
            //展示边距
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = CommonUtil.dp2px(10f);
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = CommonUtil.dp2px(10f);
            }
        }
        binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
            @Override
            public void onNotifyClick(View view) {
                // Status 1 opens cloud purchase, and status 4 opens the AI analysis page with the
                // production or test URL. Other statuses do nothing on click.
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this, getString(R.string.ai_bigmodel2),
                            Global.isPrdEnv() ? CommonConstant.Ai_ANALYZE_BUY_URL_RELEASE : CommonConstant.Ai_ANALYZE_BUY_URL_TEST,
                            "play", null, 0, mDeviceInfo.getDeviceid());
                }

            }

            @Override
            public void onDismiss() {
                // Every dismissal advances the popup chain, whatever the prompt status. Without
                // showNext the popups queued after this one are never shown.
                chain.showNext();
            }
        });
    }

    private void sendQuickReplyState(View view, int mode, Integer source) {
        // The popup closes before the request. Status 0 counts as sent, and anything else as
        // failed.
        quickReplyPopup.dismiss();

        SetQuickReplyListener o = new SetQuickReplyListener() {
            @Override
            public void getResultData(@NonNull SetQuickReplyResp setQuickReplyResp) {
                if (setQuickReplyResp.status == 0) {
                    ToastUtil.showToast(getString(R.string.str_send_success));
                } else {
                    ToastUtil.showShort(R.string.str_send_fail);
                }
            }
        };

        mSettingHelp.setQuickReplyState(source, o);

    }

    private void onIntercomClickFirst(View view) {
        voiceIntercom(true);
    }

    private void onIntercomClickSecond(View view) {
        voiceIntercom(true);
    }

    private boolean isOnlinkVideoCall;

    public boolean isLocalMonitor;

    /**
     * This hides loading and shows the play overlay unless the out-of-traffic layer is visible.
     * Only canRetry shows a retry or wake button.
     */
    private void applyIdleUi(boolean canRetry) {
        setPlayerLoadingShow(false);
        //流量功能开启，隐藏黑色屏幕上的现实按钮View
        if (binding.linOutOfTraffic.getVisibility() != View.VISIBLE) {
            binding.playBtnLayout.setVisibility(View.VISIBLE);
        }
        if (canRetry) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            // tvPlayBtn text is chosen here and read back by onPlayBtnClick to decide between
            // waking and reconnecting.
            if (l2DeviceOnline == 1) {          // 如果设备终端2.0 返回睡眠，显示唤醒按钮及其返回结果；如果设备终端2.0返回空或者在线状态则显示超时重连
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                // On a timeout the online state is fetched again so that the next idle screen can
                // choose the right button.
                getDeviceOnline();
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void onClarityGuideDismiss(CustomGuideView customGuideView, PopChain chain, View it) {
        customGuideView.hide();
        binding.tvQualityFake.setVisibility(View.GONE);

        // This assumes tvQuality2 sits in a ConstraintLayout; any other parent makes this cast
        // throw. It restores the 18dp, 11sp outlined style after the guide, then hands on to the
        // share guide.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

        showShareGuide(chain);
    }

    public int progress;

    private void onRadicalDialogClose(View view) {
        radicalDialog.dismiss();
    }

    private void onSettingGuideDismiss(PopChain chain, View it, IGuide guide) {
        guide.dismissGuide();
        // isShowGuide is cleared only here, when the settings guide (the last in the sequence) is
        // dismissed.
        isShowGuide = false;
        chain.showNext();
    }

    private void onShareGuideDismiss(PopChain chain, View it, IGuide guide) {
        guide.dismissGuide();
        // Guides run in a fixed order: clarity, then share, then settings, then the next popup in
        // the chain.
        showSettingGuide(chain);
    }

    public Handler mP2PHandler;
    public Runnable wakeRunnable;
    private SettingHelp mSettingHelp;


    private void onRecordBallResult(boolean result) {
        recordBallSuccess = result;
        recordResultDeal(1);
    }

    private void showRecordEndToast() {
        ToastUtil.showToast(getText(R.string.live_record_end).toString());
    }

    public Dialog radicalDialog;

    private void livePlay(boolean isLoadLayout) {
        switchToLivePLay();

        if (mDeviceInfo.selfDevice()) {
            privacyHideView.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo == null) {
                return;
            }
            privacyHide(mDeviceInfo.getPtzCoverState());
        }

        // The privacy mask status is queried only for devices that support it and are not in local
        // mode.
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo) && !mDeviceInfo.isLocalMode()) {
            mSettingHelp.getPrivacyMaskStatus(this::getPrivacyMaskStatusResponse);
        }

        setLiveStatus(false);
        binding.setIntercom(false);
        // true shows the loading widget and hides the quality label. false restarts the living
        // countdown and hides the play and offline overlays.
        if (isLoadLayout) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        // The toast is posted 500 ms later on the UI thread, so startPlay runs before it appears.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            // 使用移动数据时，提示正在使用流量播放
            HandlerTools.getInstance().postDealyToUi(() -> showMobileDataToast(), 500);
        }

        startPlay();
    }
}
