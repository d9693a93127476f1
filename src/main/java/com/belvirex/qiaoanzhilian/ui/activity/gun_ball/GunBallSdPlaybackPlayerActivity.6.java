package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.CameraHandler;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SD-card playback player activity for gun-ball cameras.
 */
public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = "GunBallSdPlaybackPlayerActivity";

    // 设备型号
    String deviceModel;

    boolean netWorkIsTure;

    @BindView(R.id.fl_privacy_mode)
    FrameLayout fl_privacy_mode;
    @BindView(R.id.iv_privacy_mode)
    ImageView iv_privacy_mode;
    ImageView img_gun_bg;
    ImageView img_ball_bg;

    protected Bitmap mPlayerBgBitmap;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    @Override
    protected void initHandler() {
        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                int avChannel = bundle.getInt("avChannel");
                byte[] data = bundle.getByteArray("data");
                bundle.getInt("ret", -1);
                Boolean listenRet = bundle.getBoolean("listenRet", false);
                switch (msg.what) {
                    case 1:
                        Log.e(TAG, "mP2PHandler, P2P连接中...1");
                        handleConnecting();
                        break;
                    case 2:
                        Log.e(TAG, "mP2PHandler, P2P连接上了--2 avChannel = " + avChannel);
                        //连接成功后优先获取sd卡状态
                        if (avChannel == 1) {
                            mP2PCommander.getSDCardState();
                        }
                        handleConnected(avChannel);
                        break;
                    case 3:
                        Log.e(TAG, "mP2PHandler, P2P连接断开了--3");
                        break;
                    case 5:
                        Log.e(TAG, "mP2PHandler, 密码错误--5");
                        handlePasswordError();
                        break;
                    case 11:
                        Log.e(TAG, "mP2PHandler, 超过最大连接了？--11");
                        break;
                    // Codes 4, 6 and 8 are all treated as offline and tear the session down.
                    case 4:
                    case 6:
                    case 8:
                        Log.e(TAG, "mP2PHandler, 离线--8");
                        stopPlayAndDisconnect();
                        break;
                    case 10:
                        Log.e(TAG, "mP2PHandler, 休眠了--10");
                        handleConnectSleep();
                        break;
                    case 121:
                        handleMsgSetSurface();
                        break;
                    case 811:
                        handleAudioOutputStream(data);
                        break;
                    case 100:
                        handleSnapShowSuccess();
                        break;
                    case 101:
                        Log.i(TAG, "mP2PHandler, 解码成功--101");
                        initVoiceAndVideoParams();
                        initAudioFormat(audioFormat);
                        mStatusManager.setupLivingStatus(true);
                        mUERefresher.showPlayerContent();
                        removeLivingCountDown();//删除倒计时消息

                        // This reads back the status set just above, so the queries run whenever
                        // the setter took effect.
                        if (mStatusManager.getLivingStatus()) {
                            //一登陆就进行时区校验
                            mP2PCommander.getTimeZone(mDeviceInfo);
                            mP2PCommander.getZoom();
                            mP2PCommander.getSDCardState();
                            //查询清晰度
                            mP2PCommander.getClarity();
                            //查询翻转、镜像
                            mP2PCommander.getFlip();
                            //AP模式判断同步手机时间
                            if (mDeviceInfo.isLocalMode()) {
                                mP2PCommander.syncPhoneTime();
                            }
                        }

                        // The video-type lookup and message 517 happen only in live mode, not
                        // during playback.
                        if (mVideoType == PlayerStatus.VideoType.LIVING) {
                            //解码成功后获取所有视频类型
                            mLocalHandler.sendEmptyMessage(517);
                            getAllVideoType();
                        }

                        // The portrait monitor height is captured once decoding has produced a
                        // frame.
                        mMonitorPortInitHeight = mSoftMonitor.getHeight();

                        // A pending touch-call is replayed as one volume-button click after the
                        // first decode, then cleared so it never repeats.
                        if (isOnTouchCall) {
                            mButtonVolume.performClick();
                            isOnTouchCall = false;
                        }
                        break;
                    case 96:
                        audioVolumeCallback(listenRet);
                        break;
                    case 95:
                        handleSidCmd(msg);
                        break;
                    case 66339:
                        // The definition is read from byte 4, so this reply must carry at least
                        // five bytes. Nothing here catches a shorter array.
                        mPreviewDefinition = data[4];
                        getVideoQualitySwitch(mPreviewDefinition);
                        break;
                    case 66337:
                        handleVideoDefinition(data);
                        break;
                    case 66353:
                        try {
                            byte[] by = new byte[16];
                            // The model name is the first 16 bytes of the reply. If the reply is
                            // shorter, the copy throws, the exception is swallowed and deviceModel
                            // keeps its old value. handleSDCardCallback runs either way.
                            System.arraycopy(data, 0, by, 0, 16);
                            deviceModel = MainUtil.getString(by);
                            LogUtil.i("设备信息：设备型号：" + deviceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleSDCardCallback(data);
                        break;
                    case 66329:
                        Log.e(TAG, "mP2PHandler, 获取到录像事件列表--66329");
                        // Both flags start false, so event lists are dropped until the SD card is
                        // known to be present and ready.
                        if (!mIsSDCardNotDetected && mIsSDCardReady) {
                            handleVideoEventList(data);
                        }
                        break;
                    case 66331:
                    case 66333:
                        Log.e(TAG, "mP2PHandler, 回放回调--663333");
                        handlePlaybackCallback(data);
                        break;
                    case 66073:
                        // The session id is the first four bytes read little-endian. It is stored
                        // in a global, so it is shared beyond this activity.
                        CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                        break;
                    case 5025:
                        Log.e(TAG, "mP2PHandler, 5025 获取设备时区回调");
                        handleDeviceTimezone(data);
                        break;
                    case 5043:
                        Log.e(TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                        handleNewDeviceTimezone(data);
                        break;
                    case 805306374:
                        Log.e(TAG, "mP2PHandler, 0x30000006 获取侦测事件录像回调");
                        // Detection-event records are filtered by the same SD-card flags as the
                        // plain event list.
                        if (!mIsSDCardNotDetected && mIsSDCardReady) {
                            handleDetectEvents(data);
                        }
                        break;
                    case 66419:
                        if (mDeviceInfo.isLocalMode()) {
                            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                                // For models whose flip flag is reversed, a zero byte means
                                // flipped. Flip replies are applied only in local mode, and the
                                // monitor flips only if the device supports image flip.
                                int flipMirror = data[4] == 0 ? 1 : 0;
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
                            } else {
                                int flipMirror = data[4] != 0 ? 1 : 0;
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
                            }
                        }
                        break;
                }
            }
        };
        initVideoAudio();
    }

    /**
     * The decode listener posts its results to mP2PHandler, so this must run after the handler is
     * created.
     */
    protected void initVideoAudio() {
        //视频解码
        CameraHandler gunBallH264Listener = new CameraHandler(mP2PHandler, mUERefresher);
        mCamera.TK_setOnDecodeListener(gunBallH264Listener);
    }

    private boolean isOnTouchCall;

    protected WeakReferenceHandler mLocalHandler;

    private boolean mIsInit;

    private void handleMsgSetSurface() {
        // The texture background is cleared once, on the first surface message, and the counter is
        // reset.
        if (isSetSurface) {
            if (mTextureView != null) {
                mTextureView.setBackground(null);
            }
            isSetSurface = false;
            isSetCount = 0;
        }
    }

    private void handleSidCmd(Message message) {
        // Only these two command results stop playback, and only while a connection is in
        // progress.
        if (message.arg1 == -20027 || message.arg1 == -23) {
            if (mCamera != null) {
                LogUtil.i("hwq handleSidCmd, command = " + message.arg1);
                if (mP2PConnecting) {
                    stopPlay();
                }
            }
        }
    }

    private void handleConnecting() {
        if (!mCamera.TK_isSessionConnected() || !mCamera.TK_isChannelConnected(mSelectedChannel)) {
            // This blocks the handler's thread for 5 ms while the session or selected channel is
            // still down.
            SystemClock.sleep(5);
        }
    }

    private void handleConnected(int avChannel) {
        if (avChannel == 0) {
            startShow();
        }
    }

    private String tmpOldPassword = "";

    private void handlePasswordError() {
        if (!tmpOldPassword.equals("admin123")) {
            stopPlay();
        }
    }

    private void handleConnectSleep() {
        LogUtil.i("hwq handleConnectSleep()");
        if (mP2PHandler != null) {
            // The disconnect runs 500 ms later. clearLooper removes it if the activity is
            // destroyed first.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null) {
                        mCamera.TK_disconnect();
                    }
                }
            }, 500);
        }
    }

    private void handleVideoDefinition(byte[] data) {
        // Four bytes are needed for the little-endian int. The stream and playing UI start even
        // when the definition is missing.
        if (data != null && data.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
        }
        startShow();
        setupPlayingUI();
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i("hwq showPlayerDefaultBg");
        String fileName = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        // The ball and gun snapshots load separately. Each falls back to the default drawable when
        // no bitmap is returned.
        MyBitmapUtil.getItemBg(fileName, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                mPlayerBgBitmap = bitmap;
                if (mPlayerBgBitmap != null) {
                    img_ball_bg.setImageBitmap(mPlayerBgBitmap);
                } else {
                    img_ball_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });

        String fileNameGun = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(fileNameGun, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    img_gun_bg.setImageBitmap(bitmap);
                } else {
                    img_gun_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });
    }

    SoftMonitor mSoftMonitor2;

    @Override
    protected void onPause() {
        super.onPause();
        mIsInit = false;
        stopAllEvent();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // Playback is paused with command 0 only in states 1 or 3. In live mode, both channels
            // are stopped and both monitors detached.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
        } else {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
        }
        super.onPause();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent netWorkEvent) {
        Log.i(TAG, "网络是否连上，hasNetWork = " + netWorkEvent.isConnected);
        netWorkIsTure = netWorkEvent.isConnected;
        // Lifecycle methods are called directly here. Losing the network runs the pause path and
        // then setOffline, which detaches the monitors again and disconnects.
        if (netWorkEvent.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }


    Runnable batteryRunnable;
    Runnable queryFlowPkgRunnable;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // The event is ignored unless this activity is on top and the click guard lets it through.
        if (!AppUtil.isTopActivity(this))
            return;
        if (!CommonUiHelper.interruptOverClick(false))
            return;
        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + network);

            // A reconnect is attempted only for network types 0 and 1: disconnect now, resume
            // after one second.
            boolean mobile_C = (network == 0 || network == 1);
            if (mobile_C) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::onResume, 1000);
            }
        }
    }

    private void setOffline() {
        setupIdleUI();
        setLiveStatus(false);
        stopAllEvent();
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
    }

    private void stopAllEvent() {
        stopRecord();
        stopListening(0);

    }

    private void setLiveStatus(boolean status) {
        mStatusManager.setupLivingStatus(status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeDelayRunIFrame();
        // Handlers are nulled here, so later callers must null-check them, as onKeyDown and
        // handleConnectSleep do.
        clearLooper();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
    }

    private void clearLooper() {
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
            mLocalHandler = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
            Log.e(TAG, "this.mP2PHandler = null");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mP2PHandler != null) {
                // Pending battery and flow-package polls are dropped before finishing, so they
                // cannot fire after the back press.
                mP2PHandler.removeCallbacks(batteryRunnable);
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setPrivacyMaskStatusUI() {
        // Modes 1 to 3 pick an icon. Any other value leaves the current background unchanged.
        switch (mDeviceInfo.getPtzHideMode()) {
            case 1:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
            default:

                break;
        }

        // 自有设备且支持隐私遮蔽时才显示隐私模式
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
                fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {
                fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }
}
