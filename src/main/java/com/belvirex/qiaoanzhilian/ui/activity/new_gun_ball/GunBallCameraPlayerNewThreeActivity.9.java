package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.logger.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Player screen with one top pane and two gun panes. It switches between list, one-and-two and
 * landscape layouts by rewriting the layout params in place.
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, View.OnTouchListener, QueryAliCardInfoView {
    private StatusManager mStatusManager;
    private OutOfTrafficView outOfTrafficView;
    private PlayLoadingView mPlayerLoadingView;
    public PresetFunction mPresetFunction;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;

    private boolean lowerPowerDialog;

    private boolean isLocalMonitor;
    private int playerHeight;

    private Handler mP2PHandler;

    /**
     * Landscape layout: the configurable container becomes mWidth tall with no BELOW rule, and
     * both gun panes shrink into a draggable strip.
     */
    private void setLandGun() {
        LogUtils.i("GunBallNewThreeActivity", "设置枪机横屏画面");
        RelativeLayout.LayoutParams type8Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        // The portrait layouts add BELOW lin_live_content. It must be removed here, or the
        // container stays stacked under the top pane in landscape.
        type8Params.removeRule(RelativeLayout.BELOW);
        type8Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        type8Params.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(type8Params);

        final RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // Integer math runs left to right, so the /3 truncates first. With mWidth 1080: 1080/3 =
        // 360, *16 = 5760, *2 = 11520, /9 = 1280. That gives a 1280x360 box holding two 16:9 panes
        // of 640x360 side by side.
        liveContent2Params.width = ComponentManager.mWidth / 3 * 16 * 2 / 9;
        liveContent2Params.height = ComponentManager.mWidth / 3;
        // Clear every parent alignment so only the left margin set next decides where the box
        // sits.
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Nothing here pins the box to the parent's right edge, so the left margin places it with
        // a 100 px gap on the right. With mHeight 2340 and width 1280, the margin is 2340 - 1280 -
        // 100 = 960. If mHeight is less than width + 100, the margin is negative.
        liveContent2Params.setMargins(ComponentManager.mHeight - liveContent2Params.width - 100, 0, 0, 0);


        RelativeLayout.LayoutParams liveGun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveGun1Params.width = liveContent2Params.width / 2;
        liveGun1Params.height = liveContent2Params.height;
        liveGun1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(liveGun1Params);

        RelativeLayout.LayoutParams liveGun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveGun2Params.width = liveContent2Params.width / 2;
        liveGun2Params.height = liveContent2Params.height;
        // In list mode, gun2 carries BELOW gun1. Drop it so both panes share one row, aligned left
        // and right.
        liveGun2Params.removeRule(RelativeLayout.BELOW);
        liveGun2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(liveGun2Params);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        // A 2 px padding over the white line background leaves a visible border around each small
        // pane.
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        //设置视频窗口
        ViewGroup.LayoutParams tempCameraLayoutParams = binding.cameraLayout.getLayoutParams();
        // List mode stacks three panes of playerHeight each. With playerHeight 600, the camera
        // area and every overlay are 1800 tall.
        tempCameraLayoutParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempLinLiveContentParams = binding.linLiveContent.getLayoutParams();
        tempLinLiveContentParams.height = playerHeight;
        ViewGroup.LayoutParams tempPlayParams = binding.playBtnLayout.getLayoutParams();
        tempPlayParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempPlayerLoadingParams = mPlayerLoadingView.getLayoutParams();
        tempPlayerLoadingParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempSleepParams = binding.sleepLayout.getLayoutParams();
        tempSleepParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempLineLivePauseParams = binding.llLivePause.getLayoutParams();
        tempLineLivePauseParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempLinOffLineParams = binding.linOffLine.getLayoutParams();
        tempLinOffLineParams.height = playerHeight * 3;
        ViewGroup.LayoutParams tempOutOfTrafficViewParams = outOfTrafficView.getLayoutParams();
        tempOutOfTrafficViewParams.height = playerHeight * 3;

        ViewGroup.LayoutParams tempPowerOnPrompt = binding.framePowerOnPrompt.getLayoutParams();
        tempPowerOnPrompt.height = playerHeight * 3;
        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        liveContent2Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveContent2Params.height = playerHeight * 2;
        liveContent2Params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(liveContent2Params);

        RelativeLayout.LayoutParams liveGunParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveGunParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams.height = playerHeight * 2;
        liveGunParams.setMargins(0, 0, 0, 0);


        RelativeLayout.LayoutParams liveGunParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveGunParams1.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams1.height = playerHeight;
        // Undo the left and right alignment from the side-by-side layouts so each pane spans the
        // full width. gun2 is then placed under gun1.
        liveGunParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(liveGunParams1);


        RelativeLayout.LayoutParams liveGunParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveGunParams2.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams2.height = playerHeight;
        liveGunParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        liveGunParams2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(liveGunParams2);


        //音量图标位置
        RelativeLayout.LayoutParams tempLinVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // The negative top margin lifts the volume icon by 150 dp, while setOneAndTwoModeUI pushes
        // it down by 72 dp. Each mode sets its own value.
        tempLinVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);


        binding.linkageView.updateBgHeight(playerHeight * 2);

        ConstraintLayout.LayoutParams tempZoomPortParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        tempZoomPortParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        ViewGroup.LayoutParams tempCameraTotalLayoutParams = binding.cameraTotalLayout.getLayoutParams();
        tempCameraTotalLayoutParams.height = playerHeight * 3;

        // This mode only cancels a pending 4627 and, unlike setOneAndTwoModeUI, does not post it
        // again.
        if (mP2PHandler != null)
            mP2PHandler.removeMessages(4627);

        initRateUI();
        initScrollView();
    }

    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setOfflineTime() {
        // An offline time of 0 is treated as unknown and shows the plain disconnected text. A
        // formatting failure only logs, and the previous text stays.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String timeStr = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        binding.setShowLinOffLine(true);

        setOfflineTime();
        hideMediaController();
    }

    /**
     * One-and-two layout: the top pane at playerHeight, with the two gun panes side by side in a
     * strip 0.83 of that height.
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        //设置视频窗口
        ViewGroup.LayoutParams tempCameraLayoutParams = binding.cameraLayout.getLayoutParams();
        // Total height is the top pane plus a pane at 0.83 of its height. With playerHeight 600
        // that is 600 + (int) 498.0 = 1098. Every overlay below must get this same value, or it
        // will not cover the whole video area.
        tempCameraLayoutParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempLinLiveContentParams = binding.linLiveContent.getLayoutParams();
        tempLinLiveContentParams.height = playerHeight;
        ViewGroup.LayoutParams tempPlayParams = binding.playBtnLayout.getLayoutParams();
        tempPlayParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempPlayerLoadingParams = mPlayerLoadingView.getLayoutParams();
        tempPlayerLoadingParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempSleepParams = binding.sleepLayout.getLayoutParams();
        tempSleepParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempLineLivePauseParams = binding.llLivePause.getLayoutParams();
        tempLineLivePauseParams.height = playerHeight + (int) (playerHeight * 0.83);
        ViewGroup.LayoutParams tempLinOffLineParams = binding.linOffLine.getLayoutParams();
        tempLinOffLineParams.height = playerHeight + (int) (playerHeight * 0.83);

        ViewGroup.LayoutParams tempOutOfTrafficViewParams = outOfTrafficView.getLayoutParams();
        tempOutOfTrafficViewParams.height = playerHeight + (int) (playerHeight * 0.83);

        ViewGroup.LayoutParams tempZoomGuideLayoutParams = binding.zoomGuideLayout.getLayoutParams();
        tempZoomGuideLayoutParams.height = playerHeight + (int) (playerHeight * 0.83);

        ViewGroup.LayoutParams tempPowerOnPrompt = binding.framePowerOnPrompt.getLayoutParams();
        tempPowerOnPrompt.height = playerHeight + (int) (playerHeight * 0.83);

        int lightTop = (int) (0.83 * playerHeight);
        RelativeLayout.LayoutParams liveGunParams1;
        RelativeLayout.LayoutParams liveGunParams2;
        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        liveContent2Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveContent2Params.height = (int) (playerHeight * 0.83);
        liveContent2Params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(liveContent2Params);

        RelativeLayout.LayoutParams liveGunParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveGunParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        liveGunParams.height = (int) (playerHeight * 0.83);
        liveGunParams.setMargins(0, 0, 0, 0);


        liveGunParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveGunParams1.width = ComponentManager.mWidth / 2;
        liveGunParams1.height = lightTop;
        liveGunParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(liveGunParams1);


        liveGunParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveGunParams2.width = ComponentManager.mWidth / 2;
        liveGunParams2.height = lightTop;
        // In this mode the two gun panes sit side by side, each half the screen width and lightTop
        // tall, so the BELOW from list mode has to go.
        liveGunParams2.removeRule(RelativeLayout.BELOW);
        liveGunParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(liveGunParams2);


        //音量图标位置
        RelativeLayout.LayoutParams tempLinVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        tempLinVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);

        binding.linkageView.updateBgHeight(lightTop);


        ViewGroup.LayoutParams tempCameraTotalLayoutParams1 = binding.cameraTotalLayout.getLayoutParams();
        // This equals the (playerHeight + (int) (playerHeight * 0.83)) used above only because
        // lightTop truncates in the same way. Keep the two forms in step.
        tempCameraTotalLayoutParams1.height = playerHeight + lightTop;


        ConstraintLayout.LayoutParams tempZoomPortParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        tempZoomPortParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            // Clearing the message first leaves at most one 4627 pending, re-armed for 5000 ms
            // after each switch to this mode.
            mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        }
        // Reset electronic zoom on all three monitors so no pane keeps a zoom from the previous
        // layout.
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        initRateUI();
    }

    private void setPlayMenuUI() {
        // Posting to titleInclude defers the menu setup to the UI thread after the title view's
        // pending layout.
        binding.titleInclude.post(() -> _lambda$setPlayMenuUI$1());
    }

    private void setPlayerLoadingShow(final boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void setPowerUI(double status, int power) {
        int powerIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(powerIcon);
        binding.ivCapacityLand.setBackgroundResource(powerIcon);
        // Levels 3 to 14 give the low-battery dialog, and levels below 3 give the depleted dialog.
        // Both are skipped while status is 1, and the shared lowerPowerDialog flag lets only the
        // first one show for this activity.
        if (power >= 3 && power < 15) {
            if (!lowerPowerDialog && status != 1) {
                DialogHelper.showLowerPowerDialog(this,
                        getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }
        if (mCamera != null) {
            boolean isOnline = mCamera.TK_isSessionConnected();
            // The depleted dialog also needs a non-null mCamera with no connected session, so a
            // device still streaming at under 3% shows no prompt.
            if (power < 3) {
                if (!lowerPowerDialog && status != 1 && !isOnline) {
                    DialogHelper.showLowerPowerDialog(this,
                            getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }
        // A status of exactly 1 counts as charging. It replaces the level icon but keeps the
        // percentage text.
        if (status == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerIcon);
            binding.ivCapacityLand.setImageResource(powerIcon);
        }
        if (CommonManager.isTCLCamera()) {
            binding.tvCapacity.setTextColor(Color.WHITE);
            binding.tvCapacityLand.setTextColor(Color.WHITE);
        }
        binding.tvCapacity.setText(power + "%");
        binding.tvCapacityLand.setText(power + "%");
    }

    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            // 用于隐藏UI使用(A,B或T,T,F) A设备类型是否支持语音对讲、C设备是否支持语音对讲 B设备类型是否支持可以操作云台、C设备是否可以操作云台
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
            // A local monitor keeps the capability-based flags from above but loses messages,
            // cloud playback and the title drawable. setTitleDrawable returns early for it so the
            // drawable stays cleared.
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName())
                        || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName())
                        || CommonManager.isLenovoApp()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                }
            } else {
                if (CommonManager.isCowelf() || CommonManager.isRaldaTroApp(getPackageName())
                        || CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName())
                        || CommonManager.isLenovoApp()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            }
        } else {
            // 用于隐藏UI使用(A,B或T,T,F) A设备类型是否支持语音对讲、C设备是否支持语音对讲 B设备类型是否支持可以操作云台、C设备是否可以操作云台
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
        }
        // This must run after both branches so it overrides cloud playback for own, local and
        // shared devices alike.
        if (ControlFunctionsHelp.hideCloudFunction()) {
            binding.setSupportCloudBack(false);
        }

        // INVISIBLE rather than GONE keeps the menu row's space, so the layout below does not
        // shift when every entry is off.
        if (binding.getSupportMessage() || binding.getSupportCloudBack()
                || binding.getSupportCardBack() || binding.getSupportPreset()
                || binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Playback is stopped before the UI switches to the sleep state, and preset state is released
     * last.
     */
    private void setSleep() {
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

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setSupportPtzState(boolean isUserPointMove) {
        binding.steeringWheelView.setSupportPtzState(isUserPointMove);
        binding.steeringWheelView2.setSupportPtzState(isUserPointMove);
        binding.steeringWheelViewLand.setSupportPtzState(isUserPointMove);
    }

    private void setTitleDrawable(boolean isUp, boolean isNight) {
        if (isLocalMonitor) return;
        Drawable drawable;
        if (isUp) {
            if (isNight) {
                if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
                    drawable = getResources().getDrawable(R.drawable.camera_up_black);
                } else {
                    drawable = getResources().getDrawable(R.drawable.camera_up);
                }
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isNight) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so without setBounds the
        // icon would not appear at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private View.OnTouchListener voiceIntercomTouchListener;

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> _lambda$setVoiceIntercom$69(v));
        binding.ivVoiceIntercom1.setOnClickListener(v -> _lambda$setVoiceIntercom$70(v));
        binding.linVoiceIntercom2.setOnClickListener(v -> _lambda$setVoiceIntercom$71(v));
    }

    private void setupIdleUI(final boolean haspower) {
        // Routed through runOnUiThread so callers on any thread can update the idle UI.
        runOnUiThread(() -> _lambda$setupIdleUI$91(haspower));
    }
}
