package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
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
 * Live view for a gun-ball camera with three player surfaces. Each surface has its own zoom rate
 * label and its own hide message.
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Request codes for the permission flows. They must stay distinct from each other.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private int aiVolume;
    private int aoVolume;
    public SpeakDialog speakDialog;


    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false;
    private String liveScene = "live_default";
    private Boolean isTalkSimplex = false;
    private int l2DeviceOnline = 2;
    private boolean isCardBackShow = false;
    private boolean zoomClick = false; // 缩放条的显示
    private boolean isSetCclarity = false;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean changeDeviceClick = false;
    public DecimalFormat decimalFormat = new DecimalFormat(".0");
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            // The ".0" pattern keeps one decimal and drops a zero integer part, so 0.5 shows as
            // ".5" and 1.04 shows as "1.0".
            String encodeRate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + encodeRate);
            if (mLocalHandler != null) {
                // Any earlier hide is cancelled first, so only one hide for this label is ever
                // pending. A scale other than 1.0 keeps the label visible until the view returns
                // to 1.0.
                mLocalHandler.removeMessages(123);
                if (encodeRate.equals("1.0")) {
                    // After zoom returns to 1.0, message 123 clears and hides this label 4 seconds
                    // later. Labels two and three use 124 and 125 in the same way.
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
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
            String encodeRate = decimalFormat.format(scale);

            binding.tvRate2.setText("X" + encodeRate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (encodeRate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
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
            String encodeRate = decimalFormat.format(scale);

            binding.tvRate3.setText("X" + encodeRate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (encodeRate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false when intercom is not simplex leaves the touch unconsumed, so the
            // view's other handlers still get it.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long upTime = System.currentTimeMillis();
                // Presses within 1300 ms of the last finished talk are rejected. lastUpTime is
                // updated only when a talk actually ended.
                if (upTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    //对讲按钮
                    if (binding.getIsOpenSound()) {
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mPlayHelp.intercom(myDeviceInfo, true, null);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }
            } else {
                // CANCEL is handled like UP, so a gesture taken away by the parent still ends the
                // talk. Other actions such as MOVE are consumed with no effect.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (null != speakDialog && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }
                    if (isSpeakC9E) {
                        lastUpTime = System.currentTimeMillis();
                        binding.setIntercom(false);
                        initIntercomUI();
                        isSpeakC9E = false;
                        mPlayHelp.stopIntercom(myDeviceInfo);
                        if (binding.getIsOpenSound()) {
                            startListening(false);
                        }
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    }
                    // This runs on every release, even when no talk was started.
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    public int times = 0;
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // 根据UID查询，10分钟调用一次
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // A flow query runs only with a UID and ICCID, network type "2", and left
                    // usage other than "0". times counts the queries actually sent.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times ++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // The task reposts itself every 10 minutes for as long as the device matches
                    // this branch.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    // 根据UID查询，10分钟调用一次
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        // Unlike the branch above, left usage is compared with "0.0" here.
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("GunBallNewThreeActivity","timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();

        }
    };

    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:
                    // Starts the record timer only once. Further 512 messages while it runs are
                    // ignored.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    long showTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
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
        }
    };
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Talk, recording and playback are torn down only when a camera exists. The paused
                // UI or dialog is still shown either way.
                if (mCamera != null) {
                    stopSpeaking();
                    initRecord(false);
                    mPlayHelp.pausePlay();
                }
                // On Cowelf builds a dialog offers to resume live play. Otherwise the player is
                // marked paused.
                if (CommonManager.isCowelf()) {
                    UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
                    unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            livePlayClick(true);
                        }
                    });
                    unattendedDialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
                } else {
                    setLiveStatus(false);
                    binding.setIsLivePause(true);
                }
            } catch (Exception ignored) {
            }
        }
    };
    /**
     * Runs on the main looper, so the device callbacks below may touch the binding directly. All
     * bundle fields are read up front with defaults, so a message that lacks a field still gets a
     * value.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bundle = msg.getData();
            int channel_id = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);
            boolean isSetDefinition = bundle.getBoolean("set_definition", false);
            int definition = bundle.getInt("get_definition");
            boolean isResult = bundle.getBoolean("intercom_result", false);
            switch (msg.what) {
                case 4113: {
                    SDCardStatusEnum status = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(status);
                    break;
                }
                case 4098: {
                    handleSpeakingCallback(isResult);
                    break;
                }
                case 130://开始显示码流
                    // Bit rate is displayed only for channel 0. Other channels' reports are
                    // dropped.
                    if (channel_id == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String show = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(show)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(show + "KB/S");
                            binding.txBitRateLand.setText(show + "KB/S");
                        }
                    }
                    break;
                case 128: {
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                }
                case 129: {
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    // Channels 1 and 2 (messages 129 and 131) showing content cancels the pending
                    // timeout that would reveal the play button.
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                }
                case 131: {
                    mUERefresher.showPlayerContent(2);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                }
                case 4096: {
                    // A new definition result resets declineLevel to 100.
                    declineLevel = 100;
                    handleVideoDefinition(isSetDefinition);
                    break;
                }
                case 4097:
                    mClarityHelper.setCurQuality(definition);
                    updateQualityUi(definition);
                    break;
                case 4099:
                case 4100: {
                    aoVolume = bundle.getInt("speakerVolume");
                    aiVolume = bundle.getInt("micVolume");
                    setDeviceVolume();
                    break;
                }
                case 4101: {
                    int myLevel = bundle.getInt("zoom");
                    // Maps the zoom level to seek bar progress, with integer division: level 1
                    // gives 0, level 5 gives 400 / 9 = 44, and level 10 gives 100.
                    int tmpProgress = (myLevel - 1) * 10 * 10 / 9;
                    // On 5x devices, levels 1 and 2 give 0 and 20, and level 3 and above give
                    // level * 20, so level 3 gives 60 and level 5 gives 100.
                    if (is5xZomm) {
                        if (myLevel == 1 || myLevel == 2) {
                            tmpProgress = (myLevel - 1) * 20;
                        } else {
                            tmpProgress = myLevel * 20;
                        }
                    }
                    binding.setZoomNum(myLevel);
                    binding.setZoomResponse(true);//放大按钮重置状态
                    LogUtils.e("GunBallNewThreeActivity", "getIsShowZoom： " + binding.getIsShowZoom());
                    // The zoom bar is shown automatically only when the user has not toggled it,
                    // so a reply from the device does not override their choice.
                    if (!zoomClick) {
                        binding.setIsShowZoom(true);
                    }
                    LogUtils.i("GunBallNewThreeActivity", "progress： " + tmpProgress);
                    binding.zoomSeekBar.setProgress(tmpProgress);
                    binding.zoomSeekBarLand.setProgress(tmpProgress);
                    break;
                }
                case 805306431:
                    Log.d("GunBallNewThreeActivity", "发seq_no消息，响应");
                    break;
                case 805306384:
                    LogUtils.i("GunBallNewThreeActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    break;
                case 66073:
                    // The session id is read as an int from the start of data in little-endian
                    // order.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4627:
                    hideMediaController();
                    break;
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 101:  //解码显示成功
                    LogUtils.i("GunBallNewThreeActivity", "解码成功回调");
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // The visit is uploaded only for the first decoded frame of this live session.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        //保存浏览记录
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    setGun2Pos();
                    getFlip();
                    getOverexposure();
                    removeLivingCountDown();
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        // 只有支持音量调节的才获取音量
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    LogUtils.d("GunBallNewThreeActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // A live mute switch of 0 starts listening. Any other value stops it.
                    if (0 == mDeviceInfo.getDeviceInfo().getLiveMuteSwitch()) {
                        startListening(false);
                    } else {
                        stopListening(false);
                    }
                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();
                    LogUtils.d("GunBallNewThreeActivity", "isBindDevice = " + isBindDevice);
                    isBindDevice = false;
                    if (mP2PHandler != null) {
                        // One second after the first frame, touch-call devices are switched out of
                        // simplex talk. This is the flag the intercom touch listener checks.
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    if (!TextUtils.isEmpty(capacity) && mDeviceInfo.isLowPowerDevice() && !isLocalMonitor) {
                        getMqttPower();
                    }

                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        get4GInfo();
                    }
                    showPtzCalibrateDialog();
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    break;
                case 4103:
                    ToastUtil.showToast(getString(R.string.wipers_done_tips));
                    // wipersTimeout is posted on mLocalHandler, so it has to be removed there as
                    // well.
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isDestroyed = false;
    public String capacity;
    private int jooanipcQuality = 0;
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Default time zone used until the device reports its own.
     */
    private String gmtTimeZone = "GMT+08:00";//时区
    private long mGun2time = 0l;

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds a random 0–5 every 500 ms. Starting from 1, an average step of 2.5 reaches 99
            // after roughly 40 ticks, about 20 seconds.
            int num = random.nextInt(6);
            progress += num;
            LogUtils.i("GunBallNewThreeActivity", "progress = " + progress);
            // The bar is held at 99 and rescheduling stops, so it never shows 100 on its own.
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
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };
    private boolean lowerPowerDialog = false;
    private boolean mIsInit = true;
    public Random random = new Random();
    public int progress = 1;
    private boolean mShouldShowDataDialogIfNeed = true;
    /**
     * Default player height, used before a measured height is applied.
     */
    private int playerHeight = 220;
    public boolean is5xZomm = false;
    private boolean needGuideNext = false;
    private boolean isShowGuide = false;
    private boolean isOverExposureShowed = false;
    private boolean isPullDown = false;
    private int presetHeight = 1000;
    private StatusManager mStatusManager;
    public long lastUpTime;
    public boolean isOnClickShutdown = false;
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires only if it is not cancelled by message 129 or 131. The play button reappears
            // only while the thumbnail still covers the second player.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    private boolean clickCancelFullScreen = false;
    public boolean needCutFlow = false;
    private int declineLevel = 100;
    private String mDevUID;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean isOnTouchCall = true;
    private boolean isTomeout = false;
    private Runnable wipersTimeout = () -> {
        ToastUtil.showToast(getString(R.string.wipers_run_timeout));
    };
    private ThreadTimer mThreadShowRecordTime;
    private UERefresher mUERefresher;
    public boolean isSpeakC9E = false;
    private int usableScreenHeight = 0;
}
