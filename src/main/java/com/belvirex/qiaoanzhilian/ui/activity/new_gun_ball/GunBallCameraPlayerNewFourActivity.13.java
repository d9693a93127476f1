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
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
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

/**
 * 枪球联动设备class
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView
{

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private OutOfTrafficView outOfTrafficView;
    private String mDevUID;

    /**
     * 新的状态机
     * 管理当前页面的状态和响应对应的操作
     */
    private StatusManager mStatusManager;

    private boolean mSpeaking = false;
    private boolean isLocalMonitor;

    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    //判断下拉布局是否隐藏，true为展开状态，false为隐藏状态
    private boolean isPullDown = false;
    private int presetHeight;

    public Runnable timeoutRunnable;

    public void removeLivingCountDown() {
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    public void startLivingCountDown() {
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        // The delay is 25000 ms, i.e. 25 s. This does nothing if the handler or the runnable is
        // still null, so the timeout is silently skipped until both are set.
        mP2PHandler.postDelayed(timeoutRunnable, 25000);
    }

    public void receiveSnapshotCommand() {
        LogUtils.i("GunBallNewFourActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // All three snapshots, one ball and two gun, are taken only when the SD card is valid;
        // otherwise a permission toast is shown.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    private boolean mLinkageViewIsBottom = false;

    public void showMediaController() {
        binding.setShowMediaController(true);
        //双机位、全屏或联动视图在底部时，延时隐藏
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                // Removing any pending 4627 before re-posting keeps a single hide queued, so each
                // call restarts the full 5000 ms delay instead of stacking earlier hides.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        // Dragging of the configurable live content is enabled only in full screen.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Unlike showMediaController, this never schedules a hide, so the controller stays until
     * something else hides it.
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Each of the three thumbnails gets the snapshot from its own path, so ball and both gun views
     * show their own last frame.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunMainSnapshotParentPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String gunMainSnapshotParentPath2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(mainSnapshotParentPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunMainSnapshotParentPath, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(gunMainSnapshotParentPath2, binding.ivPlayerThumb3);
    }

    private boolean isDestroyed;

    private static void _lambda$initEvent$27(View view) {

    }

    private static void _lambda$initEvent$29(View view) {

    }

    private static void _lambda$initView$3(View view) {

    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    private Intent newIntent;

    private TextView tvQuality2;

    /**
     * 切换清晰度
     */
    public void setPreviewDefinition(int definition) {
        // In four-picture mode the definition goes to fourPictureView, and the label changes only
        // after a successful result. Otherwise a camera is required, and the result comes back
        // through mP2PHandler.
        if (binding.getFourSelected()) {
            LogUtils.i("GunBallNewFourActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            LogUtils.i("GunBallNewFourActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));

            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        updateQualityUi(definition);
                    }

                }
            });

        } else if (mCamera != null) {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // The timeout is removed before it is posted again, so repeated loading never leaves two
        // 25 s timeouts pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * Quality codes: 3 is super clear, 1 HD, 2 flow, 6 automatic. Any other value is still stored
     * in mClarityHelper but leaves every label unchanged. When checkLoading is true, tvQuality2 is
     * made visible only if no loading indicator is showing.
     */
    private void updateQualityUi(int quality, boolean checkLoading) {
        mClarityHelper.setCurQuality(quality);

        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }


        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            if (!checkLoading || !binding.getIsShowLoading()) {
                tvQuality2.setVisibility(View.VISIBLE);
            }
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * 延时隐藏云台位置视图
     */
    public static class DelayHandler extends Handler {
        /**
         * Only a weak reference is held, so a message still queued on the main looper does not
         * keep a finished activity alive.
         */
        private WeakReference<GunBallCameraPlayerNewFourActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewFourActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }

            if (mWeakReference.get() == null) {
                return;
            }

            GunBallCameraPlayerNewFourActivity activity = mWeakReference.get();

            // Messages that arrive after the activity is finishing or destroyed are dropped so the
            // views are not touched.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Every message is treated as a request to hide, whatever its what value. In
            // four-picture mode the hide goes to fourPictureView, otherwise to ptzPositionView.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public Runnable queryFlowPkgRunnable;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    public PresetFunction mPresetFunction;
    private Handler mP2PHandler;

    @Override
    public void queryFail(String errorCode) {
        // Only error code "E_000_003" sends the user back to login; other failures are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null) {
            return;
        }
        if (mDeviceInfo != null) {
            // Live view stops only when left usage is exactly "0" and the network type is "2". The
            // flow query is then cancelled, so no further checks run until playback is started
            // again.
            if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                stopShow();
                setOffline();
                if (mDeviceInfo.isDeviceOnline()) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                binding.setLiveEnable(false);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Recovery runs only while the out-of-traffic view is showing and the usage is no
                // longer "0". In that case playback restarts and polling resumes through
                // queryFlowPkg.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                    if (!"0".equals(response.getLeft_usage())) {
                        mDeviceInfo.setLeftUsage(response.getLeft_usage());
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(true);
                        queryFlowPkg();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 跳转云存储购买页
     */
    public void toBuyCloudActivity() {
        // Nothing opens when there is no device info or the cloud-storage display value is empty.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // The "OLD_CS" type is matched ignoring case and opens CloudCardActivity with
            // page_type "2". Every other type goes through the router with the buy guide set to
            // "OPEN".
            boolean isOldCS = "OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType());
            if (isOldCS) {
                Intent newIntent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                newIntent.putExtras(bundle);
                startActivity(newIntent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }

    }

    @Override
    public void screenChange(boolean orientation, int o) {
        LogUtils.i("GunBallNewFourActivity", "横竖屏变化：" + orientation);
        // true leaves full screen; false enters full screen using o.
        if (orientation) {
            cancelFullScreenPre();
        } else {
            setFullScreen(o);
        }
    }

    @Override
    public void netChange(boolean netState) {

    }

    public void setFakePTZControl(int control) {
        // Only 503 and 504 are mapped, to 1 and 2; any other control value is ignored.
        if (control == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (control == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    public void showPtzCalibrateDialog() {
        if (null != mPtzCalibrateHelper) {
            // An intent stored in newIntent takes priority over the launch intent.
            Intent intent = newIntent != null ? newIntent : getIntent();
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    public void titleClick(View view) {
        // The title is inert during local monitoring. When collapsed it is restyled, then the
        // popup opens; when expanded it closes. mDeviceInfo must be non-null here.
        if (isLocalMonitor) {
            return;
        }
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.capacity_text_color));
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            // When CommonManager.isDeli() is true, the white notice icon replaces the icon set
            // just above.
            if (CommonManager.isDeli()) {
                binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    public void voiceIntercom(boolean exertClick) {
        LogUtils.i("GunBallNewFourActivity", "语音通话");
        // Intercom needs a live stream; otherwise a poor-network toast is shown.
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        // While speaking, a click stops the talk. Open sound is stopped first so listening and
        // talking end together.
        if (mSpeaking) {
            if (exertClick) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            if (binding.getIsOpenSound()) {
                stopListening(false);
            }
            stopSpeaking();
            VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
        } else {
            // The whistling-noise dialog appears first and returns without starting. It only shows
            // for explicit clicks outside touch-call mode while the preference is still true.
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && exertClick) {
                showWhistlingNoiseDialog();
                return;
            }
            if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                // Without audio permission, touch-call mode is cleared and the intercom UI is
                // rebuilt, so the UI does not stay in a half-started call.
                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI();
                }
                return;
            }
            if (exertClick) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            startSpeaking();
        }
    }

    /**
     * 真正停止说话
     */
    public void stopSpeaking() {
        // Calling this again has no effect. The flag is cleared before the stream is stopped, so a
        // second call cannot stop it twice.
        if (!mSpeaking) {
            return;
        }

        mSpeaking = false;
        if (binding.getFourSelected()) {
            binding.fourPictureView.intercom(false, null);
        } else {
            mPlayHelp.stopIntercom(myDeviceInfo);
        }
        updateSpeakingUI(mSpeaking);
        // Touch-call mode is one-shot: after a stop, the simplex setting is re-read from the
        // device config and the normal intercom UI returns.
        if (isOnTouchCall) {
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            isOnTouchCall = false;
            initIntercomUI();
        }
    }

    public void startListening(boolean exertClick) {
        // The sound flag is set before the stream is routed, whether the target is fourPictureView
        // or the single-view voice monitor.
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else
            openVoiceMonitor(exertClick, false);
    }

    public void stopListening(boolean exertClick) {
        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else
            stopVoiceMonitor(exertClick, false);
    }

    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void playBtnLayoutClick(View view) {
        // Local monitoring skips the network check. Otherwise, without a network the live view is
        // left as it is.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // Running events and the current show are stopped before the restart, so the new play
        // starts from a stopped state.
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        changeSoundVolume(true);
    }

    public void switchWindowsClick(View view) {
        switchWindows();
    }

    public void replayClick(View view) {
        livePlayClick(true);
    }

    public void presetClick(View view) {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {
            // Presets are refused while the offline overlay is visible or the stream is not live.
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> _lambda$presetClick$60());
            // Zoom responses are switched off while the preset popup is open.
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(false);
            }
            binding.setClickPreset(true);
            binding.setShowMediaController(false);
            closeTitlePopWindow();
        }
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            // A click while recording goes to initRecord(true), and a click while idle starts a
            // new recording.
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                // Recording starts only when PlayerUtil.getAvailableSize() is above 300; otherwise
                // the size tip is shown.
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

    public void qualityClick(View view) {
        selectQuality();
    }

    public void overexposureKnowGun2(View view) {
        DialogHelper.commonDialog(this, ResUtils.getString(R.string.str_today_overexposure), "",
                ResUtils.getString(R.string.continue_reminding), ResUtils.getString(R.string.not_reminding_anymore), false,
                () -> _lambda$overexposureKnowGun2$58(),
                () -> _lambda$overexposureKnowGun2$59()).show();
    }
}
