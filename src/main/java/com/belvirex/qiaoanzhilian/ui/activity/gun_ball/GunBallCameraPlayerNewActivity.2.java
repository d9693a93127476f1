package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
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
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * 摄像头监控界面
 */
@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView {
    private int aiVolume;
    private int aoVolume;
    private ActivityGunBallCameraPlayerNewBinding binding;
    public long lastUpTime;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private UERefresher mUERefresher;

    /**
     * Request codes 100, 101 and 102 must stay distinct so each permission result maps to one
     * action.
     */
    private final int capturePermissionInt = 100;//截屏存储权限的请求码
    private final int videoPermissionInt = 101;//录像存储权限的请求码
    private final int presetPermissionInt = 102;//添加预置点存储权限的请求码

    private String liveScene = "live_default";  //直播埋点的标识字段

    /**
     * 对讲
     */
    private boolean mSpeaking = false;//是否在对讲

    private String mDevUID;

    private boolean isLocalMonitor = false;  //是否本地监控

    /**
     * 录像
     */
    public boolean mRecording = false;

    private boolean isOnTouchCall = true; //是否点击过对讲

    private Boolean isTalkSimplex = false;  //是否是单工通话

    private int playerHeight = 220;//监控界面的高度

    private boolean mIsInit = true;
    private boolean mShouldShowDataDialogIfNeed = true;

    private int l2DeviceOnline = 2;  //P2P回调的设备的在线状态

    private final int L2_LIVE_PREVIEW = 0;  //正常直播预览状态
    private final int L2_POWER_SAVING_MODE = 1;  //直播节能模式
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;  //直播超级节能模式
    private boolean isTimeoutRunnable = false;  //设备是否处于延时断线
    public boolean isLingDouble = false;
    private int presetHeight = 1000;
    private boolean isTomeout = false;  // 判断是否超时
    public boolean is5xZomm = false;
    public String capacity = "";  //剩余电量
    public int multipleMotorsType = 0;
    public int multipleMotorsDoubleType = 1;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();


    private boolean needGuideNext = false;//是否点击了第一步跳转至下一步
    private boolean isShowGuide = false;  // 是否已显示用户引导
    /**
     * 设备绑定后弹框队列
     */
    private PopWinQueue queue = new PopWinQueue(this);
    private boolean changeDeviceClick = false;//是否点击切换设备
    //轮播类型
    private final int banner_type = 1;

    private boolean lowerPowerDialog = false;  //低电量弹窗

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Talk and recording are stopped before playback pauses; without a camera only the
            // dialog or paused state is applied.
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mPlayHelp.pausePlay();
            }

            if (CommonManager.isCowelf()) {
                //无人值守提示弹窗
                UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
                unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        // Confirming the dialog restarts live play; without the dialog the page is
                        // just marked paused.
                        livePlayClick(true);
                    }
                });
                unattendedDialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
            } else {
                setLiveStatus(false);
                binding.setIsLivePause(true);
            }
        }
    };


    /**
     * 联动是否按住
     */
    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;


    public Random random = new Random();
    public int progress = 1;

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 0 to 5 to the fake wake progress every 500 ms, starting from 1; once
            // the sum reaches 99 the bar is pinned at 99 and the loop stops, so this runnable
            // never shows 100.
            int time = random.nextInt(6);
            progress += time;
            LogUtils.i("GunBallNewActivity", "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(wakeRunnable, 500);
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
    private boolean isPullDown = false;//是否点击了下拉按钮


    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The play button is shown only if the second thumbnail is still visible, meaning that
            // stream has not started.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    private boolean clickCancelFullScreen = false;

    public boolean isSpeakC9E = false;
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false when not in simplex mode leaves the event unconsumed so other touch
            // handling still runs; otherwise every event is consumed so the matching ACTION_UP
            // arrives here.
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long time = System.currentTimeMillis();
                // A press within 1300 ms of the last release of a real talk is rejected;
                // lastUpTime is only updated when a talk actually started.
                if (time - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    // Live monitoring audio is stopped before the intercom opens and restarted
                    // after it closes, but only when sound was on.
                    if (binding.getIsOpenSound())
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mPlayHelp.intercom(myDeviceInfo, true, null);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing())
                    speakDialog.dismiss();
                // Only a press that passed the checks and opened the intercom is torn down and
                // logged; a rejected press leaves state untouched on release.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if (binding.getIsOpenSound())
                        startListening(false);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };


    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    public List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public int times = 0;

    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {  //是联通的设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts unicom queries and is passed to the presenter; the other
                        // carrier branch does not advance it.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // Rescheduled every 600000 ms (10 minutes) only while the device matches one
                    // of the two carrier branches; any other device stops the loop after one run.
                    if (mP2PHandler != null) mP2PHandler.postDelayed(this, 600000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {  //是电信卡的设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) mP2PHandler.postDelayed(this, 600000);
                }
            }
        }
    };

    public SpeakDialog speakDialog;

    // 使用Handler防止内存泄漏
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: {  //开始录像
                    // Any previous record timer is stopped first so only one timer posts duration
                    // updates (518) to this handler.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }

                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    if (!binding.getIsOpenSound())
                        startListening(false);

                    mRecording = true;
                    binding.setRecording(true);
                    break;
                }
                case 518: {  //显示录像时长
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");

                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                }
                default:
                    break;
            }
        }
    };
    private boolean isDestroyed = false;


    /**
     * Bound to the main looper because every case updates views.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] incomeData = data.getByteArray("data");
            // All bundle fields are read up front with defaults; a message that lacks a key gets
            // -1, false or 0 rather than failing.
            int result = data.getInt("ret", -1);
            boolean listenResult = data.getBoolean("listenRet", false);
            boolean paramsSetOK = data.getBoolean("set_definition", false);
            int getDefinition = data.getInt("get_definition");
            boolean intercomResult = data.getBoolean("intercom_result", false);
            switch (msg.what) {
                case 101:  //解码成功回调
                    LogUtils.i("GunBallNewActivity", "解码成功回调");
                    if (mDeviceInfo == null) return;
                    // The visit record "1" is uploaded once, on the first decoded frame, guarded
                    // by isFirstLiveVideo.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }

                    LogUtils.d("GunBallNewActivity", "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // Per the device setting, 0 starts listening and any other value stops it.
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0)    // 直播静音开关(0表示开，1表示关)
                        startListening(false);
                    else
                        stopListening(false);

                    getFlip();   //获取视频镜像翻转的状态
                    getOverexposure(); //获取过度爆光的状态
                    removeLivingCountDown();
                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();  //延时弹出无人值守提示

                    LogUtils.d("GunBallNewActivity", "isBindDevice = " + isBindDevice);
                    isBindDevice = false;

                    // Intercom defaults are applied one second after the first frame, and only
                    // while isOnTouchCall is still true.
                    if (mP2PHandler != null)
                        mP2PHandler.postDelayed(() -> {
                            LogUtils.e("GunBallNewActivity", "解码-isOnTouchCall：" + isOnTouchCall);
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                startListening(false);
                                voiceIntercom(false);
                            }
                        }, 1000);

                    showLinkageView();
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();

                    //是否是双子球
                    if (!isLingDouble)
                        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);  //双子球没有sd卡回调

                    // Power is fetched only for low-power devices with a known capacity, and not
                    // during local monitoring.
                    if (!TextUtils.isEmpty(capacity) && mDeviceInfo.isLowPowerDevice() && !isLocalMonitor) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        LogUtils.d("GunBallNewActivity", "DeviceConfig.is4GDevice");
                        get4GInfo();
                    }
                    showPtzCalibrateDialog();
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    break;
                case 120:  //截图回调
                    receiveSnapshotCommand();
                    break;
                case 4103:  //雨刷完成回调
                    ToastUtil.showToast(getString(R.string.wipers_done_tips));
                    // wipersTimeout is only cancelled on mLocalHandler, so it must be posted
                    // there; posting it on mP2PHandler would let the timeout toast still fire
                    // after this completion callback.
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                case 4113: {  //SD卡状态回调
                    SDCardStatusEnum sdcardStatusState = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(sdcardStatusState);
                    break;
                }
                case 32797: {  //接收智能联动返回的数据
                    LogUtils.e("GunBallNewActivity", "设置智能联动回调");
                    break;
                }
                case 262292: {  //设备休眠状态通知
                    // Reads the first byte of the payload, so this message must carry non-empty
                    // data; only state 0 puts the UI into sleep.
                    byte state = incomeData[0];
                    LogUtils.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + (int) state);
                    if (state == 0) {
                        setSleep();
                    }
                    break;
                }
                case 4627:
                    hideMediaController();
                    break;
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 128:
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                case 129:  //枪机直播成功，隐藏播放按钮
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    // Cancels the pending play-button reveal; gunTimeOutRunnable therefore has to
                    // be posted on mP2PHandler for this removal to reach it.
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 130:  //码率回调
                    // Only channel 0's bitrate is shown; when the averaged string is empty both
                    // labels keep their previous text.
                    if (avChannel == 0) {
                        long bitRate = data.getLong("bitRate");
                        String bitRateStr = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(bitRateStr)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(bitRateStr + "KB/S");
                            binding.txBitRateLand.setText(bitRateStr + "KB/S");
                        }
                    }
                    break;
                case 4096:  //设置（高标清）成功回调
                    // The decline level is reset to 100 before handling the definition result.
                    declineLevel = 100;
                    handleVideoDefinition(paramsSetOK);
                    break;
                case 4097:
                    mClarityHelper.setCurQuality(getDefinition);
                    updateQualityUi(getDefinition);
                    break;
                case 4098:
                    handleSpeakingCallback(intercomResult);
                    break;
                case 4099:
                // Speaker and mic volume arrive in the same bundle for both message types.
                case 4100: {
                    aoVolume = data.getInt("speakerVolume");
                    aiVolume = data.getInt("micVolume");
                    setDeviceVolume();
                    break;
                }
                case 4101: //直播获取到倍数
                    LogUtils.i("GunBallNewActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(incomeData));
                    int zoom = data.getInt("zoom");
                    int time = zoom - 1;
                    // Integer arithmetic maps zoom 1..10 onto the seek bar's 0..100: zoom 10 gives
                    // 9*100/9 = 100, zoom 4 gives 300/9 = 33. This local progress shadows the wake
                    // progress field, so the wake bar's counter is never touched here.
                    int progress = time * 10 * 10 / 9;

                    // In 5x mode zoom 1 and 2 use (zoom-1)*20, giving 0 and 20; every other zoom
                    // uses zoom*20, so zoom 5 gives 100.
                    if (is5xZomm) {
                        if (zoom == 1 || zoom == 2) {
                            progress = time * 20;
                        } else {
                            progress = zoom * 20;
                        }
                    }

                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    binding.setIsShowZoom(true);

                    LogUtils.i("GunBallNewActivity", "progress： " + progress);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    break;
                default:
                    break;
            }
        }
    };

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("GunBallNewActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            // The flag is set before setConnectFail so it is already true during that call.
            isTimeoutRunnable = true;
            setConnectFail();
        }
    };


    private boolean isOverExposureShowed = false; //是否展示了过曝

    public WipersDialog wipersDialog = null;

    /**
     * 雨刷运行超时提示
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    public boolean isOnClickShutdown = false;

    private int declineLevel = 100;//衰减等级

    private int jooanipcQuality = 0;
}
