package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;

public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = GunBallSdPlaybackPlayerActivity.class.getSimpleName();

    private String tmpOldPassword = "";
    protected boolean mShowCloudPlayMonitor;

    public boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private boolean isFenestruleStatus;
    private boolean isExit;
    protected String mCloudUrl;
    boolean netWorkIsTure;
    private OutOfTrafficView outOfTrafficView;
    private PrivacyHideView privacyHideView;
    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    SoftMonitor mSoftMonitor2;

    protected ThreadTimer mThreadShowRecordTime;

    protected WeakReferenceHandler mLocalHandler;


    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;


    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;

    @BindView(R.id.tv_no_video_time)
    TextView tv_no_video_time;


    /**
     * Checks run in this order: out-of-data overlay first, then a missing device closes the
     * screen, and only then the play mode switch.
     */
    protected void livePlayClick(boolean isImmediate) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        switchToLivePLay();
        // Definition and stream controls are shown only in live mode.
        if (mVideoType == PlayerStatus.VideoType.LIVING) {
            mFrameLayoutDefinition.setVisibility(View.VISIBLE);
            mFrameLayoutStream.setVisibility(View.VISIBLE);
        } else {
            mFrameLayoutDefinition.setVisibility(View.GONE);
            mFrameLayoutStream.setVisibility(View.GONE);
        }

        setupLoadingWidget();
        newPlayBackUIHide();
        startLivingCountDown();
        P2pPlayHelper.mqttRestart();
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        Log.e(TAG, "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);

        Log.i(TAG, "mVideoType = " + mVideoType + ", mPlaybackState = " + mPlaybackState);

        // Frames are shown only when the session, both channels (0 and 1) and the MQTT service are
        // all up. Anything less goes through a full reconnect below.
        if (isSessionCon && isChannelCon && isChannelCon2 && MqttManager.getMqttService() != null) {
            Log.i(TAG, "connect 已连接");
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isImmediate) {
                    // With isImmediate, starting the picture waits 2000 ms. Otherwise it starts at
                    // once.
                    mLocalHandler.postDelayed(this::startShow, 2000L);

                } else {
                    startShow();
                }

            } else {
                playBackFastUIShow();
                // State 2 is the one for which the other handlers show the playback-pause toast.
                // Command 20 is sent only in that state.
                if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                }

                if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                    newPlayBackUIShow();
                }

                if (!mVolumeOn) {
                    // Sound is turned on 1000 ms later if it is off.
                    mP2PHandler.postDelayed(() -> changeSoundVolume(true), 1000);
                }
            }
        } else {
            // Mode is reset to live before reconnecting, so playback state is not carried over.
            initLivingState();

            // If a session exists but a channel or MQTT is missing, the monitor is detached and
            // the camera is stopped and disconnected. The reconnect then waits 3000 ms. With no
            // session, it connects at once.
            if (isSessionCon) {
                mSoftMonitor.TK_deattachCamera();
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }
        }
    }

    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }

    }

    /**
     * A local monitor (the "gotoAp" extra) logs in as "user", otherwise as "admin". Both channels
     * are started because livePlayClick needs both connected.
     */
    private void connect() {
        if (isLocalMonitor) mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        else mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    /**
     * 切换到实时播放的状态初始化
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
    }

    /**
     * Channel 0 is drawn by mSoftMonitor and channel 1 by mSoftMonitor2.
     */
    private void startShow() {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);
        mSoftMonitor.TK_attachCamera(mCamera, 0);
        mSoftMonitor2.TK_attachCamera(mCamera, 1);
    }

    /**
     * 停止当前画面及所有操作
     */
    private void stopLiveOperation() {
        stopRecord();
        stopListening(0);
        LogUtil.i("hwq stopLiveOperation mCameraLiving = " + mStatusManager.getLivingStatus());
        if (mStatusManager.getLivingStatus()) {
            // Channel 0 display is stopped only when live and playback do not share a channel.
            if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo))
                mCamera.TK_stopShow(0);
            mStatusManager.setupLivingStatus(false);
        }

        removeLivingCountDown();
    }


    /**
     * When sound is on, listening stops first. During playback (state 1) command 18 is sent. The
     * record button stays disabled while stopping.
     */
    protected void initRecord() {
        if (mVolumeOn) {
            stopListening(mSelectedChannel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
        }
        recordBtnClickable(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (record_vertical_iv_new != null) {
                    record_vertical_iv_new.setText("");
                }
            }
        });
        stopRecording();
        recordBtnClickable(true);
    }

    protected void recordBtnClickable(boolean clickable) {
        if (record_vertical_iv_new != null) {
            record_vertical_iv_new.setEnabled(clickable);
        }

    }

    private String recordPath;

    @Override
    public void finish() {
        // In playback with network and live status set, closing does not leave the screen. It
        // marks isExit, switches to live and ends playback. Otherwise the device info is returned
        // as the result.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && mStatusManager.getLivingStatus()) {
            Log.e(TAG, "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i(TAG, "getAction = " + event.getAction());
        // Only a released back key is acted on. Every event is reported as unhandled (false).
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "getKeyCode = " + event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isFullScreen) {
                    cancelFullScreenClick();
                } else {
                    finish();
                }
            }
        }

        return false;
    }

    private boolean playStatus() {
        // True while live or in playback state 1, unless isNoTimeVideo is set.
        return (mStatusManager.getLivingStatus() || mPlaybackState == 1) && !isNoTimeVideo;
    }

    protected void videoClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) return;
        if (privacyHideView.getVisibility() == View.VISIBLE) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion))) {
            return;
        }
        if (mRecording) {
            initRecord();

        } else if (playStatus()) {
            // Recording starts only when getAvailableSize reports more than 300.
            if (PlayerUtil.getAvailableSize() > 300) {
                startRecord(mVolumeOn);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                return;
            }
        } else if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor));
        }
    }

    private String gunBallRecordPath;//球机录像路径

    private long recordingTime;

    private void startRecord(final boolean sync) {
        final int channel = 0;//实时直播通道为0
        // The first file records channel 0 only when live. Otherwise it keeps the current
        // mSelectedChannel.
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = channel;
        }
        recordBtnClickable(false);
        // Set before either recording task runs, so the flag is true even if starting fails.
        mRecording = true;
        String videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        Log.e(TAG, "videoPath:" + videoPath);
        recordPath = videoPath;
        OtherUtil.createNewFile(videoPath);
        // Each channel is recorded to its own file on its own single-thread pool. sync picks
        // recording with audio or without it.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    boolean ret = false;
                    if (sync)
                        ret = mCamera.TK_startRecordingForChannel(videoPath, true, mSelectedChannel,recordingTime);
                    else {
                        try {
                            ret = mCamera.TK_startRecordingWithoutAudio(videoPath, true, mSelectedChannel,recordingTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only this task reports success (512). Either task can report failure (519),
                    // so one start can produce two failure messages.
                    if (ret) {
                        // recording started
                        mLocalHandler.sendEmptyMessage(512);
                    } else {
                        if (mLocalHandler != null) {
                            // recording failed
                            mLocalHandler.sendEmptyMessage(519);
                        }
                    }
                }

            }
        });

        // Read after the first name was made, so this is at least the first timestamp. Adding 2
        // makes it strictly larger, e.g. first 1000.mp4, second at least 1002.mp4.
        long time = System.currentTimeMillis();
        time += 2;// keeps the second file name apart from the first one
        String gunBallVideoPath = PathConfig.PATH_RECORD + time + ".mp4";
        gunBallRecordPath = gunBallVideoPath;
        OtherUtil.createNewFile(gunBallVideoPath);
        Log.e(TAG, "gunBallVideoPath:" + gunBallVideoPath);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                boolean ret = false;
                if (sync)
                    ret = mCamera.TK_startRecordingForChannel(gunBallVideoPath, true, 1,recordingTime);
                else {
                    try {
                        ret = mCamera.TK_startRecordingWithoutAudio(gunBallVideoPath, true, 1,recordingTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!ret) {
                    if (mLocalHandler != null) {
                        mLocalHandler.sendEmptyMessage(519);
                    }
                }
            }
        });
        // Shown right away, before either task reports a result.
        ToastUtil.showToast(R.string.video_is_on_please_wait, 0);
    }

    private void stopRecording() {

        /* 停止录像 */
        if (mP2PHandler != null) {
            // The posted task stops both channels, then makes a snapshot for each recorded file
            // that exists. Any exception, including one from an unset path, is caught and only
            // printed.
            mP2PHandler.post(new Runnable() {
                public void run() {
                    try {
                        mCamera.TK_stopRecording(0);
                        mCamera.TK_stopRecording(1);
                        File file = new File(recordPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(GunBallSdPlaybackPlayerActivity.this, file);
                        }
                        File file1 = new File(gunBallRecordPath);
                        if (file1.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(GunBallSdPlaybackPlayerActivity.this, file1);
                        }
                        ToastUtil.showToast(getText(R.string.live_record_end).toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Without mP2PHandler, nothing is stopped and mRecording stays true.
            return;
        }
        // The timer thread is joined on the calling thread, which blocks until it ends.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Cleared right away, before the posted stop task has run.
        mRecording = false;

    }

    private void stopRecord() {
        if (mRecording) {
            initRecord();
        }
    }

    private void findDeviceAndCameraById(String deviceId) {
        // Read before the id check, so it is set even for an empty id.
        isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        if (TextUtils.isEmpty(deviceId)) return;
        LogUtil.i("hwq findDeviceAndCameraById()");
        // The match is case-insensitive and the first match wins. With no match, mDeviceInfo,
        // mPosition and mCamera keep their earlier values.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (deviceId.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (deviceId.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    private String parseIntent() {
        LogUtil.i("hwq parseIntent()");
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            //云录
            if ("CloudVideoList".equals(intent.getStringExtra("activity"))) {
                mShowCloudPlayMonitor = true;
            }
            if (mDeviceInfo != null) {
                Log.e(TAG, "nickname:" + mDeviceInfo.getNickName() + "   deviceid:" + mDeviceInfo.getDeviceid());
            }
        }
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        }
        // Without device info this returns the earlier mDevUID, which may be null.
        return mDevUID;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sd_status:
                if (mDeviceInfo == null) return;
                DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);

                Intent intent = new Intent();
                intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.setClass(this, NewSDCardActivity.class);
                startActivity(intent);
                break;
            case R.id.img_fenestrule_hide1:
            case R.id.img_fenestrule:
                // Toggles the second monitor view and swaps the icon to match.
                if (isFenestruleStatus) {
                    line_soft_monitor2.setVisibility(View.GONE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_show);
                    isFenestruleStatus = false;
                } else {
                    line_soft_monitor2.setVisibility(View.VISIBLE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
                    isFenestruleStatus = true;
                }

                break;

            case R.id.selected_date_tv:
            case R.id.iv_camera_player_calendar:
                selectDateClick();
                break;
            case R.id.iv_landscape_audio:
            case R.id.iv_port_stream:
                // Sound changes are ignored when out of data, hidden for privacy, showing no-video
                // time, or in fast playback.
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) return;
                if (privacyHideView.getVisibility() == View.VISIBLE) return;
                if (tv_no_video_time.getVisibility() == View.VISIBLE) return;
                if (isPlayBackFast) return;
                if (playStatus()) {
                    changeSoundVolume(false);
                } else if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor));
                }
                break;
            case R.id.iv_landscape_cancel:
            case R.id.landscape_return_back:
                cancelFullScreenClick();
                break;
            case R.id.iv_screenshot:
            case R.id.iv_landscape_shotscreen:

                shotScreenClick();
                break;
            case R.id.bt_play_portrait_definition:
            case R.id.bt_play_land_stream:
                previewDefinitionClick(v);
                break;
            case R.id.rl_playback_type:
                //这里改为弹出底部dialog选择
                BottomDialog();
                break;
            case R.id.iv_camera_player_calendar_left:
                // Moves the search date one step back. The right arrow moves it one step forward.
                addDateAndSearch(-1);
                break;
            case R.id.iv_camera_player_calendar_right:
                addDateAndSearch(1);
                break;
            case R.id.fullscreen_iv:
                fullScreenClick();
                break;

            default:
                break;
        }
    }

}
