package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.lang.ref.WeakReference;

@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView{
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private String mDevUID;
    public PresetFunction mPresetFunction;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private int presetHeight;
    private boolean isPullDown;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private Intent newIntent;//防止内存重启后intent为空
    private OutOfTrafficView outOfTrafficView;
    private int saveQuality;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    private int declineLevel;
    private int jooanipcQuality;
    private TextView tvQuality2;
    public boolean isOnClickShutdown;
    private StatusManager mStatusManager;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void netChange(boolean z) {
    }


    //预置位点击事件
    public void presetClick(View view) {
        // The checks run in order: permission (request code 102), offline, camera shut down, then
        // live status. Only the first two show a toast; a non-live stream returns silently.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            // The callback passed here restores the media controller and clears the preset flag.
            // The lines after it hide the controller while the popup is open.
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
                binding.setClickPreset(false);
                binding.setShowMediaController(true);
                showMediaController();
            });
            binding.setClickPreset(true);
            binding.setShowMediaController(false);
            closeTitlePopWindow();
        }
    }

    /**
     * 选中画质
     */
    public void qualityClick(View view) {
        selectQuality();
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {


    }

    @Override
    public void queryAliCardFail(String error_code) {
        // Only this error code sends the user to login. Other codes, and null or empty ones, are
        // ignored.
        if (!TextUtils.isEmpty(error_code) && "E_000_003".equals(error_code)) {
            //token已经过期，返回登入页面
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryFail(String error_code) {
        // Only this error code sends the user to login. Other codes, and null or empty ones, are
        // ignored.
        if (!TextUtils.isEmpty(error_code) && "E_000_003".equals(error_code)) {
            //token已经过期，返回登入页面
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese result) {
        if (result == null) return;
        if (mDeviceInfo == null) return;
        if ("0".equals(result.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(result.getLeft_usage());
            //连接失败
            setConnectFail();
            binding.playBtnLayout.setVisibility(View.GONE);
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            binding.setLiveEnable(false);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // Recovery only runs when the out-of-traffic view is showing and usage is no longer
            // "0". Playback then restarts and the flow query is scheduled again.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (!"0".equals(result.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(result.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }
        }
    }
    //收到快照指令
    public void receiveSnapshotCommand() {
        LogUtils.i("GunBallNewThreeActivity", "dev receiveSnapshotCommand, 收到截取主图指令");
        // Snapshots are taken only when the SD card is valid: the ball view first, then both gun
        // views.
        if (SDCardUtil.isSDCardValid()) {
            //截取球机和两个枪机的主图
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }
    public void removeLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    public void replayClick(View view) {
        // Only a left usage of exactly "0" on network type "2" cuts the stream; any other value
        // goes to the else branch. The periodic flow query is cancelled here so it does not keep
        // firing while playback is blocked.
        livePlayClick(true);
    }

    @Override
    public void screenChange(boolean isHorizontalScreen, int fullScreenMode) {
        // Orientation changes do nothing unless SUPPORT_SCREEN_CHANGE is set.
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtils.i("GunBallNewThreeActivity", "横竖屏变化：" + isHorizontalScreen);
            if (isHorizontalScreen) {
                cancelFullScreenPre();
            } else {
                setFullScreen(fullScreenMode);
            }
        }
    }
    public void sendSnapshotGunCommand(String uid, boolean isPop, boolean isRefresh, boolean isFormatTime) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, uid, this, isPop, this, isRefresh, isFormatTime, false);
    }

    public void setCameraSwitchResponse(CameraSwitchResp response) {
        // Responses are ignored unless this activity is on top, and also when from_id does not
        // match the current device.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (response != null) {
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) return;
            isOnClickShutdown = false;
            if (response.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(response.value);
                upCameraSwitch(true);
                initIntercomUI();
                // The turned-off dialog appears only when the reported value is 0 and the device's
                // video on/off switch is 1.
                if (response.value == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }


    public void setFakePTZControl(int direction) {
        // Only 503 and 504 are acted on, mapped to 1 and 2. Other directions are ignored.
        if (direction == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (direction == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    /**
     * 设置预览清晰度
     */
    public void setPreviewDefinition(int quality) {
        // In four-picture mode the definition goes through fourPictureView, and the quality UI
        // changes only when the result is true. In the other path the loading state and timeout
        // are set before the request, and nothing happens when mCamera is null.
        if (binding.getFourSelected()) {
            LogUtils.i("GunBallNewThreeActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(quality, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        updateQualityUi(quality);
                    }
                }
            });
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mPlayHelp.setVideoDefinition(myDeviceInfo, quality, mP2PHandler);
            }
        }
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // The pending timeout is removed before a new one starts, so only one 25000 ms countdown
        // is live.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        //球机
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        //枪机
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen()) {
            if (mP2PHandler != null) {
                // Any pending 4627 message is removed before re-sending, so the 5000 ms timer
                // restarts from this call. The timer is only queued in one-and-two mode or full
                // screen. Otherwise no timer is queued here.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Same as showMediaController but queues no 4627 message, so no timer is started.
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String ballImgPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunImgPath1 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String gunImgPath2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(ballImgPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunImgPath1, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(gunImgPath2, binding.ivPlayerThumb3);
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // newIntent is preferred when set. getIntent() is the fallback.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 开关声音
     */
    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    public void startListening(boolean isPop) {
        // The sound flag is set before the mode check, so it changes in four-picture mode as well.
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
            return;
        }
        openVoiceMonitor(isPop, false);
    }
    /**
     * Each call queues another 25000 ms timeout without removing earlier ones. Callers that may
     * repeat should call removeLivingCountDown first, as setupLoadingWidget does.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.postDelayed(timeoutRunnable, 25000);
            }
        }
    }

    public void stopListening(boolean isPop) {
        // The sound flag is cleared before the mode check, so it changes in four-picture mode as
        // well.
        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
            return;
        }
        stopVoiceMonitor(isPop, false);
    }

    public void stopSpeaking() {
        // The mSpeaking guard makes repeat calls do nothing. After a touch-started call,
        // isOnTouchCall is cleared and the simplex flag re-read before the intercom UI is rebuilt.
        if (mSpeaking) {
            mSpeaking = false;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    /**
     * 切换窗口
     */
    public void switchWindowsClick(View view) {
        switchWindows();
    }

    /**
     * 点击标题，显示或关闭标题弹窗
     */
    public void titleClick(View view) {
        // Title taps do nothing in local monitor mode. isPullDown decides between showing and
        // closing the popup, and the title is re-themed for the package before showing.
        if (isLocalMonitor) return;
        if (!isPullDown) {
            if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
                binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvTitle.setTextColor(getResources().getColor(R.color.color_1A1A1A));
                binding.returnBack.setImageResource(R.drawable.ic_return_back_black);
                binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_black);
                binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_black);
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
                }
            } else {
                binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
                binding.tvCapacity.setTextColor(getResources().getColor(R.color.capacity_text_color));
                binding.returnBack.setImageResource(R.drawable.ic_return_back);
                binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
                if (CommonManager.isDuYan() || CommonManager.isDeli() || CommonManager.isDuoDuoJianKong(getPackageName())) {
                    binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
                } else {
                    binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
                }
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 跳转购买云存储
     */
    public void toBuyCloudActivity() {
        // Nothing happens without device info or a non-empty CS display value. OLD_CS, in any
        // case, opens CloudCardActivity with page_type "2". Every other type sets the buy guide to
        // OPEN before routing.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent2 = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent2.putExtras(bundle);
                startActivity(intent2);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }


    /**
     * 隐藏云台位置视图
     */
    public static class DelayHandler extends Handler {
        /**
         * The activity is held weakly so queued messages do not keep it alive. Messages arriving
         * after finish or destroy are dropped.
         */
        private WeakReference<GunBallCameraPlayerNewThreeActivity> mWeakReference = null;


        public DelayHandler(GunBallCameraPlayerNewThreeActivity activity) {
            // The handler is bound to the main looper, so view changes in handleMessage run on the
            // UI thread.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) return;
            if (mWeakReference.get() == null) return;
            GunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // In four-picture mode the PTZ position view belongs to fourPictureView. Otherwise the
            // activity's own view is set INVISIBLE, not GONE, so its layout space is kept.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 开关录像
     */
    public void videoClick(View view) {
        if (!(CommonUiHelper.interruptOverClick())) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                // Recording needs a value above 300 from PlayerUtil.getAvailableSize(), in
                // whatever unit that method uses. Sound is switched on first if it is off, so
                // recording starts with sound enabled.
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void voiceIntercom(boolean isPop) {
            LogUtils.i("GunBallNewThreeActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isPop) ToastUtil.showToast(getString(R.string.stopping));
                // Listening is stopped before speaking when sound is on, so both end together. The
                // visit record with "4" is uploaded after the intercom stops.
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                // The whistling-noise dialog shows when the preference is unset or true, and only
                // for a pop-up request not started by touch. This call returns without starting
                // the intercom; it does not continue.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)) {
                    if (!isOnTouchCall && isPop) {
                        showWhistlingNoiseDialog();
                        return;
                    }
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (isPop) ToastUtil.showToast(getString(R.string.opennig));
                    startSpeaking();
                } else {
                    // A touch-started call that lacks audio permission resets the touch flag and
                    // simplex state, so the intercom UI goes back to its normal form.
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    public void volumeClick(View view) {
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 更新画质显示
     *
     * @param quality 画质
     * @param isDown 为true且正在加载时不显示tvQuality2
     */
    private void updateQualityUi(int quality, boolean isDown) {
        // Quality codes map as 3 to jooanipcQuality 2, 1 to 1, and 2 to 0. Code 6 changes the
        // labels but leaves jooanipcQuality as it was. Any other code only updates the clarity
        // helper and saveQuality.
        mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        //每次切换画质，都需要将抗弱网置为100%
        declineLevel = 100;
        if (quality == 3) {//超清
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            // tvQuality2 is made visible unless isDown is true and loading is showing. This method
            // never hides it.
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            jooanipcQuality = 2;
        }

        if (quality == 1) {//高清
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.hd));
            jooanipcQuality = 1;
        }
        if (quality == 2) {//流畅
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.flow));
            jooanipcQuality = 0;
        }
        if (quality == 6) {//自动
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            if (!isDown || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.automatic));
        }
    }

}
