package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;

/**
 * Live player page for a device with a ball lens and a gun lens; snapshots, recordings and load
 * state are tracked for each lens separately.
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements
        CameraListener2,
        View.OnTouchListener,
        QueryFlowPkgView,
        QueryAliCardInfoView,
        IBannerView {

    private QuickReplyPopup quickReplyPopup;
    private TextView tvQuality2;

    private String mDevUID;

    /**
     * 该设备是否在内网内（局域Wi-Fi）。
     */
    private boolean isLocalMonitor;

    /**
     * 是否是一键呼叫
     */
    private boolean isOnTouchCall;

    public NewConfirmOrCancelDialog increaseDialog;
    private SettingHelp mSettingHelp;
    public PresetFunction mPresetFunction;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private OutOfTrafficView outOfTrafficView;

    public int times;
    public Runnable queryFlowPkgRunnable;
    private Handler mP2PHandler;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;

    private boolean mSpeaking;
    private Boolean isTalkSimplex;

    private boolean mShouldShowDataDialogIfNeed;
    private int l2DeviceOnline;
    public boolean isLingDouble;

    private boolean needGuideNext;
    private boolean isShowGuide;

    private PopWinQueue queue;

    private void _lambda$popFrame$3(MarketingOperationPopUpInfoResp.CsPromptMessageInfo csPromptMessageInfo,
            PopChain chain) {
        binding.setShowSmallNotify(true);
        binding.smallNotifyView.setNotifyText(csPromptMessageInfo.getCsPromptMessage());
        TextView view = binding.smallNotifyView.findViewById(R.id.btn_small_yellow_notify);
        // Status 1 gets the expiry style with full-width margins. Every other status gets the
        // notice style with 10dp side margins.
        if (csPromptMessageInfo.getPromptStatus() == 1) {// 到期
            view.setText(R.string.renew_now);
            binding.smallNotifyView.setBackground(new ShapeBuilder().solid("#FFEFE3").build());
            binding.smallNotifyView.setNotifyBtnBackground(new ShapeBuilder().solid("#ff3633").corner(16).build());
            binding.smallNotifyView.setNotifyTextColor(Color.parseColor("#D37700"));
            binding.smallNotifyView.getNotifyLeftIcon().setVisibility(View.VISIBLE);
            // Margins change only when the layout params support them; otherwise the existing
            // margins stay.
            if (binding.smallNotifyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) binding.smallNotifyView.getLayoutParams()).rightMargin = 0;
            }
        } else {// 公告
            view.setText(R.string.get_detail);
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
                // A click acts only for status 1, which opens the cloud purchase page, or status
                // 4, which opens the banner link. Other statuses ignore the click.
                if (csPromptMessageInfo.getPromptStatus() == 1) {
                    Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false);
                } else if (csPromptMessageInfo.getPromptStatus() == 4) {
                    BannerHelp.clickBannerEvent(GunBallCameraPlayerNewActivity.this, "",
                            CommonConstant.getAnalyzeUrl(), "play", null, 0, GunBallCameraPlayerNewActivity.this.mDeviceInfo.getDeviceid());
                }
            }

            @Override
            public void onDismiss() {
                // The next queued popup waits until this notice is dismissed.
                chain.showNext();
            }
        });
    }

    private void _lambda$presetClick$49() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        // Zoom response comes back only on devices that support zoom.
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        binding.setShowPresetPoint(false);
        // The media bar comes back after preset mode only for multiple motors type 2.
        if (binding.getMultipleMotorsType() == 2) {
            showMediaController();
        }
    }

    private void _lambda$sendQuickReply$44(View view, int position, Integer item) {
        // The popup closes before the chosen reply is sent.
        quickReplyPopup.dismiss();
        mSettingHelp.setQuickReplyState(item, null);
    }

    private void _lambda$setVoiceIntercom$42(View v) {
        voiceIntercom(true);
    }

    private void _lambda$setVoiceIntercom$43(View v) {
        voiceIntercom(true);
    }

    private void _lambda$setupIdleUI$53(boolean isTimeOut) {
        // While the four-view mode is selected, the idle UI is left untouched.
        if (binding.getFourSelected()) return;
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);// 播放按钮
        isConnected = false;
        if (isTimeOut) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            if (l2DeviceOnline == 1) {// 二次请求为1，只显示唤醒失败
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);// 播放按钮
        }
    }

    private void _lambda$showClarityGuide$56(CustomGuideView customGuideView, PopChain chain, View v) {
        customGuideView.hide();
        binding.tvQualityFake.setVisibility(View.GONE);// 遮罩下面假的清晰度消失
        // The real quality label may not exist yet, so its enlarged guide style is undone only
        // when it is present.
        if (tvQuality2 != null) { // 遮罩下面真的清晰度变大点击变回状态
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(layoutParams);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        showMediaController(); // 显示媒体条
        // 显示下一个遮罩
        needGuideNext = true;
        showZoomGuide(chain);
    }

    private void _lambda$showSettingGuide$59(PopChain chain, View v, IGuide iGuide) {
        iGuide.dismissGuide();
        // The guide flag is cleared before the chain moves on, at the end of the share and setting
        // guide sequence.
        isShowGuide = false;
        chain.showNext();
    }

    private void _lambda$showShareGuide$58(PopChain chain, View v, IGuide iGuide) {
        iGuide.dismissGuide();
        // 显示设置页引导
        showSettingGuide(chain);
    }

    private void _lambda$showSoftMonitorView$37() {
        // 显示视频内容
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();

        setPlayerLoadingShow(false);
        removeLivingCountDown();
    }

    private void _lambda$showSoftMonitorView$38() {
        snapshotMainBall(mDevUID, false);
    }

    private void _lambda$showSoftMonitorView$39() {
        snapshotMainGun(mDevUID, false);
    }

    private void _lambda$showZoomGuide$57(PopChain chain, View v) {
        binding.setZoomGuideVisible(false);
        setLiveStatus(true);
        if (needGuideNext) {
            // 显示分享引导
            showShareGuide(chain);
        } else {
            // 显示下一个遮罩
            chain.showNext();
        }
    }

    private void _lambda$startRecord$50(boolean b) {
        recordBallSuccess = b;
        // Each lens sets its own result flag and then calls recordResultDeal(2), so it runs once
        // for the ball lens and once for the gun lens.
        recordResultDeal(2);
    }

    private void _lambda$startRecord$51(boolean b) {
        recordGunSuccess = b;
        recordResultDeal(2);
    }

    private void _lambda$startSettingActivity$41() {
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    private void _lambda$startSpeaking$52(boolean isSuccess) {
        // The speaking UI changes only when the call succeeded; a failure leaves it as it was.
        if (isSuccess) {
            updateSpeakingUI(mSpeaking);
        }
    }

    private void livePlay(boolean canShowLoading) {
        TimeCostTracer.of("home-player").record("livePlayClick start");
        int net = NetWorkUtil.getNetWorkInfo(this);
        // When the network type is 0, a second start is posted after 500 ms so the player does not
        // stay black.
        if (net == 0) {//防止播放器黑屏后重新开启预览
            HandlerTools.getInstance().postDealyToUi(() -> _lambda$livePlay$10(), 500);
        }
        // Live status is cleared before the new start, so the status only turns live again after
        // playback comes up.
        setLiveStatus(false);//设置为不播放状态

        // The gun-lens load flag is reset so this attempt is tracked from the start.
        gunIsLoadSuccess = false;
        if (canShowLoading) {
            setupLoadingWidget();
            if (tvQuality2 != null) {
                tvQuality2.setVisibility(View.INVISIBLE);
            }
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);//播放按钮
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }

    private void livePlayClick(boolean canShowLoading) {
        binding.setIsLivePause(false);
        // A device that is online with no 4G data left shows the out-of-traffic view and is never
        // played. Video sleep is checked next and also stops playback.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        } else if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            // 视频休眠
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The mobile-data prompt goes through the popup queue so it is ordered with other popups.
        // Each of its three outcomes has its own callback.
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> _lambda$livePlayClick$7(canShowLoading),
                    () -> _lambda$livePlayClick$8(canShowLoading), () -> _lambda$livePlayClick$9()));
            queue.startPopup();
        } else {
            livePlay(canShowLoading);
        }
    }

    /**
     * 播放loading,进入网络直播二次预览
     */
    private void livePlayTry() {
        // Status 0 plays at once. Any other status asks for the L2 online state first, with
        // loading shown and the unavailable and sleep views hidden.
        if (getDeviceStatus() == 0) {
            livePlayClick(true);
        } else {
            binding.linLiveUnavailable.setVisibility(View.GONE);//设备无法访问
            binding.setIsSleep(false);
            setPlayerLoadingShow(true);
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status1 -> _lambda$livePlayTry$6(status1));
        }
    }

    private void measureClBottom() {
        final View view = binding.clBottom;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the measurement and margin change run once
                // on the first layout pass, not on every later pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                // Height left for the steering pad is the bottom area minus 108dp; for example, a
                // 240dp area leaves 132dp.
                int defaultSteerHeight = height - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                int defaultControllerWidth = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);
                // Margins are set only while PTZ is shown outside full screen; every other case
                // falls back to the large pad off.
                if (binding.getPtzShow() && !binding.getFullScreen()) {

                    int defaultSteerStart = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int defaultSteerBottom = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    // The small pad is used when the 150dp controller is wider than the height
                    // left. With 132dp left, the bottom margin becomes (132 - 70) / 2 = 31dp.
                    if (defaultControllerWidth > defaultSteerHeight) {//小图
                        binding.setSmallPtzShow(true);
                        defaultSteerBottom = (defaultSteerHeight - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70)) / 2;
                    }else {
                        binding.setSmallPtzShow(false);
                    }
                    // 云台+语音
                    ((ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams())
                            .setMargins(defaultSteerStart, 0, 0, defaultSteerBottom);
                    ((ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams())
                            .setMargins(0, 0, defaultSteerStart, defaultSteerBottom);
                } else {
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    private void needUserAgree() {
        // Only one quality dialog is shown at a time; a second call while it is open does nothing.
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this,
                getString(R.string.tips),//提示
                getString(R.string.current_switch_quality),// 继续切换到超清，播放可能会不流畅，是否确定切换画质
                getString(R.string.cancel), getString(R.string.ipc_confirm));
        final GunBallCameraPlayerNewActivity activity = this;
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                // The back key leaves the page. Right after binding it goes through
                // onBackPressedSupport, otherwise it finishes directly.
                if (activity.firstLiveAfterBind) {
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
                // Confirming stores quality 1 in the clarity helper and sends the same value to
                // the device preview.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo bean) {
        // A null result keeps the current device info unchanged.
        if (bean == null) {
            return;
        }
        mDeviceInfo = bean;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        // The UID is refreshed here because later snapshot calls read mDevUID.
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // Only the first row with a matching device id gets the new nickname.
        for (SearchDeviceResponse.DataBean.RowsBean bean1 : switchNewDeviceInfo) {
            if (bean1.getDeviceId().equals(mDeviceInfo.getUId())) {
                // 修改名字，
                bean1.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        //更新巡航车道
        if (mPresetFunction != null) {
            // Cruise settings are copied only when multiple motors type is 2; device info is
            // always passed on.
            if (binding.getMultipleMotorsType() == 2) {
                mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
                mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
            }
            mPresetFunction.setDeviceInfo(mDeviceInfo);
        }
    }

    /**
     * 获取意图参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);

            // This is set only when an intent exists. Without an intent, the device lookups below
            // run with a null id.
            firstLiveAfterBind = isBindDevice;
        }
        LogUtils.d("GunBallNewActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = (P2PManager.getInstance().getCameraByUid(mDevUID));
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);

        isLingDouble = DeviceConfig.isLingDouble(mDeviceInfo);
    }

    private void popFrame() {
        PlayDialogHelper_2025 playDialogHelper = new PlayDialogHelper_2025(this, mDeviceInfo, queue,
                (csPromptMessageInfo, chain) -> _lambda$popFrame$3(csPromptMessageInfo, chain));
        playDialogHelper.popupFrame();
    }

    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // The counter goes up once per query and is passed to the presenter, so each
                // repeat call carries its own count.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // The runnable is posted again every 10 * 60 * 1000 = 600000 ms (10 minutes)
                    // while the handler exists. An empty UID or ICCID stops the cycle because
                    // nothing is posted.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }
}
