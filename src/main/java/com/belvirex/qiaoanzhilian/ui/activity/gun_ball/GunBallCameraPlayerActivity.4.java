package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity
        implements
        View.OnClickListener,
        QueryFlowPkgView,
        QueryAliCardInfoView,
        View.OnTouchListener {
    private String TAG = GunBallCameraPlayerActivity.class.getSimpleName();
    protected boolean mShowCloudPlayMonitor = false;
    public boolean isLocalMonitor = false;
    private boolean mCheckingPermission = false;
    private boolean isCardBackShow = false;
    Runnable timeoutRunnable;
    boolean clearSession;
    private boolean isDestroyed;
    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;
    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;
    @BindView(R.id.ll_port_speak_new)
    RelativeLayout ll_port_speak_new;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;
    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;
    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;
    @BindView(R.id.fl_iv_port_talks)
    FrameLayout fl_iv_port_talks;
    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;
    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;
    @BindView(R.id.tx_preset_point)
    TextView tx_preset_point;
    @BindView(R.id.tx_cruise_set)
    TextView tx_cruise_set;
    @BindView(R.id.tx_volume_control)
    TextView tx_volume_control;
    @BindView(R.id.line_soft_monitor1)
    LinearLayout line_soft_monitor1;
    protected
    @BindView(R.id.setting_iv)
    ImageView mSettingBtn;
    protected
    @BindView(R.id.share_iv)
    ImageView mShareBtn;
    protected
    @BindView(R.id.tx_set)
    TextView tx_set;
    protected
    @BindView(R.id.tx_share)
    TextView tx_share;
    protected
    @BindView(R.id.title_tv)
    TextView title_tv;
    SoftMonitor mSoftMonitor2;
    private OutOfTrafficView outOfTrafficView;
    private PrivacyHideView privacyHideView;

    private void setHardSoftMonitorFlip(boolean isFlip) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setFlip(isFlip);
        }
    }

    /**
     * 获取云录像默认是否展示
     */
    private boolean defaultShowCloud() {
        if (mDeviceInfo.isLocalMode()) {
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) {
            return false;
        }

        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            return false;
        }

        if (DeviceConfig.panoDevice(mDeviceInfo)) {
            return false;
        }

        if (mDeviceInfo.selfDevice()) {
            return CommonManager.isDefaultShowCloudStorage(getPackageName());
        }

        if (mDeviceInfo.hasCloudStoragePermission()) {
            // Shared device with permission: shown if the app default says so. Otherwise it is
            // shown only when card playback is not allowed, e.g. default false and playback false
            // gives true.
            return CommonManager.isDefaultShowCloudStorage(getPackageName()) ? true : !sharedDeviceCanPlaybackVideo;
        } else {
            return false;
        }
    }


    /**
     * The listener is never removed, so the video width and height are re-read on every layout
     * pass, including after rotation.
     */
    private void initLiveMonitorSize() {
        if (line_soft_monitor1 != null) {
            line_soft_monitor1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mVideoWidth = line_soft_monitor1.getMeasuredWidth();
                    mVideoHeight = line_soft_monitor1.getMeasuredHeight();
                }
            });
        }
    }

    /**
     * 查看局域网设备时隐藏分享、云存和消息按钮
     */
    private void showOrHindLocalView() {
        // Acts only in local monitoring; otherwise button visibility is left to uiisVisible. The
        // title loses its drawable and is disabled so it cannot be tapped.
        if (isLocalMonitor) {
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.VISIBLE);
            rl_cloud_storage.setVisibility(View.GONE);
            rl_news.setVisibility(View.GONE);
            // Text labels under buttons are shown only when CommonManager.isZh() is true.
            if (CommonManager.isZh()) {
                tx_set.setVisibility(View.VISIBLE);
            } else {
                tx_set.setVisibility(View.GONE);
            }
            title_tv.setCompoundDrawables(null, null, null, null);
            title_tv.setEnabled(false);
        }
    }

    /**
     * 是否可见
     */
    private void uiisVisible() {
        // Settings and share are hidden for devices that are not the user's own. The settings
        // background switches to the "up" drawable when getHasNew is true.
        if (!mDeviceInfo.selfDevice()) {
            mSettingBtn.setVisibility(View.GONE);
            tx_set.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo.getHasNew()) {
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg_up);
            } else {
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg);
            }
            mSettingBtn.setVisibility(View.VISIBLE);
            mShareBtn.setVisibility(View.VISIBLE);
            if (CommonManager.isZh()) {
                tx_set.setVisibility(View.VISIBLE);
                tx_share.setVisibility(View.VISIBLE);
            } else {
                tx_set.setVisibility(View.GONE);
                tx_share.setVisibility(View.GONE);
            }
        }
        if (mDeviceInfo.selfDevice()) {
            ll_port_speak_new.setVisibility(View.VISIBLE);
        }

        if(CommonManager.isShowBitRate(this.getPackageName())){
            mTxBitRate.setVisibility(View.VISIBLE);
        }else{
            mTxBitRate.setVisibility(View.GONE);
        }
        //预置点设置
        if (DeviceConfig.supportPresetPosition(mDeviceInfo) && (mDeviceInfo.selfDevice() || mDeviceInfo.isLocalMode())) {
            tx_preset_point.setVisibility(View.VISIBLE);
        } else {
            tx_preset_point.setVisibility(View.GONE);
        }

        //巡航设置
        if (DeviceConfig.supportCruiseSet(mDeviceInfo) && (mDeviceInfo.selfDevice() || mDeviceInfo.isLocalMode())) {
            tx_cruise_set.setVisibility(View.VISIBLE);
        } else {
            tx_cruise_set.setVisibility(View.GONE);
        }

        if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
            tx_volume_control.setVisibility(View.VISIBLE);
        } else {
            tx_volume_control.setVisibility(View.GONE);
        }

        setPrivacyMaskStatusUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Local monitoring and own devices get capability-driven buttons. Shared devices get
        // permission-driven ones.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            // Platform control is set to the non-back share type only for software-framework
            // devices or when RTSP auth is "Y".
            if (mDeviceInfo.getSoftwareFramework() || "Y".equals(DeviceConstant.getRtspAuth())) {
                openPlatformControl(false);
            }
            updateSelfView();
        } else {
            updateSharedDeviceState();
        }
    }

    private void updateSelfView() {
        if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        } else {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        }
        if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
            rl_ptz_icon.setVisibility(View.VISIBLE);
        } else {
            rl_ptz_icon.setVisibility(View.GONE);
        }
    }

    private void updateSharedDeviceState() {
        if (sharedDeviceCanVoiceIntercom) {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        } else {
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        }
        if (sharedDeviceCanPlaybackVideo) {
            rl_card_record.setVisibility(View.VISIBLE);
        } else {
            rl_card_record.setVisibility(View.GONE);
        }
        //显示云存
        if (mDeviceInfo.hasCloudStoragePermission()) {
            rl_cloud_storage.setVisibility(View.VISIBLE);
        } else {
            rl_cloud_storage.setVisibility(View.GONE);
        }
        //显示消息
        if (mDeviceInfo.hasAlarmPushMsgPermission()) {
            rl_news.setVisibility(View.VISIBLE);
        } else {
            rl_news.setVisibility(View.GONE);
        }
        if (sharedDeviceCanCloudControl) {
            rl_ptz_icon.setVisibility(View.VISIBLE);
        } else {
            rl_ptz_icon.setVisibility(View.GONE);
        }

    }


    /**
     * 操作平台
     */
    private void openPlatformControl(boolean isBack) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setShareType(isBack);
        }
    }

    protected void initPlayerUI() {
        if (mShowCloudPlayMonitor) {
            showMonitor(PlayerStatus.MonitorType.IJK);
            setupIdleUI();
        } else {
            isRunSoft = false;
            showHardOrSoftMonitor();// 显示监控画面
        }
    }

    /**
     * Does nothing once the activity is destroyed, even if a timeout runnable is still queued.
     */
    private void removeLivingCountDown() {
        if (isDestroyed()) {
            return;
        }
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void stopPlayAndDisconnect() {
        mStatusManager.setupLivingStatus(false);
        if (mCamera != null) {
            stopPlay();
            Log.e(TAG, "TK_stopShow5555");
            mCamera.TK_disconnect();
        }
    }

    protected void showHardOrSoftMonitor() {
        showMonitor(PlayerStatus.MonitorType.SOFT);

        // The portrait controller is hidden in landscape and shown in any other orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerPortController.setVisibility(View.GONE);
        } else {
            mPlayerPortController.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Order matters: the delayed I-frame run is removed, then echo cancelling and live operations
     * stop while mCamera is non-null. The idle UI reset is posted to the UI thread, so this may
     * run off it. The video size is zeroed until the layout listener measures it again.
     */
    private void stopPlay() {
        removeDelayRunIFrame();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            stopLiveOperation();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        mP2PConnecting = false;

        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    /**
     * Posts to the UI thread again. When reached from stopPlay's runnable, setupIdleUI runs one
     * message later.
     */
    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
            }
        });
    }

    protected void livePlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (null == mDeviceInfo) {
            finish();
        }
        //支持摇杆操作
        if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
            showPtzBtn();
        } else {
            hidePtzBtn();
        }

        //支持隐私模式
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        switchToLivePLay();

        mFrameLayoutDefinition.setVisibility(View.VISIBLE);
        mFrameLayoutStream.setVisibility(View.VISIBLE);
        // The countdown starts before any connect or show. removeLivingCountDown cancels it
        // through timeoutRunnable on mP2PHandler.
        startLivingCountDown();// 直播倒计时
        setupLoadingWidget();
        P2pPlayHelper.mqttRestart();
        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannel0Connected = mCamera.TK_isChannelConnected(0);
        boolean isChannel1Connected = mCamera.TK_isChannelConnected(1);
        // The existing session is reused only when the session and both channels 0 and 1 are
        // connected, clearSession is false and the MQTT service exists. Any one of these missing
        // leads to a reconnect below.
        if (isSessionConnected && isChannel0Connected && isChannel1Connected && !clearSession
                && MqttManager.getMqttService() != null) {
            Log.i(TAG, "connect 已连接");
            // After returning from card playback, startShow is delayed by 1000 ms. The flag is
            // cleared first, so only the first live start after that return waits.
            if (isCardBackShow) {
                isCardBackShow = false;
                mP2PHandler.postDelayed(this::startShow, 1000);
            } else {
                startShow();
            }

            // Fallback: if no living status has been set 5000 ms after the show starts, the live
            // countdown is cancelled and player content is shown anyway, with living marked true.
            mP2PHandler.postDelayed(() -> {
                if (!mStatusManager.getLivingStatus()) {
                    removeLivingCountDown();
                    mUERefresher.showPlayerContent();
                    mStatusManager.setupLivingStatus(true);
                }
            }, 5000);
        } else if (isSessionConnected) {
            // A session that is up but has a channel down, has clearSession set or has no MQTT
            // service is disconnected. connect then runs 3000 ms later instead of at once.
            mCamera.TK_disconnect();
            mP2PHandler.postDelayed(this::connect, 3000);
        } else {
            connect();
        }

    }

    /**
     * Local monitoring logs in as "user", otherwise as "admin", both with the device password.
     * This screen drives two video channels, so both 0 and 1 are started after connect.
     */
    private void connect() {
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());

        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    /**
     * Channel 0 renders into mSoftMonitor and channel 1 into mSoftMonitor2. isRunSoft is passed to
     * both, and initPlayerUI sets it false before live view.
     */
    private void startShow() {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);
        mSoftMonitor.TK_attachCamera(mCamera, 0);
        mSoftMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void stopLiveOperation() {
        stopRecord();
        stopSpeaking();
        stopListening(0);
        LogUtil.i("hwq stopLiveOperation mCameraLiving = " + mStatusManager.getLivingStatus());
        // Shows are stopped only while living, and only when the device does not support live and
        // playback on the same channel.
        if (mStatusManager.getLivingStatus()) {
            LogUtil.e("hwq stopLiveOperation LIVE_STOP_SHOW");
            if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {// 有回放通道则直播回放各占一个通道
                Log.e(TAG, "TK_stopShow9999");
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
        }
        removeLivingCountDown();
    }


    /**
     * 回调开启对讲监听
     */
    private void handleSpeakingCallback(final int result) {
        LogUtil.i("hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        setupPlayingUI();
        // A negative result means talk failed to open. The button is re-enabled in both cases.
        if (result < 0) {
            LogUtil.i("hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
        } else {
            LogUtil.i("hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(mSpeaking);
        }
        enableSpeakingBtn(true);
    }

    /**
     * 关闭对讲
     */
    protected void stopSpeaking() {
        // Only sends the stop command when speaking, so repeated calls stop sound to the device
        // once.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            enableSpeakingBtn(true);
        }
    }

    /**
     * 更新对讲按钮状态
     */
    private void updateSpeakingUI(final boolean mSpeaking) {
        // Runs on the UI thread and returns if mDeviceInfo is null. Only non-simplex talk devices
        // get their icons, label and volume buttons switched here. The parameter hides the field
        // of the same name.
        runOnUiThread(new Runnable() {
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                boolean isSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                if (!isSimplex) {
                    if (mSpeaking == true) {
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.intercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.intercoming_port_img);
                        tv_port_talk_new.setText(getText(R.string.stop_intercom));
                        mButtonVolume.setBackgroundResource(R.drawable.audio_on);
                        mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
                    } else {
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.unintercoming_port_img);
                        tv_port_talk_new.setText(getText(R.string.start_intercom));
                        mButtonVolume.setBackgroundResource(R.drawable.audio_off);
                        mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_off);
                    }
                }
            }
        });
    }

    private void enableSpeakingBtn(boolean isEnable) {
        mSpeakingPortraitImgViewNew.setEnabled(isEnable);
        mSpeakingLandImgView.setEnabled(isEnable);
    }

    /**
     * 初始化录像
     */
    protected void initRecord() {
        // Listening is stopped first when the volume is on. Playback state 1 also sends playback
        // command 18.
        if (mVolumeOn) {
            stopListening(mSelectedChannel);

            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
        }
        // The record button stays disabled while stopRecording runs.
        recordBtnClickable(false);
        record_vertical_iv_new.setText("");
        stopRecording();
        recordBtnClickable(true);
    }


    /**
     * 录像按钮可用/禁用
     */
    protected void recordBtnClickable(boolean isClickable) {
        if (record_vertical_iv_new != null) {
            record_vertical_iv_new.setEnabled(isClickable);
        }
    }

    /**
     * 点击录像按钮
     */
    protected void videoClick() {
        // Returns silently when 4G data is used up or the privacy mask is showing.
        // mCheckingPermission stays true even if the permission check returns false.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        mCheckingPermission = true;

        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }


        if (mRecording) {
            initRecord();
        } else {
            // Starting a recording needs live status or playback state 1.
            // PlayerUtil.getAvailableSize() must also exceed 300. Playback state 2 gives the
            // paused toast, and any other state gives the poor-network toast.
            if (mStatusManager.getLivingStatus() || mPlaybackState == 1) {
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!mVolumeOn) {
                        changeSoundVolume(false);
                    }
                    startRecord(mVolumeOn);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            } else if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor));
            }
        }
    }

}
