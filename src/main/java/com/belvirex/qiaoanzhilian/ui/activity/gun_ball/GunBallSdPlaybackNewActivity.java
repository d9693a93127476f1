/*
 * Plays back recordings from the camera's SD card for a two-channel device. Channel 0 is the ball
 * view and shows in softMonitor; channel 1 is the gun view and shows in softMonitor2. onCreate
 * parses the intent, builds the views and opens the P2P connection through startPlay. The first
 * connected state fetches the SD card status and the day's recording list. Replies come back as
 * P2PHandler messages: 4105 for the segment list, 4112 for detection events, 4113 for SD status
 * and 4114 for playback commands. These fill the time rule views and the event list. Seeking on
 * the time rule, tapping an event item or pressing replay all end in startPlayback. mPlaybackState
 * tracks the playback state (0 not in playback, 3 first request sent, 1 playing, 2 paused).
 * mLocalHandler drives the recording timer and list requests; mP2PHandler carries device callbacks
 * and delayed runnables, and onDestroy clears both.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import android.content.pm.ActivityInfo;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.utils.date.DateUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.Calendar;
import android.content.Intent;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import android.graphics.drawable.Drawable;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;

/**
 * ipc的sd卡回放
 */
@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBallBackNewActivity";

    /**
     * Permission request codes; onRequestPermissionsResult uses them to re-run capture or
     * videoClick once the user answers the storage permission prompt.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;

    /**
     * Device UID taken from the intent's device info; used to look up the camera in P2PManager and
     * to build the snapshot folder paths.
     */
    private String mDevUID;
    private String deviceModel;

    private int mSystemUiVisibilityPortrait;

    /**
     * Event-type filter chosen in the event popup. GetEventType.allEventsCode means no filter, and
     * in that case getEndTime, seekTime and playCurrentEventSelectedNext work on mPlaybackBeanList
     * instead of a detection-event list.
     */
    private int mEnentType = GetEventType.allEventsCode;

    public int audioFormat;

    /**
     * Scene tag handed to MYPlayOption in startPlay. onResume replaces it depending on whether the
     * app came back from the background, so later connections report a different scene than the
     * first one.
     */
    private String liveScene = "playback_default";

    private boolean isLocalMonitor = false; /* 是否是局域网直连 */
    /**
     * Set only on the first drag of the time rule and never overwritten; onDestroy reports the
     * elapsed time since then only when it is non-zero.
     */
    private long mClsTime = 0;                  /* 上次点击进度条时间 */

    public boolean mRecording = false;             /* 录像状态 */

    /**
     * Default only; initView replaces it with 9/16 of the screen width before any layout uses it.
     */
    private int playerHeight = 220; /* 播放器高度 */

    /**
     * True until the end of the first onResume, so that first resume does not reconnect a second
     * time after onCreate has already called livePlayClick; onPause also clears it.
     */
    private boolean mIsInit = true;
    /**
     * Length in seconds of the selected event clip (TimeEnd - TimeStart); it is the event
     * seekbar's maximum and the base for the recording-length check in videoClick.
     */
    private long mDuration;
    /**
     * Cleared once the user answers the mobile-data dialog, so later livePlayClick calls start
     * playing without asking again.
     */
    private boolean mShouldShowDataDialogIfNeed = true;//是否要显示数据不匹配对话框
    /**
     * Queue that shows the mobile-data dialog built in livePlayClick.
     */
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Online state returned by the wake request; applyIdleUi shows the wake-failed text when it
     * equals 1, and playBtnLayoutClick then retries the wake instead of reconnecting.
     */
    private int l2DeviceOnline = 2;/* 设备状态 */


    /* 多选弹窗列表初始化 */
    private SelectMultiplyPopup selectMultiplyPopup;

    /* 横屏多选弹窗列表初始化 */
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /* 多选弹窗列表初始化 */
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;


    /**
     * Event types the device reports in its algorithm bit mask, sorted, with the "all events"
     * entry appended last; screenType indexes this list for the filter popup.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();


    /**
     * Playback speed last requested or confirmed. setMultiply returns early when the new value
     * equals it. updateTimeDiff uses it to pick the drift threshold that lets the time rule follow
     * the device clock.
     */
    private int curMultiply = 1;   /* 选中的倍速 */

    /**
     * 当前的屏幕状态
     * 1,竖屏常态，不支持左右翻转
     * 2,横屏常态，不支持左右翻转
     * 3,横屏状态左翻转
     * 4,横屏状态有翻转
     */
    private int screenType = -1;

    /**
     * 0 = not in playback, 3 = first startPlayback sent and waiting for RECORD_PLAY_START, 1 =
     * playing, 2 = paused. startPlayback moves 0 to 3; playbackStart (through handleRecordPlay)
     * moves 3 to 1; onPlaybackPaused sets 2.
     */
    private int mPlaybackState = 0;
    /**
     * LIVING until startPlayback switches it to PLAYBACK; isCardBack reads it, and playbackStop,
     * playbackEndToLiving and finish set it back to LIVING.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    /**
     * Set by the fast-forward callbacks; while true, recording starts without audio and the
     * automatic sound opening in the record handler and videoClick is skipped.
     */
    private boolean isPlayBackFast = false;
    /**
     * Simulated wake progress shown while the device wakes; onWakeDeviceClick resets it to 1 and
     * wakeRunnable advances it.
     */
    public int progress = 1;

    /**
     * The day's recording segments, with start and end in seconds from the day's zero time. The
     * last element is read as the end of the day's recording. handleVideoEventList replaces this
     * reference with the list carried by message 4105.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Created in initHandler before initView runs and set to null in onDestroy; every use checks
     * for null because delayed callbacks may still run after destruction.
     */
    private Handler mP2PHandler;

    /**
     * Only handleSDCardCallback changes these two flags, and only to false. sdIsNormal requires
     * both, and startPlay's connect listener ignores every state while either one is false.
     */
    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    /**
     * Device time in seconds from the registered camera time listener. The time rule ticker and
     * the event-list ticker subtract the day zero or the event start from it to place the
     * playhead; 0 means no fresh value yet.
     */
    public long mGun2time = 0;
    /**
     * Becomes true 25 s after a low-power device starts connecting, or on onPause. From then on,
     * an MQTT sleep report (status 0) puts the screen into the sleep UI.
     */
    private boolean isTomeout = false;
    private boolean isTkStopShow = false; /* 是否要显示播放超时弹窗 */

    /* 报警带过来的告警信息 */
    public HashSet<String> markerList = new HashSet<>();
    /**
     * Maps a "yyyy-MM" month to its record-flag string. getMonthCalendarData skips asking the
     * device again for any past month already cached here.
     */
    public HashMap<String, String> cacheMarkerList = new HashMap<>();

    /**
     * Set by setRecordPlayPause just before asking the device to pause. RECORD_PLAY_PAUSE
     * callbacks are ignored unless it is set, so only pauses requested from this screen switch the
     * UI to paused.
     */
    private boolean isClickPause = false;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();

    /**
     * Ensures the low or depleted battery dialog appears at most once per activity instance.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Built in initCamera once mCamera is known to be non-null.
     */
    private P2PCommander mP2PCommander;

    /**
     * Set in onResume when a full reconnect happens during playback. While it is true, list (4105)
     * and detection (4112) messages are dropped. The decode-success message then restarts playback
     * at mCurrentBackTimeMillis, and RECORD_PLAY_START clears the flag.
     */
    private Boolean mMemorySeek = false;  /* 控制内存回放 */
    /**
     * Copied from livePlay's argument; the connect listener fetches SD data on the first connected
     * state only while it is true, then clears it, so each livePlay request loads card data at
     * most once.
     */
    private boolean mLoadCardData = true;

    private UERefresher mUERefresher;
    /**
     * Timer thread started on recordConstant that posts message 518 with the elapsed-time text;
     * stopRecording stops and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;

    /**
     * Ticker that calls onTimeRuleScheduleListener periodically. Dragging, date changes and
     * no-video states pause it; showPlayUI and resumeTimeRuleOnPlaybackStart restart it after 2 s.
     */
    private TimeRuleUtil timeRuleUtil;

    /**
     * Overlay shown when the 4G traffic runs out; tapping it opens the traffic recharge page.
     */
    private OutOfTrafficView outOfTrafficView;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * Unattended-playback timeout posted on mLocalHandler after the device's SD interruption
     * duration by delayUnattendedDialog and replayClick; onStop removes it. When it fires it
     * either asks through a dialog whether to continue or pauses at once and marks the live pause.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (CommonManager.isCowelf()){
                UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallSdPlaybackNewActivity.this,getString(R.string.whether_to_continue_or_not_content2), getString(R.string.back_live_page));
                unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener(){
                    @Override
                    public void onClick() {
                        // playerOrPauseClick with playback running (state 1) pauses it; the view
                        // argument is not read, so null is accepted.
                        playerOrPauseClick(null);
                    }
                });
                unattendedDialog.showUnattendedDialog(GunBallSdPlaybackNewActivity.this);

            }else {
                playerOrPauseClick(null);
                binding.setIsLivePause(true);
            }
        }
    };
    private ActivityGunBallSdPlaybackNewBinding binding;

    private PlayNextVideoHelper mPlayNextVideoHelper;


    private StatusManager mStatusManager;
    public Random random = new Random();

    private PlayLoadingView mPlayerLoadingView;

    /**
     * Fake wake progress. Every 500 ms it adds a random step from 0 to 5. It stops at 99, so the
     * bar never shows complete by itself. Example: progress 97 plus a step of 3 gives 100, which
     * is not below 99, so the bar is set to 99 and no further step is scheduled.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtils.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Posted 5 s after the ball channel appears in live mode while the gun channel is not ready;
     * if the gun thumbnail still covers the view it reveals the gun play button. Message 129
     * removes it once the gun channel decodes.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Set by cancelFullScreen and cleared by every configuration change. If no rotation arrives
     * within the 400 ms before restorePortraitAfterFullScreenExit runs, that method locks the
     * screen to fixed portrait.
     */
    private boolean clickCancelFullScreen = false;

    private SettingHelp mSettingHelp;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    /**
     * Counter passed with each query on the queryFlowPkgPresenter path; initData resets it to 0
     * before the first query.
     */
    public int times = 0;
    /**
     * Reschedules itself every 10 minutes. One path queries when DeviceConfig.isCUQueryFlowPkg is
     * true, the other only when the carrier is "CT". A query is sent only when UID and ICCID are
     * present, the network type is "2" and the left usage is not the zero string. The two paths
     * compare against different zero strings, "0" and "0.0". Devices that match neither path are
     * not rescheduled.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo == null) {
                return;
            }

            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                /* 联通流量查询流程 */
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(this, 1000 * 60 * 10);
            } else {
                if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    /* 非联通的，这边只接入电信 */
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        /* 电信，每 10分钟查询一次 */
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null)
                        mP2PHandler.postDelayed(this, 1000 * 60 * 10);
                }
            }
        }
    };


    /**
     * 25 s loading timeout armed by startLivingCountDown; removeLivingCountDown cancels it when
     * video appears or the flow ends, otherwise setConnectFail shows the failure UI.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    /**
     * Created on the first observePromMessage call so the observer is registered once; later calls
     * only run a new query.
     */
    private CloudViewModel cloudViewModel;

    /**
     * Handles three messages. recordConstant starts the recording timer thread and marks recording
     * on, opening sound at normal speed. Message 518 shows the timer's "showStr" text. Message 517
     * loads the day's recording list.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case recordConstant: {     //启动录像时间显示
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    if (!binding.getIsOpenSound() && !isPlayBackFast)
                        changeSoundVolume(false);

                    mRecording = true;
                    binding.setRecording(true);
                }
                break;
                case 518: {    //更新录像时间显示
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                }
                break;

                case 517: { //获取回放列表
                    handleGetPlaybackListMsg();
                }
                default:
                    break;
            }
        }
    };

    /**
     * Posted by the RECORD_PLAY_PAUSE callback; resumePlaybackState, setNoEventVideo and
     * setNoTimeVideo remove it so a pause still queued cannot overwrite a resumed state.
     */
    private final Runnable pauseRunnable = () -> onPlaybackPaused();

    /**
     * Whether the device supports list mode, fixed in getEventList. The mode on screen is
     * binding.getIsEventListMode, which onModeSwitchClick toggles.
     */
    private boolean isEventListMode = false;
    public EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Adapter position of the selected event item, or -1 when none is selected; it also picks the
     * 2000 ms or 1100 ms start delay of the event-list ticker.
     */
    private int mEventCheckPos = -1;

    /**
     * Created on the first tap on the date area and reused afterwards.
     */
    private DatePickerBottomPopup datePickerBottomPopup;

    /**
     * Refills the event list from mDetectEventHelper.mAllEventList. handleDetectEvents removes and
     * re-posts it with a 2 s delay, so a burst of per-type replies leads to one refresh. It
     * restores the selected item's mark, drawn as finished when the seekbar sits at mDuration.
     */
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtils.i(TAG, "mDuration = " + mDuration);
                LogUtils.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };
    /**
     * Shared by the portrait and landscape rules. While dragging it pauses the ticker and shows
     * the time. On release it returns if live is disabled and no "no video" prompt is shown;
     * otherwise it clears the list selection mark and seeks.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));//自定义选择器修改
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));//自定义选择器修改
        }

        @Override
        public void onTimeChangeEnd(long time) {
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            if (mEventCheckPos != -1 && isEventListMode ) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);

            if (mClsTime == 0)
                mClsTime = System.currentTimeMillis();
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };
    /**
     * Forces the next ticker step to move the rule even when the drift is above the updateTimeDiff
     * threshold; set after resume, speed changes and RECORD_PLAY_CONTINUE, cleared by
     * startPlayback.
     */
    private boolean mUpdateTimeRuleView = false;
    /**
     * Day being browsed, in the string form DateUtil produces; the arrows, the picker and
     * handleGetPlaybackListMsg change it, and getVideoEventList searches with it.
     */
    private String mDate;
    private String searchDate;
    /**
     * Selected event clip start and end in seconds from the day's zero time; they feed the
     * begin/end labels and mDuration.
     */
    private long mCurrentTime;
    /**
     * Absolute start value last passed to startPlayback (day zero plus offset);
     * restartPlaybackAtBackTime resumes from it after a reconnect.
     */
    private long mCurrentBackTimeMillis;
    private long mEndTime;
    /**
     * Set when the big and small windows swap channels. The next showSoftMonitorView for channel 0
     * clears it instead of sending decode success (101) and taking a snapshot.
     */
    private boolean isChangeWindow;
    /**
     * Set by finish when playback must end before leaving. RECORD_PLAY_STOP then finishes after
     * 200 ms instead of returning to live, and RECORD_PLAY_END is not handled again.
     */
    private boolean isExit;
    /**
     * Selected event bounds as absolute times (mSearchDataZeroTime plus the item's offsets);
     * startPlayback passes them to the device in list mode.
     */
    private long startEventLiseTime;
    private long endEventLiseTime;
    /**
     * Seconds played inside the selected event; the event-list ticker and seekbar drags set it,
     * and videoClick subtracts it from mDuration to get the time left to record.
     */
    private int timeCount = 0;
    /**
     * Set when an item is chosen. The next ticker run seeds mGun2time with the event start,
     * because the device clock may still report the previous position.
     */
    private boolean isSetgun2time = false;
    /**
     * One-second ticker for list mode. It runs only while the session and both channels are
     * connected. Progress is mGun2time minus the event start. Example: start S and device time
     * S+30 give seekbar 30, and the label shows S+30 minus the day zero. It stops rescheduling
     * once the device time reaches the event end or list mode is off.
     */
    public Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(0);
            boolean isChannelConnected1 = mCamera.TK_isChannelConnected(1);
            if (isSessionConnected && isChannelConnected && isChannelConnected1) {
                if (binding.getIsEventListMode()) {
                    if (isSetgun2time) {
                        mGun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtils.i(TAG, "gun2time:" + mGun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                    if (mGun2time < endEventLiseTime) {
                        if (mGun2time > 0) {
                            timeCount = (int) (mGun2time) - (int) startEventLiseTime;
                            long newtime = mGun2time - mSearchDataZeroTime;
                            // Only offsets inside one day (0 to 86400 s) are shown, which skips
                            // stale or missing device time.
                            if (newtime > 0 && newtime < 60 * 60 * 24) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(newtime));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }
                    }
                }
            } else {
                LogUtils.e(TAG, "aa--isSessionCon = "+isSessionConnected+",isChannelCon = "+isChannelConnected+" ,isChannelCon2 = "+isChannelConnected1  );
            }

        }
    };

    /**
     * Set when the user toggles the camera off from this screen and cleared when the switch
     * response arrives.
     */
    public boolean isOnClickShutdown = false;//是否执行全局或者局部关机

    /**
     * Reapplies the current type filter to both time rules and, in list mode, to the event list.
     */
    private void TimeAxisFiltering(){
        //时间轴，过滤告警信息
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreen() {
        LogUtils.i("GunBallBackNewActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait lets the phone rotate back; restorePortraitAfterFullScreenExit locks
        // fixed portrait afterwards if no configuration change cleared clickCancelFullScreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        //1.横竖屏变化的时候是否自动显示或者隐藏系统栏
        cancelFullScreen(this);
        //2.变大
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);

        //球机开启横屏监控
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> startShow(), 1000);
            }

        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> restorePortraitAfterFullScreenExit(), 400);
        }
    }

    /**
     * Called after every orientation change so no popup sized for the old orientation stays open.
     */
    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * Takes snapshots after the double-click guard, the storage permission and the SD check pass.
     * In fullscreen with the small window hidden, only the channel in the big window is captured,
     * expecting one result. Otherwise both are captured, expecting one result when either
     * monitor-prepare flag is still set and two otherwise.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        // Request code 100 equals capturePermissionInt, so granting the permission calls capture
        // again.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }

        if (!SDCardUtil.isSDCardValid()) {
            return;
        }

        String mFilePath = SnapshotHelper.getSnapshotPath();
        String gunFilePath = SnapshotHelper.getGunSnapshotPath();

        //全屏且不是小窗口时只截取当前大窗口
        if (binding.getFullScreen() && !binding.getSmallWindows()) {
            if (binding.getBallFullScreen()) {
                sendSnapshotCommand(mFilePath, true, false);
                setSnapshotSum(1);
            }else {
                sendSnapshotGunCommand(gunFilePath, true, false);
                setSnapshotSum(1);
            }
        }else{
            sendSnapshotCommand(mFilePath, true, false);
            sendSnapshotGunCommand(gunFilePath, true, false);
            if (softMonitorPrepare || softMonitorPrepare2) {
                setSnapshotSum(1);
            }else {
                setSnapshotSum(2);
            }
        }
    }

    /**
     * 删除当前事件视频时间轴颜色
     */
    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * 延时加载无人值守时弹出Dialog提示
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallBackNewActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
            }
        }
    }

    /**
     * 视频暂停
     */
    private void eventListPause() {
        if(!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtils.e("GunBallBackNewActivity", "停止--mPlaybackState：" + this.mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1){
            binding.setIsOpenSound(false);

            binding.setIsPlackPause(true);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
            if(binding.getRecording()){
                stopRecording(false);
            }
        }
    }

    /**
     * Sends one detection-event request per supported type, skipping the "all events" entry; each
     * reply arrives as message 4112 and is drawn by handleDetectEvents.
     */
    private void getAllDetectEvents() {
        if (ringTypeList == null || ringTypeList.isEmpty()) {
            return;
        }
        for (RingTypeBean ringTypeBean : ringTypeList) {
            int id = ringTypeBean.getId();
            if (id == GetEventType.allEventsCode) {
                continue;
            }
            int detectEventType = GetEventType.getDEC(id);
            getDetectEventsVideoList(detectEventType);
        }
    }

    /**
     * Queues the list request (message 517) after 200 ms and asks for the SD card state at once;
     * the state answer arrives as message 4113.
     */
    private void getBackData(){

        mLocalHandler.postDelayed(() -> requestPlaybackList(), 200);
        getP2pData();

    }

    /**
     * 获取事件视频列表
     */
    private void getDetectEventsVideoList(int detectEventType) {
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, detectEventType, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    /**
     * 获取录像视频结束时间，也即事件列表的结束时间
     */
    private long getEndTime() {
        long endTimeMS = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean != null) {
                    endTimeMS = playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> detectEventTimeList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (detectEventTimeList != null && !detectEventTimeList.isEmpty()) {
                AlarmRecordTimeBean detectEventTimeBean = detectEventTimeList.get(detectEventTimeList.size() - 1);
                if (detectEventTimeBean != null) {
                    long endTime = detectEventTimeBean.getEndTime();
                    endTimeMS = endTime;
                }
            }
        }
        return endTimeMS;
    }


    /**
     * Builds the list-mode UI: switch label, adapter, a four-column grid in which view type 0
     * spans the full row and type 1 takes one cell, pull-to-refresh, item callbacks, seekbar and
     * replay button. Pull-to-refresh reloads the day; load-more only reports that there is nothing
     * more.
     */
    private void getEventList(){
        binding.setHasData(false);

        if (supportListMode()) {
            isEventListMode = true;
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (sitesAdapter.getItemViewType(position)) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        binding.rvEventList.setLayoutManager(mGridLayoutManager);

        binding.rvEventList.setAdapter(sitesAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes after 4 s whether or not the list reply has arrived.
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long TimeStart, long TimeEnd, EventListInfo.VideoContent videoContent) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }

                setNoTimeVideo(false);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtils.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon+ " ,isChannelCon2 = " + isChannelCon2);
                if(!isSessionCon || !isChannelCon || !isChannelCon2) {
                    livePlayClick(true, true);
                    return;
                }else {
                    setNoTimeVideo(false);
                }
                mCurrentTime = TimeStart;
                mEndTime = TimeEnd;
                mDuration = mEndTime - mCurrentTime;
                LogUtils.e("GunBallBackNewActivity", "点击事件：" + TimeStart + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                startEventLiseTime = mSearchDataZeroTime + TimeStart;
                endEventLiseTime = mSearchDataZeroTime + TimeEnd;

                startPlayback(startEventLiseTime);
                updateTimeRuleView(TimeStart);
                binding.setShowEventListSeekbar(true);
                binding.sbTime.setMax((int) mDuration);
                //开始时间
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(TimeStart));
                //结束时间
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(TimeEnd));
                binding.setReplayIsShow(false);
                timeCount = 0;
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    // The ticker starts 2 s after the first selection and 1.1 s after later ones,
                    // leaving the device time to begin sending the clip.
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                mEventCheckPos = position;
                binding.setEventListItemClick(true);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }

            @Override
            public void onUpEventListPostionClick(int position, long TimeStart, long TimeEnd) {
                mCurrentTime = TimeStart;
                mEndTime = TimeEnd;
                mDuration = mEndTime - mCurrentTime;
                startEventLiseTime = mSearchDataZeroTime + TimeStart;
                endEventLiseTime = mSearchDataZeroTime + TimeEnd;

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                //开始时间
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(TimeStart));
                //结束时间
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(TimeEnd));

                binding.setReplayIsShow(false);
                timeCount = 0;
                LogUtils.i("GunBallBackNewActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                mEventCheckPos = position;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }


            @Override
            public void onIsSelect() {

            }

        });

        binding.tvModeSwitch.setOnClickListener(v -> onModeSwitchClick(v));

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Restarts playback at event start plus the dragged seconds. mGun2time is reset so the
            // ticker waits for fresh device time instead of jumping back. timeCount takes the
            // dragged position.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.e("GunBallBackNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());

                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));

                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);

                mGun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtils.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(v -> onReplayClick(v));
    }

    /**
     * Shows cached snapshots first, then builds the command wrapper and the monitor views and
     * starts connecting. It finishes the activity when no camera exists for the UID, because
     * everything after depends on mCamera.
     */
    private void initCamera() {
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        initCameraView();
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    /**
     * Index 0 (softMonitor) is the ball channel and index 1 (softMonitor2) the gun channel. Each
     * ready callback sets that channel's prepare flag and calls showSoftMonitorView.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        final List<MYVideoMonitor> monitors = new ArrayList<>();
        monitors.add(binding.softMonitor);
        monitors.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, monitors, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }
        });
    }

    /**
     * Fills titles, battery and setting icons from the device info, starts the traffic queries
     * with the counter reset and reports the page visit. The battery row and the battery request
     * happen only when a capacity string is present.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                mSettingHelp.setDevNoRelays();
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double chargingStatus = 0.0;
            // Charging status is read only when it is a Double; any other type counts as 0.0,
            // which is shown as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i("GunBallBackNewActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                mSettingHelp.getBattery(this, new GetBatteryListener() {
                    @Override
                    public void getResultData(@NonNull BatteryResp resp) {
                        getBatteryResponse(resp);
                    }
                });
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            times = 0;
            queryFlowPkg();
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    /**
     * Resets to live mode: state 0 and the playback and pause flags off.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Maps each playback command from the device to UI state. Start resets the surfaces unless
     * list mode is shown in portrait, and resumes the rule 2 s later. Pause is honoured only when
     * requested here. Stop and end return to live unless exiting. Forward commands record the
     * confirmed speed.
     */
    private void handlePlaybackCallback(PlayBackCommandEnum command, int avChannel) {
        LogUtils.d("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case USER_IPCAM_START:
                playbackEndToLiving();
                break;
            case RECORD_PLAY_START:
                LogUtils.i("GunBallBackNewActivity", "回放播放");
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {//事件列表播放，2分屏
                    showPlayUI(false);
                } else {
                    stopShow();
                    startShow(false);
                    // In fullscreen with the gun channel as main, the channels are re-attached
                    // after the surface restart so softMonitor keeps channel 1.
                    if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                        Map<MYVideoMonitor, Integer> surfaceArg = new HashMap<>();
                        surfaceArg.put(binding.softMonitor, 1);
                        surfaceArg.put(binding.softMonitor2, 0);
                        mPlayHelp.attachMonitor(surfaceArg);
                    }
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::resumeTimeRuleOnPlaybackStart, 2000);
                }
                playbackStart();
                // A memory seek ends once playback has started; mGun2time is cleared so the ticker
                // waits for fresh device time.
                if (mMemorySeek) {
                    mMemorySeek = false;
                    mGun2time = 0;
                }
                binding.setIsShutdown(false);
                break;
            case RECORD_PLAY_PAUSE:
                LogUtils.i("GunBallBackNewActivity", "回放暂停 isClickPause = " + isClickPause);
                if (!isClickPause) {
                    return;
                }
                isClickPause = false;

                if (mP2PHandler != null && pauseRunnable != null) {
                    // The paused UI is set through the handler so resumePlaybackState can cancel
                    // it if a resume comes first.
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }

                if (mP2PHandler != null) {
                    // Stops the list ticker 800 ms after the pause so the seekbar stays at the
                    // paused position.
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                }
                break;
            case RECORD_PLAY_STOP:
                if (!isExit) {
                    playbackStop();
                } else {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                }
                break;
            case RECORD_PLAY_END:
                if (!isExit) {
                    playbackEnd();
                }
                break;
            case RECORD_PLAY_CONTINUE:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                if (isCardBack()) {
                    mUpdateTimeRuleView = true;
                }
                break;
            case RECORD_PLAY_CROSS_DAY:
                LogUtils.e("GunBallBackNewActivity", "当天录像已播完");
                // The day's recording has run out; a running or starting playback is paused before
                // the notice is shown.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case RECORD_PLAY_FILENOTFIND:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case RECORD_PLAY_FORWARD:
                isPlayBackFast = false;
                // Going back to normal speed while paused also resumes playback, because
                // setMultiplySuccess marks the state as playing.
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo, false);
                }
                setMultiplySuccess(1);
                break;
            case RECORD_PLAY_FORWARD_2:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case RECORD_PLAY_FORWARD_4:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case RECORD_PLAY_FORWARD_16:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
            default:
                break;
        }

    }

    /**
     * Moves the first-start state 3 to playing.
     */
    private void handleRecordPlay() {
        LogUtils.i("GunBallBackNewActivity", "handleRecordPlay");
        mPlaybackState = 1;
    }

    /**
     * No card and card error each set a flag and a status text, hide the controller and show the
     * no-card panel. They ask for the cloud prompt (type 3 for no card, 2 for error) and stop the
     * video. A working card only hides the panel. The mobile-data toast appears when the network
     * info is the same value that triggers the data dialog in livePlayClick.
     */
    private void handleSDCardCallback(SDCardStatusEnum status) {
        if (status == SDCardStatusEnum.STATUS_EXCEPTION || status == SDCardStatusEnum.STATUS_NO) {
            if (status == SDCardStatusEnum.STATUS_NO) {
                LogUtils.e("GunBallBackNewActivity", "没有检测到SD卡");
                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }
            if (status == SDCardStatusEnum.STATUS_EXCEPTION) {
                LogUtils.e("GunBallBackNewActivity", "sd卡异常");
                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            observePromMessage(status == SDCardStatusEnum.STATUS_NO ? 3 : 2);
            stopShow();
            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            LogUtils.i("GunBallBackNewActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }
        if (NetWorkUtil.getNetWorkInfo(this) == 0 && sdIsNormal()) {
            HandlerTools.getInstance().postToUi(GunBallSdPlaybackNewActivity::showMobileDataPlayToast);
        }
    }

    /**
     * Leaves the sleep UI and stops the simulated wake progress.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 获取SD卡状态
     */
    private void getP2pData() {
        // The reply comes back as message 4113 and is handled by handleSDCardCallback.
        LogUtils.d("GunBallBackNewActivity", "获取设备特性~");
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
    }

    /**
     * 获取设备支持的事件类型并显示
     */
    private void getEventTypeList() {
        // Bit i of the algorithm value marks event type i as supported. Example: 5 sets bits 0 and
        // 2, so types 0 and 2 are listed, then "all events". Person tracker is skipped when
        // DeviceConfig.isLingDouble is true, and face recognition is always skipped. With no bits
        // set, the filter button stays invisible.
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtils.i("GunBallBackNewActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Checks all 32 bits of the int mask.
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    //靓丸双摄，人像追踪不显示
                    if (!(DeviceConfig.isLingDouble(mDeviceInfo) && i == EventType.PERSON_TRACKER.getCode())) {
                        //枪球设备-人脸识别不显示
                        if (i != EventType.FACE_RECOGNITION.getCode()) {
                            ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                        }
                    }
                }
            }

            GetEventType.sortEventType(ringTypeList);
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 当前月份或未缓存标记的月份才刷新日历数据
     */
    private void getMonthCalendarData(String month) {
        // An empty month means the current one. The current month is always queried again because
        // today's recordings keep changing; other months are queried only when nothing is cached
        // for them.
        String currentMonth = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        if (month.isEmpty()) {
            month = currentMonth;
        }
        LogUtils.i("GunBallBackNewActivity", "date=" + month);
        if (month.equals(currentMonth)) {
            setSDCalendarMonth(month);
        } else if (cacheMarkerList.get(month) == null && TextUtils.isEmpty(cacheMarkerList.get(month))) {
            setSDCalendarMonth(month);
        }
    }

    /**
     * Synchronized because replies for several types can arrive one after another. The first reply
     * (screenType -1) resets the filter to "all events". Non-empty lists are drawn on both rules
     * through mP2PHandler, and in list mode a list refresh is scheduled. The type filter is then
     * applied again.
     */
    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        dismissLoading();

        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        LogUtils.d("GunBallBackNewActivity", "alarmRecordTimeBeanList = " + new Gson().toJson(detectEventList));
        if (detectEventList.isEmpty()) {
            LogUtils.e("GunBallBackNewActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(eventType, mEnentType, detectEventList, binding.timeRuleViewPort, binding.timeRuleViewLand);
                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);

                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                        }
                    }
                });
            }

            selectedCurrentEventAndPlay();
        }
    }

    /**
     * Wires touch, click and rule listeners. The next-day arrow starts disabled because the page
     * opens on today.
     */
    private void initEvent() {
        binding.softMonitor.setOnTouchListener(this::onSoftMonitorTouch);
        binding.softMonitor2.setOnTouchListener(this::onSoftMonitor2Touch);
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(GunBallSdPlaybackNewActivity::onVideoControllerClick);
        binding.ivCloseFullScreen.setOnClickListener(this::onCloseFullScreenClick);
        binding.ivDeviceSetting.setOnClickListener(this::onDeviceSettingClick);
        binding.tvDeviceShare.setOnClickListener(this::onDeviceShareClick);
        binding.offLineHelpTv.setOnClickListener(this::onOfflineHelpClick);

        binding.linLiveContent2Configurable.setOnChildClickListener(this::onLiveContentChildClick);
        outOfTrafficView.setOnClickListener(this::onOutOfTrafficClick);

        // The page opens on today, and there is no later day to move to.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(this::onDatePickerLayoutClick);
        binding.preDayIv.setOnClickListener(this::onPreDayClick);
        binding.nextDayIv.setOnClickListener(this::onNextDayClick);

        binding.layoutScreen.setOnClickListener(this::onLayoutScreenClick);
        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(this::onNoVideoTimeClick);
        binding.wakeDeviceBtn.setOnClickListener(this::onWakeDeviceClick);
    }

    /**
     * Stores the segments and the day's zero time (the base for every absolute time sent to the
     * device). With segments it requests detection events and redraws the rule; without them it
     * only clears the segment bars.
     */
    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        dismissLoading();
        LogUtils.i("GunBallBackNewActivity", "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtils.i("GunBallBackNewActivity", "searchDataZeroTime = " + searchDataZeroTime);
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(playbackBeanList);
        mSearchDataZeroTime = searchDataZeroTime;
        if (!playbackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtils.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }

    /**
     * The ticker moves the rule to mGun2time minus the day zero while card playback runs. It moves
     * when the drift is under the speed threshold or mUpdateTimeRuleView forces it. Example at 1x:
     * rule at 3603 and device offset 3605 give a drift of 2, which is under 5, so the rule moves.
     * With a type filter, mPlayNextVideoHelper then checks for a jump to the next event.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            /**
             * 注册时间轴的回调
             */
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long startTime) {
                    // Called by the helper when the next event should play; playback restarts
                    // there without the loading overlay.
                    updateTimeRuleView(startTime);
                    long mCurrentBackTimeMillis = mSearchDataZeroTime + startTime;
                    startPlayback(mCurrentBackTimeMillis, false);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (mMemorySeek) return;
                    if (mGun2time > 0 && isCardBack()) {
                        if (mPlaybackState == 1) {
                            long seek = mGun2time - mSearchDataZeroTime;
                            long timeDiff = Math.abs(binding.timeRuleViewPort.getCurrentTime() - seek);
                            boolean update = seek > 0 && seek < 24 * 60 * 60 && updateTimeDiff(timeDiff, curMultiply);
                            boolean updateAll = seek > 0 && seek < 24 * 60 * 60 && mUpdateTimeRuleView;
                            if (update || updateAll) {
                                updateTimeRuleView(seek);
                                // 全部事件时，不播放下一段视频
                                if (mEnentType == GetEventType.allEventsCode) {
                                    return;
                                }
                                mPlayNextVideoHelper.onTimeChange(mDetectEventHelper.getCurrentSelectedEventList(mEnentType), mGun2time, seek);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * True while mVideoType is PLAYBACK, which startPlayback sets.
     */
    private boolean isCardBack(){
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    /**
     * Shows the pause and speed controls only for devices whose config supports them.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    /**
     * Reads the intent and stops early when there is no device, since parseIntent has already
     * finished the activity. The player height is 9/16 of the screen width; example: width 1080
     * gives 607. The outer layout is twice that for the two stacked players. It also adds the
     * loading and out-of-traffic overlays and subscribes to online status.
     */
    private void initView() {
        parseIntent();
        if (mDeviceInfo == null) {
            return;
        }
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> onReturnBackClick(v));

        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);

        mPlayerLoadingView.setOnClickListener(v -> onPlayerLoadingViewClick(v));
        binding.timeRuleViewPort.setScaling(true);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
    }

    /**
     * Runs 400 ms after leaving fullscreen; the lock applies only if no configuration change has
     * cleared the flag.
     */
    private void restorePortraitAfterFullScreenExit() {
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallBackNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * mRecording is cleared first so the second finish call takes the plain exit branch instead of
     * the recording branch again.
     */
    private void clearRecordingAndFinish() {
        mRecording = false;
        finish();
    }

    private void requestPlaybackList() {
        // Message 517 goes to mLocalHandler, which calls handleGetPlaybackListMsg.
        mLocalHandler.sendEmptyMessage(517);
    }

    /**
     * Scrolls the list to the item that starts at startEventLiseTime.
     */
    private void scrollEventListToStartEvent() {
        if (sitesAdapter != null) {
            sitesAdapter.setUpEventListPostion(startEventLiseTime);
        }
    }

    /**
     * The label always names the mode the button switches to. Switching to list mode restarts the
     * ticker and shows the seekbar only when an item is selected. It scrolls to the current event
     * 100 ms later, after the list is visible.
     */
    private void onModeSwitchClick(View v) {
        if (binding.getIsEventListMode()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
            TimeAxisFiltering();
            binding.setShowEventListSeekbar(false);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            TimeAxisFiltering();
            startEventTimePlay();
            binding.setShowEventListSeekbar(mEventCheckPos != -1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> scrollEventListToStartEvent(), 100);
            }


        }
    }

    /**
     * Replays the selected clip from its start, resets the seekbar, the device time and timeCount,
     * and restarts the ticker.
     */
    private void onReplayClick(View view) {
        startPlayback(startEventLiseTime);
        binding.sbTime.setMax((int) mDuration);
        binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
        binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
        binding.setReplayIsShow(false);
        sitesAdapter.setPositionPause(mEventCheckPos, false);
        sitesAdapter.setPosition(mEventCheckPos, false);
        mGun2time = 0;
        timeCount = 0;
        binding.sbTime.setProgress(0);
        startEventTimePlay();
    }

    private void resumeTimeRuleOnPlaybackStart() {
        timeRuleUtil.pauseOrStart(false);
    }

    private static void showMobileDataPlayToast() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    private void onDeviceSettingClick(View v) {
        startSettingActivity();
    }

    private void onDeviceShareClick(View v) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    private void onOfflineHelpClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Does nothing while live is disabled, and a visible gun play button takes the tap instead.
     * Window type 1 only toggles the small window. Any other type swaps which channel each monitor
     * shows, except while paused. The map holds monitor to channel: ball main puts channel 0 on
     * softMonitor.
     */
    private void onLiveContentChildClick(int windowType) {
        if (!binding.getLiveEnable())
            return;
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
            return;
        }
        if (windowType == 1) {

            switchWindows();
        } else {
            if (!CommonUiHelper.interruptOverClick(true)) {
                return;
            }
            if (binding.getIsPlackPause()) {
                ToastUtil.showLong("回放暂停中,请开始后在操作...");
                return;
            }
            isChangeWindow = true;
            Map<MYVideoMonitor, Integer> monitorList = new HashMap<>();
            if (binding.getBallFullScreen()) {//切换真实窗口
                binding.setBallFullScreen(false);
                monitorList.put(binding.softMonitor, 1);
                //真实区域
                monitorList.put(binding.softMonitor2, 0);
            } else {//切换软窗口
                binding.setBallFullScreen(true);
                monitorList.put(binding.softMonitor, 0);
                //真实区域
                monitorList.put(binding.softMonitor2, 1);
            }
            mPlayHelp.attachMonitor(monitorList);
        }

    }

    /**
     * Opens the traffic recharge page for this device's flow-card value-added type.
     */
    private void onOutOfTrafficClick(View v) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * Applies the picked day: the label reads "today" or the date from its sixth character on, and
     * next-day is disabled for today. It pauses the ticker, empties the event list in list mode
     * and searches that day.
     */
    private void onDatePicked(View view, int position, DayInfo dayInfo) {
        datePickerBottomPopup.dismiss();
        mDate = dayInfo.getDate();
        searchDate = mDate;
        if (DateUtil.isToday(searchDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void onDatePickerCloseClick() {
        datePickerBottomPopup.dismiss();
    }

    /**
     * The popup is created on the first tap and then shown or hidden on each tap. The month
     * callback normalises the month before the calendar lookup; example: a month part "3" becomes
     * "03", so the key matches the cache and the response month.
     */
    private void onDatePickerLayoutClick(View v) {
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(String month) {
                    Log.e("datePicker", "onMonthChange: " + month);
                    String[] split = month.split("-");
                    if (split.length == 3) {
                        if (Integer.parseInt(split[1]) < 10) {
                            getMonthCalendarData(split[0] + "-0" + split[1]);
                        } else {
                            getMonthCalendarData(split[0] + "-" + split[1]);
                        }
                    }
                }
            });
            datePickerBottomPopup.setOnItemClickListener((view, position, dayInfo) -> onDatePicked(view, position, dayInfo));
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> onDatePickerCloseClick());
            updateDatePicker();
            datePickerBottomPopup.show();
        } else if (datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        } else {
            updateDatePicker();
            datePickerBottomPopup.show();
        }
    }

    /**
     * The day arrows change mDate and let setDayData reload the list.
     */
    private void onPreDayClick(View v) {
        mDate = DateUtil.getProDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    private void onNextDayClick(View v) {
        mDate = DateUtil.getNextDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    /**
     * Picking the current type only closes the popup. Choosing "all events" also restores the
     * default filter icon. The filter is then applied again.
     */
    private void onEventTypeSelected(View view, int pos, RingTypeBean ringTypeBean) {
        screenType = pos;
        selectEventTypeListPopup.dismiss();
        if (mEnentType == ringTypeBean.getId()) {
            return;
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        LogUtils.i("GunBallBackNewActivity", "getId = " + ringTypeBean.getId());
        int id = ringTypeBean.getId();
        if (id == GetEventType.allEventsCode) {
            mEnentType = GetEventType.allEventsCode;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            mEnentType = ringTypeBean.getId();
        }
        dismissLoading();
        // 无论是全部事件，还是筛选事件，都要执行切换到其他事件类型对应的第一段视频播放
        selectedCurrentEventAndPlay();
    }

    /**
     * Needs at least one type and passes the double-click guard. It builds a new popup each time,
     * with the current type preselected by screenType, and the selected look of the filter button
     * follows the popup.
     */
    private void onLayoutScreenClick(View v) {
        if (ringTypeList == null || ringTypeList.size() <= 0) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }

        setScreenSelect(true);
        selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
        selectEventTypeListPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setScreenSelect(false);
            }
        });
        selectEventTypeListPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setScreenSelect(false);
            }
        });
        selectEventTypeListPopup.setOnItemClickListener((view, pos, ringTypeBean) -> onEventTypeSelected(view, pos, ringTypeBean));
        selectEventTypeListPopup.show();
        selectEventTypeListPopup.showAndSelect(screenType);
    }

    /**
     * In fullscreen, tapping the "no video" prompt toggles the media controller, as a tap on the
     * video does.
     */
    private void onNoVideoTimeClick(View v) {
        if (!binding.getFullScreen())
            return;
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Stores the wake result so applyIdleUi can tell a failed wake apart, then reconnects without
     * the loading overlay.
     */
    private void applyDeviceOnlineStateAndPlay(int deviceOnlineState) {
        l2DeviceOnline = deviceOnlineState;
        livePlayClick(true, false);
    }

    private void onL2DeviceOnlineState(int deviceOnlineState) {
        // The online-state callback may run off the UI thread, so the result is applied through
        // runOnUiThread.
        runOnUiThread(() -> applyDeviceOnlineStateAndPlay(deviceOnlineState));
    }

    private void onWakeDeviceClick(View view) {
        // Asks for the device's online state and starts the fake progress right away; the answer
        // reconnects through applyDeviceOnlineStateAndPlay.
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, deviceOnlineState -> onL2DeviceOnlineState(deviceOnlineState));
        progress = 1;
        // 添加进度条
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(wakeRunnable, 0);
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        // Touches go to the monitor's own handler and are consumed so no other listener sees them.
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private void onCloseFullScreenClick(View v) {
        cancelFullScreen();
    }

    private void onReturnBackClick(View v) {
        finish();
    }

    /**
     * Runs from pauseRunnable after the device confirms a pause.
     */
    private void onPlaybackPaused() {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    }

    /**
     * 选择倍速 竖屏
     */
    private void onMultiplyPortSelected(View view, int position, Integer multiply) {
        // Both speed popups close first and then send the chosen speed; the label changes only
        // when the device confirms it through setMultiplySuccess.
        selectMultiplyPopup.dismiss();
        setMultiply(multiply);
    }

    /**
     * 选择倍速 横屏
     */
    private void onMultiplyLandSelected(View view, int position, Integer multiply) {
        selectMultiplyLandPopup.dismiss();
        setMultiply(multiply);
    }

    /**
     * Hides the loading view and shows the play cover. With the retry button shown, the text reads
     * "wake failed" when l2DeviceOnline is 1 and "timeout, replay" otherwise; the sleep UI is
     * dropped.
     */
    private void applyIdleUi(boolean showPlayButton) {
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showPlayButton) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the time rule ticker after it was paused.
     */
    private void resumeTimeRule() {
        timeRuleUtil.pauseOrStart(false);
    }

    /**
     * Snapshot of the ball or gun channel taken 1 s after it appears, passing false.
     */
    private void snapshotMainBallOff() {
        snapshotMainBall(mDevUID, false);
    }

    private void snapshotMainGunOff() {
        snapshotMainGun(mDevUID, false);
    }

    /**
     * 直播可用时显示播放UI
     */
    private void showPlayUiIfLive() {
        if (binding.getLiveEnable()) {
            showPlayUI(false);
        }
    }

    /**
     * 回放恢复
     */
    private void resumePlaybackState() {
        LogUtils.i("GunBallBackNewActivity", "getNoVideoTime = " + binding.getNoVideoTime());
        if (mP2PHandler != null && pauseRunnable != null) {
            mP2PHandler.removeCallbacks(pauseRunnable);
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
        }
        //无录像时不恢复监听
        if (!binding.getNoVideoTime()){
            startListening(false);
        }
    }

    /**
     * Both recording callbacks store their channel's result and report to recordResultDeal with
     * the same argument.
     */
    private void onRecordBallResult(boolean recordBallSuccess) {
        this.recordBallSuccess = recordBallSuccess;
        recordResultDeal(2);
    }

    private void onRecordGunResult(boolean recordGunSuccess) {
        this.recordGunSuccess = recordGunSuccess;
        recordResultDeal(2);
    }

    /**
     * @param loadCardData 是否加载卡回放数据
     * @param showLoading  是否显示loading
     */
    private void livePlay(boolean loadCardData, boolean showLoading) {
        mLoadCardData = loadCardData;
        LogUtils.i("GunBallBackNewActivity", "加载卡回放数据 = " + loadCardData);
        gunIsLoadSuccess = false;
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        if (!isCardBack()) {
            startPlay();
        } else {
            binding.setIsPlaybackState(true);
            if (!binding.getIsEventListMode()) {
                mPlayHelp.playBackResume(myDeviceInfo, false);
            } else {
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();
            }
        }
    }

    //断网重连刷新直播
    private void netAvailableLivePlay() {
        //loadCardData =true, showLoading =true
        livePlayClick(true, true);
    }

    /**
     * Checks in order: traffic exhausted on an online device shows the traffic overlay; camera
     * switched off shows the off or offline UI; mobile data shows the confirmation dialog once.
     * Otherwise it plays straight away.
     */
    private void livePlayClick(boolean loadCardData, boolean showLoading) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        setLiveStatus(false);
        //判断关机状态
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setLiveStatus(true);
            binding.timeRuleViewPort.setScaling(false);
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                if (mDeviceInfo.selfDevice()) {//判断设备是否绑定
                    binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                }
                setLiveStatus(false);
            }
            return;
        }

        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            // Both confirm actions play and stop the dialog from appearing again; the third action
            // shows the idle UI with the retry button.
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> {
                livePlay(loadCardData, showLoading);
                mShouldShowDataDialogIfNeed = false;
            }, () -> {
                livePlay(loadCardData, showLoading);
                mShouldShowDataDialogIfNeed = false;
            }, () -> setupIdleUI(true)));
            queue.startPopup();
        } else {
            livePlay(loadCardData, showLoading);
        }
    }


    //CS查询云存储提示消息
    private void observePromMessage(int promptType) {
        // Skipped for devices without value-added service support or 4G devices without traffic.
        // The response shows a cloud tip when the error code is "0" and the text is not empty. The
        // button opens the cloud list when the service is open and the purchase page otherwise,
        // logging whether the card was missing.
        if ((!CSDisplay.vasUnSupport(mDeviceInfo)) && (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo))) {
            if (cloudViewModel == null) {
                cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
                cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                    @Override
                    public void onChanged(CsPromptMessageResponse csPromptMessageResponse) {
                        if ("0".equalsIgnoreCase(csPromptMessageResponse.getError_code()) && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage())) {
                            binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                            String text = csPromptMessageResponse.getCsPromptMessage();
                            binding.tvCloudTips.setText(text);
                            if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                                binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                            } else {
                                binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                            }
                            binding.btnCloud.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!mHaveSDCard) {
                                        MainEventClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");
                                    } else {
                                        MainEventClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                                    }
                                    if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                        dismissLoading();
                                        Router.toCloudVideoListActivity(GunBallSdPlaybackNewActivity.this, mDeviceInfo);
                                    } else {
                                        Router.toBuyCloudActivity(GunBallSdPlaybackNewActivity.this, mDeviceInfo, false);
                                    }
                                }
                            });
                        } else {
                            binding.llCloudGuideTips.setVisibility(View.GONE);
                        }
                    }
                });
            }
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), promptType, 3);
        }
    }

    /**
     * Replaces the device, updates the shared device info and the titles, then re-applies the
     * camera switch state, which may restart playback.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo device) {
        if (device == null) {
            return;
        }
        mDeviceInfo = device;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        //更新摄像头开关状态
        upCameraSwitch(true);
    }

    /**
     * Without device info in the intent the activity finishes. Otherwise it looks up the camera by
     * UID and builds the SDK device info and setting helper that most calls use.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            GunBallSdPlaybackNewActivity.this.finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    /**
     * Called when the "no video" state clears. With all events it stops at the end of the last
     * segment, or resumes when paused. With a filter it finds the next playable point. Example:
     * events 100–130 and 200–260 with the rule at 150 jump to 200, while 120 stays at 120. Past
     * the last event end it shows "no video".
     */
    private void playCurrentEventSelectedNext() {
        // 播放下一段时间
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                // 直接回到了卡回放的末尾
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    // 暂停时恢复播放
                    binding.ivPauseOrPlay.performClick();
                    startListening(false);
                }
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentTime);
            }
            if (currentTime >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
                // 直接回到了卡回放的末尾
                setNoEventVideo(true);
                return;
            }
            boolean hasEvent = false;// 是否能播放当前事件
            int index = 0;
            for (AlarmRecordTimeBean bean : currentSelectedEventList) {
                if (bean != null) {
                    if (currentTime < bean.startTime) {
                        currentTime = bean.startTime;
                        hasEvent = true;
                        break;
                    } else if (currentTime < bean.endTime) {
                        hasEvent = true;
                        break;
                    }
                    // The next index is clamped to the last element so the gap check never reads
                    // past the list.
                    int nextIndex = (index + 1) >= currentSelectedEventList.size() ? currentSelectedEventList.size() - 1 : index + 1;
                    AlarmRecordTimeBean nextEvent = currentSelectedEventList.get(nextIndex);
                    if (currentTime > bean.endTime && currentTime < nextEvent.startTime) {
                        currentTime = nextEvent.startTime;
                        hasEvent = true;
                        break;
                    }
                }
                index++;
            }
            if (hasEvent) {
                updateTimeRuleView(currentTime);
                startPlayback(mSearchDataZeroTime + currentTime);
            }
        }
    }

    /**
     * 卡回放、事件回放
     *
     * @param currentTime 影响回放的时间轴刻度
     */
    private void playback(long currentTime) {
        // -1 is the value the seek helpers return when no recording exists near the time;
        // otherwise playback starts at that offset from day zero.
        if (currentTime != -1) {
            setNoTimeVideo(false);
            updateTimeRuleView(currentTime);
            startPlayback(mSearchDataZeroTime + currentTime);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**********回放***************/
    private void playbackEnd() {
        // Asks the device to end playback; the result arrives as RECORD_PLAY_STOP or
        // RECORD_PLAY_END through message 4114.
        LogUtils.i("GunBallBackNewActivity", "回放播放结束");
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    /**
     * Back to live after USER_IPCAM_START: shows the loading state and resumes live video.
     */
    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        binding.setIsPlaybackState(false);
        startShow(true);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * A first start moves to playing. When the UI was paused, setPlayPauseUI toggles the state, so
     * a paused start becomes playing.
     */
    private void playbackStart() {
        if (mPlaybackState == 3)
            handleRecordPlay();
        else {
            if (mPlaybackState == 2) {
                setPlayPauseUI();
                LogUtils.i("GunBallBackNewActivity", "hwq 回放暂停,切换UI");
            }
        }
    }

    /**
     * Back to live after a stop. It resets the speed label, reloads today's list through message
     * 517, stops recording and sound, restarts the surfaces, shows "today" and sets the state to
     * 0.
     */
    private void playbackStop() {
        LogUtils.i("GunBallBackNewActivity", "回放已停止,跳转到直播");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        stopShow();
        startShow(true);
        setToday();
        mPlaybackState = 0;
    }

    /**
     * First traffic query when the screen opens, plus the 10-minute repeat. Unlike
     * queryFlowPkgRunnable, it checks only UID and ICCID, not the network type or left usage.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                    && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }

        } else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                    }
                }
            }
        }
    }

    /**
     * True only when the device reports isRadical and the cloud display is "UN_OPEN" or "EXPIRED";
     * an exception while reading the device counts as not radical.
     */
    private boolean radicalDeviceAndToCommonCloudVideoBack(NewDeviceInfo deviceInfo) {
        boolean isRadcalDevice = false;
        boolean vasUnSupportOrExpired = false;
        try {
            isRadcalDevice = deviceInfo.getDeviceInfo().isRadical();
        } catch (Exception e) {

        }
        vasUnSupportOrExpired = "UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())
                || "EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay());
        return isRadcalDevice && vasUnSupportOrExpired;
    }

    /**
     * Stops the list ticker; only list mode schedules it.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }


    /**
     * 同步横竖屏时间轴刻度
     */
    private void resetScalePanelOffset() {
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    /**
     * A card counts as usable only while both SD flags are still true.
     */
    private boolean sdIsNormal() {
        return mHaveSDCard && mSDCardNormal;
    }

    // 寻找距离此时间_相近的时间刻度
    private void seekTime(long time) {
        // With all events it seeks on the segment list; with a filter it seeks on that type's
        // events and tells the next-video helper about the seek. The result goes to playback,
        // where -1 means nothing to play.
        long sTime;
        if (mEnentType == GetEventType.allEventsCode) {
            sTime = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, time);
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, time);
            }
            sTime = TimeRuleUtil.seekOrNext(currentSelectedEventList, time);
        }
        playback(sTime);
    }

    /**
     * 设置已选择的事件并开始播放。
     */
    private void selectedCurrentEventAndPlay() {
        // Applies the filter to the rules and list. For "all events" it restores the default
        // filter icon; for one type it sets that type's icon and clears the segment bars so only
        // the event colours remain.
        TimeAxisFiltering();
        if (mEnentType == GetEventType.allEventsCode) {// 所有事件
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }

    private void setCameraSwitch() {
        // Needs network. It sends the switched value of the current on/off setting, and the result
        // arrives in setCameraSwitchResponse.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int cameraSwitch = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(cameraSwitch, this::setCameraSwitchResponse);
    }

    /**
     * 连接失败，显示失败UI
     */
    private void setConnectFail() {
        // An MQTT sleep report (mDeviceStatus 0) shows the sleep UI. Anything else stops recording
        // and video, resets to live state and shows the retry button.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            initLivingState();
            setupIdleUI(true);
            hideSleepStateUI();
        }
    }

    /**
     * Used by the day arrows: keeps the picker selection in step, updates label and arrows, pauses
     * the ticker, empties the list in list mode and searches the day.
     */
    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }

        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void setFilterData(int dataChange) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, dataChange);
    }

    private void setFullScreen() {
        // 270 degrees maps to normal landscape in setFullScreen(int).
        setFullScreen(270);
    }

    private void setLiveStatus(boolean enable) {
        // The status manager and the binding must agree, since some checks read one and some the
        // other.
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the icon's intrinsic size is
     * applied first.
     */
    private void setModeSwitchDrawable(boolean modeSwitchEventListEnable) {
        Drawable left;
        if (modeSwitchEventListEnable) {
            left = getResources().getDrawable(R.mipmap.event_list);
        } else {
            left = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(left, null, null, null);
    }

    /**
     * Returns when the speed is unchanged. Only 1, 2, 4 and 16 send a command, and the label waits
     * for the device confirmation in setMultiplySuccess. During card playback the rule is forced
     * to follow the device on the next tick.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        LogUtils.d("GunBallBackNewActivity", "multiply:" + multiply);
        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            // Audio listening is stopped for every multiplier other than 1. Only 2, 4 and 16 send
            // a command; any other value just updates curMultiply.
            stopListening(false);
            if (multiply == 2) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            }
            if (multiply == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_4);
            }
            if (multiply == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        curMultiply = multiply;
        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }

    /**
     * Runs when the device confirms a speed: updates both labels, marks fast mode for any value
     * other than 1 and sets the state to playing.
     */
    private void setMultiplySuccess(int multiply) {
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;
        binding.setIsPlayBackFast(multiply != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }

    /**
     * True disables live, closes sound, shows the prompt, pauses the ticker and presses pause if
     * playing. False cancels a queued pause, restarts the ticker, hides the prompt and, during
     * card playback, looks for the next playable point.
     */
    private void setNoEventVideo(boolean isNoVideo) {
        if (isNoVideo) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (isCardBack()) {
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * True shows "no video at this time", stops sound and any recording and hides loading. False
     * cancels a queued pause and re-enables live; it does not seek.
     */
    private void setNoTimeVideo(boolean isNoVideoTime) {
        if (isNoVideoTime) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            if (binding.getRecording()) {
                stopRecording(false);
            }
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    private void setOffline() {
        // Offline uses the same teardown as a failed connection.
        setConnectFail();
    }

    private void setOfflineTime() {
        // An offline time of 0 means none is known, so only "disconnected" is shown; a conversion
        // failure leaves the text unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Shows the offline panel and hides the play cover and the traffic overlay.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        setOfflineTime();
    }

    private void setPlayPauseUI() {
        // Does nothing without a camera.
        if (mCamera != null) {
            // toggles the playback state between 1 (playing) and 2 (paused)
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Picks the battery icon for the level. From 3 to 14 % it warns once unless charging. Below 3
     * % it warns once only when not charging and no session is connected. Charging (1.0) shows the
     * charging icon. Example: 10 % and not charging shows the low-battery dialog the first time.
     */
    private void setPowerUI(double chargeStatus, int capacity) {
        int resources = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(resources);
        binding.ivCapacityLand.setBackgroundResource(resources);

        if (capacity >= 3 && capacity < 15) {
            if (!lowerPowerDialog && chargeStatus != 1.0) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean sessionOK = mCamera.TK_isSessionConnected();
            if (capacity < 3) {
                if (!lowerPowerDialog && chargeStatus != 1.0 && !sessionOK) {
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }

        if (chargeStatus == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(resources);
            binding.ivCapacityLand.setImageResource(resources);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    /**
     * isClickPause marks the coming RECORD_PLAY_PAUSE as requested here; the list-mode flag goes
     * with the command.
     */
    private void setRecordPlayPause() {
        isClickPause = true;
        mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
    }

    /**
     * The answer comes back in getSDCalendarMonthResponse.
     */
    private void setSDCalendarMonth(String mCurrentTime) {
        mSettingHelp.getSDCalendarMonth(mCurrentTime, this::getSDCalendarMonthResponse);
    }

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    private void setScreenSelect(boolean select) {
        binding.ivScreen.setSelected(select);
        binding.tvScreen.setSelected(select);
    }

    private void setSleep() {
        // Ignored during playback. Otherwise it stops video, loading, countdown, recording and
        // sound, and shows the wake button.
        if (binding.getIsPlaybackState()) {
            return;
        }
        mPlayHelp.stopPlay();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Resets the day label and arrows to today after returning to live.
     */
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    /**
     * Callers may be off the UI thread; the flag chooses whether the retry button is shown.
     */
    private void setupIdleUI(boolean isMute) {
        runOnUiThread(() -> applyIdleUi(isMute));
    }

    /**
     * Only one turned-off dialog is shown at a time. Its cancel action sends the switch command.
     */
    private void showCameraTurnedOffDialog(int status) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, status);
    }

    /**
     * Restarts the ticker after 2 s, enables live and stops the loading timeout. With reset false
     * it also reveals the video content, and it hides the replay and "no video" prompts.
     */
    private void showPlayUI(boolean reset) {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> resumeTimeRule(), 2000);
        }

        setLiveStatus(true);
        removeLivingCountDown();
        if (!reset) {
            mUERefresher.showPlayerContent();
        }
        binding.setReplayIsShow(false);

        binding.setNoVideoTime(false);
    }

    /**
     * Logs connect time and mode. For channel 0 it starts the 5 s gun fallback in live mode, sends
     * 128, and, unless the windows were just swapped, sends decode success 101 and snapshots the
     * ball after 1 s. For channel 1 it sends 129 and snapshots the gun after 1 s.
     */
    private void showSoftMonitorView(int channelId) {
        LogUtils.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        LogUtils.i("GunBallBackNewActivity", "monitorType = " + channelId);
        if (channelId == 0) {
            if (mP2PHandler != null) {
                if (!isCardBack()) {
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                    }
                }
                // message codes handled by the P2P handler
                mP2PHandler.sendEmptyMessage(128);
                // A window swap re-attaches surfaces; skipping 101 keeps the swap from running the
                // decode-success steps again.
                if (isChangeWindow) {
                    LogUtils.i("GunBallBackNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> snapshotMainBallOff(), 1000);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGunOff(), 1000);
            }
        }
    }

    /**
     * Both prepare flags are cleared only when both channels are ready; the loading timeout is
     * always cancelled.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
        }

        removeLivingCountDown();
    }

    /**
     * Toggles the media controller, but only while live is enabled and in fullscreen.
     */
    private void softMonitorClick() {
        LogUtils.i("GunBallBackNewActivity", "softMonitorClick");
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!binding.getFullScreen()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Restarts the list ticker at once, only in list mode.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    /**
     * Low-power devices only. After 25 s it sets the timeout flag, and if MQTT last reported sleep
     * it switches to the sleep UI; onResume arms it again.
     */
    private void startLiveTimeOut() {
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if (mDeviceStatus == 0) {
                        LogUtils.e("GunBallBackNewActivity", "设备是否休眠：" + mDeviceStatus);
                        setSleep();
                    }
                }
            }, 25000L);
        }
    }

    /**
     * Builds the play options from the device config and connects. Each state update is skipped
     * once the activity is finishing or the card is unusable. The first connected state loads the
     * card data once; fail and timeout show the retry UI, offline shows the offline panel.
     */
    private void startPlay() {
        MYPlayOption mYPlayOption = new MYPlayOption();
        mYPlayOption.setScene(liveScene);
        mYPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        mYPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mYPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, mYPlayOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!sdIsNormal()) {
                    return;
                }
                LogUtils.i("GunBallBackNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected() && mLoadCardData) {
                    LogUtils.i("GunBallBackNewActivity", "第一个通道连接成功了");
                    getBackData();
                    mLoadCardData = false;
                }
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setOffline();
                        setOfflineUI();
                        break;
                    default:
                        break;
                }
            }
        });
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long timeStamp, @NonNull String timeString) {
                // Device clock in seconds, read by both tickers.
                mGun2time = timeStamp;
            }
        });
    }

    private void startPlayback(long startSeconds) {
        // The short form always shows the loading overlay.
        startPlayback(startSeconds, true);
    }

    /**
     * Shows loading, arms the record timeout and starts both channels' recordings; audio is
     * included only at normal speed.
     */
    private void startRecord() {
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);

        recordBall(!isPlayBackFast, recordBallSuccess -> onRecordBallResult(recordBallSuccess));
        recordGun(!isPlayBackFast, recordGunSuccess -> onRecordGunResult(recordGunSuccess));
    }

    /**
     * Blocks double taps, and blocks opening settings while playback is still loading. The request
     * code 2 matches the settings branch in onActivityResult.
     */
    private void startSettingActivity() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                return;
            }
        }
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    private void startShow() {
        // Resumes video with the parameterless form; the boolean overload tells it whether to play
        // live.
        mPlayHelp.resumePlay();
    }

    private void stopAllEvent() {
        // Stops sound and any running recording.
        initRecord(false);
    }

    /**
     * During card playback with network and live enabled, it marks exit and ends playback first;
     * RECORD_PLAY_STOP then calls finish again 200 ms later in live mode. While recording, it
     * stops and finishes after 1 s. Otherwise it stops video and returns the device info as the
     * result.
     */
    @Override
    public void finish() {
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            LogUtils.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    clearRecordingAndFinish();
                }, 1000);
            }
        } else {
            isTkStopShow = true;
            stopShow();
            LogUtils.e("GunBallBackNewActivity", "按键返回");
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    /**
     * Needs mP2PHandler. It cancels a pending timer start and stops each channel whose start
     * succeeded. It picks the toast from the record results: failed, saved with a toast, or plain
     * "recording ended". It then stops and joins the timer thread.
     */
    private void stopRecording(boolean showSavedToast) {
        if (mP2PHandler == null) {
            return;
        }
        MainEventClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        mLocalHandler.removeMessages(recordConstant);
        if (recordBallSuccess) {
            stopRecordBall();
        }
        if (recordGunSuccess) {
            stopRecordGun();
        }
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        } else if (showSavedToast) {
            stopRecordShowToast();
        } else {
            ToastUtil.showToast(getText(R.string.live_record_end).toString());
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * Clears both prepare flags so showSoftMonitorView treats the next frames as new.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    /**
     * List mode needs the global switch plus time-cursor and event-end-time support.
     */
    private boolean supportListMode() {
        return Constants.EVENT_LIST_SWITCH
                && (DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo));
    }

    public void initHandler() {
        // The handler holds the activity weakly, so queued messages do not keep a destroyed
        // activity alive.
        mP2PHandler = new P2PHandler(this);
    }

    public void initRecord(boolean showSavedToast) {
        // Sound is closed before recording stops; the flag chooses the saved toast.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (mRecording) {
            stopRecording(showSavedToast);
        }
    }

    public void captureClick(View view) {
        capture();
    }

    /**
     * Algorithm status 1 or 3 opens one message page, anything else (or no device) the other.
     */
    public void messageClick(View view) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }

    public void cloudClick(View view) {
        Router.toCloudVideoListActivity(this, mDeviceInfo);
    }

    public void fullScreenClick(View view) {
        // The same button enters or leaves fullscreen; entering uses normal landscape.
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    private void switchWindows() {
        // Toggles whether the small window is shown.
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    public void cameraSwitch(View view) {
        // Needs an online device. Turning off (enable value 0) first shows a confirmation dialog
        // unless the "cameraTurnedOff" preference is set; every other case sends the command
        // directly.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            if (SharedPrefsManager.getBoolean("cameraTurnedOff", false) == false) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    public void changeSoundVolume(boolean gunOrBall) {
        // Sound cannot change while paused, at fast speed or with the replay button shown;
        // otherwise it toggles listening for the given stream.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsPlayBackFast()) {
            return;
        }
        if (binding.getReplayIsShow()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(gunOrBall);
        } else {
            startListening(gunOrBall);
        }
    }

    // Whether bit number "bit" of "value" is set
    public boolean decimalConversion(int value, int bit) {
        // Example: value 6 (binary 110) with bit 1 gives mask 2 and returns true; with bit 0 the
        // mask is 1 and it returns false.
        int mask = (int) Math.pow(2.0, bit);
        return ((value & mask) == mask ? 1 : 0) == 1;
    }

    /**
     * 4627 is the same code as the 0x1213 auto-hide message, so hiding early cancels the pending
     * hide. Dragging the small window is allowed again in fullscreen.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

   /**
    * With on/off support: value 0 means the camera is on, so the shutdown cover is removed and
    * playback restarts when asked. Value 1 shows the shutdown cover, or the offline panel when the
    * device is offline, and disables live.
    */
   private void upCameraSwitch(boolean isOnLine) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isOnLine) {
                    livePlayClick(true, false);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    if (mDeviceInfo.selfDevice()) {
                        binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                    }
                }
                binding.setLiveEnable(false);
            }
        }
    }

     /**
      * Copies the marked days into a new list for the picker; errors are only logged.
      */
     private void updateDatePicker() {
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> markerList1 = new ArrayList<>();
                markerList1.addAll(markerList);
                datePickerBottomPopup.getDatePicker().setMarkerList(markerList1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gaps of 1 to 5 s between segments are closed by extending the earlier segment. Example: one
     * segment ends at 100 and the next starts at 103, so the first now ends at 103. It draws the
     * bars, moves both rules to the last segment end, and in list mode hides the seekbar and
     * clears the selection mark.
     */
    private void updatePlaybackVideoUI() {
        LogUtils.i("GunBallBackNewActivity", "更新底部刻度表UI");

        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                continue;
            }
            long minus = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get((i - 1)).endTime;
            if (minus > 0 && minus <= 5) {
                mPlaybackBeanList.get((i - 1)).endTime = mPlaybackBeanList.get((i - 1)).endTime + minus;
            }
        }

        long endTime = 0;
        if (size > 0) {
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timeList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timeList);
        binding.timeRuleViewLand.setTimePartList(timeList);
        // The end time is narrowed to int and widened again before formatting.
        long endTimeInt = (int) endTime;
        String endTimeText = TimeUtil.formatTimeHHmmss(endTimeInt);
        if (endTime > 0) {
            binding.tvScanTime.setText(endTimeText);
            binding.tvScanTimeLand.setText(endTimeText);
            // 刻度尺currentTime置为最后一帧
            binding.timeRuleViewPort.setCurrentTime(endTimeInt);
            binding.timeRuleViewLand.setCurrentTime(endTimeInt);
        }

        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtils.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }

        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }
    }

    /**
     * Moves both rules and both time labels to the same offset so they stay in step.
     */
    private void updateTimeRuleView(long videoTime) {
        String timeText = TimeUtil.formatTimeHHmmss(videoTime);
        binding.tvScanTime.setText(timeText);
        binding.tvScanTimeLand.setText(timeText);
        binding.timeRuleViewPort.setCurrentTime(videoTime);
        binding.timeRuleViewLand.setCurrentTime(videoTime);
    }

    /**
     * Replies for other devices, or with a non-zero status, are ignored.
     */
    public void getBatteryResponse(BatteryResp batteryResp) {
        if (batteryResp != null && batteryResp.status == 0) {
            if (!batteryResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            LogUtils.i("GunBallBackNewActivity", "获取电量值：chargingStatus = " + batteryResp.getChargingStatus() + " capacity = " + batteryResp.getCapacity());
            setPowerUI(batteryResp.getChargingStatus(), batteryResp.getCapacity());
        }
    }

    /**
     * Applies only when this screen is on top and the device is low-power. Status 1 reconnects if
     * nothing is playing or loading. Status 0 shows sleep once the timeout flag is set. Any other
     * status shows offline.
     */
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp cameraOnlineStatusResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (cameraOnlineStatusResp != null && cameraOnlineStatusResp.status == 0) {
            LogUtils.i("GunBallBackNewActivity", "fromId = " + cameraOnlineStatusResp.from_id + " deviceId = " + mDeviceInfo.getDeviceid()
            );
            if (!cameraOnlineStatusResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            mDeviceStatus = cameraOnlineStatusResp.getDevice_status();
            LogUtils.i("GunBallBackNewActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(true, !binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    /**
     * Applies the device's on/off plan only when on top and the reply is for this device.
     */
    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp cameraSwitchPlanResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (cameraSwitchPlanResp != null && cameraSwitchPlanResp.status == 0) {
            if (!cameraSwitchPlanResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallBackNewActivity", "获取摄像头开关计划回调");
            mDeviceInfo.setVideoOnOffEnable(cameraSwitchPlanResp.getVideo_on_off_enable());
            upCameraSwitch(true);
        }
    }

    /**
     * Caches the month's flags and marks each day whose character is '1'. Example: flags starting
     * "011" for month M mark "M-02" and "M-03".
     */
    public void getSDCalendarMonthResponse(CalendarMonthResp calendarMonthResp) {
        if (calendarMonthResp != null && calendarMonthResp.status == 0) {
            LogUtils.i("GunBallBackNewActivity", "receiver = " + calendarMonthResp.getMonth() + " " + calendarMonthResp.getRecordFlags());
            cacheMarkerList.put(calendarMonthResp.getMonth(), calendarMonthResp.getRecordFlags());
            // Each '1' in the flags marks a day of the month that has recordings
            for (int i = 0; i < calendarMonthResp.getRecordFlags().length(); i++) {
                if (calendarMonthResp.getRecordFlags().charAt(i) == '1') {
                    int day = i + 1;
                    if (day < 10) {
                        markerList.add(calendarMonthResp.getMonth() + "-0" + day);
                    } else {
                        markerList.add(calendarMonthResp.getMonth() + "-" + day);
                    }
                }
            }
            updateDatePicker();
        }
    }

    /**
     * The previous list and colours are kept during a memory seek. The answer comes back as
     * message 4105.
     */
    public void getVideoEventList() {
        LogUtils.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + mDate);
        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    /**
     * Resets the day to today unless a memory seek keeps the browsed day; extra queued 517
     * messages are removed so one search runs.
     */
    public void handleGetPlaybackListMsg() {
        LogUtils.i("GunBallBackNewActivity", "获取所有录像信息");
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    @Override
    public void netAvailable() {
        // Network callbacks may come from another thread, so both move to the UI thread: reconnect
        // on network gain, failure UI on network loss.
        runOnUiThread(() -> netAvailableLivePlay());
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }


    /**
     * Request 2 is the settings page: cancel finishes, OK updates the device and its on/off plan.
     * Request 5 only updates the device. Request 4 is the recharge page: if the traffic overlay is
     * still shown, traffic is queried again.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (intent != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
                }
            }
        } else if (requestCode == 4) {
            LogUtils.i("GunBallBackNewActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            // The recharge path queries once without the counter.
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            LogUtils.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            binding.nestScrollView.scrollTo(0, 0);
            binding.nestScrollView.setScrollable(false);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2ConfigurableParams.width = ComponentManager.mHeight / 3;
            linLiveContent2ConfigurableParams.height = ComponentManager.mWidth / 3;
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //小窗口距离左侧的距离
            int startMargin = ComponentManager.mHeight / 3 * 2;
            // Alignment rules were removed just before, so these margins alone place the window.
            linLiveContent2ConfigurableParams.setMargins(startMargin, 40, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtils.i("GunBallBackNewActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 90));
            }

        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            LogUtils.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            binding.nestScrollView.setScrollable(true);

            getWindow().getDecorView()
                    .setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2ConfigurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2ConfigurableParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2ConfigurableParams.setMargins(0, 0, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        changeWindowClosePopupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();
        if (mDeviceInfo == null) {
            return;
        }
        initData();
        initEvent();
        initCamera();
        initUIState();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
        getMonthCalendarData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeRuleUtil != null) {
            timeRuleUtil.destroy();
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mClsTime != 0) {
            MainEventClsLogger.reportEvent("3","card_replay_play_time",
                    "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid()))
            return;
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo);

    }

    @Override
    public void onPause() {
        Log.v("GunBallBackNewActivity", "---onPause");
        mIsInit = false;
        stopAllEvent();
        if (isCardBack()) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                setRecordPlayPause();
            }
            removeEventTimePlay();
        } else if (!isTkStopShow) {
            stopShow();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBallBackNewActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case capturePermissionInt://拍照
                capture();
                break;
            case videoPermissionInt://录制视频
                videoClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "playback_onBackwards";
            } else {
                liveScene = "playback_onResume";
            }
        }
        isTkStopShow = false;
        if (!mIsInit) {
            LogUtils.d("GunBallBackNewActivity", "是否有sd卡 = " + mHaveSDCard + " ,sd卡是否正常 = " + mSDCardNormal);
            if (sdIsNormal()) {
                showPlayerDefaultBg();
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();// 唤醒设备
                } else {
                    if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0) {
                            mMemorySeek = true;
                        } else {
                            mMemorySeek = false;
                        }
                        initLivingState();
                        livePlayClick(true, true);
                    } else {
                        livePlayClick(false, mVideoType == PlayerStatus.VideoType.LIVING);
                    }
                }
            }
        }
        mIsInit = false;

        startLiveTimeOut();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.removeCallbacks(runnable);
        }
    }


    /**
     * Needs network unless connected locally. After a failed wake it retries the wake; otherwise
     * it stops everything and reconnects with loading and card data.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE &&
                binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true, true);
    }

    /**
     * 切换回放播放/暂停
     *
     * @param view
     */
    public void playerOrPauseClick(View view) {
        LogUtils.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        if (binding.getReplayIsShow()) {
            //重播
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            mGun2time=0;
            timeCount=0;
            startEventTimePlay();
        } else {
            if (mPlaybackState == 1) {
                //正在播放
                if (binding.getRecording()) {
                    //正在录制中,暂停了,录制就自动停止了
                    stopRecording(false);
                }

                //录像暂停
                setRecordPlayPause();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);
                }
            } else if (mPlaybackState == 2) {
                //暂停
                if (isCardBack()) {
                    mUpdateTimeRuleView = true;
                }
                mPlayHelp.playBackResume(myDeviceInfo,binding.getIsEventListMode());

                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }

        }

    }


    @Override
    public void queryAliCardFail(String statusMsg) {
        if (!TextUtils.isEmpty(statusMsg) && "E_000_003".equals(statusMsg)) {
            tokenErrorToLogin();
        }
    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response == null || mDeviceInfo == null || response.getFlow_card_info() == null || response.getFlow_card_info().isEmpty()) {
            return;
        }
        String restOfFlow = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
        if ("0.0".equals(restOfFlow) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(restOfFlow);
            //流量超标，关闭播放流，展示页面
            onPause();
            setOffline();
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else {
            if (outOfTrafficView != null && View.VISIBLE == outOfTrafficView.getVisibility() && !"0.0".equals(restOfFlow)) {
                try {
                    mDeviceInfo.setLeftUsage(restOfFlow);
                    outOfTrafficView.setVisibility(View.GONE);
                    //恢复播放
                    livePlayClick(true, true);
                    queryFlowPkg();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null) {
            return;
        }
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            //流量超标，关闭播放流，展示页面
            stopShow();
            setOffline();
            if (mDeviceInfo.isDeviceOnline()) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && View.VISIBLE == outOfTrafficView.getVisibility() && !"0".equals(response.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                outOfTrafficView.setVisibility(View.GONE);
                //恢复播放
                livePlayClick(true, true);
                queryFlowPkg();
            }
        }
    }

    public void removeLivingCountDown() {
        // Cancels the 25 s loading timeout.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void replayClick(View view) {
        // Clears the live-pause flag, resumes and restarts the unattended timeout.
        binding.setIsLivePause(false);
        playerOrPauseClick(view);
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
        }
    }

    /**
     * 横竖屏切换
     *
     * @param isFullscreen 是否全屏
     * @param angle        方向角度
     */
    @Override
    public void screenChange(boolean isFullscreen, int angle) {
        LogUtils.i("GunBallBackNewActivity", "横竖屏变化：" + isFullscreen);
        if (isFullscreen) {
            cancelFullScreen();
        } else {
            setFullScreen(angle);
        }
    }

    public void sdStatusClick(View view) {
        // Only the owning account may open SD settings; the page receives the device and its
        // setting entity.
        if (!(mDeviceInfo.selfDevice())) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    public void selectMultiply() {
        // The device config lists the multiples as "16X", "4X" ...; the popups take their numbers.
        List<Integer> multipleList = new ArrayList<>();
        for (String multiple : DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)) {
            multipleList.add(Integer.valueOf(multiple.replace("X", "")));
        }
        if (!binding.getFullScreen()) {//竖屏时
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multipleList);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply) -> onMultiplyPortSelected(view, position, multiply));
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multipleList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply) -> onMultiplyLandSelected(view, position, multiply));
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /***
     * 摄像头开关状态
     *
     * @param event 通知状态数据
     */
    public void setCameraSwitchResponse(CameraSwitchResp event) {
        // Ignored unless this screen is on top and the reply is for this device. Success stores
        // the new value and re-applies the switch state, and shows the turned-off dialog when the
        // switch value is 1.
        if (!AppUtil.isTopActivity(this))
            return;
        if (event != null) {
            if (!event.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            isOnClickShutdown = false;
            if (event.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(event.value);
                upCameraSwitch(true);
                if (mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /***
     * 显示加载中，并开始25s超时计时
     **/
    public void setupLoadingWidget() {
        // Shows loading, restarts the 25 s countdown and hides all three play covers.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        this.removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        // Shows the controller and schedules its hiding 5 s later, replacing any pending hide; in
        // fullscreen the small window cannot be dragged while it is shown.
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(0x1213);//5s后隐藏
        mP2PHandler.sendEmptyMessageDelayed(0x1213, 5000);

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        // Shows each channel's last snapshot from its folder as a cover until video arrives.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunMainSnapshotParentPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(mainSnapshotParentPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunMainSnapshotParentPath, binding.ivPlayerThumb2);
    }

    public void soundClick(View view) {
        // The sound button toggles listening for the stream selected by true.
        changeSoundVolume(true);
    }

    /**
     * 打开声音监听
     *
     * @param streamType
     */
    public void startListening(boolean streamType) {
        // Opens audio for the given stream in live or playback mode, matching the current type.
        binding.setIsOpenSound(true);
        openVoiceMonitor(streamType, isCardBack());
    }

    public void startLivingCountDown() {
        // Arms the 25 s timeout; callers remove an earlier one first.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    public void stopListening(boolean streamType) {
        // Closes audio the same way startListening opens it.
        binding.setIsOpenSound(false);
        stopVoiceMonitor(streamType, isCardBack());
    }

    public void switchWindowsClick(View view) {
        // Button version of the small-window toggle.
        LogUtils.i("GunBallBackNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private static void onVideoControllerClick(View view) {
    }

    private static void onPlayerLoadingViewClick(View view) {
    }

    /**
     * A larger drift is accepted at higher speeds because the rule lags more when the device plays
     * faster; example: a 120 s drift moves the rule at 4x but not at 1x.
     */
    private boolean updateTimeDiff(long time1, int second) {
        // second 为 1 时阈值为 5，否则为 300
        if (second == 1) {
            return time1 < 5;
        } else {
            return time1 < 300;
        }
    }

    public void videoClick(View view) {
        // Starts or stops recording after the double-click and permission checks; not while
        // paused. In list playback at least 5 s of clip must remain; example: mDuration 30 and
        // timeCount 27 leave 3, which is too short. It also needs more than 300 from
        // PlayerUtil.getAvailableSize.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {

                    int recordSeconds = (int) mDuration - timeCount;
                    LogUtils.e("GunBallBackNewActivity", "录制时间过短:" + recordSeconds);
                    if (recordSeconds <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }

                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }

                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    private void startShow(boolean isPlayLive) {
        // The flag chooses between live and playback resume.
        mPlayHelp.resumePlay(isPlayLive);
    }

    public void volumeClick(View view) {
        // Toggles the volume icon only while live is enabled.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    @Override
    public void netChange(boolean state) {
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    /**
     * 90 degrees uses reverse landscape and 270 normal landscape; other angles only set the
     * fullscreen state. Zoom resets on both monitors, the small window shows, and any pending swap
     * flag is cleared.
     */
    private void setFullScreen(int degrees) {
        LogUtils.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
    }

    /**
     * Returns when finishing. From state 0 it sends a first-start request and moves to 3, closing
     * sound unless list mode is shown in portrait. Otherwise it sends a repeat seek and marks
     * playing. After 1 s it shows the playing UI and reopens sound if it is closed.
     */
    private void startPlayback(long time, boolean showLoading) {
        LogUtils.i("GunBallBackNewActivity", "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);

        if (isFinishing()) {
            return;
        }
        mUpdateTimeRuleView = false;
        mCurrentBackTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (showLoading) {
            setupLoadingWidget();
        }
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo, time, true,
                    true, binding.getIsEventListMode(), startEventLiseTime,
                    endEventLiseTime, mP2PHandler);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
            }
        } else { // 回放非第一次拖动使用
            LogUtils.i("GunBallBackNewActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, time, false,
                    true, binding.getIsEventListMode(),
                    startEventLiseTime, endEventLiseTime, mP2PHandler);

            // A new Handler is used here, so clearing mP2PHandler does not cancel this post.
            new Handler().postDelayed(this::showPlayUiIfLive, 1000);

            if (!binding.getIsOpenSound() && mP2PHandler != null) {
                mP2PHandler.postDelayed(this::resumePlaybackState, 1000);
            }
        }
    }

    private void sendPlaybackCommandEventList(int i) {

    }

    /**
     * Weak reference so queued device messages cannot keep a closed activity alive. Messages are
     * dropped once the activity is destroyed.
     */
    public static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Resets to state 0 so startPlayback sends a first-start request at the remembered
         * position.
         */
        private static void restartPlaybackAtBackTime(GunBallSdPlaybackNewActivity activity) {
            LogUtils.d("GunBallBackNewActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
            activity.mPlaybackState = 0;
            activity.startPlayback(activity.mCurrentBackTimeMillis, true);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewActivity activity = activityWeakReference.get();
            if (activity.isDestroyed()) {
                LogUtils.e("GunBallBackNewActivity", "回放activity已销毁");
                return;
            }
            // Every message reads these fields; keys a message does not carry give the defaults.
            Bundle bundle = msg.getData();
            int nSessionId = bundle.getInt("avChannel");
            byte[] btPasswordBytes = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean isListening = bundle.getBoolean("listenRet", false);


            switch (msg.what) {
                // 129: the gun channel shows video, so its cover and fallback button go away.
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                // 128: the ball channel shows video.
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                // 262292: a first data byte of 0 puts the screen into sleep.
                case 262292:
                    byte state = btPasswordBytes[0];
                    LogUtils.e("GunBallBackNewActivity", "p2p通知设备状态  休眠：" + state);
                    if (state == 0) {
                        activity.setSleep();
                    }
                    break;
                // Auto-hide of the media controller, scheduled by showMediaController.
                case 4627:
                    activity.hideMediaController();
                    break;
                // 66073: the session id is read as a little-endian int from the start of the data.
                case 66073:
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(btPasswordBytes, 0);
                    break;
                // 4105: the recording list; dropped during a memory seek so the old drawing stays.
                case 4105:
                    LogUtils.i("GunBallBackNewActivity", "获取到录像事件列表");
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBallBackNewActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    // 处理事件数据
                    activity.handleVideoEventList(bundle.getParcelableArrayList("playbackBeanList"),
                            bundle.getLong("searchDataZeroTime"));
                    break;
                // 4112: one type's detection events; empty lists are not passed on.
                case 4112:

                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBallBackNewActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList detectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");
                    if (detectEventList != null && !detectEventList.isEmpty()) {
                        activity.handleDetectEvents(eventType, detectEventList);
                        activity.binding.setReplayIsShow(false);

                    }
                    break;
                case 4113://SD卡状态上报
                    SDCardStatusEnum sdcse = (SDCardStatusEnum) msg.obj;
                    activity.handleSDCardCallback(sdcse);
                    break;
                case 4114:
                    PlayBackCommandEnum pbce = (PlayBackCommandEnum) msg.obj;
                    int channel = bundle.getInt("channel");
                    activity.handlePlaybackCallback(pbce, channel);
                    break;
                // 101: decode success. The first time, it uploads a visit record. It then shows
                // the playing UI and stops rule scaling; during playback it opens sound and
                // restarts the unattended timeout. After a memory seek it restarts playback at the
                // saved time 500 ms later.
                case 101:
                    if (activity.mDeviceInfo == null){
                        return;
                    }

                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    LogUtils.d("GunBallBackNewActivity", "解码成功回调");
                    if (activity.isCardBack()) {
                        if (!activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                            activity.changeSoundVolume(false);
                        }
                        activity.delayUnattendedDialog();
                    }

                    if (activity.mMemorySeek && activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> restartPlaybackAtBackTime(activity), 500);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
