package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Deprecated live player screen; the callbacks built in its constructor read and change the public
 * state fields below.
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public long lastUpTime;
    public String mDevUID;
    public Handler mP2PHandler;
    public StatusManager mStatusManager;
    public ThreadTimer mThreadShowRecordTime;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    public SpeakDialog speakDialog;
    private ZoomAnimView zoomLoadingView;
    private final String TAG;
    public int mSelectedChannel;
    public boolean mSpeaking;
    private String liveScene;
    public boolean isLocalMonitor;
    public String mSnapshotPath;
    public String mItemBgPath;
    public int mTmpDefinition;
    public boolean mRecording;
    public boolean isShowLandPtz;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private int playerHeight;
    private boolean mIsInit;
    private boolean isOverExposureShowed;
    private boolean mShouldShowDataDialogIfNeed;
    private int presetHeight;
    private int l2DeviceOnline;
    public boolean isLingNew;
    private final int L2_LIVE_PREVIEW;
    private final int L2_POWER_SAVING_MODE;
    private final int L2_ULTRA_POWER_SAVING_MODE;
    private boolean isTimeoutRunnable;
    private int mMonitorPortInitHeight;
    private boolean isPullDown;
    private boolean isSwitchingChannel;
    public boolean isZoomSet;
    private boolean panoDevice;
    private boolean isCardBackShow;
    private boolean isOnlinkVideoCall;
    public String capacity;
    private final int banner_type;
    private boolean isShowGuide;
    private PopWinQueue queue;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean changeDeviceClick;//是否切换了设备
    private boolean watchRunableBeRemoved;
    public boolean firstLiveAfterBind;// 添加设备完成后是否是第一次播放直播
    private long enterLiveTime;
    private final String NAME;
    private int declineLevel;
    private int jooanipcQuality;
    public Runnable runnable;
    private boolean lowerPowerDialog;
    public Runnable timeoutRunnable;
    public Random random;
    public int progress;
    public Runnable wakeRunnable;
    public List<PresetPositionBean> presetPositionList;
    /**
     * 长按语音对讲
     */
    public boolean isSpeakC9E;
    private View.OnTouchListener voiceIntercomTouchListener;
    public WeakReferenceHandler mLocalHandler;
    private int getmSoftMonitorHeight;
    public Runnable signalRunnable;
    private boolean goBack100Percent;
    public ActivityResultLauncher<Intent> intentActivityResultLauncher;
    public int times;
    public Runnable queryFlowPkgRunnable;
    public MonitorScaleListener scaleActionListener;
    public ZoomRuleView.OnValueChangedListener valueChangedListener;
    private boolean clickCancelFullScreen;
    public boolean isOnClickShutdown;

    public CameraPlayerNewActivity() {
        TAG = "CameraPlayerNewActivity";
        mSelectedChannel = 0;
        mSpeaking = false;
        liveScene = "live_default";
        isLocalMonitor = false;
        mSnapshotPath = null;
        mItemBgPath = null;
        mTmpDefinition = 1;
        mRecording = false;
        isShowLandPtz = false;
        isOnTouchCall = false;
        isTalkSimplex = Boolean.FALSE;
        playerHeight = 220;
        mIsInit = true;
        isOverExposureShowed = false;
        mShouldShowDataDialogIfNeed = true;
        presetHeight = 1000;
        l2DeviceOnline = 2;
        isLingNew = false;
        L2_LIVE_PREVIEW = 0;
        L2_POWER_SAVING_MODE = 1;
        L2_ULTRA_POWER_SAVING_MODE = 2;
        isTimeoutRunnable = false;
        mMonitorPortInitHeight = 0;
        isPullDown = false;
        isSwitchingChannel = false;
        isZoomSet = false;
        panoDevice = false;
        isCardBackShow = false;
        isOnlinkVideoCall = false;
        capacity = "";
        banner_type = 1;
        isShowGuide = false;
        queue = new PopWinQueue(this);
        mCameraConnectLogHelper = new CameraConnectLogHelper();
        changeDeviceClick = false;
        watchRunableBeRemoved = false;
        firstLiveAfterBind = false;
        enterLiveTime = 0L;
        NAME = "webkit";
        declineLevel = 100;
        jooanipcQuality = 0;
        // binding is not assigned during construction, so none of the runnables, listeners or the
        // handler created here may run before it is set.
        runnable = new Runnable() {
            @Override
            public void run() {
                // Playback is stopped first; talk, listening, recording and display are only torn
                // down when mCamera exists.
                stopPlay();
                if (mCamera != null) {
                    stopSpeaking();

                    if (binding.getIsOpenSound()) {
                        stopListening(false);
                    }
                    if (mRecording) {
                        stopRecording(false);
                    }
                    stopShow();
                }
                // On Cowelf the user is asked, and OK restarts live playback; otherwise the live
                // view is only marked paused.
                if (CommonManager.isCowelf()) {
                    UnattendedDialog unattendedDialog = new UnattendedDialog(CameraPlayerNewActivity.this);
                    unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            livePlayClick(true);
                        }
                    });
                    unattendedDialog.showUnattendedDialog(CameraPlayerNewActivity.this);

                } else {
                    setLiveStatus(false);
                    binding.setIsLivePause(true);
                }

            }
        };
        lowerPowerDialog = false;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The timeout can fire after the screen is gone, so the failure path is skipped
                // when the activity is finishing or destroyed.
                if(!isFinishing()&&!isDestroyed()){
                    LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
                    // Set before setConnectFail so the flag is already true while the failure is
                    // handled.
                    isTimeoutRunnable = true;
                    setConnectFail();
                }
            }
        };
        random = new Random();
        progress = 1;
        wakeRunnable = new Runnable() {
            @Override
            public void run() {
                // update progress bar
                int num = random.nextInt(6);
                progress += num;
                LogUtils.i(TAG, "progress = " + progress);
                // The bar stops at 99 and the runnable stops rescheduling itself, so it never
                // shows 100 on its own.
                if (progress < 99) {
                    binding.wakeProgressBar.setProgress(progress);
                    // Rescheduling needs mP2PHandler; when it is null the bar stays at its current
                    // value.
                    if (mP2PHandler != null)
                        mP2PHandler.postDelayed(wakeRunnable, 500L);
                } else {
                    binding.wakeProgressBar.setProgress(99);
                }
            }
        };
        presetPositionList = new ArrayList<>();
        isSpeakC9E = false;
        voiceIntercomTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Push-to-talk only applies to simplex devices; returning false leaves the touch
                // to other handling.
                if (!isTalkSimplex) {
                    return false;
                }
                // While privacy masking is on, every touch is consumed and the toast shows once
                // per press, on ACTION_DOWN only.
                if (isOpenHidePrivacy()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                    }
                    return true;
                }

                //判断直播状态
                if (!binding.getLiveEnable()) {
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long time = System.currentTimeMillis();
                    // A press within 1300 ms of the last release is rejected; lastUpTime is only
                    // set when a release actually ended a talk.
                    if (time - lastUpTime <= 1300L) {
                        ToastUtil.showShort(R.string.click_so_fast);
                        return true;
                    }
                    if (isOpenHidePrivacy()) {
                        ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                        return false;
                    }

                    if (!mStatusManager.getLivingStatus()) {
                        return true;
                    }

                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        // Listening is stopped before talking; on release it is restarted only if
                        // the sound flag is still on.
                        if (binding.getIsOpenSound()) {
                            mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                        }
                        isSpeakC9E = true;
                        //弹窗提示
                        showSpeakDialog();
                        binding.setIntercom(true);
                        initIntercomUI();


                        mPlayHelp.intercom(myDeviceInfo, true, null);
                        // Status 1 logs the start of the call here and 5 logs its end on release.
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (speakDialog != null && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }
                    if (isSpeakC9E) {
                        lastUpTime = System.currentTimeMillis();
                        binding.setIntercom(false);
                        initIntercomUI();

                        isSpeakC9E = false;
                        mPlayHelp.stopIntercom(myDeviceInfo);
                        if(binding.getIsOpenSound()){
                            startListening(false);
                        }
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    }
                    // A visit record is uploaded on every release, even when no talk was started.
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
                return true;
            }
        };
        mLocalHandler = new WeakReferenceHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 512:
                        // 开始录像
                        if (mThreadShowRecordTime != null) {
                            mThreadShowRecordTime.stopThread();
                        }
                        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                        //开启录屏线程
                        mThreadShowRecordTime.start();
                        if (!binding.getIsOpenSound()) changeSoundVolume(false);
                        mRecording = true;
                        binding.setRecording(true);
                        break;
                    case 518:
                        // 刷新录像时长
                        long recordTime = msg.getData().getLong("recordTime");
                        String showStr = msg.getData().getString("showStr");
                        binding.tvRecordTime.setText(showStr);
                        // The record button becomes clickable again once the reported recordTime
                        // reaches 1500; message 519 does the same without waiting.
                        if (recordTime >= 1500L) {
                            recordBtnClickable(true);
                        }
                        break;
                    case 519:
                        // 录像按钮恢复可点击
                        recordBtnClickable(true);
                        break;
                }
            }
        };
        getmSoftMonitorHeight = 0;
        signalRunnable = new Runnable() {
            @Override
            public void run() {
                // 4G info is only queried for devices DeviceConfig marks as supporting it; this
                // runnable does not reschedule itself.
                if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                    get4GInfo();
                }
            }
        };
        goBack100Percent = false;
        // Registered while the activity is being constructed, because a result launcher has to
        // exist before the activity reaches STARTED; registering it later throws.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.e(TAG, "intentActivityResultLauncher:跳转回调");
                LogUtils.e(TAG, "intentActivityResultLauncher:result.getData()" + result.getData() + "  result.getResultCode():" + result.getResultCode());
                if (result.getData() != null) {
                    Serializable serializableExtra = result.getData().getSerializableExtra("DEVICE_INFO");
                    if (serializableExtra instanceof NewDeviceInfo) {
                        mDeviceInfo = (NewDeviceInfo) serializableExtra;
                        binding.tvTitle.setText(mDeviceInfo.getNickName());
                        binding.tvTitle1.setText(mDeviceInfo.getNickName());
                    } else {
                        LogUtils.e(TAG, "类型转换失败：不是 NewDeviceInfo 类型");
                    }
                } else {
                    LogUtils.e(TAG, "result.getData() 为 null");
                }
                // These run on every return from the launched screen, with or without data, and
                // sound is marked off before the device info is refreshed.
                isCardBackShow = true;
                binding.setIsOpenSound(false);
                onActivityResultUpdateDeviceInfo(mDeviceInfo, "");
                if (cameraTurnedOffDialog != null) {
                    cameraTurnedOffDialog.dismiss();
                }
                // The returned DEVICE_INFO is applied again after
                // onActivityResultUpdateDeviceInfo, so the views rebuilt below use it whenever the
                // result carries one.
                if (result.getData() != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) result.getData().getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                    }
                }
                initCameraView();
                initIntercomUI();
                upCameraSwitch(false);
            }
        });
        times = 0;
        queryFlowPkgRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                            if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                                // times counts only the queries actually sent and is passed along
                                // with each one.
                                times++;
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                            }
                        }
                        if (mP2PHandler != null) {
                            // Polls again every 600000 ms, that is 10 minutes, while the device
                            // stays on this branch, whether or not a query was sent this round.
                            mP2PHandler.postDelayed(this, 600000L);
                        }
                    } else {
                        // A device that is neither CU-queried nor on carrier "CT" is checked once
                        // and never rescheduled.
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                                // The CU branch skips a remaining usage of "0" and this branch
                                // skips "0.0"; any other value, including an empty one, still
                                // queries.
                                if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                            if (mP2PHandler != null) {
                                mP2PHandler.postDelayed(this, 600000L);
                            }
                        }
                    }
                }

            }
        };
        scaleActionListener = new MonitorScaleListener() {
            @Override
            public void onActionMove(float moveDistance) {
                if (binding.zoomRuleView != null) {
                    binding.zoomRuleView.setMoveDistance(moveDistance);
                }
            }

            @Override
            public void onActionPointerDown() {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onActionPointerUp() {
                if (binding.zoomRuleView != null) {
                    binding.zoomRuleView.onActionPointerUp();
                }
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisibility(View.GONE);
                }
            }
        };
        valueChangedListener = new ZoomRuleView.OnValueChangedListener() {
            @Override
            public void onActionDown() {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisible(View.VISIBLE);
                }
            }

            @Override
            public void onElectronicZoom(int value, float zoom, String zoomText) {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setZoom(zoomText + "x");
                }
                if (binding.softMonitor != null) {
                    binding.softMonitor.setElectronicZoom(zoom);
                }
            }

            @Override
            public void onValueChangedEnd(int value) {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setVisible(View.GONE);
                }
            }

            @Override
            public void onZoom(int value, float zoom) {
                if (zoomLoadingView != null) {
                    zoomLoadingView.setZoom(zoom + "x");
                }
                // Unlike onElectronicZoom, this shows the float zoom itself and applies it through
                // setElectronicZoom instead of on softMonitor directly.
                setElectronicZoom();
            }

            @Override
            public void sendCmd(int cmd) {
                // 云台变焦指令
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(cmd));
            }
        };
        clickCancelFullScreen = false;
        isOnClickShutdown = false;
    }
}
