/*
 * Runs the live view of a two-camera door-lock device. It connects through the play helper and
 * shows both monitors, with audio, intercom, recording, snapshots, definition switching, layout
 * switching and a slide-to-unlock control. onCreate reads the device from the intent and then runs
 * initHandler, initView, initData, initEvent and initCamera in that order; initCamera starts the
 * first play through livePlayClick, realLivePlayClick and startPlay. Connection states and
 * monitor-ready callbacks become numbered messages for P2PHandler, which marks the stream live,
 * while timeoutRunnable falls back to setConnectFail when no monitor is ready within 25 s.
 * StatusManager's living flag gates capture, intercom, PTZ and taps, and destroy_2 nulls
 * mP2PHandler so guarded posts after teardown are skipped. SettingHelp callbacks report online
 * status, lock status and battery, a runnable polls the data plan every 10 minutes, onResume wakes
 * the lock and restarts play, and onPause stops everything.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.doorlock.GetDoorLockInfoResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.OnSlideVerListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.UnLockDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the activity role, it takes network callbacks as a CameraListener2 (netAvailable,
 * netLost, netChange) and touch events for the four PTZ arrow buttons. It also receives the
 * data-plan query results from both presenters and the slider's locked callback. Most handlers
 * read the data-binding flags and the living state before acting, so they behave differently while
 * the picture is not live.
 */
public class LockDoorPlayerActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, OnSlideVerListener {

    private final String TAG = "LockDoorPlayerActivity";
    /**
     * Binding for activity_lock_door_player. Its flags (IsOpenSound, Recording, LiveEnable,
     * IsSleep, ShowUnLockBtn, ShowMediaController, MultipleMotorsType) drive the layout and are
     * also read back as state. For example, getIsOpenSound decides whether recording must turn
     * sound on first, and getLiveEnable feeds isCanScreenChanged.
     */
    private ActivityLockDoorPlayerBinding binding;

    // Request codes of the storage permission prompts
    private final int capturePermissionInt = 100;
    /**
     * Passed to hasWriteExternalStoragePermission by videoClick. When the permission result for
     * this code arrives, onRequestPermissionsResult calls videoClick(null) again, so the user does
     * not have to tap twice.
     */
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    /**
     * Created in initHandler and set to null in destroy_2. Every post or remove on it is guarded
     * by a null check, so after teardown the wake progress, the 25 s countdown, the monitor
     * messages and the 10 minute data-plan query are skipped rather than run on a closed screen.
     */
    private Handler mP2PHandler;

    /**
     * Read from the "isBindDevice" extra, false when absent, and handed to
     * PlayDialogHelper.PopUpFrame in onCreate together with the pop-up queue.
     */
    private boolean isBindDevice = false;
    /**
     * Device id from the "DEVICE_ID" extra. parseIntent uses it to look up mDeviceInfo and
     * mCamera, snapshot and thumbnail paths are built from it, and
     * onActivityResultUpdateDeviceInfo replaces it with the uid of the updated device.
     */
    private String mDevUID;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public ConfirmOrCancelDialog cloudStorageDialog;
    private String recordPath;
    private String gunBallRecordPath;
    /**
     * Holds the living flag that setLiveStatus writes. capture, voiceIntercom, the PTZ helpers,
     * volumeClick and softMonitorClick all return early or show a toast while it is false, so
     * these actions only reach the device once message 101 has marked the stream live.
     */
    private StatusManager mStatusManager;

    /**
     * True while a duplex intercom is active. startSpeaking sets it before the device answers, and
     * handleSpeakingCallback clears it on failure. stopSpeaking only acts while it is true, so it
     * must track the real intercom state.
     */
    private boolean mSpeaking = false;

    /**
     * Set by the recordConstant message of mLocalHandler and cleared by stopRecording. While it is
     * true, finish() stops recording and retries closing 1 s later.
     */
    public boolean mRecording = false;

    /**
     * Taken from the "isOnTouchCall" extra, false when absent, so the initial true is always
     * replaced. When true, the first live frame clicks the intercom button automatically. It is
     * cleared after the first intercom stop or when audio permission is refused, and simplex mode
     * is then reloaded from config.
     */
    private boolean isOnTouchCall = true;

    private PlayLoadingView mPlayerLoadingView;
    /**
     * Loaded from DeviceConfig.isTalkSimplex in initData and on every device update. When true,
     * startSpeaking sends nothing, handleSpeakingCallback does not mark speaking or open audio,
     * and updateSpeakingUI leaves the intercom flag unchanged.
     */
    private Boolean isTalkSimplex = false;

    private SettingHelp mSettingHelp;

    /**
     * Timer thread that posts message 518 to mLocalHandler with the elapsed-time text. It is
     * replaced on each recording start, with the old one stopped first, and is stopped and joined
     * in stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;

    private UERefresher mUERefresher;

    /**
     * True only until the first onResume or onPause. onResume restarts playback only when it is
     * false, so the first resume after onCreate does not repeat the play that initCamera already
     * started.
     */
    private boolean mIsInit = true;

    /**
     * Cleared after the user picks either of the first two choices of the mobile-data prompt. From
     * then on livePlayClick plays directly on mobile data. The third choice does nothing and
     * leaves it set, so the prompt can appear again on the next start.
     */
    private boolean mShouldShowDataDialogIfNeed = true;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    /**
     * Overlay added on top of cameraLayout in initView. It is shown when the data plan is used up.
     * Its visibility is also checked on return from the recharge page and in querySuccess to
     * decide whether to query again and restart play.
     */
    private OutOfTrafficView outOfTrafficView;

    private boolean hasSwitchedWindow = false;

    /**
     * Capacity property of the device, read in initData. When it is non-empty, the first live
     * frame triggers a battery query through getMqttPower.
     */
    public String capacity = "";

    /**
     * initData compares this field with 2 to choose the first ball for presets. softMonitorClick,
     * cruiseSetClick and the device update path read the binding's MultipleMotorsType instead.
     */
    public int multipleMotorsType = 0;
    /**
     * Which of two motors the presets drive, 1 or 2. setMultipleMotorsDoubleType writes it to both
     * the binding and PresetFunction when a monitor is tapped in two-motor mode.
     */
    public int multipleMotorsDoubleType = 1;

    /**
     * Placeholder heights that getPresetHeight overwrites in initView before they are applied. On
     * a screen 1080 px wide, playerOneHeight becomes 1080 × 16 / 9 = 1920 and playerTwoHeight
     * becomes 1080 × 9 / 16 = 607.5, truncated to 607.
     */
    private int playerOneHeight = 600;

    private int playerTwoHeight = 220;

    /**
     * Selects the visible cameras: 2 shows both containers, 0 only the first (ball) and 1 only the
     * second (gun). cameraChangeClick cycles 2 → 0 → 1 → 2. capture and startRecord use the same
     * value to choose the ball command, the gun command or both.
     */
    private int cameraType = 2;


    /**
     * Last wiper type chosen in the wipers dialog. It is sent as the command content in
     * gunBallWipers.
     */
    public int mWipersType;

    private boolean p2pOffLine = false;

    /**
     * When true, the next channel-0 ready callback clears it and skips message 101 and the
     * thumbnail snapshot, so the live-start logic does not run a second time.
     */
    private boolean isChangeWindow;

    /**
     * Serialises pop-ups for this activity. The mobile-data prompt and the dialogs from
     * PlayDialogHelper are added to it, and startPopup shows them in turn.
     */
    private PopWinQueue queue = new PopWinQueue(this);

    public WipersDialog wipersDialog;
    public SpeakDialog speakDialog;

    /**
     * Main-looper handler for the unlock flow only: the 10 s unlock timeout and the 3 s result
     * banner. showUnlockReuslt clears every callback on it, so those two tasks can cancel each
     * other.
     */
    private Handler handler = new Handler();

    /**
     * Scene label put into MYPlayOption by startPlay. It starts as "live_default". On later
     * resumes it becomes "live_onBackwards" when BaseApplication.getFromBackgroundToForeground is
     * false, and "live_onResume" otherwise.
     */
    private String liveScene = "live_default";

    private final long mIntervalTime = 15000L;
    /**
     * The three share flags are reset and then set by initSharePermission. They stay false for the
     * owner's own device, where callers test selfDevice() first.
     */
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;


    public long lastUpTime;

    /**
     * Stops the live view when it has not started in time.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "timeoutRunnable  \u76f4\u64ad\u8d85\u65f6\uff0c\u505c\u6b62\u64ad\u653e\uff0c\u65ad\u5f00\u8fde\u63a5");
            // Reached only when no monitor became ready within 25 s of startLivingCountDown,
            // because singleMonitorAnalysisSuccess removes it. setConnectFail then stops play and
            // shows the play button.
            setConnectFail();
        }
    };
    public PresetFunction mPresetFunction;
    /**
     * Last device_status from the online-status response, -1 until one arrives. The response
     * handler branches on 1, 2 and other non-zero values.
     */
    public int status = -1;

    /**
     * When true, a tap on a monitor hides the controller instead of showing it.
     */
    private boolean mLinkageViewIsOnTouch = false;
    /**
     * showMediaController schedules the 5 s auto-hide through message 4627 only while this is
     * true.
     */
    private boolean mLinkageViewIsBottom = false;
    public Random random = new Random();
    /**
     * Fake wake progress. The wake button resets it to 1, and wakeRunnable adds 0 to 5 every 500
     * ms. Reaching 99 needs 98 more, so at least 20 steps (about 10 s), and about 40 steps on
     * average.
     */
    public int progress = 1;
    /**
     * Advances the wake-up progress bar in random steps until it reaches 99.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // nextInt(6) returns 0 to 5, so a tick can leave the bar unchanged.
            int plus = random.nextInt(6);
            progress += plus;
            Log.i(TAG, "progress = " + progress);
            // Rescheduling stops once the sum reaches 99, and the bar is pinned there, so it never
            // reads 100. hideSleepStateUI removes a pending tick when play comes up or the page
            // pauses.
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    // Posted on mP2PHandler, so destroy_2 clearing that handler also ends the
                    // progress loop.
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Posted 5 s ahead when the first monitor is ready and the second is not. Message 129 removes
     * it once the second monitor is ready; otherwise the second view's play button appears.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
        }
    };

    /**
     * While true, isCanScreenChanged returns false and rotation is refused.
     */
    public boolean isSpeakC9E = false;

    /**
     * Refreshed from mPresetFunction in cruiseSetClick just before opening cruise settings, so the
     * list passed there is current.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    public List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();

    /**
     * Counter passed with each flow-package query. initData resets it to 0, and queryFlowPkg and
     * queryFlowPkgRunnable each increase it before querying, so the first query sends 1 and the
     * first 10 minute repeat sends 2.
     */
    public int times = 0;

    /**
     * Periodic data-plan check. When isCUQueryFlowPkg holds, it queries the flow package only for
     * network type "2" with left usage other than "0". Otherwise, and only for carrier "CT", it
     * queries card info when left usage is not "0.0". In both branches it reposts itself; for
     * other carriers it stops.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if ("2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                            times++;
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                        }
                    }
                    // Query the data plan again every 10 minutes
                    if (mP2PHandler != null) {
                        // 10 × 60 × 1000 = 600 000 ms. The repost happens even when the query was
                        // skipped, so checking continues until querySuccess removes the runnable
                        // on zero usage or destroy_2 clears the handler.
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if ("2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                        // Query the data plan again every 10 minutes
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                        }
                    }
                }
            }
        }
    };


    /**
     * Main-thread handler for recording. recordConstant marks recording as started and starts the
     * timer, and 518 shows the elapsed text. destroy_2 clears its queue, and it also carries the
     * guide hide and the wiper timeout.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Any earlier timer is stopped before a new one starts, so two threads never post
                // 518 at the same time.
                case recordConstant:
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Sound is turned on when it is off, so the recording has audio. Both record
                    // paths (this one and videoClick) do it.
                    if (!binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);

                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    // Only the preformatted showStr from the timer is displayed; the numeric
                    // recordTime is read but not shown.
                    binding.tvRecordTime.setText(showStr);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Makes destroy_2 run once, even though both onPause (when finishing) and onDestroy call it.
     */
    private boolean isDestroyed = false;

    public boolean isLivePlay = false;

    /**
     * One-time teardown. It clears both handler queues, nulls mP2PHandler so guarded posts stop,
     * releases PresetFunction and the player, and calls finish only while
     * BelvirexApplication.appInForeground is true.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        Log.e(TAG, "destroy()---");
        isDestroyed = true;
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling matters as well as clearing: runnables such as wakeRunnable and
            // queryFlowPkgRunnable check for null before reposting, so they cannot reschedule on a
            // handler that has been torn down.
            mP2PHandler = null;
        }
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
        mPlayHelp.releasePlay();

        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    private UnLockDialog unLockDialog;
    /**
     * Posted 10 s ahead when unlock is confirmed. showUnlockReuslt removes every callback on
     * handler, this one included, so it fires only when no result has been shown in that time.
     */
    private Runnable sendUnLockCmdTimeout = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            ToastUtil.showToast(getString(R.string.lock_unlock_timeout));
        }
    };

    /**
     * The order matters. parseIntent must fill mDeviceInfo, mCamera and myDeviceInfo first.
     * initHandler must run before initData, whose queryFlowPkg posts on mP2PHandler. initCamera
     * starts the first play once the views and listeners exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_door_player);
        binding.setShowPauseUI(false);
        loadTime = System.currentTimeMillis();
        parseIntent();
        // An unknown DEVICE_ID leaves mDeviceInfo null. The activity closes before any setup that
        // would dereference it.
        if (this.mDeviceInfo == null) {
            finish();
            return;
        }

        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();

        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice, queue);
    }

    /**
     * Sizes the players from the screen width, adds the loading and out-of-traffic overlays to
     * cameraLayout, and builds UERefresher around the two thumbnails and the offline view. It also
     * creates both data-plan presenters, starts the swipe hint GIF, hooks the slider to locked()
     * and subscribes to online status.
     */
    private void initView() {
        AppUtil.keepScreenOn(this);
        getPresetHeight();
        binding.linLiveContent.getLayoutParams().height = playerOneHeight;
        binding.softMonitor.getLayoutParams().height = playerOneHeight;
        binding.ivPlayerThumb.getLayoutParams().height = playerOneHeight;
        binding.linLiveContent2.getLayoutParams().height = playerTwoHeight;
        mPlayerLoadingView = new PlayLoadingView(this, this.mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        // The empty listener makes the loading overlay clickable, so it consumes taps instead of
        // passing them to the monitor underneath.
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        setTitleDrawable(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        Glide.with(this).asGif().load(R.drawable.lock_try_swipe).into(binding.gifTrySwipe);
        binding.slideVer.setOnLockListener(this);

        // Online-status results go to getCameraOnlineStatusResponse, which can restart play, show
        // the reset dialog or switch to the offline view.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
    }

    /**
     * Copies device capabilities into the binding, creates PresetFunction with the binding's motor
     * type, sets the title and capacity, starts data-plan polling and computes the share flags.
     * Nothing happens when mDeviceInfo is null.
     */
    private void initData() {
        if (this.mDeviceInfo != null) {
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(false);
            binding.setLowPowerDevice(true);
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
            if (multipleMotorsType == 2) {
                mPresetFunction.setPresetWhichBall(1);
            }

            binding.tvTitle.setText(mDeviceInfo.getNickName());
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();

            // Reset before queryFlowPkg, so the first query of this activity sends times = 1.
            times = 0;
            queryFlowPkg();

            initSharePermission();
        }
    }

    /**
     * Resets all three flags, then sets each one only for a shared device whose non-null
     * permission list contains the matching code. For example, a list holding only the
     * voice-intercom code sets sharedDeviceCanVoiceIntercom alone, which is what the intercom
     * button checks.
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Shows the saved thumbnails first so the screen is not blank while connecting. With no camera
     * object for this uid the activity closes before any play starts.
     */
    private void initCamera() {
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }

        initCameraView();
        livePlayClick(true);
    }

    /**
     * Registers the two monitors in list order, so channel 0 is softMonitor and channel 1 is
     * softMonitor2. monitorSuccess marks that channel ready, and for channel 1 also sets
     * gunIsLoadSuccess, before showSoftMonitorView runs.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> list = new ArrayList<>();
        list.add(binding.softMonitor);
        list.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, list, this,

                new MYMonitorListener() {
                    @Override
                    public void monitorSuccess(int channel) {
                        if (channel == 0) {
                            softMonitorPrepare = true;
                        }
                        if (channel == 1) {
                            softMonitorPrepare2 = true;
                            gunIsLoadSuccess = true;
                        }
                        showSoftMonitorView(channel);
                    }
                }
        );


    }

    /**
     * Loads the down or up arrow and sets its bounds to its minimum width and height.
     */
    private void setTitleDrawable(boolean isDown) {
        Drawable drawable;
        if (isDown) {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    /**
     * Wires the buttons, the monitor touch and tap handlers, the out-of-traffic overlay, the wake
     * button and the intercom button.
     */
    private void initEvent() {
        binding.ivCapture.setOnClickListener(v -> capture());
        // Touches go to the monitor's own handler, and returning true keeps the whole gesture on
        // it, which its single-click listener below relies on.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });

        // A tap on the first monitor passes true and one on the second passes false. In two-motor
        // mode this also picks which motor the presets drive.
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));

        binding.linVideoController.setOnClickListener(v -> {
        });
        binding.ivReturnBack.setOnClickListener(v -> finish());
        binding.ivSound.setOnClickListener(v -> {
            // The tap is ignored when interruptOverClick returns false, the same guard that
            // capture and videoClick use.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            // Sound is toggled from the binding flag, with loading shown because this is a direct
            // user action.
            if (binding.getIsOpenSound()) {
                stopListening(true);
            } else {
                startListening(true);
            }
        });
        binding.tvQuality.setOnClickListener(v -> selectQuality());

        binding.offLineHelpTv.setOnClickListener(v ->
                DialogHelper.showOfflineHelpDialog(LockDoorPlayerActivity.this, mDeviceInfo)
        );

        outOfTrafficView.setOnClickListener(view ->
                {
                    // Opens the traffic-recharge value-added page with this device's flow card
                    // type. The recharge page result comes back as request code 4.
                    Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),
                            mDeviceInfo.getFlowCardVasType());
                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, LockDoorPlayerActivity.this, null);
                }
        );

        // The wake button starts play without the loading widget and runs the fake progress bar
        // from 1 instead, with the first tick posted at once and later ones every 500 ms.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });

        binding.gifTrySwipe.setOnClickListener(v -> {
            binding.gifTrySwipe.setVisibility(View.GONE);
        });

        binding.ivVoiceIntercom1.setOnClickListener(view -> {
            // A shared device without the intercom permission gets a toast. The owner's own device
            // always passes this check.
            if (!mDeviceInfo.selfDevice() && !sharedDeviceCanVoiceIntercom) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            voiceIntercom(true);
        });
    }

    /**
     * Entry point for starting play. With the data plan used up, only the traffic overlay is
     * shown. On mobile data, while the prompt flag is set, a prompt is queued and its first two
     * choices start play. In every other case play starts at once; for example, on Wi-Fi it goes
     * straight to realLivePlayClick.
     */
    private void livePlayClick(boolean withLoading) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == ConnectivityManager.TYPE_MOBILE) {
                queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> {
                    realLivePlayClick(withLoading);
                    mShouldShowDataDialogIfNeed = false;
                }, () -> {
                    realLivePlayClick(withLoading);
                    mShouldShowDataDialogIfNeed = false;
                }, () -> {
                }));
                queue.startPopup();
            } else {
                realLivePlayClick(withLoading);
            }
        }
    }

    /**
     * Marks the stream not live, then either shows the loading widget (which also restarts the 25
     * s countdown) or restarts the countdown and hides the play and offline views, and then
     * connects.
     */
    private void realLivePlayClick(boolean withLoading) {
        setLiveStatus(false);

        if (withLoading) {
            setupLoadingWidget();
        } else {
            // The pending countdown is removed before a new one is posted, so only one timeout can
            // be queued.
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        startPlay();

        if (NetWorkUtil.getNetWorkInfo(this) == ConnectivityManager.TYPE_MOBILE) {
            // The mobile-data toast is posted 500 ms later, after play has been started.
            HandlerTools.getInstance().postDealyToUi(() -> ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play)), 500);
        }
    }

    /**
     * mDeviceInfo, mCamera, myDeviceInfo and mSettingHelp are all derived from mDevUID, so every
     * later lookup uses the id read here.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        }
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }


    /**
     * Applies a newer device object. It stores it through MainPageHelper and refreshes the uid,
     * the simplex mode and the title. In two-motor mode it also pushes both cruise settings to
     * PresetFunction. A null argument is ignored.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        this.mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
    }

    /**
     * Tap handler for both monitors. It closes the quality popup and ignores taps while not live.
     * In two-motor mode a tap on the second monitor only switches presets to motor 2, while a tap
     * on the first switches them back to motor 1 and then continues. Otherwise it toggles the
     * controller, unless presets are open.
     */
    private void softMonitorClick(boolean isLive) {

        Log.d(TAG, "softMonitorClick");
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getMultipleMotorsType() == 2) {
            if (!isLive) {
                setMultipleMotorsDoubleType(2);
                return;
            } else {
                setMultipleMotorsDoubleType(1);
            }
        }

        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }


    /**
     * Connects with the current liveScene and reacts to each reported connection state. Callbacks
     * that arrive after the activity is finishing or destroyed are dropped before they touch any
     * views.
     */
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if(isFinishing() || isDestroyed()){
                    return;
                }
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);

                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // The definition is queried only on the first connected state, so reconnects
                    // do not repeat it.
                    if(myConnectState.getFirstStartConnected()){
                        handleConnected();
                    }

                }

                if(myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL){
                    // The unlock button is also driven by the lock-status response, which shows it
                    // only for a closed door.
                    binding.setShowUnLockBtn(true);
                }

                // Connect failure and timeout both stop play and show the play button. Offline
                // also swaps in the offline view with the last offline time. Other error values do
                // nothing here.
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                }
            }
        });
    }

    /**
     * Opens the filter on both channels, 0 and 1, unless P2pPlayHelper lists this device as one to
     * skip.
     */
    private void startAVFilter() {
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            Log.i(TAG, "\u7279\u5b9a\u673a\u578b\u4e0d\u5f00\u542f\u6ee4\u955c");
            return;
        }
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
    }

    /**
     * The binding flag is set before audio opens, so recording and the sound button see the new
     * state at once.
     */
    private void startListening(boolean showLoading) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(showLoading, false);
    }

    private void stopListening(boolean showLoading) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(showLoading, false);
    }


    /**
     * Called when a monitor is ready to show its picture.
     *
     * @param monitorChannel 0 for the first monitor, 1 for the second
     */
    private void showSoftMonitorView(int monitorChannel) {
        Log.i(TAG, "\u51c6\u5907\u5b8c\u6bd5 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // The callback is ignored unless this activity is on top, so a monitor that becomes ready
        // behind another screen does not change live state or take snapshots.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        Log.i(TAG, "monitorType = " + monitorChannel);
        // Channel 0 starts the 5 s wait for the second monitor if it is not ready yet, and posts
        // 128 to reveal the picture. Unless a window switch is in progress, it also posts 101 to
        // mark the stream live and saves a main thumbnail 1 s later.
        if (monitorChannel == 0) {
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) {
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) {
                    Log.i(TAG, "\u5207\u6362\u5927\u5c0f\u7a97\u4e0d\u8fdb\u4ee5\u4e0b\u903b\u8f91");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                }
            }
        } else {
            // Channel 1 posts 129 to reveal the second picture and saves its thumbnail 1 s later.
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    /**
     * Handles message 120 by saving thumbnails for both cameras when the SD card is valid;
     * otherwise it shows a toast asking for storage permission.
     */
    public void receiveSnapshotCommand() {
        Log.i(TAG, "hwq receiveSnapshotCommand, \u6536\u5230\u622a\u53d6\u4e3b\u56fe\u6307\u4ee4");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * Handles the callbacks of the P2P player.
     */
    public class P2PHandler extends Handler {

        private final WeakReference<LockDoorPlayerActivity> activityWeakReference;

        public P2PHandler(LockDoorPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Returns early when the referenced activity has already been collected.
            if (activityWeakReference.get() == null) {
                return;
            }
            LockDoorPlayerActivity activity = activityWeakReference.get();

            // All values are read from the bundle with defaults before the switch, so a message
            // without data gives channel 0, ret -1, definition 0 and false flags.
            Bundle data = msg.getData();
            int channel = data.getInt("avChannel");
            byte[] bData = data.getByteArray("data");
            int ret = data.getInt("ret", -1);
            boolean bRet = data.getBoolean("listenRet", false);
            boolean set_definition = data.getBoolean("set_definition", false);
            int get_definition = data.getInt("get_definition");
            boolean intercom_result = data.getBoolean("intercom_result", false);
            switch (msg.what) {
                // Stream live. It uploads visit record "1" once, marks the stream live, hides the
                // sleep UI, cancels the timeout and applies the mute setting. It then shows the
                // guide, queries optical zoom and battery when supported, and starts intercom for
                // touch calls.
                case 101:
                    Log.i(TAG, "\u89e3\u7801\u6210\u529f\u56de\u8c03");

                    if (mDeviceInfo == null) {
                        return;
                    }

                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    setLiveStatus(true);
                    hideSleepStateUI();

                    removeLivingCountDown();
                    LogUtils.d(TAG, "getLive_mute_switch = " + mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // LiveMuteSwitch 0 opens audio when live starts; any other value closes it.
                    if (mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0) {
                        startListening(false);
                    } else {
                        stopListening(false);
                    }

                    setShowGuide();
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, this);
                        // On the first live view of a zoom-capable device, the zoom_guide flag is
                        // stored and live status is set back to false.
                        if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {
                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            setLiveStatus(false);
                        }
                    }
                    if (!TextUtils.isEmpty(capacity)) {
                        getMqttPower();
                    }
                    if (isOnTouchCall) {
                        // Clicking the button runs the same share-permission and audio-permission
                        // checks as a tap by the user.
                        binding.ivVoiceIntercom1.performClick();
                    }
                    break;
                case 4096:
                    // Result of setVideoDefinition, sent after setPreviewDefinition.
                    handleVideoDefinition(set_definition);
                    break;
                case 4097:
                    // Definition reported by getVideoDefinition, requested in handleConnected; it
                    // is stored and shown on the quality label.
                    mClarityHelper.setCurQuality(get_definition);
                    updateQualityUi(get_definition);
                    break;
                case 4098:
                    // Result of the intercom request sent by startSpeaking.
                    handleSpeakingCallback(intercom_result);
                    break;
                case 128:
                    // Reveals channel 0 and checks whether both monitors are now ready.
                    mUERefresher.showPlayerContent(0);
                    singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    // Channel 1 is ready: its play button is hidden and the 5 s timeout is removed
                    // so the button does not come back.
                    mUERefresher.showPlayerContent(1);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 4627:
                    // Auto-hide posted 5 s after showMediaController.
                    hideMediaController();
                    break;
                case 120:
                    receiveSnapshotCommand();
                    break;
                default:
                    break;
            }
        }
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.titleLayout.setVisibility(View.VISIBLE);
        // Auto-hide is scheduled only when mLinkageViewIsBottom is set. Any pending hide is
        // removed first, so the 5 s period restarts from this call.
        if (mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
    }

    /**
     * Also hides the voice guide and cancels any pending auto-hide.
     */
    public void hideMediaController() {
        binding.showVoiceGuide.setVisibility(View.GONE);
        binding.setShowMediaController(false);
        binding.tvTitle.setVisibility(View.GONE);
        binding.titleLayout.setVisibility(View.GONE);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        hideLinkageView();
    }

    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
        } else {
        }
    }

    /**
     * For the two package names in PlatformConstant, definition 2 is forced and sent to the
     * device. For any other package, the current definition is requested and comes back as message
     * 4097.
     */
    public void handleConnected() {
        LogUtils.d(TAG, "handleConnected");
        if (!PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName()) &&
                !PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
        } else {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2);
        }
    }

    /**
     * On success the player is paused and resumed, and the label is updated. On failure a toast
     * appears, the countdown is cancelled only while live, and the loading view is hidden.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtils.i(TAG, "\u8bbe\u7f6e\u6e05\u6670\u5ea6\u56de\u8c03 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            if (mStatusManager.getLivingStatus()) {
                removeLivingCountDown();
            }
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the preview to the given definition.
     *
     * @param quality
     */
    public void setPreviewDefinition(int quality) {
        // The loading widget, with its 25 s countdown, covers the switch. The device answers with
        // message 4096.
        setupLoadingWidget();
        mPlayHelp.setVideoDefinition(myDeviceInfo, quality, mP2PHandler);
    }

    /**
     * Hides every play button and the offline view behind the loading view. The restarted
     * countdown ensures the loading state ends through setConnectFail if no monitor becomes ready.
     */
    public void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }


    /**
     * Clears both ready flags, so after resuming singleMonitorAnalysisSuccess waits for both
     * monitors again before showing the controller.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }


    public void selectQuality() {
        // The chosen code goes straight to setPreviewDefinition.
        mClarityHelper.selectQuality(false, mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int code) {
                setPreviewDefinition(code);
            }
        });
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * Codes 3, 1, 2 and 6 map to their labels; any other code leaves the current label in place.
     */
    private void updateQualityUi(int definition) {
        if (definition == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
        }
        if (definition == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
        }
        if (definition == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
        }
        if (definition == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
        }
    }


    /**
     * Failure clears speaking and the intercom UI. Success sets speaking and opens audio only for
     * duplex devices; the UI call also does nothing for simplex devices.
     */
    private void handleSpeakingCallback(boolean isSuccess) {
        Log.i(TAG, "\u5bf9\u8bb2\u56de\u8c03 success = " + isSuccess);
        if (!isSuccess) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }


    /**
     * Runs only for duplex devices. mSpeaking is set before the answer, which comes back as
     * message 4098 and clears it again on failure.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    /**
     * Does nothing unless speaking. Otherwise it stops the intercom, clears the intercom UI and
     * the sound flag, and after a touch call reloads simplex mode and ends the touch-call state.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mPlayHelp.stopIntercom(myDeviceInfo);
            updateSpeakingUI(mSpeaking);
            binding.setIsOpenSound(false);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
            }
        }
    }

    /**
     * Toggles intercom while live. Stopping uploads visit record "4". On the first manual start,
     * instead of speaking, the whistling-noise dialog is shown once. For example, a first tap
     * outside a touch call shows the dialog and stores the flag as false, and the next tap starts
     * speaking if audio permission is granted.
     */
    public void voiceIntercom(boolean showToast) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && showToast && !mSpeaking) {
                    showWhistlingNoiseDialog();
                } else {
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        if (showToast) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        startSpeaking();
                    } else {
                        // When a touch call is refused audio permission, the touch-call state
                        // ends, so the next manual tap can show the dialog.
                        if (isOnTouchCall) {
                            isOnTouchCall = false;
                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Down starts PTZ movement and up stops it; other actions such as move or cancel are ignored.
     */
    public void action(MYPtzControlEnum myPtzControlEnum, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(myPtzControlEnum);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum myPtzControlEnum) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.updateAddOrSubtract(myPtzControlEnum, this.myDeviceInfo, mDeviceInfo, 0, 0);
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo, false);
    }

    /**
     * Action 503 maps to 1 and 504 to 2; any other value is ignored.
     */
    public void setFakePTZControl(int action) {
        if (action == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (action == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * Request code 2: cancel closes the activity, and OK with data applies the returned device.
     * Code 5: OK applies the returned device. Code 4 (recharge page): the plan is queried again if
     * the overlay is still shown. Code 6 (SD playback from cardClick): live is disabled and sound
     * is turned off.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            Log.i(TAG, "H5 back");
            // Query the data plan again if the out-of-traffic view is still shown
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        // This branch uses the two-argument query, without the times counter.
                        if (queryFlowPkgPresenter != null
                                && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            Log.i(TAG, "\u4ece\u5361\u56de\u653e\u9875\u9762\u56de\u6765");
            // LiveEnable stays false until the next message 101 marks the stream live again.
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                }
            }
            stopListening(false);
        }
    }

    /**
     * Retry button. It checks the network, stops recording and intercom, pauses, and then starts
     * again with the loading widget.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * Sound is closed first, then recording is stopped if active. isTips chooses which success
     * toast stopRecording shows.
     */
    public void initRecord(boolean isTips) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (mRecording) {
            stopRecording(isTips);
        }
    }

    private void stopRecording(boolean isTips) {
        // After destroy_2 has cleared mP2PHandler, this returns without touching the recording
        // state.
        if (mP2PHandler == null) {
            return;
        }
        // A pending recordConstant is dropped, so a late start message cannot mark recording again
        // after the stop.
        mLocalHandler.removeMessages(recordConstant);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            Log.i(TAG, "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ," + "recordGun2Result = " + recordGun2Result);
            // One toast covers all sides: success when any of the three results is true, failure
            // when none is. A thrown exception is printed, and the state below is still reset.
            if (recordBallResult || recordGun1Result || recordGun2Result) {
                if (isTips) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join blocks until the timer thread has ended, so no 518 message can arrive after
                // the flag is cleared.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * The update is posted with runOnUiThread, and simplex devices never change the intercom flag.
     */
    private void updateSpeakingUI(boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Updates for other device ids are ignored. A matching one goes through
        // onActivityResultUpdateDeviceInfo like an activity result.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    /**
     * Stops recording, intercom and audio, pauses playback and hides the sleep UI. It clears
     * mIsInit so the next onResume restarts play, cancels the lock wake-up alarm, and tears down
     * early when the activity is finishing.
     */
    @Override
    public void onPause() {
        Log.i(TAG, "---onPause");
        stopAllEvent();
        mIsInit = false;
        stopShow();
        hideSleepStateUI();
        super.onPause();
        LockWakeupHelper.cancelWakeup();

        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is allowed only while the stream is live and isSpeakC9E is false.
        return !isSpeakC9E && binding.getLiveEnable();
    }


    @Override
    public void finish() {
        Log.e(TAG, "finish() mRecording = " + mRecording);
        // While recording, it stops recording and retries finish 1 s later with the flag cleared;
        // the retry is posted on mP2PHandler.
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        // Codes 100 and 101 re-run capture and videoClick, which check the permission again
        // themselves, so grant results are not read here.
        switch (requestCode) {
            case capturePermissionInt:
                capture();
                break;
            case videoPermissionInt:
                videoClick(null);
                break;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The four PTZ arrows map to directions. Other views fall through, and the event is
        // consumed in every case.
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
        }
        return true;
    }


    /**
     * Also removes any pending wake progress tick.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null)
            mP2PHandler.removeCallbacks(wakeRunnable);
    }


    /**
     * Puts the screen into sleep state. It stops play, hides the loading, play and offline views,
     * clears the live flag and countdown, stops recording and intercom, then shows the wake button
     * with the sleep text and releases presets.
     */
    private void setSleep() {
        mPlayHelp.stopPlay();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();

        stopAllEvent();

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }


    @Override
    public void netAvailable() {
        // Both network callbacks hand work to the UI thread with runOnUiThread.
        runOnUiThread(() -> livePlayClick(true));
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }

    @Override
    public void netChange(boolean isMobile) {

    }

    /**
     * Shared teardown: play stops, the idle UI shows the play button, the live flag is cleared,
     * recording and intercom stop, the sleep UI is hidden and presets are released. The timeout,
     * connect errors, network loss, offline status and an empty data plan all end up here.
     */
    private void setConnectFail() {
        mPlayHelp.stopPlay();
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        hideSleepStateUI();
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setupIdleUI(boolean showPlayBtn) {
        // Runs on the UI thread because netLost and the timeout can reach it from callbacks.
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one dialog is shown at a time. The right button opens the value-added service
        // detail page for the given device.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(LockDoorPlayerActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // True only when getIsClaimVas is "true" in any letter case and CSDisplay reports the
        // service as not opened.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                // 25 000 ms. Callers remove the runnable first, because postDelayed with the same
                // runnable would queue a second copy.
                mP2PHandler.postDelayed(timeoutRunnable, 25000);
            }
        }
    }

    /**
     * Starts or stops recording the live view.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // When the storage permission is missing, the request goes out with videoPermissionInt,
        // and the result handler calls this method again.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (mRecording) {
                initRecord(true);
            } else {
                // Recording starts only when PlayerUtil.getAvailableSize returns more than 300;
                // otherwise a size toast appears.
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * Shows loading and arms recordTimeOut on mLocalHandler, then records the cameras that
     * cameraType selects. recordResultDeal gets the number of results to wait for: 1 for a single
     * camera and 2 when both record.
     */
    private void startRecord(boolean isTips) {
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);

        if (cameraType == 0) {
            recordBall(isTips, isSuccess -> {
                recordBallSuccess = isSuccess;
                recordResultDeal(1);
            });
        } else if (cameraType == 1) {
            recordGun(isTips, isSuccess -> {
                recordGunSuccess = isSuccess;
                recordResultDeal(1);
            });
        } else if (cameraType == 2) {
            recordBall(isTips, isSuccess -> {
                recordBallSuccess = isSuccess;
                recordResultDeal(2);
            });
            recordGun(isTips, isSuccess -> {
                recordGunSuccess = isSuccess;
                recordResultDeal(2);
            });
        }
    }

    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Ignored while not live; otherwise the volume panel flag is toggled.
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Blocked while the offline view is shown. Motor types 0 and 1 open cruise settings with the
     * first preset list, and type 2 also passes the second motor's list. Request code 5 brings the
     * updated device back.
     */
    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                break;
            case 2:
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();

                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                break;
        }
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        // The binding and PresetFunction both receive the same value, so the highlighted monitor
        // and the preset target stay in step.
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(this.multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(this.multipleMotorsDoubleType);
    }

    /**
     * Shows the swipe and voice guides once, hiding them after 5 seconds.
     */
    private void setShowGuide() {
        // The flag is stored as false before the guide is shown, so it appears only once, until
        // preferences are cleared, even if the screen closes within the 5 s.
        if (SharedPrefsManager.getBoolean(LockConstant.SHOW_LOCK_PLAYER_GUIDE, true)) {
            SharedPrefsManager.putBoolean(LockConstant.SHOW_LOCK_PLAYER_GUIDE, false);
            binding.gifTrySwipe.setVisibility(View.VISIBLE);
            binding.showVoiceGuide.setVisibility(View.VISIBLE);
            mLocalHandler.postDelayed(() -> {
                        binding.gifTrySwipe.setVisibility(View.GONE);
                        binding.showVoiceGuide.setVisibility(View.GONE);
                    },
                    5000);

        }
    }

    /**
     * Shown for device_status 2. Confirming clears the stack back to the main activity and closes
     * this one. If showing the dialog throws, it returns before looking up the text views.
     */
    private void deviceResetDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);

        try {
            dialog.setView(viewDialog);
            dialog.show();
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        AppCompatTextView contTv = viewDialog.findViewById(R.id.tv_cotent);
        contTv.setText(R.string.lock_device_reset);
        TextView finishTv = viewDialog.findViewById(R.id.tv_finish);
        finishTv.setText(R.string.lock_i_know);

        finishTv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
                NewMainBaseActivity.clearTopToMainActivity(this);
                LockDoorPlayerActivity.this.finish();
            }
        });
    }

    public void cameraChangeClick(View view) {
        // Each branch removes the old RelativeLayout rules before adding new ones, because addRule
        // keeps earlier rules and a stale ABOVE, BELOW or ALIGN_PARENT rule would still position
        // the view.
        if (this.cameraType == 2) {
            this.cameraType = 0;
            binding.linLiveContent1.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.GONE);
            binding.tvCameraType.setText(getString(R.string.lock_down_camera));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();

            lp.removeRule(RelativeLayout.ABOVE);
            lp.removeRule(RelativeLayout.BELOW);
            lp3.removeRule(RelativeLayout.ABOVE);
            lp3.removeRule(RelativeLayout.BELOW);
            lp3.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            lp2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            // 40 dp top margin for the first container in single-view mode; at density 3 this is
            // 120 px.
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

            lp3.addRule(RelativeLayout.ALIGN_BOTTOM, binding.linLiveContent1.getId());
            lp3.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            binding.linLiveContent1.setLayoutParams(lp);
            binding.linLiveContent2.setLayoutParams(lp2);
            binding.linVideoController.setLayoutParams(lp3);
            binding.ball1NameTv.setLayoutParams(layoutParams);
            setRecordViewLayout(true);
        } else if (this.cameraType == 1) {
            this.cameraType = 2;
            binding.linLiveContent1.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            binding.tvCameraType.setText(getString(R.string.lock_up_camera));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();

            lp.removeRule(RelativeLayout.ABOVE);
            lp.removeRule(RelativeLayout.BELOW);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            lp2.removeRule(RelativeLayout.ABOVE);
            lp2.removeRule(RelativeLayout.BELOW);
            lp2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            lp3.removeRule(RelativeLayout.ABOVE);
            lp3.removeRule(RelativeLayout.BELOW);
            lp3.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            lp2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());

            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ABOVE, binding.linLiveContent2.getId());
            lp.addRule(RelativeLayout.BELOW, binding.topView.getId());

            lp3.addRule(RelativeLayout.ALIGN_BOTTOM, binding.linLiveContent2.getId());

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());

            binding.linLiveContent1.setLayoutParams(lp);
            binding.linLiveContent2.setLayoutParams(lp2);
            binding.linVideoController.setLayoutParams(lp3);
            binding.ball1NameTv.setLayoutParams(layoutParams);
            setRecordViewLayout(true);
        } else if (this.cameraType == 0) {
            this.cameraType = 1;
            binding.linLiveContent1.setVisibility(View.GONE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            binding.tvCameraType.setText(getString(R.string.lock_up_down_camera));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();

            lp3.removeRule(RelativeLayout.ABOVE);
            lp3.removeRule(RelativeLayout.BELOW);
            lp3.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            lp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            lp3.addRule(RelativeLayout.BELOW, binding.linLiveContent2.getId());
            lp2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());

            binding.linLiveContent2.setLayoutParams(lp2);
            binding.linLiveContent2.getLayoutParams().height = playerTwoHeight;
            binding.linVideoController.setLayoutParams(lp3);
            setRecordViewLayout(false);
        }
    }

    /**
     * needReset true pins the record overlay to the parent top with a 120 dp margin. False aligns
     * it to the second container's top with 30 dp.
     */
    private void setRecordViewLayout(boolean needReset) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.recordVeiwLayout.getLayoutParams();
        lp.removeRule(RelativeLayout.ABOVE);
        lp.removeRule(RelativeLayout.BELOW);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (needReset) {
            // -1 is the value of RelativeLayout.TRUE.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            binding.recordVeiwLayout.setLayoutParams(lp);
        } else {
            lp.addRule(RelativeLayout.ALIGN_TOP, binding.linLiveContent2.getId());
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
            binding.recordVeiwLayout.setLayoutParams(lp);
        }
    }

    /**
     * Handles the online status of the camera reported over MQTT.
     */
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp response) {
        // Ignored while another screen is on top or for devices that are not low-power, so only
        // this page's low-power device reacts.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (response != null) {
            if (response.status == 0) {
                Log.i(TAG, "fromId = " + response.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
                status = response.getDevice_status();
                Log.i(TAG, "\u8ba2\u9605\u56de\u8c03\uff1amqtt " + status);
                if (1 == status) {
                    // Status 1 restarts play only when not live and either the loading view is
                    // hidden or p2pOffLine is set. It uses the loading widget unless the sleep UI
                    // is shown, which gives the wake-style start with the progress bar.
                    if (!mStatusManager.getLivingStatus() && (mPlayerLoadingView.getVisibility() != View.VISIBLE || p2pOffLine)) {
                        p2pOffLine = false;
                        livePlayClick(!binding.getIsSleep());
                    }
                } else if (2 == status) {
                    deviceResetDialog();
                } else if (0 != status) {
                    setOffline();
                    setOfflineUI();
                }
            }
        }

    }

    /**
     * Ignored while another screen is on top, for other devices, or when the response status is
     * not 0.
     */
    public void getDoorLockInfoResponse(GetDoorLockInfoResp response) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (response != null) {
            if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            if (response.status == 0) {
                initDeviceInfoUIMqtt(response);
            }

        }
    }

    /**
     * Applies only when device_type is 1. Door status 0 shows closed text in color_999999 with the
     * unlock button. Statuses 1 and 2 use color_0199FB and hide the button. Other values leave the
     * text unchanged.
     */
    private void initDeviceInfoUIMqtt(GetDoorLockInfoResp response) {
        if (response.getDevice_type() != 1) return;

        binding.setShowDoorStatus(false);

        if (response.getDoor_lock_status() == 0) {
            binding.doorStatusTv.setText(R.string.lock_door_closed);
            binding.doorStatusTv.setTextColor(getResources().getColor(R.color.color_999999));
            binding.setShowUnLockBtn(true);
        } else if (response.getDoor_lock_status() == 1) {
            binding.doorStatusTv.setText(R.string.lock_door_open1);
            binding.doorStatusTv.setTextColor(getResources().getColor(R.color.color_0199FB));

            binding.setShowUnLockBtn(false);
        }else if (response.getDoor_lock_status() == 2) {
            binding.doorStatusTv.setText(R.string.lock_door_hide_close);
            binding.doorStatusTv.setTextColor(getResources().getColor(R.color.color_0199FB));
            binding.setShowUnLockBtn(false);
        }
    }

    public void getBatteryResponse(BatteryResp response) {
        if (response != null) {
            if (response.status == 0) {
                if (!response.from_id.equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                // Only logs the charging status and capacity for this device.
                Log.i(TAG, "chargingStatus = " + response.getChargingStatus() + " capacity = " + response.getCapacity());
            }
        }
    }


    /**
     * The play button is hidden so only the offline view and the last offline time show.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    private void setOfflineTime() {
        String lastTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
        // Falls back to the disconnected label when the stored offline time formats to an empty
        // string.
        if (!TextUtils.isEmpty(lastTime)) {
            binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + lastTime);
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void initChangeStatus() {
        binding.setVolumeSelected(false);
    }

    public void cardClick(View view) {
        // Opens SD playback with request code 6. onActivityResult takes back the device and closes
        // sound.
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 6);
    }

    public void getMqttPower() {
        LogUtils.i(TAG, "\u83b7\u53d6\u7535\u91cf");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }


    /**
     * Needs a live stream and storage permission; a later grant re-runs it through code 100. It
     * sends the ball command, the gun command or both according to cameraType, and tells
     * setSnapshotSum how many results to expect, 1 or 2. Nothing happens when the SD card is not
     * valid.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), capturePermissionInt)) {
            if (SDCardUtil.isSDCardValid()) {
                if (cameraType == 0) {
                    sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    setSnapshotSum(1);
                } else if (cameraType == 1) {
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                    setSnapshotSum(1);
                } else if (cameraType == 2) {
                    String ballPath = SnapshotHelper.getSnapshotPath();
                    String gunPath = SnapshotHelper.getGunSnapshotPath();
                    sendSnapshotCommand(ballPath, true, false);
                    sendSnapshotGunCommand(gunPath, true, false);
                    setSnapshotSum(2);
                }

            }

        }
    }

    private void showSpeakDialog() {
        // Only one speak dialog is shown at a time.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Shows the wiper dialog and sends the chosen wiper command.
     *
     * @param v
     */
    public void gunBallWipers(View v) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                // The chosen type is sent on channel 0, and a 10 s timeout toast is armed on
                // mLocalHandler.
                mCamera.TK_sendIOCtrlToChannel(0,
                        805306421,
                        AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(type));
                mLocalHandler.postDelayed(wipersTimeout, 10 * 1000);
            }
        });
    }

    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        // Both placeholders are loaded from the saved thumbnail paths for this uid, which
        // snapshotMainBall and snapshotMainGun refresh after each live start.
        String mainSnapShotAddress = PathConfig.getMainSnapshotParentPath(mDevUID);
        String mainGunSnapShotAddress = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(mainSnapShotAddress, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(mainGunSnapShotAddress, binding.ivPlayerThumb2);
    }

    /**
     * Shows the media controller once both monitors are ready.
     */
    private void singleMonitorAnalysisSuccess() {
        // The controller appears only when both ready flags are true, and they are cleared so a
        // later single ready does not show it again. The countdown is removed in every case, so
        // one ready monitor is enough to stop the 25 s timeout.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            showMediaController();
        }
        removeLivingCountDown();
    }

    public void toBuyCloudActivity() {
        if (mDeviceInfo == null) {
            return;
        }

        // Nothing happens without CSDisplay. The "OLD_CS" type opens the card page with page_type
        // "2"; any other type sets the buy guide to "OPEN" and routes to the buy page.
        if (TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent = new Intent(LockDoorPlayerActivity.this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }

    }

    @Override
    public void querySuccess(QueryFlowPkgResponese queryFlowPkgResponese) {
        if (queryFlowPkgResponese == null || mDeviceInfo == null) return;
        if (isFinishing()) return;

        // Zero left usage on network type "2" stores the usage, runs onPause, tears play down,
        // shows the overlay and stops polling. Otherwise, if the overlay is shown and usage is now
        // non-zero, it hides the overlay and restarts both play and polling.
        if ("0".equals(queryFlowPkgResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);

            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(queryFlowPkgResponese.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
                outOfTrafficView.setVisibility(View.GONE);
                livePlayClick(true);
                queryFlowPkg();
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        // Only "E_000_003" is acted on, by sending the user to log in; empty or other codes are
        // ignored. queryAliCardFail does the same.
        if (!TextUtils.isEmpty(errorCode)) {
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardFail(String code) {
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }

    /**
     * Queries at once, then posts queryFlowPkgRunnable 10 minutes ahead to keep checking. Carriers
     * other than "CT" on the non-CU path, or a missing uid or ICCID, neither query nor schedule
     * anything.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                // Query the data plan again every 10 minutes
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        } else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                // Query the data plan again every 10 minutes
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        }
    }

    /**
     * Slider callback; only a true value acts. It hides the unlock button and shows a confirm
     * dialog that is built once and reused. Cancel resets the slider. Confirm shows loading, arms
     * the 10 s timeout and shows the result banner.
     */
    @Override
    public void locked(boolean locked) {
        LogUtils.d("testtest", "locked:" + locked);
        if (locked) {
            binding.setShowUnLockBtn(false);
            if (unLockDialog == null) {
                unLockDialog = new UnLockDialog(this, getResources().getString(R.string.lock_unlock_title), getResources().getString(R.string.lock_unlock),
                        getResources().getString(R.string.cancel), true, () -> {
                    unLockDialog.dismiss();
                    binding.slideVer.resetLockStatus(false);
                }, () -> {
                    Log.e("testtest", "\u53d1\u9001\u5f00\u9501\u6307\u4ee4");
                    LoadingDialog.show(this, LoadingConfig.create("",false));
                    handler.postDelayed(sendUnLockCmdTimeout, 10 * 1000);
                    showUnlockReuslt(true);
                });
            }
            if (!unLockDialog.isShowing()) {
                unLockDialog.show();
            }
        }

    }

    /**
     * Shows the unlock result for 3 seconds.
     *
     * @param result true when unlocking succeeded, false when it failed
     */
    private void showUnlockReuslt(boolean result) {
        binding.doorUnlockResult.setVisibility(View.VISIBLE);
        binding.unlockImg.setImageDrawable(result ? getResources().getDrawable(R.drawable.unlock_success) :
                getResources().getDrawable(R.drawable.unlock_fail));
        binding.unlockTv.setText(result ? getResources().getString(R.string.lock_unlock_success) :
                getResources().getString(R.string.lock_unlock_fail));

        // Clearing every task on handler cancels the unlock timeout and any earlier hide, so the
        // banner always gets a full 3 s.
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        handler.postDelayed(()->{
            binding.doorUnlockResult.setVisibility(View.GONE);
        }, 3*1000);
    }

    /**
     * Wakes the lock, asks to keep it alive with 30, and sets an alarm 15 s ahead. onPause cancels
     * that alarm through LockWakeupHelper.
     */
    private void wakeUpLockDoor() {
        mSettingHelp.wakeUpLockDoor(null);
        mSettingHelp.keepAliveLockDoor(30, null);
        LockWakeupHelper.setAlarm(15000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockWakeUpRepeatBean data) {
        // Events are dropped when interruptOverClick(false) returns false. Each accepted wake-up
        // event of WAKE_UP_TYPE renews the keep-alive and sets the 15 s alarm again.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (data != null) {
            if (data.getType() == LockConstant.WAKE_UP_TYPE) {
                LogUtils.d(TAG, "\u95e8\u9501\u5524\u9192 \uff1a getType = " + data.getType());
                mSettingHelp.keepAliveLockDoor(30, null);
                LockWakeupHelper.setAlarm(15000L);
            }
        }
    }

    private void showWhistlingNoiseDialog() {
        // The flag is stored as false before showing, so voiceIntercom offers this dialog only
        // once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "---onResume, mIsInit = " + mIsInit);
        // The lock is woken on every resume. Play restarts only after the first resume, with the
        // scene chosen below, and lock status is fetched only when the network is available.
        wakeUpLockDoor();
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
            showPlayerDefaultBg();
            livePlayClick(true);
        }

        if (NetworkUtil.isAvailable())
            getLockDeviceInfo();

        mIsInit = false;
    }

    private void getLockDeviceInfo() {
        mSettingHelp.getLockDoorDeviceInfo(this::getDoorLockInfoResponse);
    }

    private void setLiveStatus(boolean socReady) {
        // Keeps StatusManager and the binding's LiveEnable in step, so gated actions and the
        // layout agree on whether the stream is live.
        mStatusManager.setupLivingStatus(socReady);
        binding.setLiveEnable(socReady);
    }

    private void getPresetHeight() {
        // Derived from the screen width. At 720 px, playerTwoHeight is 720 × 9 / 16 = 405 and
        // playerOneHeight is 720 × 16 / 9 = 1280.
        playerTwoHeight = (int) ((float) QMUIDisplayHelper.getScreenWidth(this) * (9f / 16f));
        playerOneHeight = (int) ((float) QMUIDisplayHelper.getScreenWidth(this) * (16f / 9f));
    }

    private void setOffline() {
        // Offline handling reuses the shared connect-failure teardown; callers add setOfflineUI or
        // the traffic overlay afterwards.
        setConnectFail();
    }
}
