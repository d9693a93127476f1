package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.CameraHandler;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.List;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    String deviceModel;
    private String tmpOldPassword = "";
    private boolean isOnTouchCall = false;
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    private int aoVolume, aiVolume;//保存麦克风和喇叭的音量大小
    boolean clearSession;
    List<PresetPositionBean> presetPositionList;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;
    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;
    @BindView(R.id.tv_close_overexposure)
    TextView tv_close_overexposure;
    @BindView(R.id.tv_gun_close_overexposure)
    TextView tv_gun_close_overexposure;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio;
    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker;
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;
    /**
     * Returns the first preset whose coordinate ID matches, or null if none does. The list must be
     * non-null when this is called.
     */
    private PresetPositionBean setGetPresetPositionById(int coordinateID) {
        //presetPositionList为获取到的预置位列表
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (coordinateID == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }
    private void startAVFilter(){
        // Uses FFmpeg `eq` syntax: contrast and saturation are raised by 20%, and brightness is
        // left unchanged. The same filter is applied to channels 0 and 1.
        String filterEQ = "eq=contrast=1.2:brightness=0:saturation=1.2"; /* 美化时用这个*/
        mCamera.TK_startAVFilter(0, filterEQ, true);           //开启filter
        mCamera.TK_startAVFilter(1, filterEQ, true);           //开启filter
    }


    protected void initHandler() {
        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                Bundle bundle = msg.getData();
                int avChannel = bundle.getInt("avChannel");
                byte[] data = bundle.getByteArray("data");
                // Missing keys fall back to -1 for the result and false for the listen state.
                int nRet = bundle.getInt("ret", -1);
                Boolean state = bundle.getBoolean("listenRet", false);
                switch (msg.what) {
                    case 2:
                        Log.e(TAG, "hwq, CONNECTION_STATE_CONNECTED\uff0cP2P\u8fde\u63a5\u4e0a\u4e86");
                        handleConnected(avChannel);
                        break;
                    case 3:
                        LogUtil.e(TAG, "hwq, CONNECTION_STATE_DISCONNECTED\uff0cP2P\u8fde\u63a5\u65ad\u5f00\u4e86");
                        break;
                    case 4:
                    case 6:
                    case 8:
                        Log.i("ddd", "\u8fde\u63a5\u5931\u8d25\uff1a" + msg.what);
                        stopPlayAndDisconnect();
                        break;
                    case 5:
                        LogUtil.e(TAG, "hwq, CONNECTION_STATE_WRONG_PASSWORD\uff0c\u5bc6\u7801\u9519\u8bef");
                        handlePasswordError();
                        break;
                    case 10:
                        handleConnectSleep();
                        break;
                    case 11:
                        LogUtil.e(TAG, "hwq, CONNECTION_STATE_DEVICE_MAX_SESSION\uff0c\u8d85\u8fc7\u6700\u5927\u8fde\u63a5\u4e86\uff1f");
                        break;
                    case 811:
                        handleAudioOutputStream(data);
                        break;
                    case 101:
                        Log.i("ddd", "101 \u89e3\u7801\u6210\u529f\u56de\u8c03");

                        // A successful decode resets the session and monitor flags before the
                        // living status is set. The status queries inside the `if` are sent only
                        // when that status reads back true.
                        clearSession = false;
                        softMonitorPrepare = false;
                        softMonitorPrepare2 = false;
                        initVoiceAndVideoParams();
                        initAudioFormat(audioFormat);
                        mStatusManager.setupLivingStatus(true);
                        mUERefresher.showPlayerContent();
                        if (mStatusManager.getLivingStatus()) {
                            mP2PCommander.getTimeZone(mDeviceInfo);
                            mP2PCommander.getZoom();

                            // 获取SD卡状态
                            mP2PCommander.getSDCardState();
                            // 获取清晰度
                            mP2PCommander.getClarity();
                            // 获取翻转
                            mP2PCommander.getFlip();
                            // The phone time is pushed to the device only in local mode.
                            if (mDeviceInfo.isLocalMode()) {
                                mP2PCommander.syncPhoneTime();
                            }
                        }
                        /*过曝*/
                        mP2PCommander.getOverexposure();
                        /*麦克风和喇叭*/
                        if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                            mP2PCommander.getVolume();
                        }

                        // The portrait monitor height is captured only after `showPlayerContent()`
                        // has laid out the player.
                        mMonitorPortInitHeight = mSoftMonitor.getHeight();
                        // A talk request made before playback started is replayed once by clicking
                        // the talk button, then cleared so it cannot fire again on a later decode
                        // callback.
                        if (isOnTouchCall) {
                            mSpeakingPortraitImgViewNew.performClick();
                            isOnTouchCall = false;
                        }
                        startAVFilter();
                        break;
                    case 66353:
                        try {
                            byte[] b = new byte[16];
                            // Takes the model from the first 16 bytes. A null or shorter payload
                            // throws here, is caught, and leaves `deviceModel` unchanged. The SD
                            // card handler below still runs in either case.
                            System.arraycopy(data, 0, b, 0, 16);
                            deviceModel = MainUtil.getString(b);
                            LogUtil.i("\u8bbe\u5907\u4fe1\u606f\uff1a\u8bbe\u5907\u578b\u53f7\uff1a" + deviceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleSDCardCallback(data);
                        break;
                    case 66337:
                        handleVideoDefinition(data);
                        break;
                    case 66339:
                        // 当前清晰度
                        mPreviewDefinition = data[4];
                        getVideoQualitySwitch(mPreviewDefinition);
                        break;
                    case 5025:
                        handleDeviceTimezone(data);
                        break;
                    case 5043:
                        handleNewDeviceTimezone(data);
                        break;
                    case 66419:
                        LogUtil.i("\u83b7\u53d6\u7ffb\u8f6c\u56de\u8c03:" + data.length);
                        // The flip reply is applied only in local mode. Byte 4 is the flip flag,
                        // and it is inverted for models that `flipStatusIsOpposite` reports. That
                        // check uses `deviceModel`, so it depends on the 66353 reply having
                        // arrived first.
                        if (mDeviceInfo.isLocalMode()) {
                            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                                int flipMirror = 0;
                                if (data[4] == 0) {
                                    flipMirror = 1;
                                } else {
                                    flipMirror = 0;
                                }
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : flipMirror != 0 ? true : false);
                            } else {
                                int flipMirror = 0;
                                if (data[4] == 0) {
                                    flipMirror = 0;
                                } else {
                                    flipMirror = 1;
                                }
                                mDeviceInfo.setFlipMirror(flipMirror);
                                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : flipMirror != 0 ? true : false);
                            }
                        }
                        break;
                    case 262291:
                        /*获取过曝回调，显示过曝提示*/
                        byte exposure_value = data[0];
                        LogUtil.i("\u8fc7\u66dd\u63d0\u793a\u56de\u8c03:" + data.length + "  exposure_value:" + exposure_value);
                        // The first byte selects the banners: 2 shows the first one, 4 shows the
                        // gun one, and 6 shows both.
                        crossFade(exposure_value);
                        break;
                    case 805306378:
                        Log.e(TAG, "\u8bbe\u7f6e\u97f3\u91cf\u56de\u8c03");
                        setDeviceVolume(data);
                        break;
                    case 805306380:
                        getDeviceVolume(data);
                        break;
                    case 100:
                        handleSnapShowSuccess();
                        break;
                    case 66073:
                        // The session ID is a little-endian int taken from offset 0.
                        CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                        break;
                    case 120:
                        /**截图*/
                        receiveSnapshotCommand();
                        break;
                    case 121:
                        handleMsgSetSurface();
                        break;
                    // 按键转动：画面翻转时方向取反
                    case 501:
                        // Both branches send the same PTZ command type on channel 0 and differ
                        // only in the direction code, so 501 and 502 use the same pair of codes
                        // swapped, and 503 and 504 do the same with the other pair. The swap
                        // applies only when the device supports image flip and its stored flip
                        // flag is non-zero.
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        }
                        break;
                    case 502:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        }
                        break;
                    case 503:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        }
                        break;
                    case 504:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        } else {
                            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        }
                        break;
                    case 95:
                        handleSidCmd(msg);
                        break;
                    case 97:
                        handleSpeakingCallback(nRet);
                        break;
                    case 96:
                        audioVolumeCallback(state);
                        break;
                }
            }
        };
        // This must run after the handler is created, because `CameraHandler` forwards decode
        // events to `mP2PHandler`.
        initVideoAudio();
    }
    /**
     * 初始化音视频
     */
    protected void initVideoAudio() {
        CameraHandler cameraHandler = new CameraHandler(mP2PHandler, mUERefresher);
        mCamera.TK_setOnDecodeListener(cameraHandler);
    }

    private void handleMsgSetSurface() {
        // The texture background is cleared only once per surface set, and the retry counter is
        // reset with it.
        if (isSetSurface) {
            if (mTextureView != null) {
                mTextureView.setBackground(null);
            }
            isSetSurface = false;
            isSetCount = 0;
        }
    }

    private void handleSidCmd(android.os.Message msg) {
        // Playback is stopped only for SID results -20027 or -23, and only while a P2P connection
        // is still in progress.
        if (msg.arg1 == -20027
                || msg.arg1 == -23) {
            if (mCamera != null) {
                LogUtil.i("hwq handleSidCmd, command = " + msg.arg1);
                if (mP2PConnecting) {
                    stopPlay();
                }
            }
        }
    }

    /**
     * 连接成功处理
     */

    private void handleConnected(int avChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + avChannel);
        // Only channel 0 starts the live view. Connect events for other channels are just logged.
        if (avChannel == 0) {
            startShow();
        }
    }
    private void handlePasswordError() {
        // Playback is stopped on a wrong password unless `tmpOldPassword` is exactly "admin123".
        // With its initial "" value, playback is always stopped.
        if (!tmpOldPassword.equals("admin123")) {
            stopPlay();
        }
    }

    private void handleConnectSleep() {
        LogUtil.i("hwq handleConnectSleep()");
        if (mP2PHandler != null) {
            // The disconnect runs 500 ms later on the same handler, so `mCamera` is checked again
            // when the task runs rather than when it is posted.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null)
                        mCamera.TK_disconnect();
                }
            }, 500);
        }
    }

    private void handleVideoDefinition(byte[] data) {
        // 处理支持的清晰度
        if (data != null && data.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
        }
        startShow();
        setupPlayingUI();
    }

    private void crossFade(int type) {
        // Each banner records "0" in preferences when it is shown and "1" when it is dismissed.
        // Dismissing only fades alpha to 0, so the view stays VISIBLE, and a later callback fades
        // it back in from 0.
        if (type == 2 || type == 6) {
            lin_overexposure.setAlpha(0f);
            lin_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("OVEREXPOSURE", "0");
            lin_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");
                }
            });
        }
        if (type == 4 || type == 6) {
            lin_gun_overexposure.setAlpha(0f);
            lin_gun_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("GUN_OVEREXPOSURE", "0");
            lin_gun_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_gun_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_gun_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("GUN_OVEREXPOSURE", "1");
                }
            });
        }
    }

    /**
     * 获取喇叭和麦克风音量回调
     */
    private void getDeviceVolume(byte[] data) {
        // Needs at least 5 bytes. The microphone level is byte 0 and the speaker level is byte 4.
        // Both are kept in `aiVolume` and `aoVolume` so the set-volume reply can restore them.
        if (data.length > 4) {
            Log.e(TAG, "\u83b7\u53d6\u97f3\u91cf\u5927\u5c0f\u56de\u8c03:   \u9ea6\u514b\u98ce\u97f3\u91cf\uff1a" + data[0] + "  \u5587\u53ed\u97f3\u91cf\uff1a" + data[4]);
            sb_radio.setProgress(data[0]);
            tv_radio_value.setText(data[0] + "%");
            aiVolume = data[0];

            sb_speaker.setProgress(data[4]);
            tv_speaker_value.setText(data[4] + "%");
            aoVolume = data[4];
        }
    }

    /**
     * 设置喇叭和麦克风音量回调
     */
    private void setDeviceVolume(byte[] data) {
        if (data.length > 0) {
            // A zero status byte leaves the sliders as the user set them. Any other value puts
            // both sliders back to the levels last read from the device. An empty payload changes
            // nothing.
            if (data[0] == 0) {
            } else {
                sb_radio.setProgress(aiVolume);
                tv_radio_value.setText(aiVolume + "%");

                sb_speaker.setProgress(aoVolume);
                tv_speaker_value.setText(aoVolume + "%");
            }
        }
    }
}
