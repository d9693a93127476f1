package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.ailabs.tg.utils.TimeUtils;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    public boolean isLocalMonitor;

    private ActivityCameraPlayerNewBinding binding;
    private RadicalInfo radicalInfo;
    private WebView webView;
    private View view;
    public Dialog radicalDialog;
    public boolean fourSelected;

    public boolean sharedDeviceCanCloudControl = false;
    public boolean sharedDeviceCanVoiceIntercom = false;
    public boolean sharedDeviceCanPlaybackVideo = false;

    private PrivacyHideView privacyHideView;

    private boolean isOverExposureShowed;
    public boolean isLingNew;
    private DelayHandler mDelayHandler;
    public PresetFunction mPresetFunction;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private boolean isShowGuide;
    private TextView tvQuality2;
    private PopWinQueue queue;
    private View.OnTouchListener voiceIntercomTouchListener;

    /**
     * Own devices and local monitoring share one branch and shared devices take the other. The
     * checks after the branches run last, so they override whatever either branch set.
     */
    private void setShareAccountUI() {
        // Voice permission starts true and is only cleared below, so the intercom stays visible
        // unless a rule hides it.
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());

        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                //只有不支持才隐藏
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.VISIBLE);
            } else {
                binding.linPreset.setVisibility(View.GONE);
            }

            if (DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            } else {
                binding.linCruiseSet.setVisibility(View.GONE);
            }

            binding.linLocationMap.setVisibility(!isLocalMonitor && DeviceConfig.supportLocationTracking(mDeviceInfo) ? View.VISIBLE : View.GONE);

            // A software-framework device turns platform control off even when
            // notSupportCloudPlatform would allow it.
            if (mDeviceInfo.getSoftwareFramework()) {
                //软件框架 默认不支持
                openPlatformControl(false);
            } else {
                if (DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }

            //云台控制
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if (Router.isRadicalDevice(mDeviceInfo) && CommonManager.isCowelf()) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }

            //卡回看
            if (DeviceConfig.isSupportCardBack(mDeviceInfo)) {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCardPlayback.setVisibility(View.GONE);
            }

            //本地观看不用推送数量
            if (isLocalMonitor) {
                binding.setIsLocal(true);
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                //设置一下上面的标题
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            } else {
                binding.setIsLocal(false);
                binding.linMessage.setVisibility(View.VISIBLE);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            //分享
            binding.linPreset.setVisibility(View.GONE);

            // isLocalMonitor is always false in this branch, so only location tracking support
            // decides here.
            binding.linLocationMap.setVisibility(!isLocalMonitor && DeviceConfig.supportLocationTracking(mDeviceInfo) ? View.VISIBLE : View.GONE);

            binding.linCruiseSet.setVisibility(View.GONE);
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            // When wheel PTZ is unsupported, openPlatformControl is not called for shared devices
            // and the platform control keeps its prior state.
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                //云平台
                if (!sharedDeviceCanCloudControl) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }

            //云台控制
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo) ? true : false);

            // 报警消息
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            } else {
                binding.linMessage.setVisibility(View.VISIBLE);
            }

            // 卡回看
            if (sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCardPlayback.setVisibility(View.GONE);
            }

            // 云存回看
            if (mDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                if (Router.isRadicalDevice(mDeviceInfo) && CommonManager.isCowelf()) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            } else {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
        }

        // This must stay after both branches so the global cloud switch wins over per-device
        // permissions.
        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.linCloudPlayback.setVisibility(View.GONE);
        }

        // isLingNew drops the title arrow and card playback whatever the device or share
        // permissions allow.
        if (isLingNew) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
            binding.linCardPlayback.setVisibility(View.GONE);
        }
    }

    private void setTitleDrawable(boolean arrowsDown) {
        Drawable drawable;
        if (!arrowsDown) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        //按压监听
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        //点击事件处理
        binding.linVoiceIntercom.setOnClickListener(v -> _lambda$setVoiceIntercom$55(v));

        binding.ivVoiceIntercom1.setOnClickListener(v -> _lambda$setVoiceIntercom$56(v));
    }

    private void setSupportPtzState(boolean isSupport) {
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    // 是否支持旋转
    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp result) {
                boolean flip = false;
                // With four selected, only the wheel positions and edge toast are refreshed.
                // Support state and the position view are left untouched.
                if (fourSelected) {
                    showRotationToast(result, true);
                    // This is the same flip rule as in showRotationToast, so the wheel and the
                    // toast agree on which end is the edge.
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        flip = true;
                    } else {
                        flip = false;
                    }

                    binding.steeringWheelView.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.updatePosition(result.getX_cur_step(), result.getY_cur_step(), result.getX_max_steps(), result.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.invalidate();
                    return;
                }

                final boolean isSupport = isSupportPtzRotation();
                setSupportPtzState(isSupport);
                if (isSupport) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // Clearing first restarts the countdown, so message 1 fires 3000 ms after the
                    // latest response rather than the first one.
                    if (mDelayHandler != null) {
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                getPtzRotationStateResponse(result, true);
            }
        });
    }

    /**
     * Nothing shows unless the AI or cloud flag is set. isCowelf builds toggle llBanner directly,
     * others use the binding flag.
     */
    private void showBanner() {
        if (!binding.getShowAi() && !binding.getShowCloud()) {
            return;
        }

        if (CommonManager.isCowelf()) {
            binding.llBanner.setVisibility(View.VISIBLE);
            calculateStreetView();
        } else {
            binding.setShowBanner(true);
        }

        binding.linLiveMenu.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * The AI banner needs both an algorithm banner in the response and a cloud banner already
     * shown. The texts are still filled whenever the algorithm banner exists. data must not be
     * null.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        if (data.getAlgUserBanner() != null && binding.getShowCloud()) {
            binding.setShowAi(true);
        } else {
            binding.setShowAi(false);
        }

        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }

        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    private void showCameraTurnedOffDialog(int type) {
        // The guard stops a second dialog stacking while one is showing.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // onCancel, not onSure, triggers setCameraSwitch. onSure does nothing further.
                setCameraSwitch();
            }

            @Override
            public void onSure() {

            }
        }, type);
    }

    private void showJiDianQiBg(View v, boolean isOn) {
        if (isOn) {
            v.setBackgroundResource(R.drawable.ic_jidianqi_on);
        } else {
            v.setBackgroundResource(R.drawable.ic_jidianqi_off);
        }
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        // Renewing opens the service page for the deviceInfo passed in, which need not be
        // mDeviceInfo.
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));

        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                // 开服务
                VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * The banner shows at most once per activity instance, and only when a timestamp was stored
     * (non-zero) and it is not from today. If nothing was ever stored, it never shows.
     */
    private void showOverExposure() {
        long tempTime = SharedPrefsManager.getLong("new_over_exposure", 0L);

        if (!isOverExposureShowed) {
            if (tempTime != 0) {
                if (!TimeUtils.isToday(tempTime)) {
                    isOverExposureShowed = true;
                    binding.linOverexposure.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Events and playback stop before the sleep UI appears, so no frame or loading state
     * overwrites it.
     */
    private void setSleep() {
        stopAllEvent();
        stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * The overlay appears only for online devices. PTZ controls and presets are hidden first, and
     * mPresetFunction must be set.
     */
    private void showPrivacyHidUI() {
        setPlayerLoadingShow(false);
        if (mDeviceInfo.isDeviceOnline()) {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            mPresetFunction.dismissPreset();
            privacyHideView.setVisibility(View.VISIBLE);
        }
    }

    private void showRadicalDialog() {
        if (radicalDialog != null && radicalDialog.isShowing()) {
            return;
        }
        // Each call replaces view and webView with the new dialog's instances.
        radicalDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_radical_info, null);
        radicalDialog.setContentView(view);
        view.findViewById(R.id.iv_quit).setOnClickListener(v -> _lambda$showRadicalDialog$1(v));
        webView = view.findViewById(R.id.web);

        // The WebView is set up before loadUrl so its settings apply to the first page.
        // radicalInfo must be non-null here.
        initWebView();
        webView.loadUrl(radicalInfo.getProductListUrl());
        Log.e("radicalInfo", radicalInfo.getProductListUrl());
        Window window = radicalDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The layout is set after setContentView to get a full-width dialog at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radicalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                event.getKeyCode();
                // Returning false leaves every key, back included, to the dialog's default
                // handling.
                return false;
            }
        });
        radicalDialog.show();
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // A null or any non-"true" claim flag yields false, since equalsIgnoreCase is called on
        // the literal.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void setupIdleUI(boolean isIdle) {
        // This posts to the UI thread, so callers off the main thread, such as camera callbacks,
        // can use it.
        runOnUiThread(() -> _lambda$setupIdleUI$60(isIdle));
    }

    // ptzDirect 501-504 对应四个转动方向，到达边缘时提示
    private void showRotationToast(@NonNull GetPtzStateResp ptzResult, boolean isPtzRotate) {
        boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                if (flip) {
                    if (ptzResult.getX_cur_step() == ptzResult.getX_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getX_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }

            } else if (ptzDirect == 502) {
                if (flip) {
                    if (ptzResult.getX_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getX_cur_step() == ptzResult.getX_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }

            } else if (ptzDirect == 503) {
                if (flip) {
                    if (ptzResult.getY_cur_step() == ptzResult.getY_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getY_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }

            } else if (ptzDirect == 504) {
                if (flip) {
                    if (ptzResult.getY_cur_step() == 0 && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (ptzResult.getY_cur_step() == ptzResult.getY_max_steps() && isPtzRotate) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
        }
    }

    private void showGuide() {
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object tag, @NonNull PopChain popChain) {
                // The preference defaults to true, so the guide appears on first run only. The
                // flag is written false before showing, so closing early still counts as seen.
                boolean isShowGuide =  SharedPrefsManager.getBoolean("showGuide", true);
                if (isShowGuide) {
                    CameraPlayerNewActivity.this.isShowGuide = true;
                    SharedPrefsManager.putBoolean("showGuide", false);
                    showClarityGuide(popChain);
                } else {
                    CameraPlayerNewActivity.this.isShowGuide = false;
                    showMediaController();
                    // Without the guide the chain must still advance, or later queued popups would
                    // never appear.
                    popChain.showNext();
                }
            }
        }) {
            @Override
            public String getName() {
                return "PlayGuide";
            }
        });
        // The queue is framed before startPopup so the added builder is included in this run.
        popFrame();
        queue.startPopup();
    }

    private void showClarityGuide(@NonNull PopChain popChain) {
        hideMediaController();
        // The fake quality view is the guide's target, so it is shown before the guide measures
        // it.
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        // tvQuality2 must sit in a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View inflate = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView customGuideView =
                CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置目标
                .setCustomGuideView(inflate)
                .setCalcMode(2)//1视图center 2视图上方
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)   //引导图形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        TextView tv = inflate.findViewById(R.id.guide_know_tv);
        tv.setOnClickListener(v -> _lambda$showClarityGuide$9(customGuideView, popChain, v));
        customGuideView.show();
    }
}
