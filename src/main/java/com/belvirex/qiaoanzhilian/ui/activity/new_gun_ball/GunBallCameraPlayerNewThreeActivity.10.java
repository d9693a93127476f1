package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    /**
     * 摄像头已关闭弹窗
     */
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * 云存储到期弹窗
     */
    public ConfirmOrCancelDialog cloudStorageDialog;
    private IGuide shareGuide;
    private IGuide settingGuide;
    private boolean isShowGuide;
    private boolean needGuideNext;
    /**
     * 话筒打开了弹窗
     */
    public SpeakDialog speakDialog;
    private Handler mP2PHandler;
    private boolean isChangeWindow;
    private DelayHandler mDelayHandler;
    private TextView tvQuality2;

    /**
     * Reuses the open dialog. A new one is built only when none is showing.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Only one dialog at a time. Cancel toggles the camera switch, while the sure button does
     * nothing.
     */
    private void showCameraTurnedOffDialog(int error_code) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this,
                new CameraTurnedOffDialog.OnClickListener() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void onCancel() {
                        setCameraSwitch();
                    }
                }, error_code);
    }

    /**
     * The linkage view is shown only when the device supports it and the player is not full
     * screen.
     */
    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    /**
     * Enlarges tvQuality2 while the guide is shown. Because the guide ignores outside taps, the
     * confirm button is the only path that restores the normal size, text and background.
     */
    private void showOneTwoClarityGuide(@NonNull PopChain chain1) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(lp);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guide = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQuality2)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false).build();
        TextView confirm = customGuideView.findViewById(R.id.guide_know_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.hide();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(lp);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                // Set before getZoomThree so the next step of the chain can read it.
                needGuideNext = true;
                getZoomThree(chain1);
                showMediaController();
            }
        });
        guide.show();
    }

    private void showShareGuide(@NonNull PopChain chain1) {
        // A hidden share button or full screen skips straight to the setting guide.
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide(chain1);
            return;
        }
        isShowGuide = true;
        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showShareGuide$9(chain1, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide iGuide) {
                        // shareGuide holds the curtain only between onShow and onDismiss.
                        shareGuide = null;
                    }

                    @Override
                    public void onShow(IGuide iGuide) {
                        shareGuide = iGuide;
                    }
                })
                .show();
    }

    private void showSettingGuide(@NonNull PopChain chain1) {
        // When this guide is also skipped, isShowGuide is reset and the chain moves on without
        // waiting for a tap.
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            chain1.showNext();
            return;
        }
        isShowGuide = true;
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showSettingGuide$10(chain1, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide iGuide) {
                        // settingGuide is non-null only while that curtain is showing.
                        settingGuide = null;
                    }

                    @Override
                    public void onShow(IGuide iGuide) {
                        settingGuide = iGuide;
                    }
                })
                .show();
    }

    private void showBottomFunctionGuide(@NonNull PopChain chain1) {
        // Posting defers the guide until the scroll view's queued layout work has run.
        binding.horizontalScrollView.post(() -> _lambda$showBottomFunctionGuide$7(chain1));
    }

    private void showSoftMonitorView(int flag) {
        LogUtils.i("GunBallNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        // Returns early when this activity is not on top, so no handler messages are posted from
        // the background.
        if (!AppUtil.isTopActivity(this)) {
            LogUtils.i("GunBallNewThreeActivity", "fastswitch，不是当前界面");
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }

        // With the four-picture view full screen and the first stream prepared, the work goes to
        // the UI thread and the flag switch is skipped.
        if ((binding.fourPictureView.isFullScreen() && softMonitorPrepare)) {
            runOnUiThread(() -> _lambda$showSoftMonitorView$53());
            return;
        }
        switch (flag) {
            case 0:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(128);
                    // The flag is consumed once and cleared before initChangeWindowCamera, so the
                    // next prepare takes the normal path.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        // The follow-up runs 500 ms later on the same handler. Cases 1 and 2 wait
                        // 1000 ms. With a null handler, that flag does nothing.
                        mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$54(), 500);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$55(), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$56(), 1000);
                }
                break;
            default:
                break;
        }
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        // Cancel only dismisses and OK opens the VAS detail page. The back key is ignored by this
        // listener.
        cloudStorageDialog = new ConfirmOrCancelDialog(this,
                getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this,
                        deviceInfo, false, null, false);
            }

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Shows the edge toast only on the first query, and only when the current step is at the end
     * of the axis the camera is turning toward. A flipped image swaps which end counts. Every
     * other response hides the toast, and a ptzDirect outside 501 to 504 leaves it as it is.
     */
    private void showRotationToast(GetPtzStateResp resp, boolean firstQuery) {
        // Flip counts only when the device supports image flip and its flip-mirror value is
        // nonzero.
        boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                //向左转
                if (flip) {
                    // With x_max_steps 100, a flipped left turn meets the edge at step 100 and an
                    // unflipped one at step 0. Right, up and down follow the same swap.
                    if (resp.getX_cur_step() == resp.getX_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getX_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 502) {
                //向右转
                if (flip) {
                    if (resp.getX_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getX_cur_step() == resp.getX_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 503) {
                //向上转
                if (flip) {
                    if (resp.getY_cur_step() == resp.getY_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getY_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 504) {
                //向下转
                if (flip) {
                    if (resp.getY_cur_step() == 0 && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (resp.getY_cur_step() == resp.getY_max_steps() && firstQuery) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
        }
    }

    /**
     * Returns true for every package except PKG_NAME_MAO_YAN. For that package it is true only
     * when both zoom flags on the binding are true.
     */
    private boolean shieldRate() {
        if (!PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())) {
            return true;
        }
        return binding.getSupportZoom() && binding.getZoomResponse();
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp resp) {
                // In four-selected mode, all three steering wheel views get the same steps, maxima
                // and flip. Only the landscape one is invalidated here.
                if (binding.getFourSelected()) {
                    showRotationToast(resp, true);
                    boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                    binding.steeringWheelView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), flip);
                    binding.steeringWheelView2.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), flip);
                    binding.steeringWheelViewLand.invalidate();
                } else {
                    boolean b = isSupportPtzRotation();
                    setSupportPtzState(b);
                    if (b) {
                        binding.ptzPositionView.setVisibility(View.VISIBLE);
                        // Clearing every pending message first leaves only one 3000 ms timer,
                        // restarted by the latest response, instead of stacking them.
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                    getPtzRotationStateResponse(resp, true);
                }
            }
        });
    }

    /**
     * Points the guide at tvQualityFake, which is visible only while this guide is up. The
     * tvQuality2 field used here sits in a ConstraintLayout.
     */
    private void showThreeClarityGuide(@NonNull PopChain chain1) {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(lp);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guide = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false).build();
        TextView confirm = customGuideView.findViewById(R.id.guide_know_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                // WRAP_CONTENT is inherited from ViewGroup.LayoutParams, so the RelativeLayout
                // name gives the same value here.
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(lp);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree(chain1);
                showMediaController();
            }
        });
        guide.show();
    }

    /**
     * A null getIsClaimVas gives false, because equalsIgnoreCase on the literal returns false for
     * null. The VAS must also be reported as not opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

}
