package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.Date;

public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements
        View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = "GunBallSdPlaybackPlayerActivity";

    @BindView(R.id.tx_set)
    protected TextView tx_set;

    @BindView(R.id.tx_share)
    protected TextView tx_share;

    @BindView(R.id.setting_iv)
    protected ImageView mSettingBtn;

    @BindView(R.id.share_iv)
    protected ImageView mShareBtn;

    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;

    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;

    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;

    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;

    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;

    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;

    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;

    @BindView(R.id.selected_date_tv)
    TextView mSelectedDateTextView;

    @BindView(R.id.iv_camera_player_calendar)
    ImageView iv_camera_player_calendar;

    @BindView(R.id.iv_camera_player_calendar_left)
    RelativeLayout iv_camera_player_calendar_left;

    @BindView(R.id.iv_camera_player_calendar_right)
    RelativeLayout iv_camera_player_calendar_right;

    @BindView(R.id.rl_playback_type)
    LinearLayout rl_playback_type;

    @BindView(R.id.tv_sd_status)
    TextView tv_sd_status;

    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;

    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;

    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    protected boolean mShowCloudPlayMonitor;
    boolean isGunLivePlay;

    Runnable timeoutRunnable;
    Runnable batteryRunnable;
    Runnable queryFlowPkgRunnable;

    @OnClick({R.id.setting_iv, R.id.tx_set})
    void toSetting() {
        if (CommonUtil.isFastClick2()) {
            return;
        }
        // Repeated fast taps are dropped by isFastClick2, so the settings screen opens only once.
        toSettingActivity(isLocalMonitor);
    }

    @OnClick({R.id.share_iv, R.id.tx_share})
    void toShare() {
        shareBtnClick(this);
    }

    @BindView(R.id.tx_packageName)
    TextView tx_packageName;

    @OnClick(R.id.play_btn)
    void startPlayClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        // Any running live session is stopped first. If neither connectivity check passes, nothing
        // starts.
        if (mStatusManager.getLivingStatus()) {
            stopLiveOperation();
        }

        if (MainUtil.isWifiOrMobileConnected(this, true)) {
            livePlayClick(false);
        } else if (MainUtil.isWifiOrMobileConnected(this, false)) {
            livePlayClick(false);
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
        }
    }

    /**
     * Pending battery and flow-package callbacks are removed before finishing so they do not run
     * after the activity is gone.
     */
    @OnClick(R.id.iv_title_back)
    void returnBackClick() {
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }
        finish();
    }

    @OnClick(R.id.iv_port_start)
    void playbackRecordBtnClick1() {
        videoClick();
    }

    ImageView img_gun_bg;
    ImageView img_ball_bg;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private PrivacyHideView privacyHideView;
    private OutOfTrafficView outOfTrafficView;
    private View view;
    AudioManager audioManager;
    int currentVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGunBall = true;
        String uid = parseIntent();
        findDeviceAndCameraById(uid);
        // A channel of -1 means no channel was selected; with a missing device, camera or channel
        // the activity finishes before any view or camera setup runs.
        if (mDeviceInfo == null || mCamera == null || mSelectedChannel == -1) {
            finish();
            return;
        }

        getPlaybackType();

        // 初始化分享权限信息
        initSharePermission();
        // initView must come before initPlayerState, because the UERefresher built there uses
        // views set in initOldView (loading view, play button, offline text, gun and ball
        // backgrounds). initHandler must come before initCamera, whose IOTC listener and first
        // livePlayClick use mP2PHandler. mP2PCommander is only created in initPlayerState, so
        // getSDCardState must stay last.
        initView();
        initTime();
        initPlayerState();
        initHandler();
        initCamera();
        // The music stream volume is read once at creation. If no AudioManager is returned,
        // currentVolume stays 0.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mP2PCommander.getSDCardState();
    }

    /**
     * Posts timeoutRunnable to fire 20000 ms (20 s) later. If either the handler or the runnable
     * is null, no timeout is armed.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 20000);
        }
    }


    private boolean mIsInit = false;

    /**
     * Live play restarts on resume only while the SD card is both detected and ready. mIsInit is
     * reset to false at the end of every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsInit) {
            if (!mIsSDCardNotDetected && mIsSDCardReady) {
                showPlayerDefaultBg();
                livePlayClick(false);
            }
        }
        mIsInit = false;
    }

    protected void initPlayerState() {
        mLoadingVideo = true;
        mP2PCommander = new P2PCommander(mCamera);
        mUERefresher = UERefresher.builder()
                        .setLoadingCircle(mPlayerLoadingView)
                        .setPlayerGunBallBg(img_ball_bg, img_gun_bg)
                        .setPlayerBtn(mPlayBtn)
                        .setOffLineTv(tx_offline)
                        .build();
        mStatusManager = new StatusManager();

        // CameraStatus.UID is set to this device before the privacy mask query is dispatched, and
        // only for devices that support privacy mask mode.
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
    }

    SoftMonitor mSoftMonitor2;


    private void initCamera() {
        LogUtil.i("hwq initCamera");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        CameraStatus.UID = mDevUID;
        isRunSoft = P2pPlayHelper.isRunSoft();
        // The listener is registered before livePlayClick(true) so that callbacks from the first
        // play request reach mP2PHandler.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(true);
    }

    public boolean isLocalMonitor;

    private void initView() {
        initOldView();
        inteNewView();
        showPlayerDefaultBg();
        initPlayerUI();
        showOrHindLocalView();
        setScalePanelListener();
    }

    TextView title_tv;


    protected void initOldView() {

        mSoftMonitor = findViewById(R.id.soft_monitor);
        mSoftMonitor2 = findViewById(R.id.soft_monitor2);
        title_tv = findViewById(R.id.title_tv);
        // Flip is applied only when the device supports image flip and its flipMirror value is
        // non-zero. setHardSoftMonitorFlip touches only the first monitor.
        boolean filp = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        setHardSoftMonitorFlip(filp);
        title_tv.setText(mDeviceInfo.getNickName());
        title_tv.setOnClickListener(this);
        TextView landscape_title_tv = findViewById(R.id.landscape_title_tv);
        landscape_title_tv.setText(mDeviceInfo.getNickName());
        findViewById(R.id.landscape_return_back).setOnClickListener(this);
        mPlayBtn = findViewById(R.id.play_btn);
        mPlayBtn.setVisibility(View.GONE);
        btn_ConnectionStatus = findViewById(R.id.btn_ConnectionStatus);
        tx_offline = findViewById(R.id.tx_offline);
        mTxBitRate = findViewById(R.id.tx_bit_rate);
        img_ball_bg = findViewById(R.id.img_ball_bg);
        img_gun_bg = findViewById(R.id.img_gun_bg);

        // Devices not owned by the user hide settings and share. For owned devices the text labels
        // show only in Chinese locale.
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

        // Bit-rate text visibility is decided by the app's package name.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
        } else {
            mTxBitRate.setVisibility(View.GONE);
        }

        mSelectedDateTextView.setText(dateFormat.format(new Date()));
        mSelectedDateTextView.setOnClickListener(this);
        iv_camera_player_calendar.setOnClickListener(this);
        iv_camera_player_calendar_left.setOnClickListener(this);
        iv_camera_player_calendar_right.setOnClickListener(this);
        setPrivacyMaskStatusUI();
        mFrameLayoutStream.setOnClickListener(this);
        mFrameLayoutDefinition.setOnClickListener(this);
        mButtonDefinition.setOnClickListener(this);
        mButtonVolume = findViewById(R.id.iv_port_stream);
        mButtonVolume.setOnClickListener(this);
        mButtonVolumeLandscape = findViewById(R.id.iv_landscape_audio);
        mButtonVolumeLandscape.setOnClickListener(this);
        fullscreen_iv.setOnClickListener(this);
        iv_landscape_cancel.setOnClickListener(this);
        iv_screenshot.setOnClickListener(this);
        iv_landscape_shotscreen.setOnClickListener(this);
        mPlayerBg = findViewById(R.id.player_bg);
        mLiveMonitorLayout = findViewById(R.id.live_monitor_layout);
        mPlayerPortController = findViewById(R.id.ll_small_set_show);
        bt_play_land_stream.setOnClickListener(this);
        rl_playback_type.setOnClickListener(this);
        tv_sd_status.setOnClickListener(this);
        img_fenestrule_hide1.setOnClickListener(this);
        img_fenestrule.setOnClickListener(this);
        // The loading, privacy and out-of-traffic views are added to the live layout in this
        // order. The last two start hidden.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mLiveMonitorLayout.addView(mPlayerLoadingView);
        privacyHideView = new PrivacyHideView(this);
        mLiveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        mLiveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the out-of-traffic overlay opens the traffic recharge page for this
                // device's flow-card service type.
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallSdPlaybackPlayerActivity.this, null);

            }
        });
        // Each monitor's ready callback sets its own flag. Playback setup waits in
        // showSoftMonitorView until both flags are true.
        mSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int nCameraIndex, boolean bHasContent) {
                super.monitorIsReady(nCameraIndex, bHasContent);
                LogUtil.i(TAG, "mSoftMonitor 准备完毕");
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });

        mSoftMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int nCameraIndex, boolean bHasContent) {
                super.monitorIsReady(nCameraIndex, bHasContent);
                LogUtil.i(TAG, "mSoftMonitor2 准备完毕");
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        // 单击事件，处理控制界面显示和隐藏
        mSoftMonitor.OnSingleClickListener(this);
        // Returning true consumes every touch on the monitor after forwarding it to
        // SoftMonitor.onTouch, so the touch stops at the monitor.
        mSoftMonitor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSoftMonitor != null) {
                    mSoftMonitor.onTouch(v, event);
                }
                return true;
            }
        });
        mSoftMonitor.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {
            }
        });

        // 单击事件，处理控制界面显示和隐藏
        mSoftMonitor2.OnSingleClickListener(this);
        mSoftMonitor2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSoftMonitor2 != null) {
                    mSoftMonitor2.onTouch(v, event);
                }
                return true;
            }
        });

        //绑定监听监视器双击事件

        mSoftMonitor2.OnDoubleClickListener(new SoftMonitor.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
            }
        });

        mSoftMonitor2.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {
            }
        });

        // Tapping the second monitor swaps which channel each monitor shows: when isGunLivePlay is
        // true the main monitor gets channel 1 and the second gets channel 0, otherwise the
        // reverse, and the flag flips each time. A tap is ignored when
        // CommonUiHelper.interruptOverClick(false) returns false.
        line_soft_monitor2.setOnChildClickListener(child -> {

            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            ToastUtil.showToast("切换中");
            // Order matters: stop the show, detach both monitors, attach them with swapped
            // channels, then restart both channels, so no channel is bound to two monitors at
            // once.
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            if (isGunLivePlay) {
                mSoftMonitor.TK_attachCamera(mCamera, 1);
                mSoftMonitor2.TK_attachCamera(mCamera, 0);
                // Live video uses the four-argument TK_startShow and anything else uses the
                // five-argument form; both channels must be restarted with the same form.
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, true, isRunSoft, false);
                    mCamera.TK_startShow(1, false, true, isRunSoft, false);
                }
                isGunLivePlay = false;
            } else {
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, true, isRunSoft, false);
                    mCamera.TK_startShow(1, false, true, isRunSoft, false);
                }
                isGunLivePlay = true;
            }

        });
        // The package-name label appears only in the PKG_NAME_COWELF build.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);
        }
    }

    private boolean softMonitorPrepare;
    private boolean softMonitorPrepare2;

    /**
     * Called from each monitor's ready callback, so it only proceeds on whichever callback arrives
     * second, and only if the SD card is detected and ready. If the SD state was not ready at that
     * moment, this call posts nothing.
     */
    private void showSoftMonitorView() {
        Log.i(TAG,"softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2= " + softMonitorPrepare2);
        if (!(!mIsSDCardNotDetected && mIsSDCardReady)) {
            return;
        }
        if (!softMonitorPrepare || !softMonitorPrepare2) {
            return;
        }
        // The 20 s timeout is cancelled as soon as both monitors are ready, before the 1000 ms
        // delayed post.
        removeLivingCountDown();
        if (mP2PHandler != null) {
            // both monitors are ready: ask the handler to create the decoders
            mP2PHandler.postDelayed(() -> {
                mP2PHandler.sendEmptyMessage(101);
            }
                    ,1000);
        }
    }

    private void inteNewView() {
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    private void setHardSoftMonitorFlip(boolean enableFlip) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setFlip(enableFlip);
        }
    }

    /**
     * Runs after initOldView, so for a local monitor it overrides the earlier visibility: share is
     * always hidden and settings always shown.
     */
    private void showOrHindLocalView() {
        if (isLocalMonitor) {
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.VISIBLE);
            if (CommonManager.isZh()) {
                tx_set.setVisibility(View.VISIBLE);
            } else {
                tx_set.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cloud-play path uses the IJK monitor and the idle UI. Otherwise the soft monitor is
     * shown.
     */
    protected void initPlayerUI() {
        if (mShowCloudPlayMonitor) {
            showMonitor(PlayerStatus.MonitorType.IJK);
            setupIdleUI();
        } else {
            showHardOrSoftMonitor();
        }
    }

    /**
     * Skipped once the activity is destroyed. It only removes timeoutRunnable and leaves other
     * pending callbacks alone.
     */
    private void removeLivingCountDown() {
        if (!isDestroyed()) {
            if (mP2PHandler != null && timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }

        }
    }

    /**
     * The living status is cleared before playback stops and the camera disconnects, so status
     * checks made during teardown already see it as stopped.
     */
    private void stopPlayAndDisconnect() {
        mStatusManager.setupLivingStatus(false);
        if (mCamera != null) {
            stopPlay();
            Log.e(TAG, "TK_stopShow5555");
            mCamera.TK_disconnect();
        }
    }

    /**
     * 显示软硬解码的view
     */
    protected void showHardOrSoftMonitor() {
        showMonitor(PlayerStatus.MonitorType.SOFT);
        // The portrait control bar is hidden in landscape and shown in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerPortController.setVisibility(View.GONE);
        } else {
            mPlayerPortController.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 停止播放
     */
    private void stopPlay() {
        LogUtil.i("hwq, stopPlay()");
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
        // Clearing the connecting flag and zeroing the video size lets the next play start from an
        // unknown frame size.
        mP2PConnecting = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }


    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
            }
        });
    }

}
