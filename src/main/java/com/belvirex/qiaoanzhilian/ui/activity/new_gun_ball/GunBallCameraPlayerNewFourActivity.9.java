package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private TextView tvQuality2;
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    public ConfirmOrCancelDialog cloudStorageDialog;
    private boolean lowerPowerDialog;
    private int curQuality;
    public int pointX;
    public int pointY;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanVoiceIntercom;
    private Handler mP2PHandler;
    public PresetFunction mPresetFunction;
    private P2PCommander mP2PCommander;
    private boolean isLocalMonitor;
    private View.OnTouchListener voiceIntercomTouchListener;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private DelayHandler mDelayHandler;

    private void setPowerUI(double v, int val) {
        int icon = MainPageHelper.getPowerTopIcon(val);
        binding.ivCapacity.setBackgroundResource(icon);
        binding.ivCapacityLand.setBackgroundResource(icon);
        // The low-battery dialog shows at most once per activity instance because lowerPowerDialog
        // is never cleared here. v == 1 (charging) suppresses it. The "low" band is 3 to 14
        // percent.
        if (val >= 3 && val < 15 && !lowerPowerDialog && v != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean state = mCamera.TK_isSessionConnected();
            // Below 3 percent the depleted dialog appears only while no session is connected. It
            // shares the same once-only flag, so whichever dialog fires first blocks the other.
            if (val < 3 && !lowerPowerDialog && v != 1 && !state) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // v == 1 swaps the foreground for the charging icon. The background still carries the
        // level icon set above.
        if (v == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(icon);
            binding.ivCapacityLand.setImageResource(icon);
        }
        if (CommonManager.isTCLCamera()) {
            binding.tvCapacity.setTextColor(Color.WHITE);
        }
        binding.tvCapacity.setText(val + "%");
        binding.tvCapacityLand.setText(val + "%");
    }

    private void setShareAccountUI() {
        // Shared devices (not own, not local monitor) gate each feature on the owner's grants and
        // never get preset or cruise.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);

            // Local monitor takes the own-device settings, then drops message and cloud playback
            // and removes the title arrow.
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }

            if (mDeviceInfo.getHasNew()) {
                if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                }
            } else {
                if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName()) || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            }
        }

        // This runs after both branches so it overrides any cloud-playback value they set.
        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.setSupportCloudBack(false);
        }

        // This reads back the flags set above, so it must stay last. INVISIBLE keeps the menu's
        // layout space when all five entries are off.
        if (!binding.getSupportMessage() && !binding.getSupportCloudBack() && !binding.getSupportCardBack() && !binding.getSupportPreset() && !binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setSleep() {
        LogUtils.i("GunBallNewFourActivity", "设备休眠");
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        // The preset function is torn down on sleep, so it has to be rebuilt before presets work
        // again after waking.
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setSupportPtzState(boolean isSupport) {
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelView2.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    private void setTitleDrawable(boolean isOpen, boolean isWhite) {
        // No title arrow is drawn in local monitor, which matches setShareAccountUI clearing it.
        if (isLocalMonitor) {
            return;
        }
        Drawable drawable;
        if (isOpen) {
            if (isWhite) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }

        } else {
            if (isWhite) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set from
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> _lambda$setVoiceIntercom$48(view));
        binding.ivVoiceIntercom1.setOnClickListener(view -> _lambda$setVoiceIntercom$49(view));

        binding.linVoiceIntercom2.setOnClickListener(view -> _lambda$setVoiceIntercom$50(view));
    }

    private void setupIdleUI(boolean show) {
        // Posted to the UI thread, so callers may invoke this from any thread.
        runOnUiThread(() -> _lambda$setupIdleUI$67(show));
    }

    private boolean shieldRate() {
        // Only this package makes the result depend on zoom support and response. All others
        // always get true.
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())) {
            return binding.getSupportZoom() && binding.getZoomResponse();
        }
        return true;
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<GetPtzStateResp>() {
            @Override
            public void onCallback(GetPtzStateResp resp) {
                // In four-view mode only the wheel positions are updated, on all three wheels.
                // Otherwise the position view is shown and hidden again by the 3-second timer.
                if (binding.getFourSelected()) {
                    showRotationToast(resp, true);
                    // Flip counts only when the device supports image flip and has a non-zero
                    // flip/mirror value. The same rule is used in showRotationToast.
                    boolean isFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                    binding.steeringWheelView.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isFlip);
                    binding.steeringWheelView2.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isFlip);
                    binding.steeringWheelViewLand.updatePosition(resp.getX_cur_step(), resp.getY_cur_step(), resp.getX_max_steps(), resp.getY_max_steps(), isFlip);
                    binding.steeringWheelViewLand.invalidate();
                } else {
                    boolean isSupportPtzRotation;
                    isSupportPtzRotation = isSupportPtzRotation();
                    setSupportPtzState(isSupportPtzRotation);
                    if (isSupportPtzRotation) {
                        binding.ptzPositionView.setVisibility(View.VISIBLE);
                        //重新计时，3秒后向DelayHandler发送消息1
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                    }
                    getPtzRotationStateResponse(resp, true);
                }
            }
        });
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Guards against stacking a second dialog while one is already visible.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, deviceInfo, false, null, false);
            }

            // Left empty, so the back key does nothing to the dialog.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // The claim flag is compared case-insensitively against "true". Any other value, including
        // null, yields false.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void showBottomFunctionGuide(@NonNull PopChain chain) {
        // Posted so the guide runs after the scroll view has been laid out and its children have
        // positions.
        binding.horizontalScrollView.post(() -> _lambda$showBottomFunctionGuide$7(chain));
    }

    private IGuide settingGuide;

    private void showSettingGuide(@NonNull PopChain chain) {
        // When the setting icon is hidden or the screen is full, the chain moves on at once so
        // later guides are not blocked.
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            chain.showNext();
            return;
        }
        isShowGuide = true;

        Curtain curtain = new Curtain(this);
        curtain.with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> _lambda$showSettingGuide$10(chain, view, guide))
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onDismiss(IGuide guide) {
                        // settingGuide is non-null only while the guide is on screen.
                        settingGuide = null;
                    }

                    @Override
                    public void onShow(IGuide guide) {
                        settingGuide = guide;
                    }
                })
                .show();
    }

    private void showRotationToast(GetPtzStateResp resp, boolean positive) {
        boolean isFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        // Zero or negative ptzDirect means no direction is active, so the toast state is left
        // unchanged.
        if (this.ptzDirect > 0) {
            // Each code checks one end of one axis: 501 and 502 are the two X ends, 503 and 504
            // the two Y ends. When the image is flipped, the end that counts is swapped (0 versus
            // max steps). The toast shows only when positive is true and the step sits exactly on
            // that end.
            if (this.ptzDirect == 501) {
                if (isFlip) {
                    if (resp.getX_cur_step() != resp.getX_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getX_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }

            } else if (this.ptzDirect == 502) {
                if (isFlip) {
                    if (resp.getX_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getX_cur_step() != resp.getX_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }
            } else if (this.ptzDirect == 503) {
                if (isFlip) {
                    if (resp.getY_cur_step() != resp.getY_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getY_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }
            } else if (this.ptzDirect == 504) {
                if (isFlip) {
                    if (resp.getY_cur_step() != 0 || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                } else {
                    if (resp.getY_cur_step() != resp.getY_max_steps() || !positive) {
                        hidePtzToast();
                    } else {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    }
                }
            }
        }
    }

    private void showLinkageView() {
        // Nothing is shown for devices without intelligent linkage or while in full screen.
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo) || binding.getFullScreen()) {
            return;
        }

        binding.linkageView.showView();
        int mScreenWidth = QMUIDisplayHelper.getScreenWidth(this);
        binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
            @Override
            public void onTouchUp(int centerX, int centerY) {
                LogUtils.i("GunBallNewFourActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY + ",linkageView = " + binding.linkageView.getHeight());
                int w = binding.linkageView.getWidth() / 2;
                int h = binding.linkageView.getHeight() / 2;

                int realCenterX = centerX;
                int realCenterY = centerY;
                int mDirect;

                // In one-and-two mode the view is split left/right, otherwise top/bottom. A touch
                // in the second half is shifted back by that half and sent with direct 2; the
                // first half keeps its coordinate and sends 1.
                if (binding.getIsOneAndTwoMode()) {
                    //左右方向
                    if (centerX > w) {
                        realCenterX = centerX - w;
                        mDirect = 2;
                    } else {
                        mDirect = 1;
                    }

                } else {
                    if (centerY > h) {
                        realCenterY = centerY - h;
                        mDirect = 2;
                    } else {
                        mDirect = 1;
                    }
                }

                // Scales the touch to a 1920-wide grid by full screen width, multiplying before
                // the integer division to keep precision. Example: realCenterX 540 on a 1080-px
                // screen gives 540 * 1920 / 1080 = 960.
                pointX = realCenterX * 1920 / mScreenWidth;
                // Y is scaled against half the view height, not the screen. Example: h = 300 and
                // realCenterY = 150 give 150 * 1080 / 300 = 540; the result truncates toward zero.
                pointY = realCenterY * 1080 / h;

                LogUtils.i("GunBallNewFourActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);

                mP2PCommander.setLinkageReq(pointX, pointY, mDirect);
            }
        });
    }

    private void showOneTwoClarityGuide(@NonNull PopChain chain) {
        // Removing before sending keeps a single pending 4627 message, restarted at 5 seconds.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
        // The quality label is enlarged while the guide points at it. The "know" click restores
        // its normal size, text and background.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(layoutParams);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);
        /* 引导View控件 */
        final CustomGuideView view = CustomGuideView.Builder.newInstance(this)
                //引导View目标控件
                .setTargetView(binding.tvQuality2)
                //设置java代码添加自定义的View
                .setCustomGuideView(guideView)
                //显示布局方式
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                //引导View以外的阴影背景色
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tvKnow = guideView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hide();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(layoutParams);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                // needGuideNext must be set before getZoomThree continues the guide chain.
                needGuideNext = true;
                getZoomThree(chain);
                showMediaController();
            }
        });
        view.show();
    }
}
