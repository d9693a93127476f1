/*
 * Runs an SD-card playback screen for one camera whose picture is shown in three monitor views:
 * softMonitor on channel 0, and softMonitor2 and softMonitor3 both fed from channel 1. onCreate
 * builds the UI and connects through mPlayHelp. The first live connection state triggers
 * getBackData, and the device answers through P2PHandler messages: 4105 brings the day's clips,
 * 4112 detection events per type, 4114 playback commands and 4113 SD-card status, which are drawn
 * on the portrait and landscape time rulers or in the event list. Ruler drags, event rows and the
 * seek bar all end in startPlayback, and the device's playback callbacks then move mPlaybackState
 * between 0 (live), 3 (first start sent), 1 (playing) and 2 (paused). mLocalHandler carries
 * recording-time, zoom-label and list-request messages, while mP2PHandler carries device callbacks
 * and the timed runnables; onDestroy empties both.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import android.os.BaseBundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.Collections;
import android.content.pm.ActivityInfo;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.Map;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.utils.date.DateUtil;
import java.util.Calendar;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.common.util.BarUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import android.content.Intent;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import android.graphics.drawable.Drawable;
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum;
import java.util.TimerTask;
import android.app.Activity;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;

/**
 * SD-card playback screen of the gun-ball camera.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    private final String TAG = "GunBackNewThreeActivity";

    /**
     * Permission request codes. onRequestPermissionsResult reruns capture() for 100 and videoClick
     * for 101. capture() passes the literal 100 instead of this field, so the two values must stay
     * equal or a granted snapshot permission will not retry the capture.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    /**
     * Index of the selected row in the event-type popup. It stays -1 until getEventTypeList runs,
     * which points it at the last row, the "all events" entry. handleDetectEvents repairs a -1 the
     * same way before drawing, and showAndSelect in onLayoutScreenClick opens the popup on this
     * row.
     */
    private int screenType = -1;
    /**
     * Playback phase: 0 means live or no playback, 3 the first startPlayback request is on its
     * way, 1 playing and 2 paused. startPlayback, the RECORD_PLAY_* callbacks, setMultiplySuccess,
     * setPlayPauseUI and playbackStop write it. Pause, record and sound actions read it and refuse
     * with a "paused" toast while it is 2.
     */
    private int mPlaybackState = 0;
    /**
     * LIVING until startPlayback switches it to PLAYBACK. isCardBack tests it, and playbackStop,
     * playbackEndToLiving, initLivingState and finish switch it back to LIVING.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    private int mTmpDefinition = 1;
    private long mTimeCurrent = 0;
    private long upTime;                          //两点之间时间差值
    /**
     * Length of the selected event, mEndTime - mCurrentTime, used as the seek bar maximum and by
     * videoClick. For an event from 3600 to 3630 it is 30.
     */
    private long mDuration;                              //录像文件总时长
    /**
     * Time text from the camera time listener registered in startPlay. The setGun2Time timer
     * copies it to all three time labels once a second.
     */
    private String mTimeString;              //当前播放时间点记录
    /**
     * True while the device reports 2x, 4x or 16x and false again at 1x. While it is set,
     * recording starts without switching sound on.
     */
    private boolean isPlayBackFast = false;
    /**
     * Both flags start true. Only handleSDCardCallback ever clears them, and nothing in this class
     * sets them back. sdIsNormal combines them and gates connection-state handling, the media
     * controller and the reconnect in onResume.
     */
    private boolean mSDCardNormal = true;
    /**
     * Event-type filter. With allEventsCode, seeks and end checks use mPlaybackBeanList. Any other
     * value uses mDetectEventHelper's events of that type and lets mPlayNextVideoHelper move on to
     * the next event when one ends.
     */
    private int mEnentType = GetEventType.allEventsCode;
    /**
     * Read from the "gotoAp" intent extra. It lets playBtnLayoutClick reconnect while the network
     * reports no connection, and it is passed on to the device settings page.
     */
    private boolean isLocalMonitor=false;
    private boolean mHaveSDCard = true;
    /**
     * Clips of the searched day. The code treats them as ordered, since the last element's endTime
     * is taken as the end of recorded video. handleVideoEventList replaces the whole list with the
     * one from the message, and updatePlaybackVideoUI edits clip end times in place.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    /**
     * p2p命令指令
     */
    private P2PCommander mP2PCommander;

    /**
     * Set by finish() when playback must be ended on the device first. The RECORD_PLAY_STOP
     * callback then calls finish 200 ms later instead of returning to live view.
     */
    private boolean isExit;
    /**
     * Latest absolute device time from registerCameraTimeListener, on the same base as
     * mSearchDataZeroTime. The ruler schedule and endEventListPlay derive positions from it. Seeks
     * and replays set it to 0, so a time reported before the seek is not applied until the device
     * reports again.
     */
    private long mGun2time = 0;
    /**
     * Set when an event row is chosen. The next endEventListPlay run then replaces mGun2time with
     * startEventLiseTime once, so the seek bar starts at 0 instead of at the device time reported
     * before the jump.
     */
    private boolean isSetgun2time = false;
    /**
     * Becomes true 25 s after startLiveTimeOut on a low-power device, and in every onPause. Only
     * after that does an online-status report of 0 put the UI to sleep. Before that,
     * getCameraOnlineStatusResponse ignores a 0.
     */
    private boolean isTomeout = false;
    /**
     * Wall-clock time of the first ruler seek. When it is non-zero, onDestroy reports the
     * milliseconds elapsed since then.
     */
    private long mClsTime = 0;
    /**
     * Whether to ask before playing on mobile data. Both play choices in the prompt clear it, and
     * nothing sets it again, so the prompt appears at most until the user plays once.
     */
    private boolean mShouldShowDataDialogIfNeed=true;
    private int presetHeight = 1000;
    /**
     * Decor-view flags captured in initView. onConfigurationChanged restores them when the screen
     * returns to portrait, undoing the hidden navigation bar of landscape.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * Height the page can give the player, set by updateNavBarAndPresetHeight after layout.
     * isSmallScreen compares it with three stacked players.
     */
    private int usableScreenHeight = 0;
    private boolean navBarVisible;
    private boolean isChangeWindow;
    /**
     * Height of one player window. initView recomputes it as 0.5625 (9/16) of the screen width.
     * The portrait layout stacks three windows, so most overlay containers are sized to
     * playerHeight * 3.
     */
    private int playerHeight = 220;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;     //获取卡信息
    /**
     * True only until the first onPause or onResume. onResume skips reconnecting on that first
     * call because onCreate has already started the connection.
     */
    private boolean mIsInit=true;

    public int audioFormat;
    /**
     * applyIdleUi shows the wake-failed text only when this equals 1, and the timeout text
     * otherwise. This class assigns it nowhere after its initial value.
     */
    private int l2DeviceOnline = 2;

    /**
     * P2PHandler bound to this activity through a weak reference and created in initHandler.
     * onDestroy sets it to null, which is why posts through it check for null first.
     */
    private Handler mP2PHandler;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Event types the device supports, built by getEventTypeList with "all events" appended as the
     * last entry. onLayoutScreenClick does nothing while it is empty.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    public EventListMode eventListMode;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private Timer timer;
    /**
     * Speed currently in effect, 1 for normal. setMultiply compares against it to ignore repeats,
     * the ruler schedule uses it to pick the drift threshold, and the speed popups open with it
     * preselected.
     */
    private int curMultiply = 1;

    /**
     * Main-thread handler for UI messages. The weak reference keeps pending messages from holding
     * the activity, and onDestroy removes all callbacks and messages.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(GunBallSdPlaybackNewThreeActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Recording has started. The old time thread is stopped before a new ThreadTimer
                // starts, so only one posts 518 updates. Sound is switched on unless it is already
                // on or playback is fast.
                case recordConstant:
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()&&!isPlayBackFast) {
                       changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                // Shows the formatted recording time that the ThreadTimer placed in the "showStr"
                // extra.
                case 518:
                    BaseBundle data = msg.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);

                    break;
                // Messages 123, 124 and 125 clear and hide the zoom labels of the three monitors.
                // The scale listeners post them 4 s after a scale formats back to "1.0".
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
                // List request. sendGetPlaybackListMsg (called from getBackData) and playbackStop
                // send it, and handleGetPlaybackListMsg drops any duplicates still queued.
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }

        }
    };

    /**
     * Ticker behind the ruler schedule set up in initTimeRuleUtil. pauseOrStart(true) stops it
     * while the user drags the ruler, while a new day loads, or while no video is available.
     */
    private TimeRuleUtil timeRuleUtil;

    /**
     * Absolute bounds of the selected event: the relative times plus mSearchDataZeroTime. An event
     * from 3600 to 3630 with zero time Z gives Z + 3600 and Z + 3630, which startPlayback and the
     * list ticker use.
     */
    private long startEventLiseTime;
    private long endEventLiseTime;
    //枪球按钮延迟显示
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {

            // Runs 10 s after channel 0 shows in live mode while channel 1 is not ready yet. If
            // the second thumbnail is still visible, the gun play button appears. Messages 129 and
            // 131 remove this runnable once a gun view is showing.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE)
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
        }
    };

    private OutOfTrafficView outOfTrafficView;
    /**
     * Position inside the selected event, in the same units as the seek bar. The list ticker and
     * seek-bar drags update it, and videoClick subtracts it from mDuration to judge how much of
     * the event is left to record.
     */
    private int timeCount = 0;
    private CloudViewModel cloudViewModel;
    public boolean isOnClickShutdown = false;  // 点击关机
    /**
     * Maps a month key such as "yyyy-MM" to the device's per-day flag string. getMonthCalendarData
     * does not request a month again once it is here, except the current month.
     */
    public HashMap<String,String> cacheMarkerList = new HashMap<>();
    /**
     * Dates with recordings, written as the month key plus "-dd". They are collected over every
     * month fetched and handed to the date picker as markers.
     */
    public HashSet<String> markerList = new HashSet<>();
    private SettingHelp mSettingHelp;
    private boolean clickCancelFullScreen = false;
    /**
     * Scene label sent with MYPlayOption in startPlay. onResume changes it depending on whether
     * the app came back from the background.
     */
    private String liveScene="playback_default";
    //每10分钟查询一次流量卡信息

    public int times = 0;

    private String deviceModel;
    private String mDevUID;
    /**
     * Day being viewed, as a three-part date with "-" separators. It starts as today and moves
     * with the date picker and the day arrows. handleGetPlaybackListMsg resets it to today unless
     * a memory seek is pending.
     */
    private String mDate;
    private String searchDate;
    /**
     * Last absolute time passed to startPlayback. After a full reconnect, onResume and
     * seekToLastPosition use a non-zero value to return playback to it.
     */
    private long mCurrentBackTimeMillis;
    /**
     * Start and end of the selected event, relative to the day's zero time; the seek bar labels
     * show them.
     */
    private long mCurrentTime;
    private long mEndTime;

    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private UERefresher mUERefresher;
    /**
     * Shows the mobile-data prompt through the popup queue instead of showing it directly.
     */
    private PopWinQueue queue=new PopWinQueue(this);
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();

    /**
     * Limits the battery warning to one per activity. setPowerUI sets it and nothing resets it.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Set in onResume when every connection was dropped during playback. While it is true, new
     * clip and event lists are ignored, the old list stays, and the ruler schedule does nothing.
     * Decode success (message 101) then seeks back to mCurrentBackTimeMillis, and
     * RECORD_PLAY_START clears it.
     */
    private Boolean mMemorySeek = false;

    /**
     * Whether the first live connection should load the card's recordings. startPlay clears it
     * after calling getBackData once, so reconnects with loadCardData false keep the current list.
     */
    private boolean mLoadCardData = true;

    //定时暂停回放
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Unattended timeout. delayUnattendedDialog and replayClick post it with
            // getSDLiveInterruptionDuration, and onStop removes it. When the build check is true,
            // a dialog asks first, and its OK toggles playback and re-arms this runnable.
            // Otherwise it marks the pause and toggles playback, which pauses a playing stream.
            if (CommonManager.isCowelf()) {
                UnattendedDialog dialog = new UnattendedDialog(GunBallSdPlaybackNewThreeActivity.this, GunBallSdPlaybackNewThreeActivity.this.getString(R.string.whether_to_continue_or_not_content2), GunBallSdPlaybackNewThreeActivity.this.getString(R.string.back_live_page));
                dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        GunBallSdPlaybackNewThreeActivity.this.playerOrPauseClick(null);
                        if (mLocalHandler != null && runnable != null) {
                            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
                        }
                    }
                });
                dialog.showUnattendedDialog(GunBallSdPlaybackNewThreeActivity.this);
            } else {
                binding.setIsLivePause(true);
                playerOrPauseClick(null);
            }
        }
    };

    /**
     * One decimal place, so a scale of 2.46 shows "X2.5", and 1.04 shows "X1.0", which counts as a
     * reset and schedules the label to hide.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");


    // 监听p2p缩放倍数的回调
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scaleRate) {
            // Shows the current zoom of softMonitor. Each change cancels a pending hide. Only a
            // value that formats as "1.0" schedules message 123 for 4 s later, so a zoomed-in
            // label stays visible.
            binding.tvRate1.setVisibility(View.VISIBLE);
            String value = decimalFormat.format(scaleRate);
            binding.tvRate1.setText("X" + value);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // 当缩放的倍数是1.0的时候，延迟隐藏缩放的数值
                if (value.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same as the first listener, for softMonitor2 with message 124.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scaleRate) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String value = decimalFormat.format(scaleRate);
            binding.tvRate2.setText("X" + value);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                // 当缩放的倍数是1.0的时候，延迟隐藏缩放的数值
                if (value.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Same as the first listener, for softMonitor3 with message 125.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scaleRate) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String value = decimalFormat.format(scaleRate);
            binding.tvRate3.setText("X" + value);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                // 当缩放的倍数是1.0的时候，延迟隐藏缩放的数值
                if (value.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    /**
     * Random steps for the wake progress bar. progress holds the value shown, and message 101
     * resets it to 1.
     */
    public Random random = new Random();
    public int progress = 1;

    //特征球唤醒加载
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Simulated wake progress. Every 500 ms it adds 0 to 5, for example 1 + 3 = 4, until
            // the total reaches 99, which is then held. The average step is 2.5, so about 40 ticks
            // (roughly 20 s) reach 99 unless message 101 or hideSleepStateUI removes the runnable
            // first.
            int value = random.nextInt(6);
            progress += value;
            LogUtils.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Repeats every 10 minutes (600000 ms) once queryFlowPkg has posted it. It re-posts itself
     * whenever a carrier branch applies, even when it skips the query. Only querySuccess and
     * queryAliCardSuccess remove it, when the remaining traffic reaches zero.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // Repeat queries also require network type "2" and a remaining usage other than
                // "0". The "CT" branch compares with "0.0" instead, the form queryAliCardSuccess
                // compares against.
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                            !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                            "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                            !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                            "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }

        }
    };

    //连接直播超时之后通知用户
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // startLivingCountDown posts this 25 s out, and removeLivingCountDown cancels it once
            // a picture shows. Firing means the connection produced no video in time, so
            // setConnectFail shows sleep or the retry UI.
            LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            GunBallSdPlaybackNewThreeActivity.this.setConnectFail();
        }
    };

    /**
     * Shared by both rulers, so a drag on either one ends in the same seekTime call.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void onTimeChanged(long timeStamp) {
            // Stops the ruler ticker while the user drags, so the schedule does not move the ruler
            // under the finger. showPlayUI or the post after RECORD_PLAY_START starts it again.
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timeStamp));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timeStamp));
        }


        @Override
        public void onTimeChangeEnd(long timeStamp) {
            // Ignores drags while playback is disabled, except when the no-video overlay is up, so
            // a drag can still move out of a gap onto a recording.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }

            // Unchecks the highlighted event row, because the new ruler position no longer belongs
            // to it.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }

            seekTime(timeStamp);

            // Only the first seek sets the start of the measured playback time that onDestroy
            // reports.
            if (mClsTime == 0) {
                mClsTime = System.currentTimeMillis();
            }


        }
    };
    /**
     * Forces the ruler schedule to follow the device time even when the ruler is far from it. It
     * is set after speed changes, resume and RECORD_PLAY_CONTINUE, and cleared by startPlayback.
     */
    private boolean mUpdateTimeRuleView = false;

    /**
     * Whether the device supports event-list mode, set in getEventList. The mode actually shown is
     * binding.getIsEventListMode().
     */
    private boolean isEventListMode = false;
    /**
     * Adapter position of the selected event, -1 when none. Row clicks compare it before replacing
     * it, so the delay before the first seek-bar tick depends on whether a row was selected
     * before.
     */
    private int mEventCheckPos = -1;
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            // Rebuilds the event list from every event gathered so far. handleDetectEvents removes
            // and re-posts this 2 s out for each batch, so several types arriving close together
            // cause a single rebuild.
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);


            // Restores the selected row, marked as finished when the seek bar is already at
            // mDuration.
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtils.i(TAG, "mDuration = " + mDuration);
                LogUtils.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };
    //事件列表播放监听
    public Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            // Seek-bar ticker for list mode, run once per second. It acts only while the session
            // and channels 0 and 1 are connected. It stops posting itself when the connection is
            // down, list mode is left, or the device time reaches the event end.
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            if (isSessionCon && isChannelCon && isChannelCon2) {
                if (binding.getIsEventListMode()) {
                    // First tick after a new selection: start from the event start so the bar
                    // begins at 0.
                    if (isSetgun2time) {
                        mGun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtils.i(TAG, "gun2time:" + mGun2time + "   startEventLiseTime:" + (startEventLiseTime) + "  endEventLiseTime：" + endEventLiseTime);
                    if (mGun2time < endEventLiseTime) {
                        if (mGun2time > 0) {
                            // Example: an event from 1000 to 1030 with device time 1012 gives
                            // timeCount 12 and a bar position of 12.
                            timeCount = (int) mGun2time - (int) (startEventLiseTime);
                            long gun2ball = mGun2time - mSearchDataZeroTime;
                            // The label and bar update only when the device time lies within the
                            // searched day, 0 to 86400 after its zero time.
                            if (gun2ball > 0 && gun2ball < 24 * 60 * 60) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(gun2ball));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        if (mP2PHandler!=null)
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                }
            } else {
                LogUtils.i(TAG, "aa--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
            }
        }
    };

    /**
     * Reapplies mEnentType to the event list and both rulers, for whichever mode is shown.
     */
    private void TimeAxisFiltering() {
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreen() {
        // Leaves full screen. It requests sensor portrait, resets zoom, restores window names and
        // the default order {0, 1, 2}. restorePortraitAfterCancelFullScreen runs 400 ms later and
        // locks portrait only if no configuration change has cleared clickCancelFullScreen in
        // between.
        LogUtils.i("GunBackNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        binding.softMonitor.setElectronicZoom((float) 1.0);
        binding.softMonitor2.setElectronicZoom((float) 1.0);
        binding.softMonitor3.setElectronicZoom((float) 1.0);
        initRateUI();
        boolean bFullScreen = binding.getBallFullScreen();
        // When the main window was not the ball view, or the gun views never loaded, the display
        // restarts 1 s later behind loading overlays and thumbnails, and the date label returns to
        // today.
        if (!bFullScreen || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            setupLoadingWidget();
            stopShow();
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
            setToday();
        }
        windowChannel = new int[]{0, 1, 2};
        setGun2Pos();
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(() -> {
                restorePortraitAfterCancelFullScreen();
            }, 400);
        }
    }

    private void capture() {
        // Takes snapshots. It gives up on a rapid repeat tap, a missing storage permission
        // (request 100 reruns it once granted), or an invalid SD card.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        boolean canSave = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100);
        if (!canSave) {
            return;
        }
        boolean sdCardStorageAvailable = SDCardUtil.isSDCardValid();
        if (!sdCardStorageAvailable) {
            return;

        }
        final String captureImagePathUrl3 = SnapshotHelper.getSnapshotPath();
        final String mStorePath2 = SnapshotHelper.getGunSnapshotPath();
        final String mStorePath3 = SnapshotHelper.getGun2SnapshotPath();
        boolean fullScreen = binding.getFullScreen();
        boolean smallWindows = binding.getSmallWindows();
        // In full screen with the small windows hidden, only the main window's slot is captured,
        // so one result is expected.
        if (fullScreen && !smallWindows) {
            LogUtils.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
            if (windowChannel[0] == 0) {
                sendSnapshotCommand(captureImagePathUrl3, true, false);
                setSnapshotSum(1);
            } else if (windowChannel[0] == 1) {
                sendSnapshotGunCommand(mStorePath2, true, true, true);
                setSnapshotSum(1);
            } else {
                sendSnapshotGunCommand(mStorePath3, true, true, false);
                setSnapshotSum(1);
            }
        } else {
            // Otherwise all three views are captured. The expected count is 1 while any monitor is
            // still flagged as preparing, and 3 once none is.
            sendSnapshotCommand(captureImagePathUrl3, true, false);
            sendSnapshotGunCommand(mStorePath2, true, true, true);
            sendSnapshotGunCommand(mStorePath3, true, true, false);
            if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                setSnapshotSum(1);
            } else {
                setSnapshotSum(3);
            }
        }
    }

    /**
     * Dismisses popups placed for the old layout before an orientation change rebuilds it.
     */
    private void changeWindowClosePopupWindow() {
        if (null != selectMultiplyPopup && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (null != selectMultiplyLandPopup && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (null != selectEventTypeListPopup && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (null != datePickerBottomPopup && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * isTran is true when the page is scrolled away from the top (see initCustomScroll). The title
     * bar then switches to the full-screen background and white icons, and back when scrolled to
     * the top.
     */
    private void changeTitleBarState(boolean isTran) {
        LogUtils.i("GunBackNewThreeActivity", "isTran = " + isTran);
        if (isTran) {
            binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
            binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        } else {
            binding.titleInclude.setBackgroundResource(R.color.toolbar_bg);
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
        }

        if (CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
            }
        } else {
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
            }
        }
    }

    /**
     * Restarts the unattended timeout on devices that support it. Any pending run is removed
     * first, so only one is queued.
     */
    private void delayUnattendedDialog() {
        boolean supportPlayConfirm = DeviceConfig.supportPlayStop(mDeviceInfo);
        if (!supportPlayConfirm) {
            return;
        }
        LogUtils.i("GunBackNewThreeActivity", "延时加载无人值守时弹出Dialog提示");

        if (null == mLocalHandler) {
            return;
        }
        if (null == runnable) {
            return;
        }
        mLocalHandler.removeCallbacks(runnable);
        long delay = mDeviceInfo.getSDLiveInterruptionDuration();
        mLocalHandler.postDelayed(runnable, delay);
    }

    /**
     * Requests detection clips once for every supported type except "all". Each answer arrives as
     * its own 4112 message.
     */
    private void getAllDetectEvents() {
        if (null != ringTypeList && !ringTypeList.isEmpty()) {
            for (RingTypeBean ringTypeBean : ringTypeList) {
                int typeCode = ringTypeBean.getId();
                if (typeCode != GetEventType.allEventsCode) {
                    getDetectEventsVideoList(GetEventType.getDEC(typeCode));
                }
            }
        }

    }

    private void getDetectEventsVideoList(int detectEventCode) {
        // Results come back on mP2PHandler as message 4112 with "eventType" and "detectEventList".
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, detectEventCode, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    private void getBackData() {
        // Asks for the SD card state now and for the recording list 200 ms later through message
        // 517.
        mLocalHandler.postDelayed(() -> {
            sendGetPlaybackListMsg();
        }, 200);
        getP2pData();
    }

    private void eventListPause() {
        // The event has played out. The seek bar jumps to its end. When playing, sound and
        // recording stop, the replay button shows, and the row is marked paused.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtils.e("GunBackNewThreeActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (binding.getRecording()) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            binding.setIsOpenSound(false);
            binding.setIsPlackPause(true);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);

            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
    }

    private long getEndTime() {
        // End time of the last clip, or of the last event of the selected type. It stays 0 when
        // that list is empty, which onEventTypeSelected treats as no video.
        long endTime = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (null != mPlaybackBeanList && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (null != playbackBean) {
                    endTime = playbackBean.endTime;
                }
            }

        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeanList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (null != alarmRecordTimeBeanList && !alarmRecordTimeBeanList.isEmpty()) {
                AlarmRecordTimeBean alarmRecordTimeBean = alarmRecordTimeBeanList.get(alarmRecordTimeBeanList.size() - 1);
                if (null != alarmRecordTimeBean) {
                    endTime = alarmRecordTimeBean.getEndTime();
                }
            }
        }
        return endTime;
    }

    private void getEventList() {
        // Sets up either event-list mode or time-axis-only mode, builds the list adapter, and
        // wires the list, pull-to-refresh, seek bar and replay controls.
        binding.setHasData(false);
        // 根据适配的算法 显示对应算法 事件列表模式
        if (supportListMode()) {
            isEventListMode = true;
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            // Without list support, the mode switch is hidden and the time-axis area shrinks to
            // 100 dp with a 63 dp ruler.
            isEventListMode = false;
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            ViewGroup.LayoutParams layoutParams = binding.rlTimeAxis.getLayoutParams();
            layoutParams.height = ScreenUtil.convertDp2Px(this, 100.0F);
            binding.rlTimeAxis.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams timeRuleViewPortParams = binding.timeRuleViewPort.getLayoutParams();
            timeRuleViewPortParams.height = ScreenUtil.convertDp2Px(this, 63.0F);
            binding.timeRuleViewPort.setLayoutParams(timeRuleViewPortParams);
            binding.timeRuleViewPort.setPartHeight(ScreenUtil.convertDp2Px(this, 63.0F));
            binding.nestScrollView.smoothScrollTo2(0, ScreenUtil.convertDp2Px(this, 20.0F));
        }

        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        // Four columns: view type 0 spans the whole row and view type 1 takes one cell.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = sitesAdapter.getItemViewType(position);
                switch (viewType) {
                    case 0: // 占据整行4个单元格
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
        // 下拉刷新及加载更多事件
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes after 4 s whatever happens; the new list arrives
                // through message 4105.
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Everything is fetched at once, so load-more only reports that there is no more
                // data.
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });

        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            // Plays the tapped event. Without network it only warns. If the session or channel 0
            // or 1 is down, it reconnects instead of playing, and the user must tap again.
            @Override
            public void onItemClick(View view, int position, long videoStartTime, long videoEndTime, EventListInfo.VideoContent content) {
                binding.nestScrollView.scrollToTop();
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                setNoTimeVideo(false);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtils.i("GunBackNewThreeActivity", "onItemClick--isSessionCon = " + isSessionCon
                        + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                if (!isSessionCon || !isChannelCon || !isChannelCon2) {
                    livePlayClick(true, true);
                    return;
                }
                setNoTimeVideo(false);
                // Example: start 3600 and end 3630 give mDuration 30, and playback starts at
                // mSearchDataZeroTime + 3600.
                mCurrentTime = videoStartTime;
                mEndTime = videoEndTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtils.e("GunBackNewThreeActivity", "点击事件：" + videoStartTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                startEventLiseTime = mCurrentTime + mSearchDataZeroTime;
                endEventLiseTime = mEndTime + mSearchDataZeroTime;
                startPlayback(startEventLiseTime);

                updateTimeRuleView(videoStartTime);
                // 显示下方控制器
                binding.setShowEventListSeekbar(true);
                showMediaController(); // 显示控制器
                binding.sbTime.setMax((int) mDuration);  // 设置进度条最大值
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(videoStartTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(videoEndTime));
                binding.setReplayIsShow(false);
                timeCount = 0;

                LogUtils.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                // The ticker waits 2000 ms after a first selection and 1100 ms after a change. At
                // this point mEventCheckPos still holds the previous row.
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }
                mEventCheckPos = position;
                binding.setEventListItemClick(true);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }

            @Override
            public void onIsSelect() {

            }

            // Same bookkeeping as onItemClick for a row the adapter reports, but it starts no
            // playback and leaves eventListItemClick unchanged.
            @Override
            public void onUpEventListPostionClick(int position, long videoStartTime, long videoEndTime) {
                mCurrentTime = videoStartTime;
                mEndTime = videoEndTime;
                mDuration = mEndTime - mCurrentTime;
                startEventLiseTime = mCurrentTime + mSearchDataZeroTime;
                endEventLiseTime = mEndTime + mSearchDataZeroTime;

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);  // 设置进度条最大值
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(videoStartTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(videoEndTime));

                binding.setReplayIsShow(false);
                timeCount = 0;

                LogUtils.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                mEventCheckPos = position;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }
        });
        binding.tvModeSwitch.setOnClickListener(v -> onTvModeSwitchClick(v));
        // 拖动进度条
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            // Seeks within the event. Progress 10 in an event starting at Z + 3600 plays from Z +
            // 3610. mGun2time is cleared so the ticker does not jump back to the pre-seek time.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.e("GunBackNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                mGun2time = 0L;
                timeCount = seekBar.getProgress();
                LogUtils.e("GunBackNewThreeActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(v -> onIvReplayClick(v));
    }

    private void getEventTypeList() {
        // Builds the event-type list from the device's algorithm bit mask: one entry for each set
        // bit from 0 to 31, sorted, then "all events" last. For example, algorithm 5 (binary 101)
        // yields types 0 and 2 and sets screenType to 2. A non-positive mask hides the filter and
        // leaves the list as it was.
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtils.i("GunBackNewThreeActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
            return;
        }
        if (ringTypeList != null && ringTypeList.size() > 0) {
            ringTypeList.clear();
        }
        for (int i = 0; i < 32; i++) {
            if (decimalConversion(algorithm, i)) {
                ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
            }
        }
        GetEventType.sortEventType(ringTypeList);
        // The "all" entry is always last, and screenType points at it as the initial selection.
        ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
        screenType = ringTypeList.size() - 1;
    }

    private void getMonthCalendarData(String date) {
        // Requests the month's recording flags; an empty date means the current month.
        String currentDate = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        if (date.isEmpty()) {
            date = currentDate;
        }
        LogUtils.i("GunBackNewThreeActivity", "date=" + date);
        // The current month is always fetched again, since it can gain recordings. Other months
        // are fetched only when cacheMarkerList has no entry for them.
        if (date.equals(currentDate)) {
            setSDCalendarMonth(date);
        } else {
            String value = cacheMarkerList.get(date);
            if (value == null && TextUtils.isEmpty(value)) {
                setSDCalendarMonth(date);
            }
        }
    }

    private void getP2pData() {
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
    }


    /**
     * synchronized because batches arrive separately for each type.
     */
    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        dismissLoading();
        // Resets the filter to "all" before the first draw if no selection exists yet.
        if(screenType == -1){
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        // Non-empty batches are drawn on the handler thread. An empty one clears the ruler colors
        // and, in list mode, the list.
        if (!detectEventList.isEmpty()) {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(
                                eventType,
                                mEnentType,
                                detectEventList,
                                binding.timeRuleViewPort,
                                binding.timeRuleViewLand);
                        // Debounced list rebuild; see getEventListDatdRunnable.
                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                        }
                        selectedCurrentEventAndPlay();
                    }
                });
            }
        } else {
            LogUtils.e("GunBackNewThreeActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }
    }


    //region LivingInit 直播流程部分

    private void initCamera() {

        // Shows the saved snapshots, then connects. Without a camera for the UID the activity
        // ends.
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
     * Registers the three views with mPlayHelp. Each monitorSuccess marks its channel ready, and
     * channel 1 or 2 also marks the gun views as loaded.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);

        List<MYVideoMonitor> monitorList = new ArrayList<>();
        monitorList.add(binding.softMonitor);
        monitorList.add(binding.softMonitor2);
        monitorList.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, monitorList, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                if (channel == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (channel == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }

                showSoftMonitorView(channel);
            }
        });
    }

    //region play 播放部分

    private void handlePlaybackCallback(PlayBackCommandEnum command, int channel) {
        // Maps device playback commands to playback state and UI.
        LogUtils.d("GunBackNewThreeActivity", "command = "+command+", avChannel = "+ channel);
        switch (command) {
            case RECORD_PLAY_STOP://回放停止
                LogUtils.i("GunBackNewThreeActivity", "回放停止");
                // finish() ended playback in order to leave, so close after 200 ms instead of
                // showing live.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case RECORD_PLAY_CROSS_DAY://当天录像已播完
                LogUtils.e("GunBackNewThreeActivity", "当天录像已播完 , mPlaybackState = " + mPlaybackState);
                // Pauses only when playing or starting; the overlay then says the day's video has
                // finished.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case RECORD_PLAY_CONTINUE:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                // In playback, the ruler is forced to follow the device time again after a
                // continue.
                if (isCardBack()) mUpdateTimeRuleView = true;
                break;
            case RECORD_PLAY_START:
                // In portrait list mode only the UI is refreshed. Otherwise the display restarts,
                // and in full screen with a gun view in the main window the monitors are
                // reattached in windowChannel order.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {
                    showPlayUI(false);
                } else {
                    stopShow();
                    startShow(false);

                    // Slot 2 maps to channel 1 because both gun views come from channel 1. For
                    // example {1, 0, 2} gives softMonitor 1, softMonitor2 0 and softMonitor3 1.
                    if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                        isChangeWindow = true;
                        Map<MYVideoMonitor, Integer> monitorList = new HashMap<>();
                        monitorList.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                        monitorList.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                        monitorList.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                        mPlayHelp.attachMonitor(monitorList);
                    }
                }

                // The ruler was paused for the seek, so it resumes 2 s after the start.
                if (mP2PHandler != null) mP2PHandler.postDelayed(this::resumeTimeRule, 2000);
                playbackStart();

                // The seek back to the remembered position is done, so list results are accepted
                // again and the stale device time is dropped.
                if (mMemorySeek) {
                    mMemorySeek = false;
                    mGun2time = 0;
                }
                break;
            case RECORD_PLAY_PAUSE://回放暂停
                LogUtils.i("GunBackNewThreeActivity", "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                // Stops the list ticker shortly after the pause.
                if (mP2PHandler != null) mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                break;
            case RECORD_PLAY_FILENOTFIND:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case RECORD_PLAY_END:
                playbackEnd();
                break;
            case RECORD_PLAY_FORWARD:
                isPlayBackFast = false;
                // Back at 1x. A paused stream is resumed, then setMultiplySuccess marks it
                // playing.
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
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
                break;
            case USER_IPCAM_START:
                playbackEndToLiving();
                break;
            case RECORD_PLAY_AUDIOCLOSE:
                binding.setIsOpenSound(false);
                break;
            default:
                break;
        }
    }

    /**
     * First start confirmed: the state moves from 3 to 1.
     */
    private void handleRecordPlay() {
        LogUtils.i("GunBackNewThreeActivity", "handleRecordPlay");
        mPlaybackState = 1;
    }

    private void handleSDCardCallback(SDCardStatusEnum status) {
        // No card or a card error switches to the no-card view, asks for the cloud prompt (type 3
        // for no card, 2 for an error), stops the display and cancels the connection timeout.
        if (status == SDCardStatusEnum.STATUS_EXCEPTION || status == SDCardStatusEnum.STATUS_NO) {
            if (status == SDCardStatusEnum.STATUS_NO) {
                LogUtils.e("GunBackNewThreeActivity", "没有检测到SD卡");
                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }

            if (status == SDCardStatusEnum.STATUS_EXCEPTION) {
                LogUtils.e("GunBackNewThreeActivity", "sd卡异常");
                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }

            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            binding.setErrorShowTitle(true);
            observePromMessage(status == SDCardStatusEnum.STATUS_NO ? 3 : 2);

            stopShow();

            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);

            removeLivingCountDown();
        } else {
            LogUtils.i("GunBackNewThreeActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }

        // On mobile data (network info 0) with a usable card, warns that playback uses mobile
        // data.
        if (NetWorkUtil.getNetWorkInfo(this) == 0 && sdIsNormal()) {
            HandlerTools.getInstance().postToUi(GunBallSdPlaybackNewThreeActivity::toastPlayingOnMobileData);
        }
    }

    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        // Stores the day's clips and zero time. A non-empty list requests each type's detection
        // events and draws the clips; an empty one clears the bars.
        dismissLoading();
        LogUtils.i("GunBackNewThreeActivity", "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtils.i("GunBackNewThreeActivity", "searchDataZeroTime = " + searchDataZeroTime);
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(playbackBeanList);
        mSearchDataZeroTime = searchDataZeroTime;
        if (!playbackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtils.i("GunBackNewThreeActivity", "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }
    //endregion

    private void hideSleepStateUI() {
        // Also stops the simulated wake progress.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Fills titles, battery and relay state from mDeviceInfo, starts flow-card polling and reports
     * the visit. Nothing except the report runs without device info.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) mSettingHelp.setDevNoRelays();

            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setErrorShowTitle(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // The charging status counts only when the device reports it as a Double; setPowerUI
            // treats 1.0 as charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i("GunBackNewThreeActivity", "capacity = " + capacity);

            if (TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            } else {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // A non-empty capacity is parsed as an int percentage for the first display, then
                // a fresh battery reading is requested.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                mSettingHelp.getBattery(this, this::getBatteryResponse);
            }

            times = 0;
            //查询流量
            queryFlowPkg();

            if (CommonManager.isArmySeeCloud(getPackageName())){
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }
            } else {
                if (mDeviceInfo.getHasNew()) {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
                } else {
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
                }
            }
        }
        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    private void initCameraShowProportion() {
        // Restores the default layout: the ball view unscaled, and the two channel-1 views each
        // transformed. The transforms are posted so they run after the new widths are laid out.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);

        binding.softMonitor2.post(this::showGun1OnSoftMonitor2);

        binding.softMonitor3.post(this::showGun2OnSoftMonitor3);
    }

    private void initChangeWindowCamera() {
        // Configures each view for the slot it now shows. Slot 0 is reset with width flag false,
        // slot 1 gets transformScaleVideo(true) and slot 2 gets transformScaleVideo(false).
        LogUtils.i("GunBackNewThreeActivity", "windowChannel[0] = "+windowChannel[0]);
        setGun2Pos();
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(this::showGun1OnSoftMonitor);

            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::showGun2OnSoftMonitor3WhenGun1First);
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::showGun2OnSoftMonitor2WhenGun1First);

                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(this::showGun2OnSoftMonitor);

            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::showGun1OnSoftMonitor3WhenGun2First);
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::showGun1OnSoftMonitor2WhenGun2First);

                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();

            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::showGun1OnSoftMonitor2WhenBallFirst);

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::showGun2OnSoftMonitor3WhenBallFirst);
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(this::showGun2OnSoftMonitor2WhenBallFirst);

                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(this::showGun1OnSoftMonitor3WhenBallFirst);
            }
        }
    }

    private void initCustomScroll() {
        // When list mode is supported, the event-list area fills the screen height minus 92 dp.
        int vpWidth = ComponentManager.mHeight - QMUIDisplayHelper.dpToPx(92);

        if (supportListMode()) {
            binding.rl.getLayoutParams().height = vpWidth;
        }

        // The page may scroll up to three player heights minus the 44 dp title bar.
        int maxHeight = playerHeight *3 - QMUIDisplayHelper.dpToPx(44);
        binding.nestScrollView.setMaxDis(maxHeight);
        binding.nestScrollView.setOnScrollToTopListener(new CustomScrollView2.ScrollToTopListener() {
            @Override
            public void onScrollToTopListener(boolean isScrollToTop) {
                binding.setIsScrollToTop(isScrollToTop);
                changeTitleBarState(!isScrollToTop);
            }
        });
    }

    private void initView() {
        // Reads the intent and sizes the stacked player layout. It must run before initData, which
        // reads the mDeviceInfo set here, and before initEvent, which uses outOfTrafficView.
        parseIntent();


        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(this::onReturnBackClick);
        binding.setInitShowToolbar(true);

        // Example: a 1080 px wide screen gives 607 px per window and 1821 px for the three
        // windows.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Posted so the navigation bar and bottom layout are measured first.
        binding.titleInclude.post(this::updateNavBarAndPresetHeight);

        setGun2Pos();
        // 播放器布局的高度
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;

        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;

        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        // 播放器加载布局的高度

        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;

        // 离线布局的高度
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;

        binding.linNoCard.getLayoutParams().height = playerHeight * 3;

        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;

        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;

        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;

        // The loading view is added in code and sized to cover all three windows.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParamsLoading = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        layoutParamsLoading.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutParamsLoading);
        mPlayerLoadingView.setOnClickListener(GunBallSdPlaybackNewThreeActivity::onPlayerLoadingViewClick);

        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();

        mUERefresher = UERefresher.builder().
                setLoadingCircle(mPlayerLoadingView).
                setPlayerBg(binding.playBtnLayout).
                setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2,binding.ivPlayerThumb3).
                setOffLineView(binding.linOffLine)
                .build();


        // Shown over the player when the device's data plan has run out; its click opens the
        // recharge page.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);

        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initCustomScroll();
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
    }

    private void initEvent() {
        // Wires touch, click, date and filter handlers.
        binding.softMonitor.setOnTouchListener(this::onSoftMonitorTouch);
        binding.softMonitor2.setOnTouchListener(this::onSoftMonitor2Touch);
        binding.softMonitor3.setOnTouchListener(this::onSoftMonitor3Touch);

        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(GunBallSdPlaybackNewThreeActivity::onLinVideoControllerClick);
        binding.ivCloseFullScreen.setOnClickListener(this::onIvCloseFullScreenClick);
        binding.ivDeviceSetting.setOnClickListener(this::onIvDeviceSettingClick);
        binding.tvDeviceShare.setOnClickListener(this::onTvDeviceShareClick);
        binding.offLineHelpTv.setOnClickListener(this::onOffLineHelpTvClick);

        binding.linLiveContent2Configurable.setOnChildClickListener(this::onWindowChannelSelected);
        outOfTrafficView.setOnClickListener(this::onTrafficRechargeClick);

        // 日历 时间轴 设置 报警列表
        binding.nextDayIv.setEnabled(false);
        // The screen opens on today, so the next-day arrow starts disabled.
        binding.datePickerLayout.setOnClickListener(this::onDatePickerLayoutClick);
        binding.preDayIv.setOnClickListener(this::onPreDayIvClick);
        binding.nextDayIv.setOnClickListener(this::onNextDayIvClick);
        binding.layoutScreen.setOnClickListener(this::onLayoutScreenClick);
        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(this::onTvNoVideoTimeClick);
        binding.wakeDeviceBtn.setOnClickListener(this::onWakeDeviceBtnClick);

        //最高倍率适配  只有 Cowelf 和 ArmySeeCloud 是10倍
        boolean isCowelf = CommonManager.isCowelf(getPackageName());
        boolean isArmySeeCloud = CommonManager.isArmySeeCloud(getPackageName());
        int maxRate = (isCowelf || isArmySeeCloud) ? 10 : 5;
        // Every monitor gets the same maximum zoom.
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initMonitorHeight() {
        // At startup only the two channel-1 views need a width mode and a post-layout transform.
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(this::showGun1OnSoftMonitor2AtStart);
        binding.softMonitor3.post(this::showGun2OnSoftMonitor3AtStart);

    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initLivingState() {
        // Resets to live view with no playback running.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    private void isShowGuide() {
        // 引导只显示一次
        if (SharedPrefsManager.getBoolean("showFourGuide1", true) && binding.linNoCard.getVisibility() != View.VISIBLE) {
            // The preference is cleared on the first eligible call even on a large screen, so the
            // zoom guide shows at most once and only on a small screen.
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSmallScreen() {
        // Example: a usable height of 1700 against three 607 px windows (1821) counts as small.
        return usableScreenHeight < playerHeight * 3;
    }

    private void initTimeRuleUtil() {
        // The ticker is always created. The next-event helper and the schedule are set up only
        // when the device supports a time cursor; otherwise mPlayNextVideoHelper stays null, which
        // its callers check.
        timeRuleUtil = new TimeRuleUtil(this);

        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        // The helper reports the next event's offset. The ruler moves there and playback continues
        // without the loading overlay.
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long relative2ZeroOffset) {
                // 修改刻度尺位置
                updateTimeRuleView(relative2ZeroOffset);
                long realPlaybackTime = mSearchDataZeroTime + relative2ZeroOffset;
                startPlayback(realPlaybackTime, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });

        // 开启时间轴刻度监听
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                if (mMemorySeek) {
                    return;
                }
                // Acts only while playback is playing and a device time is known.
                if (mGun2time > 0 && isCardBack() && mPlaybackState == 1) {
                    long relative2ZeroOffset = mGun2time - mSearchDataZeroTime;
                    // Example at 1x: ruler at 3600 and device offset 3603 differ by 3, under 5, so
                    // the ruler follows. After a drag to 4000 the difference is 397 and the ruler
                    // stays put unless mUpdateTimeRuleView is set.
                    long offsetTime = Math.abs(binding.timeRuleViewPort.getCurrentTime() - relative2ZeroOffset);
                    //绝对时间差大于daleyOffet && 相对时间在一天之内
                    boolean ddnReallyTrigSeek = (relative2ZeroOffset > 0 && relative2ZeroOffset < 24 * 3600) && updateTimeDiff(offsetTime, curMultiply);

                    // 相对时间在一天之内 && 外面update开启
                    boolean updateTime = (relative2ZeroOffset > 0 && relative2ZeroOffset < 24 * 3600) && mUpdateTimeRuleView;

                    // 刻度要更新
                    if (ddnReallyTrigSeek || updateTime) {
                        // 修改刻度尺位置
                        updateTimeRuleView(relative2ZeroOffset);
                        // With "all", clips play through. For a specific type the helper may jump
                        // to the next event of that type.
                        if (mEnentType == GetEventType.allEventsCode) {
                            return;
                        }
                        mPlayNextVideoHelper.onTimeChange(mDetectEventHelper.getCurrentSelectedEventList(mEnentType), mGun2time, relative2ZeroOffset);
                    }


                }

            }
        });
    }

    private void initUIState() {
        // Shows the pause and speed buttons only when the device supports them.
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void restorePortraitAfterCancelFullScreen() {
        // Locks portrait once the sensor-portrait request has settled. A configuration change in
        // between clears the flag and skips the lock.
        if (clickCancelFullScreen) {
            LogUtils.i("GunBackNewThreeActivity", "重新设置竖屏");
            // 重新开启竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void finishAfterRecordingStopped() {
        // The recording flag is cleared first so that finish() takes its plain exit path.
        binding.setRecording(false);
        finish();
    }

    private void sendGetPlaybackListMsg() {
        mLocalHandler.sendEmptyMessage(517);
    }

    private void scrollEventListToStartEvent() {
        // Asks the adapter to bring the row holding the current event start into view.
        if (sitesAdapter != null) {
            sitesAdapter.setUpEventListPostion(startEventLiseTime);
        }
    }

    private void onTvModeSwitchClick(View v) {
        // Toggles between time axis and event list; the label names the mode it would switch to.
        // Entering the list restarts the ticker, shows the seek bar only when an event is
        // selected, and scrolls to that event 100 ms later.
        if (binding.getIsEventListMode()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.setIsEventListMode(false);
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
            TimeAxisFiltering();
            binding.setShowEventListSeekbar(false);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.setIsEventListMode(true);
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            TimeAxisFiltering();
            startEventTimePlay();
            binding.setShowEventListSeekbar(mEventCheckPos != -1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::scrollEventListToStartEvent, 100);
            }

        }
    }

    private void onIvReplayClick(View v) {
        // 开始 开始重新播放
        startPlayback(startEventLiseTime);
        binding.sbTime.setMax((int) mDuration);
        binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
        binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
        binding.setReplayIsShow(false);
        sitesAdapter.setPositionPause(mEventCheckPos, false);
        sitesAdapter.setPosition(mEventCheckPos, false);
        // 点击进度条的时间变更为0
        mGun2time = 0;
        timeCount = 0;
        binding.sbTime.setProgress(0);
        startEventTimePlay();
    }

    private void resumeTimeRule() {
        timeRuleUtil.pauseOrStart(false);
    }

    private static void toastPlayingOnMobileData() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    private void showGun1OnSoftMonitor2() {
        // The boolean chooses which channel-1 view a monitor shows; the slot helpers below pass
        // windowChannel[i] == 1.
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void showGun2OnSoftMonitor3() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void showGun1OnSoftMonitor() {
        binding.softMonitor.transformScaleVideo(true);

    }

    private void showGun2OnSoftMonitor3WhenGun1First() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void showGun2OnSoftMonitor2WhenGun1First() {
        binding.softMonitor2.transformScaleVideo(false);

    }

    private void showGun2OnSoftMonitor() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void showGun1OnSoftMonitor3WhenGun2First() {
        binding.softMonitor3.transformScaleVideo(true);

    }

    private void showGun1OnSoftMonitor2WhenGun2First() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void showGun1OnSoftMonitor2WhenBallFirst() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void showGun2OnSoftMonitor3WhenBallFirst() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void showGun2OnSoftMonitor2WhenBallFirst() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void showGun1OnSoftMonitor3WhenBallFirst() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        // The monitor handles its own pan and zoom gestures. Returning true consumes the touch, so
        // the view keeps receiving the rest of the gesture.
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private void onIvCloseFullScreenClick(View v) {
        cancelFullScreen();
    }

    private void onIvDeviceSettingClick(View v) {
        startSettingActivity();
    }

    private void onTvDeviceShareClick(View v) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    private void onOffLineHelpTvClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void refreshWindowNames() {
        // Window names follow windowChannel only in full screen; cancelFullScreen resets them in
        // portrait.
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

    private void onWindowChannelSelected(int index) {
        // Window tap in the rearrangeable layout. Index 1 is the main window and toggles the small
        // windows; 2 and 3 bring that window to the main position through changeWindowType. It is
        // ignored while playback is disabled, and a visible gun play button is clicked instead.
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
        } else {
            if (index == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(true)) //枪切换枪
                    return;
                if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    return;
                }
                LogUtils.i("GunBackNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));
                changeWindowType(index);
                // When both the main window and the chosen window show gun slots (values 1 or 2),
                // they share channel 1 and only the transforms change, as with {2, 0, 1} and index
                // 3. Otherwise the monitors are reattached.
                if (windowChannel[0] >= 1 && windowChannel[index - 1] >= 1) {
                    //枪变枪
                    setChangeWindowGunToGun(index);
                } else {
                    Map<MYVideoMonitor, Integer> surfaceViewMap = new HashMap<>();
                    isChangeWindow = true;
                    surfaceViewMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                    surfaceViewMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                    surfaceViewMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);

                    mPlayHelp.attachMonitor(surfaceViewMap);
                }

                // Names are refreshed 200 ms later, after the swap has settled.
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> refreshWindowNames(), 200);
                // ballFullScreen is true only while the main window shows slot 0.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        }
    }

    private void onTrafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    private void onDatePickerDayClick(View view, int position, DayInfo dayInfo) {
        // Loads the picked day. Today disables the next-day arrow. In list mode the list is
        // emptied at once, so the old day's events do not show while loading.
        datePickerBottomPopup.dismiss();
        mDate = dayInfo.getDate();
        searchDate = mDate;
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

    private void dismissDatePicker() {
        datePickerBottomPopup.dismiss();
    }

    private void onDatePickerLayoutClick(View view) {
        // The picker is built once and later taps toggle it. Markers are refreshed before each
        // show.
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(String currentDate) {
                    Log.e("datePicker", "onMonthChange: " + currentDate);
                    // Pads the month to two digits, so a month part of 3 becomes "-03", matching
                    // the keys used in cacheMarkerList.
                    String[] dateParts = currentDate.split("-");
                    if (dateParts.length == 3) {
                        if (Integer.parseInt(dateParts[1]) < 10) {
                            getMonthCalendarData(dateParts[0] + "-0" + dateParts[1]);
                        } else {
                            getMonthCalendarData(dateParts[0] + "-" + dateParts[1]);
                        }
                    }
                }
            });
            datePickerBottomPopup.setOnItemClickListener((v, position, dayInfo) -> onDatePickerDayClick(v, position, dayInfo));
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> dismissDatePicker());
            updateDatePicker();
            datePickerBottomPopup.show();
        } else {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                updateDatePicker();
                datePickerBottomPopup.show();
            }
        }
    }

    private void onPreDayIvClick(View view) {
        // Moves one day back and reloads through setDayData.
        mDate = DateUtil.getProDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    private void onNextDayIvClick(View view) {
        // Moves one day forward. The arrow is disabled on today, so it cannot pass today.
        mDate = DateUtil.getNextDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    private void onBallRecordResult(boolean isSuccess) {
        // Both recording starts report to recordResultDeal with the same argument, after storing
        // their own success flag.
        recordBallSuccess = isSuccess;
        recordResultDeal(2);
    }

    private void onGunRecordResult(boolean isSuccess) {
        recordGunSuccess = isSuccess;
        recordResultDeal(2);
    }

    private void onEventTypeSelected(View view, int type, RingTypeBean bean) {
        // Applies a filter type; choosing the current type only closes the popup. A specific type
        // colors its events and clears the plain clip bars. Afterwards getEndTime decides: 0 shows
        // no video, otherwise setNoEventVideo(false) resumes at the next event during playback.
        screenType = type;
        selectEventTypeListPopup.dismiss();
        if (mEnentType == bean.getId()) {
            return;
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        LogUtils.i("GunBackNewThreeActivity", "getId = " + bean.getId());
        if (bean.getId() == GetEventType.allEventsCode) {
            mEnentType = GetEventType.allEventsCode;
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            mEnentType = bean.getId();
            TimeAxisFiltering();
            setFilterData(bean.getId());
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        dismissLoading();
        setNoEventVideo(getEndTime() == 0);
    }

    private void onLayoutScreenClick(View view) {
        // The popup is rebuilt from ringTypeList on every tap and opened on the current selection.
        // Dismissing it clears the filter button highlight.
        if (ringTypeList == null || ringTypeList.isEmpty()) return;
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
        selectEventTypeListPopup.setOnItemClickListener((v, type, bean) -> onEventTypeSelected(v, type, bean));
        selectEventTypeListPopup.show();
        selectEventTypeListPopup.showAndSelect(screenType);
    }


    private void onTvNoVideoTimeClick(View view) {
        // In full screen, tapping the no-video overlay toggles the controls.
        if (!binding.getFullScreen()) return;
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void onWakeDeviceBtnClick(View view) {
        // Reconnects without reloading the list or showing the loading overlay, and starts the
        // simulated wake progress at 1.
        livePlayClick(true, false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        mP2PHandler.postDelayed(wakeRunnable, 0);
    }

    private void showGun1OnSoftMonitor2AtStart() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void showGun2OnSoftMonitor3AtStart() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void onReturnBackClick(View view) {
        finish();
    }

    private void updateNavBarAndPresetHeight() {
        // Example: screen height 2340, one window 607 and a 126 px navigation bar give
        // presetHeight 1607. With a 300 px bottom layout, usableScreenHeight is 1607 + 607 - 300 =
        // 1914.
        navBarVisible = BarUtils.isNavBarVisible(GunBallSdPlaybackNewThreeActivity.this);
        if (navBarVisible) {
            presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallSdPlaybackNewThreeActivity.this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(GunBallSdPlaybackNewThreeActivity.this);
        } else {
            presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallSdPlaybackNewThreeActivity.this) - playerHeight;
        }
        usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
    }

    private void onNetAvailable() {
        livePlayClick(true, true);
    }

    private void onMultiplySelected(View view, int position, Integer multiply) {
        selectMultiplyPopup.dismiss();
        setMultiply(multiply);
    }

    private void onLandMultiplySelected(View view, int position, Integer multiply) {
        selectMultiplyLandPopup.dismiss();
        setMultiply(multiply);
    }

    private void showSlotGunOnSoftMonitorAfterSwap2() {
        // Slot helpers for setChangeWindowGunToGun: each monitor shows the channel-1 view that
        // matches its current slot.
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void showSlotGunOnSoftMonitor2() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }

    private void showSlotGunOnSoftMonitorAfterSwap3() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void showSlotGunOnSoftMonitor3() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    private void updateGun2Pos() {
        // Tells the layout which window shows slot 2; setGun2Time writes -1 to clear it.
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                return;
            }
        }
    }

    private void updatePlayMenuLayout() {
        // On small screens the controls are pinned 166 dp above the bottom. Otherwise they sit at
        // the bottom of the three windows, 53 dp or 48 dp up depending on the navigation bar.
        LogUtils.i("GunBackNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        if (isSmallScreen()) {
            LogUtils.i("GunBackNewThreeActivity", "页面需要滑动");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(GunBallSdPlaybackNewThreeActivity.this, 166));
            binding.linVideoController.setLayoutParams(layoutParams);
        } else {
            LogUtils.i("GunBackNewThreeActivity", "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (navBarVisible) {
                layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(GunBallSdPlaybackNewThreeActivity.this, 53), 0, 0);
            } else {
                layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(GunBallSdPlaybackNewThreeActivity.this, 48), 0, 0);
            }
            binding.linVideoController.setLayoutParams(layoutParams);
        }
    }

    private void applyIdleUi(final boolean showTimeout) {
        // Idle state with a play button. showTimeout adds the retry text and clears the sleep UI.
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showTimeout) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            if (l2DeviceOnline == 1)
                binding.tvPlayBtn.setText(R.string.wake_faile);
            else
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void setTimeTextSize(float textSize) {
        binding.tvBallTime.setTextSize(textSize);
        binding.tvGun1Time.setTextSize(textSize);
        binding.tvGun2Time.setTextSize(textSize);
    }

    private void fitTimeTextSizeToVideo(int videoWidth, int videoHeight) {
        // The size depends on the pixel count, width times height, for example 1920 × 1080 = 2073600.
        // runOnUiThread keeps the view updates on the UI thread wherever this runs.
        float textSize = mPlayHelp.getTimeSize(videoWidth * videoHeight);
        runOnUiThread(() -> setTimeTextSize(textSize));

    }

    /**
     * 恢复播放状态
     */
    private void restorePlayingState() {
        // Sets the playing state unless the activity was destroyed (mP2PHandler null), and reopens
        // sound unless the no-video overlay is up.
        LogUtils.i("GunBackNewThreeActivity", "getNoVideoTime = " + binding.getNoVideoTime());
        //当前有回放状态才需要
        if (mP2PHandler != null) {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
        }
        if (!binding.getNoVideoTime())
            startListening(false);
    }

    /**
     * 显示对应播放界面UI
     */
    private void showPlayUiIfLiveEnabled() {
        // Skipped when playback has been disabled in the meantime, for example by a no-video
        // result.
        if (binding.getLiveEnable()) {
            showPlayUI(false);
        }
    }

    private void onUsePhoneDataPlay(boolean loadCardData, boolean resetDisplay) {
        // Both play choices of the mobile-data prompt play now and stop further prompts in this
        // activity.
        livePlay(loadCardData, resetDisplay);
        mShouldShowDataDialogIfNeed = false;
    }

    private void onUsePhoneDataAlwaysPlay(boolean loadCardData, boolean resetDisplay) {
        livePlay(loadCardData, resetDisplay);
        mShouldShowDataDialogIfNeed = false;
    }

    private void onUsePhoneDataCancel() {
        // Cancel leaves the idle UI with the retry text.
        setupIdleUI(true);
    }

    private void livePlay(final boolean loadCardData, final boolean resetDisplay) {
        // Starts or resumes video. resetDisplay shows the loading overlay; otherwise only the 25 s
        // timeout restarts. In live mode it connects. On the time axis during playback it resumes
        // the stream. In list mode during playback it enables the controls and waits for an event
        // to be chosen.
        this.mLoadCardData = loadCardData;
        LogUtils.i("GunBackNewThreeActivity", "加载卡回放数据 = " + loadCardData);
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setErrorShowTitle(false);
        if (resetDisplay) {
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
                mPlayHelp.playBackResume(myDeviceInfo, false);//设置播放器界面为回放
                startEventTimePlay();
            } else {
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();
            }
        }
    }

    private void livePlayClick(boolean loadCardData, boolean resetDisplay) {
        // Checks in order: data plan used up, camera turned off, mobile data prompt, then play.
        // The first two only change the UI and do not connect.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setLiveStatus(true);
            binding.timeRuleViewPort.setScaling(false);
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                if (mDeviceInfo.selfDevice())
                    binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                else
                    binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                setLiveStatus(false);
            }
        } else if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(GunBallSdPlaybackNewThreeActivity.this) == 0) {
            // 0: on mobile data, ask before playing
            queue.addBuilder(new UsePhoneDataDialogBuilder(this,
                    () -> onUsePhoneDataPlay(loadCardData, resetDisplay),
                    () -> onUsePhoneDataAlwaysPlay(loadCardData, resetDisplay),
                    () -> onUsePhoneDataCancel()));
            queue.startPopup();
        } else {
            livePlay(loadCardData, resetDisplay);
        }
    }
    private void observePromMessage(int type){
        // Asks the cloud view model for a prompt. The model and its observer are created once, and
        // each call sends a new query with the given type. Devices without cloud service or
        // without data are skipped.
        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
            return;
        }
        if (cloudViewModel==null){
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse response) {
                    // A prompt with error code "0" shows the cloud banner. Its button opens cloud
                    // playback when the service is active, or the purchase page otherwise.
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        String csPromptMessage = response.getCsPromptMessage();
                        binding.tvCloudTips.setText(csPromptMessage);
                        if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                            binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                        } else {
                            binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                        }
                        binding.btnCloud.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!mHaveSDCard){
                                    MainEventClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");
                                }else {
                                    MainEventClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                                }
                                if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                    dismissLoading();
                                    Router.toCloudVideoListActivity(GunBallSdPlaybackNewThreeActivity.this, mDeviceInfo);
                                } else {
                                    Router.toBuyCloudActivity(GunBallSdPlaybackNewThreeActivity.this, mDeviceInfo, false);
                                }
                            }
                        });
                    } else {
                        binding.llCloudGuideTips.setVisibility(View.GONE);
                    }
                }
            });
        }
        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(),type, 3);
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo info) {
        // Adopts device info returned from another screen; null is ignored.
        if (info == null) return;
        mDeviceInfo = info;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }


    private void parseIntent() {
        // Reads the device from the intent and finishes without it. The camera is looked up by UID
        // and may be null, which initCamera checks.
        final Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // 设备为空,直接退出
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp=new SettingHelp(mDeviceInfo);
    }



    private void playCurrentEventSelectedNext() {
        // Resumes after a gap. With "all", the no-video overlay shows once the ruler is past the
        // last clip; otherwise a paused stream resumes. With a filter, playback continues inside
        // the event containing the ruler time or jumps to the next one.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    //如果是在回放模式，点击暂停
                    binding.ivPauseOrPlay.performClick();
                    startListening(false);
                }
            }
            return;
        }
        //找到未点击前选中的事件集合
        List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onEventChange(list, currentTime);
        }
        //判断当前时间，是否等于或者大于了最后一个事件的结束时间
        //如果等于或者大于，则说明此刻播放的视频已经结束，则直接提示
        if (currentTime >= list.get(list.size() - 1).endTime) {
            setNoEventVideo(true);
        } else {
            int index = 0;
            boolean needPlaySeek = false;
            // Example with events 100–130 and 200–260: time 150 lies between them and jumps to
            // 200, 210 is inside the second event and plays from 210, and exactly 130 also jumps
            // to 200. Null entries are skipped.
            for (AlarmRecordTimeBean curAlarmRecordTimBean : list) {
                if (curAlarmRecordTimBean == null) {
                    index++;
                    continue;
                }
                if (currentTime < curAlarmRecordTimBean.startTime) {
                    currentTime = curAlarmRecordTimBean.startTime;
                    needPlaySeek = true;
                    break;
                } else if (currentTime < curAlarmRecordTimBean.endTime) {
                    needPlaySeek = true;
                    break;
                }
                int nextIndex = index + 1;
                if (nextIndex >= list.size()) {
                    nextIndex = list.size() - 1;
                }
                AlarmRecordTimeBean nextAlarmRecordTimBean = list.get(nextIndex);
                if (currentTime > curAlarmRecordTimBean.endTime && currentTime < nextAlarmRecordTimBean.startTime) {
                    needPlaySeek = true;
                    currentTime = nextAlarmRecordTimBean.startTime;
                    break;
                }
                index++;
            }
            if (needPlaySeek) {
                updateTimeRuleView(currentTime);
                startPlayback(mSearchDataZeroTime + currentTime);
            }
        }
    }

    private void playback(long startTime) {
        // startTime is an offset from the day's zero. A negative value from the seek helpers means
        // nothing at or after it, so the no-video overlay shows and the two rulers are synced.
        if (startTime >= 0L) {
            setNoTimeVideo(false);
            updateTimeRuleView(startTime);
            startPlayback(mSearchDataZeroTime + startTime);
        } else {
            setNoTimeVideo(true);
            //当前无视频轮询时，移动时间到有视频片段
            resetScalePanelOffset();
        }
    }


    /**
     * 回放播放结束
     */
    private void playbackEnd() {
        LogUtils.i("GunBackNewThreeActivity", "回放播放结束");
        // Asks the device to end playback; its answers arrive through handlePlaybackCallback.
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    //回放结束跳转到直播
    private void playbackEndToLiving() {
        // The device reported live again, so playback state and the loading overlay return to
        // live.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        binding.setIsPlaybackState(false);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * 回放开始
     */
    private void playbackStart() {
        // The device confirmed a start. A first start (3) becomes playing, and a paused stream (2)
        // is toggled to playing.
        if (mPlaybackState == 3) {
            handleRecordPlay();
        } else if (mPlaybackState == 2) {// 暂停回放
            setPlayPauseUI();
            LogUtils.i("GunBackNewThreeActivity", "hwq 回放暂停,切换UI");
        }
    }

    /**
     * 回放已停止,跳转到直播
     */
    private void playbackStop() {
        LogUtils.i("GunBackNewThreeActivity", "回放已停止,跳转到直播");
        // Returns to live. The speed display goes back to 1x, recordings are requested again,
        // recording and sound stop, the display restarts with sound, and the date label shows
        // today.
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

    private void queryFlowPkg() {
        //CU联通  CT电信
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                ++times;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        }
    }

    /**
     * 事件列表模式下，移除事件播放结束的 endEventListPlay runnable
     */
    private void removeEventTimePlay() {
        // Only list mode runs the ticker, so there is nothing to remove on the time axis.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    private void resetScalePanelOffset() {
        // Copies the visible ruler's time to the hidden one so both agree after a seek that found
        // no video.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }


    private void resumeMonitor() {
        // Default view mapping, with both gun views on channel 1.
        Map<MYVideoMonitor, Integer> map = new HashMap<>();
        map.put(binding.softMonitor, 0);
        map.put(binding.softMonitor2, 1);
        map.put(binding.softMonitor3, 1);
        mPlayHelp.attachMonitor(map);
    }


    private boolean sdIsNormal() {
        return mHaveSDCard && mSDCardNormal;
    }

    private void seekTime(long startTime) {
        // Maps a ruler time to something playable: the clip at or after it or, for a filtered
        // type, the event at or after it, then plays it.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, startTime));
        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeans = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(alarmRecordTimeBeans, startTime);
            }
            playback(TimeRuleUtil.seekOrNext(alarmRecordTimeBeans, startTime));
        }
    }

    /**
     * 选择完事件过滤
     */
    private void selectedCurrentEventAndPlay() {
        // Reapplies the filter and its icon after detection events arrive; it starts no playback
        // itself.
        TimeAxisFiltering();
        if (mEnentType == GetEventType.allEventsCode) {
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }


    private void setCameraSwitch() {
        // Sends the toggled camera on/off value; the reply arrives at setCameraSwitchResponse.
        if (NetworkUtil.isAvailable()){
            int val = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            mSettingHelp.setCameraSwitch(val, this::setCameraSwitchResponse);
        }
        else {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
        }
    }


    /**
     * 枪机与枪机进行切换 -  画面原始--切换右侧画面  -- 画面切换
     *
     * @param windowNum 窗口位置
     */
    private void setChangeWindowGunToGun(int windowNum) {
        // Swap between the two gun slots. Only transforms and width flags change, with the ball
        // slot keeping width flag false. Index 2 swaps windows 1 and 2, and index 3 swaps windows
        // 1 and 3.
        LogUtils.i("GunBackNewThreeActivity", "枪机与枪机进行切换: " + windowNum);
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        if (windowNum == 2) {//1和2切换
            binding.softMonitor.post(() -> showSlotGunOnSoftMonitorAfterSwap2());

            binding.softMonitor2.post(() -> showSlotGunOnSoftMonitor2());
        }
        if (windowNum == 3) {//1和3切换
            binding.softMonitor.post(() -> showSlotGunOnSoftMonitorAfterSwap3());

            binding.softMonitor3.post(() -> showSlotGunOnSoftMonitor3());
        }
        setGun2Pos();
    }

    private void setConnectFail() {
        // A device status of 0 shows the wake UI. Otherwise the connection is torn down and the
        // retry UI is shown.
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
     * 回放下事件
     */
    private void setDayData() {
        // Loads mDate. It updates the picker selection and labels, pauses the ruler, empties the
        // list in list mode, then searches.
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


    private void setFilterData(int type) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, type);
    }


    /**
     * 设置全屏
     *
     * @param mDegree 旋转角度
     */
    private void setFullScreen(int mDegree) {
        // 90 selects reverse landscape and 270 landscape; other values leave the orientation
        // unchanged. The layout itself changes in onConfigurationChanged.
        LogUtils.i("GunBackNewThreeActivity", "设置全屏");
        binding.setFullScreen(true);
        if (mDegree == 90) {
            //反向横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (mDegree == 270) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);


        initRateUI();
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        // Full screen always starts with the default window order.
        windowChannel = new int[]{0, 1, 2};

        //隐藏第一屏变焦引导布局
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    private void setGun2Pos() {
        // runOnUiThread is needed because the setGun2Time timer calls this from its own thread.
        runOnUiThread(() -> updateGun2Pos());
    }

    private void setGun2Time() {
        // Runs once a second on a Timer thread, first after 1 s. While playback is enabled and a
        // device time is known, it shows the time on the three labels; otherwise it clears the
        // slot-2 marker. onDestroy cancels the timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                runOnUiThread(() -> {
                    if (mGun2time > 0 && mStatusManager.getLivingStatus()) {
                        setGun2Pos();
                        binding.tvGun1Time.setText(mTimeString);
                        binding.tvGun2Time.setText(mTimeString);
                        binding.tvBallTime.setText(mTimeString);
                    } else {
                        binding.setGun2Pos(-1);
                    }
                });
            }
        }, 1000, 1000);
    }

    private void setListModeUI() {
        // Restores the portrait stacked layout after landscape: the ball window on top and the two
        // gun windows below it, each one player high.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams par = ((RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams());
        par.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(par);
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight * 2;
        par1.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(par1);
        par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight * 2;
        par1.setMargins(0, 0, 0, 0);

        par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight;
        par1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(par1);

        par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight;
        par1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        par1.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(par1);
    }
    private void setLiveStatus(boolean liveStatus) {
        // Keeps StatusManager and the binding in step; other code reads either one.
        mStatusManager.setupLivingStatus(liveStatus);
        binding.setLiveEnable(liveStatus);
    }
    private void setModeSwitchDrawable(boolean isEventListMode) {
        Drawable drawable;
        if (isEventListMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }
    /**
     * Repeating the current speed does nothing. Any speed other than 1 stops audio listening
     * first. Only 2, 4 and 16 send a command, but curMultiply is updated for any value.
     */
    private void setMultiply(int multiple) {
        if (multiple == curMultiply) {
            return;
        }
        LogUtils.d("GunBackNewThreeActivity", "multiply:" + multiple);
        if (multiple == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            stopListening(false);
            if (multiple == 2) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            }
            if (multiple == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_4);
            }
            if (multiple == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        // The speed label changes only when the device confirms through setMultiplySuccess. This
        // records the request so that a second tap on the same speed is ignored.
        curMultiply = multiple;

        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }
    private void setMultiplySuccess(int multiple) {
        // The device confirmed a speed, which also means the stream is playing again.
        binding.tvMultiple.setText("x" + multiple);
        binding.tvMultipleLand.setText("x" + multiple);

        curMultiply = multiple;
        binding.setIsPlayBackFast(multiple != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);

        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }
    private void setNoEventVideo(boolean isNoEventVideo) {
        // true stops sound, pauses the ruler and pauses a playing stream. false resumes and,
        // during playback, continues at the current or next event.
        if (isNoEventVideo) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            binding.setIsPlackPause(false);
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            // 回放时才执行播放
            if (isCardBack()) {
                startListening(false);
                playCurrentEventSelectedNext();
            }
        }
    }
    private void setNoTimeVideo(boolean isNoTimeLine) {
        // true covers the player with the "no video at this time" text, stops sound and recording,
        // and hides the loading view.
        if (isNoTimeLine) {
            /* 添加没有视频时间*/
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            if (binding.getRecording()) {
                stopRecording(false);
            }
            //没有视频时不显示loadinview
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setIsPlackPause(false);
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }
    private void setOffline() {
        // Treated like a failed connection, and the disconnect is logged.
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }
    private void setOfflineTime() {
        // A value of 0 means no offline time is known, so the text says disconnected instead.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String longTimeToStringymdhm = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + longTimeToStringymdhm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setErrorShowTitle(true);

        setOfflineTime();
    }
    private void setPlayMenuUI() {
        // Posted so the layout sizes are measured first.
        binding.titleInclude.post(() -> updatePlayMenuLayout());
    }
    private void setPlayPauseUI() {
        // Toggles between 1 and 2; other states are left as they are.
        if (mCamera == null) return;
        switch (mPlaybackState) {
            case 2:
                mPlaybackState = 1;
                break;
            case 1:
                mPlaybackState = 2;
                break;
            default:
                break;
        }
    }
    private void setPowerUI(double powerLeft, int powerLevel) {
        // powerLeft 1.0 means charging: the icon changes and no warning appears. Levels 3 to 14
        // warn of low battery, and levels below 3 warn only when no session is connected, with one
        // warning per activity. For example, level 10 while not charging shows the dialog once.
        int powerDrawable = MainPageHelper.getPowerTopIcon(powerLevel);
        binding.ivCapacity.setBackgroundResource(powerDrawable);
        binding.ivCapacityLand.setBackgroundResource(powerDrawable);
        if (powerLevel >= 3 && powerLevel < 15) {
            if (!lowerPowerDialog && powerLeft != 1.0) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }
        if (mCamera != null) {
            boolean isSession = mCamera.TK_isSessionConnected();
            if (powerLevel < 3) {
                if (!lowerPowerDialog && powerLeft != 1.0) {
                    if (!isSession) {
                        DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                        lowerPowerDialog = true;
                    }
                }
            }
        }

        if (powerLeft == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerDrawable);
            binding.ivCapacityLand.setImageResource(powerDrawable);
        }
        binding.tvCapacity.setText(powerLevel + "%");
        binding.tvCapacityLand.setText(powerLevel + "%");
    }
    private void setRecordPlayPause() {
        mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
    }
    private void setSDCalendarMonth(String calendarMonth) {
        mSettingHelp.getSDCalendarMonth(calendarMonth, this::getSDCalendarMonthResponse);
    }
    private void setScalePanelListener() {
        // timeRuleView监听
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }
    private void setScreenSelect(boolean selected) {
        binding.ivScreen.setSelected(selected);
        binding.tvScreen.setSelected(selected);
    }
    private void setSleep() {
        // Sleep UI. Skipped while in playback; otherwise everything stops and the wake button
        // shows.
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
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }
    private void setupIdleUI(boolean isResume) {
        // runOnUiThread makes this usable from any thread.
        runOnUiThread(() -> applyIdleUi(isResume));
    }
    private void showCameraTurnedOffDialog(int needBuyStatus) {
        // Only one dialog at a time. Its cancel button sends the switch; callers pass 2 or 3 as
        // the status.
        if (null != cameraTurnedOffDialog && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                setCameraSwitch();
            }

            @Override
            public void onSure() {
            }
        }, needBuyStatus);

    }
    private void showPlayUI(boolean isNoTime) {
        // Playing UI: the timeout is cancelled, the ruler resumes and the controls are enabled.
        // isNoTime false also reveals the video.
        LogUtils.i("GunBackNewThreeActivity", "showPlayUI()");
        removeLivingCountDown();

        mUERefresher.setupPlayingUI();
        timeRuleUtil.pauseOrStart(false);
        setLiveStatus(true);

        if (!isNoTime) {
            mUERefresher.showPlayerContent();
        }

        binding.setIsSleep(false);
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }
    private void showSoftMonitorView(int what) {
        // Channel 0 ready: in live mode with the gun views not ready, the 10 s gun timeout is
        // armed. Message 128 is sent, and after a window rearrangement the transforms are
        // reapplied instead of sending 101. Channels 1 and 2 send 129 and 131.
        LogUtils.i("GunBackNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        switch (what) {
            case 0:
                if (null != mP2PHandler) {
                    if (!isCardBack() && !softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10_000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                    }
                }
                break;
            case 1:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(129);
                }
                break;
            case 2:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(131);
                }
                break;
            default:
                break;
        }

    }
    private void singleMonitorAnalysisSuccess() {
        // The controls show once all three views have reported. The flags then reset, so the next
        // round must complete again.
        boolean allMonitorsPrepared = false;
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            allMonitorsPrepared = true;
        }
        if (allMonitorsPrepared) showMediaController();
        removeLivingCountDown();
    }
    private void softMonitorClick() {
        // Taps toggle the controls only while playback is enabled.
        LogUtils.i("GunBackNewThreeActivity", "softMonitorClick");
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }
    private void startEventTimePlay() {
        // 时间轴模式下，不执行事件列表自动播放
        if (false == binding.getIsEventListMode()) {
            return;
        }

        if (mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
            mP2PHandler.postDelayed(endEventListPlay, 0);
        }
    }

    private void startLiveTimeOut() {
        // Low-power devices only. After 25 s it marks the timeout and, if the last reported status
        // was 0, shows sleep.
        if (!myDeviceInfo.getLowPowerDevice()) return;
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 标记已超时
                    isTomeout = true;
                    if (mDeviceStatus == 0) {
                        LogUtils.e("GunBackNewThreeActivity", "设备是否休眠："+mDeviceStatus);
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }

    }

    private void startPlay() {
        // Connects live with options from the device config and registers the state, time and
        // video-size listeners.
        MYPlayOption myPlayOption = new MYPlayOption();
        myPlayOption.setScene(liveScene);
        myPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        myPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        myPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, myPlayOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull final MyConnectState myConnectState) {
                // Late states after finishing, or with an SD card problem, are ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (!sdIsNormal()){
                    return;
                }

                LogUtils.i("GunBackNewThreeActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                MYConnectEnum myConnectEnum = myConnectState.getConnectEnum();
                if (myConnectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    boolean isFirst = myConnectState.getFirstStartConnected();
                    // The first channel has connected, so the card's recordings are loaded once.
                    if (isFirst && mLoadCardData) {
                        LogUtils.i("GunBackNewThreeActivity", "第一个通道连接成功了");
                        getBackData();
                        mLoadCardData = false;
                    }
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
                }
            }
        });
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long time, @NonNull String timeString) {
                // Device time, read by the ruler schedule, the list ticker and the time labels.
                mGun2time = time;
                mTimeString = timeString;
            }
        });

        mPlayHelp.getVideoSizeListener(myDeviceInfo, (width, height) -> fitTimeTextSizeToVideo(width, height));
    }

    private void startPlayback(long backTimeMillis) {
        // User-triggered seeks show the loading overlay.
        startPlayback(backTimeMillis, true);
    }

    private void startRecord(boolean isUserAction) {
        // Refused while paused. It arms the recording timeout and starts both recordings.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);
        recordBall(isUserAction, success -> onBallRecordResult(success));
        recordGun(isUserAction, success -> onGunRecordResult(success));
    }

    private void startSettingActivity() {
        // 回放加载中不进入设置页
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE
                && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            return;
        }
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    private void stopRecording(boolean showRecordToast) {
        // Stops only the recordings whose start succeeded, then joins the time thread so it has
        // ended before the field is cleared. Returns early after onDestroy.
        if (mP2PHandler == null) {
            return;
        }
        MainEventClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        mLocalHandler.removeMessages(recordConstant);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (showRecordToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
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

    private void stopShow() {
        // Clears the readiness flags so the next monitorSuccess round is counted from zero.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    /**
     * List mode needs the global switch plus time-cursor and event-end-time support.
     */
    private boolean supportListMode() {
        return Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo)
                && DeviceConfig.supportEventEndTime(mDeviceInfo);
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void upCameraSwitch(boolean isPlay) {
        // Applies getVideoOnOffEnable: 0 means the camera is on, optionally reconnecting; 1 means
        // off, showing the offline or power-on prompt. Other values only hide the prompt.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isPlay) {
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

    private void updateDatePicker() {
        // Copies the marker dates into a list for the picker.
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> markerStrings = new ArrayList<>();
                markerStrings.addAll(markerList);
                datePickerBottomPopup.getDatePicker().setMarkerList(markerStrings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给时间条赋值
     */
    private void updatePlaybackVideoUI() {
        LogUtils.i("GunBackNewThreeActivity", "更新回放UI");
        long lastVideoEndTime = 0L;
        int len = mPlaybackBeanList.size();
        //处理时间条颜色连贯问题
        for (int i = 0; i < len; i++) {          // 列表时间断隔小于5s 则进度条显示为一条横线
            // Gaps of 1 to 5 between one clip's end and the next clip's start are closed by
            // stretching the earlier clip. For example, an end of 100 and a next start of 103
            // gives gap = 3, so the end becomes 103 and the bar is drawn unbroken. A gap of 6, a gap
            // of 0 or an overlap is left as is. This changes mPlaybackBeanList in place.
            if (i != 0) {
                long gap = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (gap > 0 && gap <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + gap;
                }
            }
        }

        // Both rulers and labels are placed at the end of the last clip.
        if (len > 0) {
            lastVideoEndTime = mPlaybackBeanList.get(len - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);

        long currentTime = (int) lastVideoEndTime;
        String timeStr = TimeUtil.formatTimeHHmmss(currentTime);
        if (lastVideoEndTime > 0) {
            binding.tvScanTime.setText(timeStr);
            binding.tvScanTimeLand.setText(timeStr);
            binding.timeRuleViewPort.setCurrentTime(currentTime);
            binding.timeRuleViewLand.setCurrentTime(currentTime);
        }

        // In list mode, a new day's list hides the seek bar left from the earlier selection.
        if (binding.getIsEventListMode()) { //事件列表播放
            if (binding.getEventListItemClick()) {
                LogUtils.i("GunBackNewThreeActivity","隐藏进度条");
                binding.setShowEventListSeekbar(false);
            }
        }
    }

    /**
     * 刷新时间
     */
    private void updateTimeRuleView(long millis) {
        // Moves both rulers and time labels to an offset from the day's zero.
        String timeStr = TimeUtil.formatTimeHHmmss(millis);
        binding.tvScanTime.setText(timeStr);
        binding.tvScanTimeLand.setText(timeStr);
        binding.timeRuleViewPort.setCurrentTime(millis);
        binding.timeRuleViewLand.setCurrentTime(millis);
    }

    public void cameraSwitch(View view) {
        // Turning the camera off (value 0 now) asks first unless "cameraTurnedOff" is saved as
        // true. Offline devices are refused.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void changeSoundVolume(boolean showTip) {
        // Refused while paused, fast or showing replay; otherwise toggles sound.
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
            stopListening(showTip);
        } else {
            startListening(showTip);
        }
    }

    public void cloudClick(View view) {
        // Devices matching this check with algorithm status 1 or 3 use a separate cloud page; the
        // rest open CloudVideoListActivity.
        if (mDeviceInfo.isInSpiritDevice() && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
        } else {
            Intent intentCloudList = new Intent(this, CloudVideoListActivity.class);
            intentCloudList.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intentCloudList);
        }
    }

    /**
     * 判断 value 的第 bit 位是否为 1
     */
    public boolean decimalConversion(int value, int bit) {
        // The mask is 2 to the power bit. Bit 3 gives 8, and 13 (1101) & 8 = 8, so the result is
        // true.
        int mask = (int) Math.pow(2.0, bit);
        return (value & mask) == mask;
    }

    /**
     * Three exits. Active playback is ended first, and RECORD_PLAY_STOP finishes later through
     * isExit. An active recording is stopped and finish is retried after 1 s. Otherwise the device
     * info is returned as the result.
     */
    @Override
    public void finish() {
         if(isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()){
             LogUtils.e("GunBackNewThreeActivity","mPlaybackState = "+mPlaybackState);
             isExit = true;
             mVideoType = PlayerStatus.VideoType.LIVING;
             playbackEnd();
         }else if (binding.getRecording()) {
            initRecord(false);
             if (mP2PHandler != null) {
                 mP2PHandler.postDelayed(() -> finishAfterRecordingStopped(), 1000);
             }
        }else {
             Intent intent = getIntent();
             intent.putExtra("DEVICE_INFO", mDeviceInfo);
             setResult(Activity.RESULT_OK, intent);
             super.finish();
         }
    }

    public void fullScreenClick(View view) {
        // Enters landscape at 270 or leaves full screen.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    public void getBatteryResponse(BatteryResp resp) {
        // Replies for other devices are ignored.
        if (resp != null && resp.status == 0) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBackNewThreeActivity",
                    "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Online status for low-power devices while this screen is on top. 1 reconnects if idle,
        // without the loading overlay when asleep. 0 shows sleep only after the timeout. Any other
        // status goes offline.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (resp != null && resp.status == 0) {
            LogUtils.i("GunBackNewThreeActivity",
                    "fromId = " + resp.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = resp.getDevice_status();
            LogUtils.i("GunBackNewThreeActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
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
            }
        }
    }

    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp resp) {
        // Updates the on/off state from the device's plan and applies it, possibly reconnecting.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (resp != null) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBackNewThreeActivity", "获取摄像头开关计划回调");
            if (resp.status == 0) {
                mDeviceInfo.setVideoOnOffEnable(resp.getVideo_on_off_enable());
                upCameraSwitch(true);
            }
        }
    }

    public void getSDCalendarMonthResponse(CalendarMonthResp resp) {
        if (resp != null && resp.status == 0) {
            LogUtils.i("GunBackNewThreeActivity", "receiver = " + resp.getMonth() + " " + resp.getRecordFlags());
            // Example: month key K with flags "0110" adds K-02 and K-03.
            cacheMarkerList.put(resp.getMonth(), resp.getRecordFlags());
            // 每一位对应当月一天，'1' 表示该天有录像
            for (int i = 0; i < resp.getRecordFlags().length(); i++) {
                if (resp.getRecordFlags().charAt(i) == '1') {
                    int day = i + 1;
                    if (day < 10) {
                        markerList.add(resp.getMonth() + "-0" + day);
                    } else {
                        markerList.add(resp.getMonth() + "-" + day);
                    }
                }
            }
            updateDatePicker();
        }
    }

    public void getVideoEventList() {
        // During a memory seek the old list and colors are kept.
        LogUtils.i("GunBackNewThreeActivity", "开始搜索回放文件，开始时间戳: " + mDate);
        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    public void handleGetPlaybackListMsg() {
        LogUtils.i("GunBackNewThreeActivity", "获取所有录像信息");
        // Resets to today unless a memory seek is pending, and removes any queued 517 duplicates.
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    public void hideMediaController() {
        // Window dragging is allowed only while the controls are hidden.
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    public void initHandler() {
        // Created first in onCreate because queryFlowPkg in initData posts on it.
        mP2PHandler = new P2PHandler(this);
    }

    public void initRecord(boolean showRecordToast) {
        // Stops sound and recording together.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(showRecordToast);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    @Override
    public void netAvailable() {
        // Network callbacks are moved to the UI thread.
        runOnUiThread(() -> onNetAvailable());
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }

    /**
     * Request 2, the value startSettingActivity passes, finishes on cancel and on OK reloads the
     * device info and the on/off plan. Request 5 adopts returned info. Request 4, logged as the
     * web page returning, queries the data plan again while the out-of-traffic view shows.
     */
    @TargetApi(23)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2){
            if (resultCode == RESULT_CANCELED){
                finish();
            }else if (resultCode == RESULT_OK) {
                if (data != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)){
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }
            }
        }else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(mDeviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtils.i("GunBackNewThreeActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE){
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    }else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null ){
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
        // Back leaves full screen first.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * 横竖屏切换
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the layout for the new orientation.
        super.onConfigurationChanged(newConfig);
        Configuration newConfig1 = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (newConfig1.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i("GunBackNewThreeActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            //横屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            // Landscape uses ComponentManager.mWidth as the height of each full-screen container.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams loadingParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();

            loadingParams.height = ComponentManager.mWidth;

            mPlayerLoadingView.setLayoutParams(loadingParams);

            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linOffLine.getLayoutParams().height  = ComponentManager.mWidth;
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;
            binding.llSleepMask.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            //播放器同屏回看横屏全屏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp_live2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // Example with mWidth 1080: row height 360, row width 360 * 16 * 2 / 9 = 1280 and each
            // gun window 640. With mHeight 2340 the left margin is 2340 - 1280 - 100 = 960.
            int landscapeFullLiveContent2Height = ComponentManager.mWidth / 3;
            // two 16:9 windows side by side
            int landscapeFullLiveContent2Width = landscapeFullLiveContent2Height * 16 * 2 / 9;
            lp_live2.width = landscapeFullLiveContent2Width;
            lp_live2.height = landscapeFullLiveContent2Height;
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp_live2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_live2.setMargins(ComponentManager.mHeight - lp_live2.width - 100, 0, 0, 0);

            RelativeLayout.LayoutParams lp_live2_gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            lp_live2_gun1.width = lp_live2.width / 2;
            lp_live2_gun1.height = lp_live2.height;
            lp_live2_gun1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(lp_live2_gun1);

            RelativeLayout.LayoutParams lp_live2_gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            lp_live2_gun2.width = lp_live2.width / 2 ;
            lp_live2_gun2.height = lp_live2.height;
            lp_live2_gun2.removeRule(RelativeLayout.BELOW);
            lp_live2_gun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(lp_live2_gun2);

            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

            //横屏下
            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtils.i("GunBackNewThreeActivity","横屏-事件列表模式："+binding.getIsEventListMode());
            // The controls are raised 50 dp when the list seek bar is in use, and -28 dp
            // otherwise.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()){
                ((LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams()).setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,50));
            }else {
               ((LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams()).setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,-28));
            }
            binding.nestScrollView.setIntercept(false);
        } else if (newConfig1.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.i("GunBackNewThreeActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            //竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            // Portrait restores the stacked layout; the controls hide unless the no-video overlay
            // is up.
            setListModeUI();
            if (!binding.getNoVideoTime()){
                hideMediaController();
            }
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);

            //竖屏下
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.nestScrollView.setIntercept(true);
        }
        changeWindowClosePopupWindow();

        initCameraShowProportion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The handler comes first, initView fills mDeviceInfo for initData,
        // initEvent needs the views built in initView, and initTimeRuleUtil and getEventList run
        // before any playback result can arrive.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        initHandler();
        initView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        initUIState();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
        setGun2Time();
        getMonthCalendarData("");
    }

    @Override
    public void onDestroy() {
        // mP2PHandler is set to null after removing its messages, so later posts skip it.
        super.onDestroy();
        timeRuleUtil.destroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mClsTime != 0){
            // 统计回看播放时长
            MainEventClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Subscribed on the main thread; only updates for this device are taken.
        if (mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            mDeviceInfo = deviceInfo;
            onActivityResultUpdateDeviceInfo(mDeviceInfo);
        }else {
            return;
        }

    }

    @Override
    public void onPause() {
        // Playback is paused on the device instead of dropped, while live view only pauses the
        // display. isTomeout makes a sleep report while away go straight to the sleep UI.
        Log.v("GunBackNewThreeActivity", "---onPause");
        mIsInit = false;

        /*删除异步任务*/
        stopAllEvent();

        binding.setIsOpenSound(false);

        if (isCardBack()){
                if (mPlaybackState == 1 || mPlaybackState == 3)
                    setRecordPlayPause();
                removeEventTimePlay();
        }else {
            stopShow();
        }

        isTomeout = true;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reruns the action whatever the result; the action checks the permission again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("GunBackNewThreeActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case capturePermissionInt:
                capture();
                break;
            case videoPermissionInt:
                videoClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The first resume is skipped. Later ones reconnect only with a usable card: a sleeping
        // device retries the wake, and after all connections were dropped the playback position is
        // remembered for a memory seek before a full reconnect.
        super.onResume();
        Log.v("GunBackNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit){

            if (!BaseApplication.getFromBackgroundToForeground()){
                liveScene = "playback_onBackwards";
            }else {
                liveScene = "playback_onResume";
            }

            if (sdIsNormal()){
                showPlayerDefaultBg();
                if (binding.getIsSleep()){
                    binding.wakeDeviceBtn.performClick();
                }else {
                    if (Constant.TUTK_DISCONNECT_ALL_DEVICE){
                        mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;
                        initLivingState();
                        livePlayClick(true, true);
                    }else {
                        // Otherwise the list is kept, and the loading overlay shows only in live
                        // mode.
                        livePlayClick(false, (mVideoType == PlayerStatus.VideoType.LIVING));
                    }
                }
            }
        }
        mIsInit = false;
        startLiveTimeOut();
    }


    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean isBall, boolean isWatermark, boolean isHd) {
        /*视频截图后回调*/
        LogUtils.i("GunBackNewThreeActivity", "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBall);
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isWatermark, isHd, true);
        } else if (isBall) {
            handleSnapShowSuccess();
        } else {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isWatermark, isHd, false);
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    @Override
    public void onStop() {
        // Cancels the unattended timeout while hidden.
        super.onStop();
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 断网后点击播放
     * @param view
     */
    public void playBtnLayoutClick(View view) {
        // Without network and outside local mode it only warns. When the button shows the
        // wake-failed text, the wake is retried; otherwise everything restarts.
        if((!NetworkUtil.isAvailable() && !isLocalMonitor) ) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
        } else {
            if (binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))){
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            }else {
                stopAllEvent();
                stopShow();
                livePlayClick(true,true);
            }
        }
    }

    /**播放暂停键，stop播放恢复*/
    public void playerOrPauseClick(View view) {
        // Three roles: replay a finished event, pause while playing (stopping recording), or
        // resume while paused, updating the row icon each time.
        LogUtils.i("GunBackNewThreeActivity","mPlaybackState:"+mPlaybackState);
        if (binding.getReplayIsShow()){
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            //重新开始播放后列表状态恢复默认
            sitesAdapter.setPositionPause(mEventCheckPos,false);//播放完成按钮变换
            sitesAdapter.setPosition(mEventCheckPos,false);//点击列表后播放时使用

            mGun2time = 0;
            timeCount=0;
            startEventTimePlay();
        }else {
            if (mPlaybackState == 1){//播放状态
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                setRecordPlayPause();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);//播放完成按钮变换
                }
            }else if (mPlaybackState == 2){//暂停状态
                if (isCardBack()){
                    mUpdateTimeRuleView = true;
                }
                mPlayHelp.playBackResume(myDeviceInfo,binding.getIsEventListMode());
                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);//播放完成按钮变换
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null && response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
            String leftUsage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            if ("0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(leftUsage);
                onPause();
                setOffline();// 设备离线
                if (mDeviceInfo.isDeviceOnline()){
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                // 关闭流量查询，流量不足不允许播放直播
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
                try {
                    mDeviceInfo.setLeftUsage(leftUsage);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true, true);

                    queryFlowPkg();// 开启流量查询
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The empty listeners make the views clickable, so taps stop there instead of reaching views
     * underneath.
     */
    private static void onPlayerLoadingViewClick(View v) {
    }

    private static void onLinVideoControllerClick(View v) {
    }

    /**
     * Static, holding the activity only weakly, so pending device messages do not keep a finished
     * activity alive.
     */
    public static class P2PHandler extends Handler {

        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        // seek到上次位置
        private static void seekToLastPosition(GunBallSdPlaybackNewThreeActivity activity) {
            // Setting the state to 0 makes startPlayback send a first-start request.
            LogUtils.d("GunBackNewThreeActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
            activity.mPlaybackState = 0;
            activity.startPlayback(activity.mCurrentBackTimeMillis, true);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after destruction are dropped.
            if (activityWeakReference.get() == null) return;
            GunBallSdPlaybackNewThreeActivity activity = activityWeakReference.get();
            if (activity.isDestroyed()) {
                LogUtils.e("GunBackNewThreeActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            // 视频编码
            int avChannel = bundle.getInt("avChannel");
            // 附加数据
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);

            switch (msg.what) {
                case 66073:
                    // Reads the session id from the first four bytes, little-endian.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4105://获取到视频事件列表
                    LogUtils.i("GunBackNewThreeActivity", "获取到录像事件列表");
                    // During a memory seek the list is not redrawn.
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    activity.handleVideoEventList(bundle.getParcelableArrayList("playbackBeanList"), bundle.getLong("searchDataZeroTime"));
                    break;
                case 4112:
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList detectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");

                    // Empty detection batches are ignored.
                    if (detectEventList == null || detectEventList.isEmpty()) break;
                    // 绘制侦测事件
                    activity.handleDetectEvents(eventType, detectEventList);
                    activity.binding.setReplayIsShow(false);
                    break;
                // Per-channel ready messages from showSoftMonitorView; a gun view showing also
                // cancels the gun timeout.
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 262292:
                    // A first byte of 0 means the device is asleep.
                    byte sleepState = data[0];
                    LogUtils.e("GunBackNewThreeActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    if (sleepState == 0) { // 设备休眠
                        activity.setSleep();
                    }
                    break;
                case 101:
                    //唤醒完毕回调
                    if (activity.mDeviceInfo == null) return;
                    // The first video of this screen records a visit.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.setGun2Pos();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    activity.isShowGuide();
                    LogUtils.e("GunBackNewThreeActivity", "解码成功回调");
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.progress = 1;
                    // In playback, sound turns on and the unattended timeout starts.
                    if (activity.isCardBack()) {
                        if (!activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                            activity.changeSoundVolume(true);
                        }
                        activity.delayUnattendedDialog();
                    }
                    // seek到上次位置
                    if (activity.mMemorySeek && activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> seekToLastPosition(activity), 500);
                    }
                    break;
                case 4114:
                    activity.handlePlaybackCallback((PlayBackCommandEnum) msg.obj, bundle.getInt("channel"));
                    break;
                case 4113:
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void netChange(boolean isReconnect) {

    }

    @Override
    public void screenChange(boolean isVisible, int orientation) {
        if (!Constants.SUPPORT_SCREEN_CHANGE) return;
        LogUtils.i("GunBackNewThreeActivity", "横竖屏变化：" + isVisible);
        if (isVisible) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    public void replayClick(View view) {
        // Resumes and re-arms the unattended timeout.
        binding.setIsLivePause(false);
        playerOrPauseClick(view);
        // 延时启动定时
        if (mLocalHandler != null && runnable != null)
            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
    }

    public void sdStatusClick(View view) {
        // 跳转到SD 卡状态更改
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity deviceConfigBean = new DeviceSettingEntity(mDeviceInfo);

        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceConfigBean);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);

    }

    public void selectMultiply() {
        // The device config lists the multiples as "16X", "4X" ...; the popups take their numbers.
        List<Integer> speedMode = new ArrayList<>();
        // "16X" becomes 16. The popups are built once and open with the current speed preselected.
        for (String multiple : DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)) {
            speedMode.add(Integer.valueOf(multiple.replace("X", "")));
        }
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, speedMode);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply) -> onMultiplySelected(view, position, multiply));
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, speedMode);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply) -> onLandMultiplySelected(view, position, multiply));
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * 快照
     */
    public void sendSnapshotGunCommand(String path, boolean toast, boolean show, boolean share) {
        // Gun snapshots are taken on channel 1.
        P2pPlayHelper.snapshotCommand(mCamera, 1, path, this, toast, this, show, share,false);
    }

    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResp) {
        // Applies the reply only while on top. Success updates the state, and a value of 0 with
        // getVideoOnOffSwitch 1 shows the turned-off dialog with status 3.
        if (AppUtil.isTopActivity(this)) {
            if (cameraSwitchResp != null) {
                isOnClickShutdown = false;
                if (cameraSwitchResp.status == 0) {
                    ToastUtil.showShort(R.string.ipc_plan_set_success);
                    mDeviceInfo.setVideoOnOffEnable(cameraSwitchResp.value);
                    upCameraSwitch(true);
                    if (cameraSwitchResp.value == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                        showCameraTurnedOffDialog(3);
                    }
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        }
    }

    public void setupLoadingWidget() {
        // Shows the loading overlay, restarts the 25 s timeout and hides every play button.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    public void showMediaController() {
        // The controls need a usable card; dragging is disabled while they show.
        if (sdIsNormal()) {
            binding.setShowMediaController(true);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        // Shows the last saved snapshots as placeholders for the three windows.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        String path2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String path3 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(path, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(path2, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(path3, binding.ivPlayerThumb3);
    }

    public void soundClick(View view) {
        // 控制声音
        changeSoundVolume(true);
    }

    public void startListening(boolean showDialog) {
        // The flag is set before opening, so the UI matches at once.
        binding.setIsOpenSound(true);
        openVoiceMonitor(showDialog, isCardBack());
    }

    public void startLivingCountDown() {
        // Timeout before setConnectFail; removeLivingCountDown cancels it.
        if (mP2PHandler != null && timeoutRunnable != null)
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null)
            mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    public void stopListening(boolean stopRecord) {
        // The argument is passed through to stopVoiceMonitor.
        binding.setIsOpenSound(false);
        stopVoiceMonitor(stopRecord, isCardBack());
    }

    private void startPlayback(long backTimeMillis, boolean isHandleMove) {
        // Ignored while finishing. mUpdateTimeRuleView is cleared so the ruler is not forced
        // before the device reports. The first start (state 0) moves to 3 and sends the
        // first-start flag; on the time axis or in full screen sound is switched off.
        LogUtils.i("GunBackNewThreeActivity", "开始进行回放 ，time = " + backTimeMillis + " , mPlaybackState = " + mPlaybackState);
        if (isFinishing()) return;
        mUpdateTimeRuleView = false;
        mCurrentBackTimeMillis = backTimeMillis;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (isHandleMove) {
            // 播放器变为加载中动画
            setupLoadingWidget();
        }

        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo, backTimeMillis, true, true, binding.getIsEventListMode(), startEventLiseTime, endEventLiseTime, mP2PHandler);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
            }
        } else {
            LogUtils.i("GunBackNewThreeActivity", "回放非第一次拖动使用");
            // Later seeks mark playing at once, refresh the UI after 1 s and reopen sound after 1
            // s if it was off.
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, backTimeMillis, false, true, binding.getIsEventListMode(), startEventLiseTime, endEventLiseTime, mP2PHandler);
            new Handler().postDelayed(() -> showPlayUiIfLiveEnabled(), 1000);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> restorePlayingState(), 1000);
                }
            }
        }
    }

    public void videoClick(View v) {
        // Refuses repeat taps, a missing permission (request 101) and a paused stream. In list
        // playback, fewer than 5 units left, e.g. 30 - 27 = 3, is too short. Recording needs more
        // than 300 from getAvailableSize.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            return;
        }
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {
                // 当前模式为事件回放，提示录制时间过短
                int recordingDuration = (int) mDuration - timeCount;
                LogUtils.i("GunBackNewThreeActivity", "录制时间过短:" + recordingDuration);
                if (recordingDuration <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                    return;
                }
            }
            // 开始录像
            if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound() && !isPlayBackFast) changeSoundVolume(false);
                startRecord(!isPlayBackFast);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    public void volumeClick(View v) {
        // Only while playback is enabled.
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void switchWindowsClick(View v) {
        LogUtils.i("GunBackNewThreeActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void startShow(boolean needSound) {
        mPlayHelp.resumePlay(needSound);
    }

    /**
     * At 1x the ruler follows only when within 5 of the device time; at other speeds within 300,
     * since time moves faster per tick.
     */
    private boolean updateTimeDiff(long diff, int event) {
        if (event == 1) {
            return diff < 5;
        }
        return diff < 300;
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null) {
            if (mDeviceInfo != null) {
                if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    stopShow();
                    setOffline();
                    if (mDeviceInfo.isDeviceOnline()) {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                        mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                    }
                } else {
                    if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0".equals(response.getLeft_usage())) {
                            mDeviceInfo.setLeftUsage(response.getLeft_usage());
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick(true, true);
                            queryFlowPkg();
                        }
                    }
                }
            }
        }
    }
}
