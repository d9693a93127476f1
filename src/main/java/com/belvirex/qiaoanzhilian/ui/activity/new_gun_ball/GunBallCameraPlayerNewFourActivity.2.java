package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 枪球
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private int aiVolume;
    private int aoVolume;

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    public long lastUpTime;

    private String mDevUID;

    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private UERefresher mUERefresher;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    public SpeakDialog speakDialog;

    //请求存储权限
    private final int capturePermissionInt = 100;

    private final int videoPermissionInt = 101;

    private final int presetPermissionInt = 102;

    private int curQuality = 3;

    private boolean mSpeaking = false;

    private boolean isLocalMonitor = false;//是否是当前监听

    private boolean isOnTouchCall = true; //通话按钮监听是否有效

    private Boolean isTalkSimplex = false;

    private int playerHeight = 220;

    private boolean mIsInit = true;

    private boolean mShouldShowDataDialogIfNeed = true;

    private int presetHeight = 1000;

    private int usableScreenHeight = 0;

    private boolean isCardBackShow = false;

    private String liveScene = "live_default";

    private boolean isTomeout = false;

    private boolean zoomClick = false;

    public int multipleMotorsType = 0;//多电机类型
    public int multipleMotorsDoubleType = 1;//多镜头类型
    private boolean isSetCclarity = false; // 是否手动设置清晰度

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private boolean needGuideNext = false;
    private boolean isShowGuide = false;//是否显示新手引导动画

    private PopWinQueue queue = new PopWinQueue(this);

    private boolean isOverExposureShowed = false;//是否显示过摄像头过曝提示
    private boolean changeDeviceClick = false;
    private boolean lowerPowerDialog = false;

    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;

    /**
     * Formats to one decimal place, for example 1.96 becomes "2.0".
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");

    // 各画面缩放倍数显示，回到1.0倍后延时隐藏
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // When shieldRate() is false the label is left as it is and no hide is scheduled.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // DecimalFormat rounds to one decimal, so a scale of 1.04 also counts as "1.0" and
                // starts the 4 s hide. Earlier hide messages are removed first, so zooming away
                // from 1.0 cancels a pending hide.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000L);
                }
            }
        }
    };

    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000L);
                }
            }
        }
    };

    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000L);
                }
            }
        }
    };

    public Random random = new Random();

    //推动预览图
    public int progress = 1;

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds a random 0 to 5, so the average is 2.5 per 500 ms and the bar takes
            // about 20 s to reach 99. Once progress reaches 99 the runnable stops reposting
            // itself. The field can pass 99 (97 + 5 = 102), but the bar is held at 99.
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtils.i("GunBallNewFourActivity", "progress = " + progress);

            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if the device does not support this query. The runnable does not repost
            // itself.
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    private boolean isPullDown = false;  //高度是否被下拉了

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The play button for the second view appears only if its thumbnail is still showing
            // when the timeout fires.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 是否是全屏时关闭了全屏
     */
    private boolean clickCancelFullScreen = false;

    public boolean isSpeakC9E = false;

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Outside simplex talk mode the event is not consumed, so other listeners on the view
            // still receive it. In simplex mode every event is consumed.
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Presses that come within 1300 ms of the last completed talk release are
                // rejected.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    // Monitor sound is stopped while talking. It is restarted on release only if
                    // the sound switch is still on at that time.
                    if (binding.getIsOpenSound()) {
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }

                    isSpeakC9E = true;

                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();

                    mPlayHelp.intercom(myDeviceInfo, true, null);

                    mCameraConnectLogHelper.tkCallStatus(mDevUID, /*对讲*/1);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }

                // Only a press that actually opened the intercom is undone here. A press refused
                // by the debounce, the live check or the permission check changes nothing on
                // release and does not move lastUpTime.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;

                    mPlayHelp.stopIntercom(myDeviceInfo);

                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }

                    mCameraConnectLogHelper.tkCallStatus(mDevUID, /*关闭*/5);
                }

                // The visit record is uploaded on every release or cancel, including refused
                // presses, and mDeviceInfo must not be null at this point.
                final String eventData = mDeviceInfo.getUId();
                VisitRecordHelper.uploadRecord(eventData, "4");
            }

            return true;
        }
    };

    public List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * 查询套餐信息
     */
    public int times = 0;

    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo == null) {
                return;
            }

            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())
                        && !"0".equals(mDeviceInfo.getLeftUsage())) {

                    // Times counts only the queries actually sent and is passed to the presenter
                    // with each one.
                    ++times;

                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                // Reschedules every 10 minutes (600000 ms) while the device stays in one of these
                // two branches. Otherwise the runnable ends and is not reposted.
                mP2PHandler.postDelayed(this, 10 * 60 * 1000);
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())
                        && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
                mP2PHandler.postDelayed(this, 10 * 60 * 1000);
            }
        }
    };

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("GunBallNewFourActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message ids 123, 124 and 125 must match those posted by the three scale
                // listeners for tvRate1, tvRate2 and tvRate3.
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
            }


            if (msg.what == 512) {   //开始录制计时
                // A repeated start message is ignored while a timer already exists, so only one
                // timer runs at a time.
                if (mThreadShowRecordTime != null) {
                    return;
                }

                mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                mThreadShowRecordTime.start();


                // If monitor sound is off, changeSoundVolume(false) is called before the recording
                // state is shown.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                binding.setRecording(true);
            } else if (msg.what == 518) {   //更新录制时间
                Bundle b = msg.getData();
                b.getLong("recordTime");
                String showStr = b.getString("showStr");
                binding.tvRecordTime.setText(showStr);
            }
        }
    };

    private boolean isDestroyed = false;

    /**
     * Bound to the main looper, so every case may touch views directly.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // All keys are read up front with defaults for absent ones. Data is null for messages
            // that carry no byte array, and the cases that index it rely on it being present.
            Bundle bundle = msg.getData();
            int channel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            boolean definitionResult = bundle.getBoolean("set_definition", false);
            int definition = bundle.getInt("get_definition");
            boolean intercomResult = bundle.getBoolean("intercom_result", false);

            if (binding.getMultipleMotorsType() == 3) {
                switch (binding.getMultipleMotorsDoubleType()) {
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
            int msgWhat = msg.what;
            switch (msgWhat) {
                case 96:
                    audioVolumeCallback(listenRet);
                    break;
                case 101:
                    //sdk解码成功回调
                    LogUtils.i("GunBallNewFourActivity", "解码成功回调");
                    if (mDeviceInfo == null) {
                        return;
                    }

                    // The first-frame visit record ("1") is uploaded only once, as long as
                    // isFirstLiveVideo stays false.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;

                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }

                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }

                    LogUtils.d("GunBallNewFourActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0) {
                        startListening(false);
                    } else {
                        stopListening(false);
                    }
                    getFlip();//获取翻转
                    getOverexposure();//获取过曝状态

                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();
                    removeLivingCountDown();
                    LogUtils.d("GunBallNewFourActivity", "isBindDevice = " + isBindDevice);
                    isBindDevice = false;

                    if (mP2PHandler != null) {
                        // Runs 1 s after the decode callback and reads isOnTouchCall when it runs,
                        // not when it is posted.
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                // 关闭对讲
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000L);
                    }

                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {//获取光学变焦值
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();

                    // 获取SD卡状态
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    showPtzCalibrateDialog();

                    setupSupportPtzRotation();

                    //恢复全屏界面
                    resumeFullscreenUI();

                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        get4GInfo();
                    }
                    break;
                case 4113: {
                    SDCardStatusEnum statusEnum = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(statusEnum);
                    break;
                }
                case 32797://设置智能联动回调
                    LogUtils.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;
                case 66073:
                    // Reads the first four bytes of data as a little-endian int, so bytes 01 00 00
                    // 00 give a session id of 1. Data must hold at least four bytes here.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtils.i("GunBallNewFourActivity", "回放回调");
                    break;
                case 262292: {
                    // Only the first byte is read. A value of 0 switches the page to the sleep
                    // state, and any other value is only logged.
                    byte sleepStatus = data[0];
                    LogUtils.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + (int) sleepStatus);
                    if (sleepStatus == 0) {
                        setSleep();
                    }
                    break;
                }
                case 128:
                    mUERefresher.showPlayerContent(0);
                    singleMonitorAnalysisSuccess();
                    break;
                // Channels 1 and 2 cancel the gun timeout once their picture shows. Channel 0 does
                // not.
                case 129:
                    mUERefresher.showPlayerContent(1);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 130:
                    // Only channel 0 feeds the bit-rate display. An empty average leaves the
                    // previous text in place.
                    if (channel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String averageRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageRate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(averageRate + "KB/S");
                            binding.txBitRateLand.setText(averageRate + "KB/S");
                        }
                    }
                    break;
                case 131:
                    mUERefresher.showPlayerContent(2);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 4096:
                    handleVideoDefinition(definitionResult);
                    break;
                case 4097:
                    // Definition defaults to 0 when the message does not carry it.
                    mClarityHelper.setCurQuality(definition);
                    updateQualityUi(definition);
                    break;
                case 4098://对讲回调
                    handleSpeakingCallback(intercomResult);
                    break;
                case 4099:
                // Both messages carry speaker and mic volumes and are handled the same way.
                case 4100:
                    aoVolume = bundle.getInt("speakerVolume");
                    aiVolume = bundle.getInt("micVolume");
                    setDeviceVolume();
                    break;
                case 4101: {
                    LogUtils.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int zoomNum = bundle.getInt("zoom");
                    // Maps the zoom level onto the 0 to 100 seek bar, multiplying before the
                    // integer division: zoom 1 gives 0, zoom 4 gives 300 / 9 = 33, and zoom 10
                    // gives 100.
                    int zoomProgress = (zoomNum - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoomNum);
                    binding.setZoomResponse(true);
                    LogUtils.e("GunBallNewFourActivity", "getIsShowZoom： " + binding.getIsShowZoom());
                    if (!zoomClick) {
                        binding.setIsShowZoom(true);
                    }

                    LogUtils.i("GunBallNewFourActivity", "progress： " + zoomProgress);
                    binding.zoomSeekBar.setProgress((float) zoomProgress);
                    binding.zoomSeekBarLand.setProgress((float) zoomProgress);
                    break;
                }
                case 4627:
                    hideMediaController();
                    break;
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Talk, recording and playback are stopped only when a camera object exists. The
                // dialog or paused state that follows is shown either way.
                if (mCamera != null) {
                    stopSpeaking();//关对讲
                    initRecord(false);//关录像
                    mPlayHelp.pausePlay();//关播放
                }
                // On this build the user gets a dialog whose OK button restarts live play.
                // Otherwise live play is just marked as paused.
                if (CommonManager.isCowelf()) {
                    UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
                    unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            livePlayClick(true);
                        }
                    });

                    unattendedDialog.showUnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
                } else {
                    setLiveStatus(false);
                    binding.setIsLivePause(true);
                }
            } catch (Exception e) {
            }
        }
    };

    public GunBallCameraPlayerNewFourActivity() {
    }
}
