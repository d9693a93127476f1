package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {

    public boolean isLingDouble = false;
    private boolean isShowGuide = false;
    private PopWinQueue queue;
    private Handler mP2PHandler;
    private IGuide shareGuide;
    private IGuide settingGuide;
    private ActivityGunBallCameraPlayerNewBinding binding;
    public Runnable gunTimeOutRunnable;
    private String mDevUID;
    private TextView tvQuality2;
    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private P2PCommander mP2PCommander;
    private int playerHeight;
    public int pointX, pointY;
    private int l2DeviceOnline = 0;
    private boolean isPullDown = false;
    private boolean changeDeviceClick = false;
    private boolean isChangeWindow;
    public SpeakDialog speakDialog;
    private boolean needGuideNext = false;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public PresetFunction mPresetFunction;
    private OutOfTrafficView outOfTrafficView;

    /**
     * Only one camera-off dialog at a time. A call while it is showing is dropped, so the newer
     * result is not shown.
     */
    private void showCameraTurnedOffDialog(int result) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) return;

        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // The cancel button is the one that acts: it toggles the camera switch back. Sure
                // only closes the dialog.
                setCameraSwitch();
            }

            @Override
            public void onSure() {

            }
        }, result);
    }

    /**
     * The highlight targets tvQualityFake rather than the real quality control. tvQuality2, if
     * present, is restyled to match the guide artwork. The chain only advances from the "know"
     * button, because tapping outside does not exit.
     */
    private void showClarityGuide(@NonNull PopChain chain) {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        if (tvQuality2 != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
            tvQuality2.setLayoutParams(params);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
            tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        }
        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView customGuideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow)) //  设置引导层以外的背景色
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3)) //背景圆角
                .setOnclickExit(false) // 不可点击退出
                .build();
        TextView acknowledgeTv = view.findViewById(R.id.guide_know_tv);
        acknowledgeTv.setOnClickListener((view1) -> _lambda$showClarityGuide$56( customGuideView, chain, view1));
        customGuideView.show();
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Repeated calls while the dialog is open are ignored.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            // Back does nothing here, so the dialog closes only through one of its two buttons.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Queues the play guides as one pop-up step named "PlayGuide". popFrame runs before startPopup
     * so the queue holds the builder when it starts.
     */
    private void showGuide() {
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object object, @NonNull PopChain chain) {
                // The first run shows the clarity guide and clears the flag before showing it, so
                // it never appears again even if the user leaves midway. If the out-of-traffic
                // view is visible, this returns without showing a guide or calling chain.showNext.
                if (SharedPrefsManager.getBoolean("showTwoGuide", true)) {
                    if (outOfTrafficView != null && outOfTrafficView.isShown()) return;
                    isShowGuide = true;
                    showMediaControllerAlways();
                    SharedPrefsManager.putBoolean("showTwoGuide", false);
                    showClarityGuide(chain);
                } else {
                    showMediaController();
                    // Cleared so that, on a device without gun-ball zoom, showZoomGuide ends the
                    // chain instead of going on to the share guide.
                    needGuideNext = false;
                    showZoomGuide(chain);
                }
            }
        }) {
            @Override
            public String getName() {
                return "PlayGuide";
            }
        });
        popFrame();
        queue.startPopup();
    }

    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)){
            if(!binding.getFullScreen()){
                binding.linkageView.showView();
                // The screen width stands for the linkage view's width. This holds because the
                // view is only shown outside full screen.
                int softWidth = QMUIDisplayHelper.getScreenWidth(this);
                binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                    @Override
                    public void onTouchUp(int centerX, int centerY) {
                        LogUtils.e("GunBallNewActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY);
                        // map the touch point onto a 1920x1080 frame
                        pointX = centerX * 1920 / softWidth;
                        // Scales view coordinates to a 1920x1080 frame with integer division. For
                        // example, a 1080 px wide screen and centerX 540 give 540*1920/1080 = 960.
                        // playerHeight must already be set and non-zero, because it is the
                        // divisor.
                        pointY = centerY * 1080 / playerHeight;
                        mP2PCommander.setLinkageReq(pointX, pointY, 0);
                    }
                });
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // Both must hold: the claim flag is the string "true" in any case, and VAS is not yet
        // opened for this device.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * Shows the edge toast only when up is true and the axis is at a limit, and hides it
     * otherwise. A ptzDirect of 0 or below leaves the toast unchanged. With flip/mirror active,
     * each direction checks the opposite end of its axis, either 0 or max steps.
     */
    private void showRotationToast(GetPtzStateResp getPtzStateResp,boolean up) {
        boolean isFlip = false;
        if(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror()!=0){
            isFlip = true;
        }
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                if(isFlip){
                    if (getPtzStateResp.getX_cur_step() == getPtzStateResp.getX_max_steps() && up) {

                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getX_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 502) {
                if(isFlip){
                    if (getPtzStateResp.getX_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getX_cur_step() == getPtzStateResp.getX_max_steps() && up) {

                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 503) {
                if(isFlip){
                    if (getPtzStateResp.getY_cur_step() == getPtzStateResp.getY_max_steps() && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getY_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 504) {
                if(isFlip){
                    if (getPtzStateResp.getY_cur_step() == 0 && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }else{
                    if (getPtzStateResp.getY_cur_step() == getPtzStateResp.getY_max_steps() && up) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
        }
    }

    /**
     * Skipped, with the chain advanced, when the settings icon is hidden or the player is full
     * screen. This is the last guide of this group.
     */
    private void showSettingGuide(@NonNull PopChain chain) {
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            chain.showNext();
            return;
        }

        isShowGuide = true;
        Curtain curtain = new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showSettingGuide$59(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide guide) {
                        // settingGuide refers to the curtain only while it is on screen.
                        settingGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        settingGuide = guide;
                    }
                });
        curtain.show();
    }

    /**
     * If the share icon is hidden or the player is full screen, this falls through to the settings
     * guide, so that guide is still offered.
     */
    private void showShareGuide(@NonNull PopChain chain) {
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide(chain);
            return;
        }
        isShowGuide = true;
        Curtain curtain = new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showShareGuide$58(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide guide) {
                        // shareGuide refers to the curtain only while it is on screen.
                        shareGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        shareGuide = guide;
                    }
                });
        curtain.show();
    }

    private void showSoftMonitorView(int result) {
        TimeCostTracer.of("home-player").record("出图成功 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (softMonitorPrepare && softMonitorPrepare2) {
            TimeCostTracer.of("home-player").stop();
        }
        LogUtils.i("GunBallNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // UI work is skipped entirely while another activity is on top. Only the timing trace
        // above still runs.
        if (!AppUtil.isTopActivity(this)) { // not in foreground, return
            return;
        }
        // In four-picture mode this handler does nothing further.
        if (binding.getFourSelected()) return;
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> _lambda$showSoftMonitorView$37());
            return;
        }
        if (result == 0) {
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) {
                    // The gun timeout is armed only while the second stream has not prepared yet.
                    // It fires after 5 s unless removed.
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);

                // isChangeWindow is a one-shot flag. A switch between the small and large window
                // consumes it and skips the follow-up messages once.
                if (isChangeWindow) {
                    LogUtils.i("GunBallNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$38(), 500);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$39(), 1000);
            }
        }
        // For this device type, a successful or failed frame both reset l2DeviceOnline to 0 before
        // the status UI is redrawn.
        if (isLingDouble) {
            l2DeviceOnline = 0;
            setDeviceStatusUI();
        }
    }

    private void showSpeakDialog() {
        // An already visible speak dialog is reused instead of stacked.
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo deviceInfo) {
                // A null item means the list closed without a choice. The arrow is restored and
                // nothing switches.
                if (deviceInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                // A device with a pending reboot time cannot be selected. The pop-up state is left
                // as is.
                if (AccountManager.getDeviceRebootTime(deviceInfo.getUId()) > 0) {
                    ToastUtil.showShort(R.string.device_rebooting);
                    return;
                }
                isPullDown = false;
                String uid = deviceInfo.getUId();
                LogUtils.e("GunBallNewActivity", "uid--pos:" + uid);
                // Picking the current device only restores the title arrow and does not restart
                // playback.
                if (!mDevUID.equals(uid)) {

                    if (isDataCardSwitchDevice( deviceInfo)) {
                        ToastUtil.showShort(R.string.switching_between_data_cards);
                        return;
                    }
                    // RTC devices get their current playback released before routing, and
                    // changeDeviceClick marks the switch as user-initiated.
                    if (deviceInfo.isRtcDevice()) {
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }
                    // If routerRtcDevice handles the device, the rest of the switch is skipped,
                    // including restoring the title arrow.
                    if (routerRtcDevice(deviceInfo)) return;
                    outOfTrafficView.setVisibility(View.GONE);
                    binding.setShowPresetPoint(false);
                    mPresetFunction.dismissPreset();
                    hideMediaController();
                    setElectronicZoom();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                    // The UI is reset before the device info is replaced. The PTZ check below then
                    // reads the new mDeviceInfo.
                    updateDeviceInfo(deviceInfo);
                    if (isSupportPtzRotation(mDeviceInfo)) {
                        setupSupportPtzRotation();
                    } else {
                        setSupportPtzState(false);
                    }
                }
                setTitleDrawable(true);
            }

        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void showWhistlingNoiseDialog() {
        // The flag is cleared before showing, so the dialog appears at most once even if it is
        // dismissed abnormally.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void showZoomGuide(@NonNull PopChain chain) {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            if (SharedPrefsManager.getBoolean("showTwoZoomGuide", true)) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.setZoomGuideVisible(true);
                // Like the clarity guide, the zoom guide is marked as seen when shown and not when
                // acknowledged.
                SharedPrefsManager.putBoolean("showTwoZoomGuide", false);
                binding.zoomKnowTv.setOnClickListener((view) -> _lambda$showZoomGuide$57(chain, view));
            } else {
                isShowGuide = false;
                chain.showNext();
            }
        } else if (needGuideNext) {
            showShareGuide(chain);
        } else {
            isShowGuide = false;
            chain.showNext();
        }

    }

    private void singleMonitorAnalysisSuccess() {
        // The two prepare flags are reset together, and only when both are set. If only one is
        // set, it is kept.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
        }
        removeLivingCountDown();
    }
}
