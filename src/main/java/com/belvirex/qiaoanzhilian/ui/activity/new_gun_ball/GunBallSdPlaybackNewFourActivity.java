/*
 * Plays back a device's SD-card recordings in three video views, one large and two small, and
 * falls back to the live picture when playback stops. onCreate wires the views and starts the
 * connection through the inherited mPlayHelp. The first connected state triggers an SD-card status
 * query and a recording search for one date. Results come back as P2PHandler messages that fill
 * mPlaybackBeanList, paint both time rulers and drive seeking, speed, pause, snapshots and
 * three-stream recording. mPlaybackState (0 live, 3 first request sent, 1 playing, 2 paused) and
 * mVideoType gate most actions, while mLocalHandler runs the UI timers.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.Constant;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.event.AdEndEvent;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Packet;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as mPlayHelp, mDeviceInfo, myDeviceInfo, mCamera, windowChannel, mSearchDataZeroTime
 * and the softMonitorPrepare flags are inherited from PlayerBaseNewActivity. The two interfaces
 * receive the traffic-package and card-info query results that queryFlowPkg and
 * queryFlowPkgRunnable request.
 */
@Deprecated
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * The static P2PHandler logs with this same literal, so renaming it here does not rename those
     * log lines.
     */
    private final String TAG = "GunBackNewFourActivity";
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    /**
     * Request codes for the storage permission prompt; onRequestPermissionsResult matches them to
     * rerun capture() or videoClick() once the user answers.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private String deviceModel;
    private boolean navBarVisible;
    private TimeRuleUtil timeRuleUtil;
    private long upTime;
    /**
     * Height in pixels of one video view. 220 only holds until initView replaces it with a 16:9
     * height from the screen width, e.g. 1080 px wide gives (int)(1080 * 0.5625) = 607.
     */
    private int playerHeight = 220;
    /**
     * Computed after layout in initView as screen height minus one view height and, when shown,
     * the navigation bar. usableScreenHeight then adds playerHeight back and subtracts the bottom
     * layout height, and isSmallScreen compares it with three stacked views.
     */
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;
    /**
     * Limits the low and depleted battery dialogs in setPowerUI to one showing per activity
     * instance, since battery responses arrive both from initData and from later reports.
     */
    private boolean lowerPowerDialog = false;
    /**
     * Set when a tap swaps a small view into the large window. showSoftMonitorView consumes it for
     * view 0 and skips the decode message 101, so a swap does not repeat first-frame work such as
     * the guide and the sound start.
     */
    private boolean isChangeWindow;
    /**
     * Set by finish() while card playback is active; the RECORD_PLAY_STOP callback then closes the
     * activity instead of switching back to live.
     */
    private boolean isExit;

    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    /**
     * Timer thread created with mLocalHandler when recording starts; message 518 on that handler
     * writes its text into tvRecordTime. stopRecording stops and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private CloudViewModel cloudViewModel;
    /**
     * 日期选择
     **/
    private String mDate;
    private DatePickerBottomPopup datePickerBottomPopup;

    //竖屏时的系统ui状态，用于退出全屏时恢复
    private int mSystemUiVisibilityPortrait;

    /**
     * Recording segments of the searched day, each with startTime and endTime as offsets from
     * mSearchDataZeroTime on the same scale as the time ruler. handleVideoEventList replaces this
     * instance with the list from message 4105, and updatePlaybackVideoUI and getEndTime treat the
     * last element as the latest segment.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Created only when the device supports the time cursor, so every use checks for null. It
     * decides when a filtered event has ended and which time to play next.
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private String mDevUID;
    /**
     * Both start true and are only set false by handleSDCardCallback. sdIsNormal needs both, and
     * it gates connect-state handling in startPlay and the reconnect in onResume.
     */
    private boolean mHaveSDCard = true, mSDCardNormal = true;
    private OutOfTrafficView outOfTrafficView;
    //设备端返回的当前回放时间
    public long mGun2time = 0L;

    /**
     * Becomes true 25 s after startLiveTimeOut on low-power devices and is cleared in onPause; an
     * online-status report of 0 puts the view to sleep only once this is true.
     */
    private boolean isTomeout = false;
    private SettingHelp mSettingHelp;
    /**
     * Row of the event-type popup to preselect; -1 until getEventTypeList fills ringTypeList,
     * after which it points at the trailing all-events row.
     */
    private int screenType = -1;

    /**
     * Scene tag handed to MYPlayOption in startPlay; onResume switches it to the resume or
     * back-navigation tag before reconnecting.
     */
    private String liveScene = "playback_default";
    /**
     * True until the first onResume finishes, so that first onResume does not reconnect on top of
     * the connection onCreate already started.
     */
    private boolean mIsInit = true;
    /**
     * Cleared once the user answers the mobile-data dialog with either confirm button, so
     * livePlayClick asks only once per activity.
     */
    private boolean mShouldShowDataDialogIfNeed = true;
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Current playback speed multiple (1, 2, 4 or 16). setMultiply compares against it to skip
     * repeats, and updateTimeDiff uses it to widen the ruler sync window.
     */
    private int curMultiply = 1;
    /**
     * Playback state: 0 live or none, 3 first playback request sent, 1 playing, 2 paused.
     * startPlayback moves 0 to 3, RECORD_PLAY_START moves 3 to 1, pauseRunnable sets 2 and
     * playbackStop returns to 0.
     */
    private int mPlaybackState = 0;
    /**
     * LIVING until startPlayback switches to PLAYBACK; playbackStop, playbackEndToLiving and
     * initLivingState put it back.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * True while the device reports a 2x, 4x or 16x speed; sound cannot be toggled then and
     * recordings start without sound.
     */
    private boolean isPlayBackFast = false;
    /**
     * Absolute start time of the latest playback request; after a full reconnect onResume uses it
     * to seek back to the same place.
     */
    private long mCurrentBackTimeMillis;
    private long startTimeMillis;
    /**
     * Lets the ruler ticks move the ruler to the device time even when the gap is large. Set after
     * speed, resume and continue events, and cleared by startPlayback.
     */
    private boolean mUpdateTimeRuleView = false;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * Days with recordings, built from month flags as month + "-" + two-digit day. It is a set, so
     * repeated month responses add no day twice; cacheMarkerList keeps each month's raw flag
     * string so getMonthCalendarData can skip months already fetched.
     */
    public HashSet<String> markerList = new HashSet<>();
    public HashMap<String, String> cacheMarkerList = new HashMap<>();
    /**
     * Holds the detection events per type and paints them onto both rulers; its mAllEventList
     * feeds list mode.
     */
    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();
    private String searchDate;
    /**
     * True while resuming playback after a full reconnect. It keeps the old list, makes messages
     * 4105 and 4112 return early and stops ruler ticks until RECORD_PLAY_START clears it.
     */
    private Boolean mMemorySeek = false;

    /**
     * Connection watchdog: startLivingCountDown posts it 25 s ahead on mP2PHandler and
     * removeLivingCountDown cancels it on the first picture, so it only runs when nothing arrived
     * in time.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "timeoutRunnable  " + "直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    /**
     * Unattended-viewing prompt, posted on mLocalHandler after the device's
     * getSDLiveInterruptionDuration by delayUnattendedDialog and replayClick. With isCowelf a
     * dialog offers to continue; otherwise the pause overlay is shown and playback is toggled
     * through playerOrPauseClick.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (CommonManager.isCowelf()) {
                UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallSdPlaybackNewFourActivity.this, getString(R.string.whether_to_continue_or_not_content2), getString(R.string.back_live_page));
                unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        // playerOrPauseClick pauses from state 1 and resumes from state 2; the
                        // timer is then armed again for the next interval.
                        playerOrPauseClick(null);
                        if (mLocalHandler != null && runnable != null) {
                            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
                        }
                    }
                });
                unattendedDialog.showUnattendedDialog(GunBallSdPlaybackNewFourActivity.this);
            } else {
                binding.setIsLivePause(true);
                playerOrPauseClick(null);
            }
        }
    };
    /**
     * Zoom label format with one decimal: 1.5 gives "1.5", 2.0 gives "2.0". The listeners below
     * compare against "1.0" to spot the unzoomed state.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Shows the first view's zoom as e.g. "X1.5" and cancels any pending hide; when the zoom
     * returns to 1.0 the label is hidden 4 s later through message 123 on mLocalHandler.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String scaleText = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + scaleText);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (scaleText.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same as the first listener for the second view, with message 124 for the delayed hide.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String scaleText = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + scaleText);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (scaleText.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Same for the third view with message 125; each view has its own message so the three hide
     * timers do not cancel one another.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String scaleText = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + scaleText);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (scaleText.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    /**
     * Posted 10 s after view 0 is ready during live when view 1 is not. If view 1's thumbnail
     * still covers it, the play button for the small views appears; messages 129 and 131 remove
     * this runnable once a small view shows a picture.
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
     * Set by cancelFullScreen so that 400 ms later the sensor-portrait request is locked to plain
     * portrait. onConfigurationChanged clears it, so the lock is skipped once the rotation has
     * been delivered.
     */
    private boolean clickCancelFullScreen = false;
    /**
     * Query counter passed with each flow-package query; initData resets it to 0 and every query
     * adds one.
     */
    public int times = 0;
    /**
     * Multi-lens type from DeviceConfig, passed to getCameraName to pick each view's label.
     */
    public int multipleMotorsType = 0;
    /**
     * Traffic poll repeated every 10 minutes (10 * 60 * 1000 = 600000 ms) on mP2PHandler. Devices
     * using the flow-package query are asked while network type is "2" and left usage is not "0";
     * other devices only with carrier "CT" and left usage not "0.0". querySuccess and
     * queryAliCardSuccess remove it once traffic is used up.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mDeviceInfo) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // Rescheduled even when the query above was skipped, so polling goes on until
                    // removed or until onDestroy clears the handler.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())
                                && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        // Devices with any other carrier are not rescheduled, so the poll ends
                        // here for them.
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    /**
     * Main-thread handler for UI timers: recording start (recordConstant), the delayed recording
     * search (517), hiding the zoom labels (123 to 125) and the recording clock text (518).
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //开始录像计时
                case recordConstant: {
                    // Stops any previous timer first so only one thread updates the recording
                    // clock.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // changeSoundVolume(false) turns listening on when it is off, so recordings at
                    // normal speed carry audio; at higher speeds sound stays off.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                }
                //获取录像列表
                case 517: {
                    // Runs the search for today's recordings; getBackData and playbackStop queue
                    // this message.
                    handleGetPlaybackListMsg();
                    break;
                }
                case 125: {
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                }
                case 124: {
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                }
                case 123: {
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                }
                //刷新录像时长
                case 518: {
                    // The timer thread sends a preformatted showStr, and only that string is
                    // displayed.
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
    /**
     * Marks playback paused. Because RECORD_PLAY_PAUSE posts it instead of running it,
     * startPlayback, setNoEventVideo and setNoTimeVideo can still remove it before it applies.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    /**
     * Shared by the portrait and landscape rulers. Dragging pauses timeRuleUtil so device-time
     * ticks do not move the ruler under the finger and updates the time labels; releasing seeks,
     * and the first release stamps mClsTime for the play-time report in onDestroy.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChangeEnd(long currentTime) {
            seekTime(currentTime);
            if (mClsTime == 0L) {
                mClsTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onTimeChanged(long currentTime) {
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(currentTime));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(currentTime));
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    /**
     * Event types from the device's algorithm mask, followed by a final all-events entry; filled
     * by getEventTypeList.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    /**
     * Mirrors binding.getIsEventListMode() as set in getEventList; handleDetectEvents reads it to
     * decide whether to refresh list mode.
     */
    private boolean isEventListMode = false;
    public EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;
    public EventListInfo.VideoContent mVideoContent;
    //事件类型，默认全部
    private int mEnentType = GetEventType.allEventsCode;
    /**
     * Refills list mode from every detection event collected so far. handleDetectEvents posts it 2
     * s after each event-type result and removes the earlier post, so a burst of per-type results
     * causes one refill.
     */
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
        }
    };
    /**
     * Wall-clock time of the first seek; onDestroy reports the time since then as play time, and 0
     * means no seek happened.
     */
    private long mClsTime = 0L;
    /**
     * From the "gotoAp" extra; lets the retry button work without network and is passed on to the
     * settings page.
     */
    private boolean isLocalMonitor = false;
    /**
     * 是否需要加载卡回放数据
     */
    private boolean mLoadCardData = true;

    /**
     * Re-applies the selected event type to both rulers and, in list mode, to the list.
     */
    private void TimeAxisFiltering() {
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

    /**
     * Leaves full screen: asks for sensor portrait, restores default labels and zoom, and if views
     * were swapped puts channels back by pausing the display and resuming it a second later. The
     * 400 ms follow-up then locks plain portrait unless a configuration change arrived first.
     */
    private void cancelFullScreen() {
        LogUtils.i(TAG, "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        //先切到传感器竖屏，延时后再锁定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        // The one-argument cancelFullScreen is the inherited overload for the window, not this
        // method.
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        // changedWindow is true when a small view sits in the large window, e.g. windowChannel {1,
        // 0, 2}; thumbnails and the loading overlay cover the views while the display restarts,
        // and the date label returns to today.
        if (changedWindow()) {
            binding.setBallFullScreen(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> startShow(), 1000);
            }
            setToday();
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtils.i(TAG, "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    /**
     * Takes snapshots after a repeat-click guard, the storage permission and a usable phone
     * storage. In full screen with the small windows hidden, only the channel in the large window
     * is captured; otherwise all three are requested.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), capturePermissionInt)) {
            if (SDCardUtil.isSDCardValid()) {
                String snapshotPath = SnapshotHelper.getSnapshotPath();
                String gunsnapshotPath = SnapshotHelper.getGunSnapshotPath();
                String gun2snapshotPath = SnapshotHelper.getGun2SnapshotPath();
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    LogUtils.i(TAG, "windowChannel[0] = " + windowChannel[0]);
                    // windowChannel[0] is the channel shown in the large window: 0 the first
                    // stream, 1 the second, any other value the third.
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(snapshotPath, true, false);
                        setSnapshotSum(1);
                    } else if (windowChannel[0] == 1) {
                        sendSnapshotGunCommand(gunsnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand2(gun2snapshotPath, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    sendSnapshotCommand(snapshotPath, true, false);
                    sendSnapshotGunCommand(gunsnapshotPath, true, false);
                    sendSnapshotGunCommand2(gun2snapshotPath, true, false);
                    // A prepare flag still set means not all three views became ready since
                    // singleMonitorAnalysisSuccess last cleared them together, so one snapshot is
                    // counted; otherwise three.
                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    /**
     * Closes every popup that may be open when the orientation changes; the speed popups come in
     * separate portrait and landscape versions.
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
     * True when windowChannel differs from the default {0, 1, 2}; e.g. {2, 1, 0} fails the first
     * check and returns true.
     */
    private boolean changedWindow() {
        if (windowChannel[0] != 0) {
            return true;
        }
        if (windowChannel[1] != 1) {
            return true;
        }
        if (windowChannel[2] != 2) {
            return true;
        }
        return false;
    }

    /**
     * Restarts the unattended timer on devices that support stopping playback; removing it first
     * keeps at most one pending.
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i(TAG, "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
            }
        }
    }

    /**
     * Requests detection events once per type in ringTypeList, skipping the all-events entry. Each
     * answer comes back as message 4112 and reaches handleDetectEvents; nothing is requested when
     * the device reported no types.
     */
    private void getAllDetectEvents() {
        if (ringTypeList == null || ringTypeList.isEmpty()) {
            return;
        }
        for (RingTypeBean bean : ringTypeList) {
            int id = bean.getId();
            if (id != GetEventType.allEventsCode) {
                int cod = GetEventType.getDEC(id);
                getDetectEventsVideoList(cod);
            }
        }
    }

    private void getBackData() {
        // The recording search runs 200 ms later through message 517, while the SD-card state and
        // flip queries go out at once.
        mLocalHandler.postDelayed(() -> mLocalHandler.sendEmptyMessage(517), 200);
        getP2pData();
    }

    /**
     * 获取所有检测事件
     *
     * @param eventType 事件类型
     */
    private void getDetectEventsVideoList(int eventType) {
        // Uses mSearchDataZeroTime from the last recording search, so it must follow
        // handleVideoEventList for the same day.
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, eventType, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    /**
     * 获取最后一段录像的结束时间
     */
    private long getEndTime() {
        // Returns the end offset of the last recording segment, or of the last event of the
        // selected type when filtered; 0 when that list is empty. E.g. segments ending at 3600 and
        // 7200 give 7200.
        long endTime = 0L;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList == null || mPlaybackBeanList.isEmpty()) {
                return endTime;
            }
            int size = mPlaybackBeanList.size();
            PlaybackBean lastVideo = mPlaybackBeanList.get(size - 1);
            if (lastVideo != null) {
                return lastVideo.endTime;
            }
        } else {
            List<AlarmRecordTimeBean> selectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (selectedEventList == null || selectedEventList.isEmpty()) {
                return endTime;
            }
            int size = selectedEventList.size();
            AlarmRecordTimeBean lastEvent = selectedEventList.get(size - 1);
            if (lastEvent != null) {
                return selectedEventList.get(size - 1).getEndTime();
            }
        }
        return endTime;
    }

    /**
     * Sets up list mode when supported and builds the event grid: four columns, view type 1 takes
     * one column and view type 0 a whole row. Pull-to-refresh searches again; load-more only
     * reports that there is no more data.
     */
    private void getEventList() {
        if (supportListMode()) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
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
                int viewType = sitesAdapter.getItemViewType(position);
                int i;
                switch (viewType) {
                    case 1:
                        i = 1;
                        break;
                    case 0:
                        i = 4;
                        break;
                    default:
                        i = -1;
                }
                return i;
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(4000) closes the spinner after 4 s instead of waiting for the
                // search result.
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    private void getEventTypeList() {
        // The algorithm value is a bit mask of supported event types; each set bit i adds that
        // type, e.g. 5 (binary 101) adds types 0 and 2. After sorting, the all-events entry is
        // appended last and preselected. A value of 0 or less hides the filter.
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtils.i(TAG, "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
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
     * Queries which days of a month have recordings. An empty argument means the current month in
     * yyyy-MM form; the current month is always asked again, other months only when
     * cacheMarkerList has no entry.
     */
    private void getMonthCalendarData(String date) {
        String currentMonth = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        if (date.isEmpty()) {
            date = currentMonth;
        }
        LogUtils.i(TAG, "date=" + date);
        if (date.equals(currentMonth)) {
            setSDCalendarMonth(date);
        } else {
            if (cacheMarkerList.get(date) == null && TextUtils.isEmpty(cacheMarkerList.get(date))) {
                setSDCalendarMonth(date);
            }
        }
    }

    private void getP2pData() {
        // 获取SD卡状态
        mPlayHelp.getSDCardState(myDeviceInfo, this.mP2PHandler);
        // The SD-card state answer arrives as message 4113; the flip setting is asked through
        // mP2PCommander.
        mP2PCommander.getFlip();
    }

    /**
     * Flag character i stands for day i + 1; each '1' adds that day, zero-padded below 10, e.g.
     * flags "0110" for month M add M-02 and M-03. Only status 0 is used; the raw flags are cached
     * per month and the date picker markers refreshed.
     */
    private void getSDCalendarMonthResponse(CalendarMonthResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.status == 0) {
            LogUtils.i(TAG, "receiver = " + resp.getMonth() + " " + resp.getRecordFlags());
            cacheMarkerList.put(resp.getMonth(), resp.getRecordFlags());
            for (int i = 0; i < resp.getRecordFlags().length(); i++) {
                char index = resp.getRecordFlags().charAt(i);
                if (index == '1') {
                    if (i + 1 < 10) {
                        markerList.add(resp.getMonth() + "-0" + (i + 1));
                    } else {
                        markerList.add(resp.getMonth() + "-" + (i + 1));
                    }
                }
            }
            updateDatePicker();
        }
    }

    /**
     * Called once per event type from message 4112. If screenType was never set, the filter falls
     * back to all events. Painting is posted on mP2PHandler, list mode is refilled 2 s after the
     * last result, and the current filter is then applied again. An empty list clears the
     * detection colours.
     */
    private synchronized void handleDetectEvents(final int eventType, final ArrayList<AlarmRecordTimeBean> detectEventList) {
        dismissLoading();

        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        if (!detectEventList.isEmpty()) {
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
        } else {
            LogUtils.e(TAG, "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            //列表模式
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }
    }

    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * Reacts to playback command results from message 4114; avChannel is only logged.
     */
    private void handlePlaybackCallback(PlayBackCommandEnum pbce, int avChannel) {
        LogUtils.d(TAG, "command = " + pbce + ", avChannel = " + avChannel);
        switch (pbce) {
            case RECORD_PLAY_START: {
                // Restarts the display for the new stream; in full screen with views swapped, the
                // monitors are attached again from windowChannel so each view keeps its channel.
                stopShow();
                startShow(false);
                if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                    Map<MYVideoMonitor, Integer> monitorMap = new HashMap<>();
                    monitorMap.put(binding.softMonitor, windowChannel[0]);
                    monitorMap.put(binding.softMonitor2, windowChannel[1]);
                    monitorMap.put(binding.softMonitor3, windowChannel[2]);
                    mPlayHelp.attachMonitor(monitorMap);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false),2000);
                }

                playbackStart();
                // After a reconnect seek, clearing mMemorySeek lets the ruler ticks and the list
                // and event messages work again, and zeroing mGun2time keeps the ruler from
                // jumping to a device time from before the reconnect.
                if (mMemorySeek) {
                    mMemorySeek = false;
                    mGun2time = 0;
                }

                break;
            }
            case RECORD_PLAY_PAUSE: {
                LogUtils.i(TAG, "回放暂停");
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                break;
            }
            case RECORD_PLAY_STOP: {
                LogUtils.i(TAG, "回放停止");
                // Inside finish() the stop means the activity can close; otherwise it ends
                // playback and returns to live.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            }
            case RECORD_PLAY_END: {//点播放结束下的回调
                playbackEnd();
                break;
            }
            case RECORD_PLAY_CONTINUE: {
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                if (isCardBack()) {
                    mUpdateTimeRuleView = true;
                }
                break;
            }
            case USER_IPCAM_START: {
                playbackEndToLiving();
                break;
            }
            case RECORD_PLAY_FILENOTFIND: {
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            }
            case RECORD_PLAY_FORWARD: {
                // Going back to 1x while paused also resumes playback.
                isPlayBackFast = false;
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo,false);
                }
                setMultiplySuccess(1);
                break;
            }
            case RECORD_PLAY_FORWARD_2: {
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            }
            case RECORD_PLAY_FORWARD_4: {
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            }
            case RECORD_PLAY_FORWARD_16: {
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            }
            case RECORD_PLAY_EXCEP: {
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Moves the first-request state 3 to playing once RECORD_PLAY_START arrives.
     */
    private void handleRecordPlay() {
        LogUtils.i(TAG, "handleRecordPlay");
        mPlaybackState = 1;
    }

    /**
     * 获取SD卡状态后的回调
     *
     * @param status
     */
    private void handleSDCardCallback(SDCardStatusEnum status) {
        // For no card (error type 3) or an abnormal card (2) it shows the card error view, asks
        // for a cloud prompt and stops the display and watchdog. The data-use toast shows for
        // network type 0, the value livePlayClick treats as needing the mobile-data dialog, when
        // the card is fine.
        if (status == SDCardStatusEnum.STATUS_EXCEPTION || status == SDCardStatusEnum.STATUS_NO) {
            if (status == SDCardStatusEnum.STATUS_NO) {
                LogUtils.e(TAG, "没有检测到SD卡");
                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }
            if (status == SDCardStatusEnum.STATUS_EXCEPTION) {
                LogUtils.e(TAG, "sd卡异常");
                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.setShowMediaController(false);
            binding.setShowCardError(true);
            int errType = (status == SDCardStatusEnum.STATUS_NO ? 3 : 2);
            observePromMessage(errType);
            stopShow();
            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            LogUtils.i(TAG, "有sd卡");
            binding.setShowCardError(false);
        }
        if ((NetWorkUtil.getNetWorkInfo(this) == 0) && sdIsNormal()) {
            HandlerTools.getInstance().postToUi(() -> ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play)));
        }
    }

    /**
     * Handles message 4105: replaces the segment list and day start, then requests detection
     * events for every type and redraws the rulers, or clears the segments of both rulers when the
     * day has no recordings.
     */
    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        dismissLoading();
        LogUtils.i(TAG, "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtils.i(TAG, "searchDataZeroTime = " + searchDataZeroTime);
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(mPlaybackBeanList);
        mSearchDataZeroTime = searchDataZeroTime;
        if (!mPlaybackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtils.i(TAG, "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }

    /**
     * Without a connection object for this UID there is nothing to play, so the activity closes.
     * Otherwise it creates the commander, binds the three views and starts the first connection
     * with card data loading.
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
     * Hands the three views to mPlayHelp in order; monitorSuccess reports 0, 1 or 2 for the view
     * that produced a picture, sets its prepare flag and sends the matching ready message.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> videoMonitorList = new ArrayList<>();
        videoMonitorList.add(binding.softMonitor);
        videoMonitorList.add(binding.softMonitor2);
        videoMonitorList.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, videoMonitorList, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int monitorType) {
                if (monitorType == 0) {
                    softMonitorPrepare = true;
                }
                if (monitorType == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (monitorType == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(monitorType);
            }
        });
    }

    /**
     * Fills labels, battery and traffic state from the device info. Charging status is used only
     * when it arrives as a Double, else 0.0. The capacity string must be an integer such as "42",
     * since Integer.parseInt throws on other text.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtils.d("helloTAG", "type number->" + multipleMotorsType);
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setShowLinOffLine(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            double chargingStatus = 0.0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i(TAG, "capacity = " + capacity);
            if (TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            } else {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                int capacityInt = !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100;
                setPowerUI(chargingStatus, capacityInt);
                mSettingHelp.getBattery(this, this::getBatteryResponse);
            }
            // Resets the counter before the first traffic query; queryFlowPkg also schedules the
            // 10-minute poll.
            times = 0;
            queryFlowPkg();

            // Picks the settings icon by app package and by whether the device reports something
            // new.
            if (CommonManager.isArmySeeCloud(getPackageName())) {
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

    /**
     * Registers the view listeners. Touch events go to each view's own gesture handling and are
     * consumed; a single tap toggles the controller.
     */
    private void initEvent() {
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.softMonitor3.setOnTouchListener((v, event) -> {
            binding.softMonitor3.onTouch(v, event);
            return true;
        });
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);
        // An empty click listener makes the controller bar consume taps so they do not fall
        // through to the views below.
        binding.linVideoController.setOnClickListener(v -> {
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        binding.ivDeviceSetting.setOnClickListener(v -> {
            startSettingActivity();
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Router.toShareDeviceActivityForResult(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo, 22);
        });
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo));
        // Taps on the small views: nothing while live is disabled, a visible small-view play
        // button is pressed instead, id 1 toggles the small windows, and other ids swap that view
        // into the large window unless playback is paused.
        binding.linLiveContent2Configurable.setOnChildClickListener((viewId) -> {
            if (!binding.getLiveEnable()) {
                return;
            } else if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (viewId == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(true)) {
                    return;
                }
                if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    return;
                }
                isChangeWindow = true;
                changeWindowType(viewId);
                // Rebinds each view to its new channel after changeWindowType reorders
                // windowChannel.
                Map<MYVideoMonitor, Integer> monitorMap = new HashMap<>();
                monitorMap.put(binding.softMonitor, windowChannel[0]);
                monitorMap.put(binding.softMonitor2, windowChannel[1]);
                monitorMap.put(binding.softMonitor3, windowChannel[2]);
                mPlayHelp.attachMonitor(monitorMap);
                if (mP2PHandler != null) {
                    // Labels follow windowChannel 200 ms later, in full screen only.
                    mP2PHandler.postDelayed(() -> {
                        if (binding.getFullScreen()) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
                        }
                    }, 200);
                }
                // ballFullScreen is true only when channel 0 is back in the large window.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        });
        // Opens the traffic recharge page for this device's flow card.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                    "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
        // The screen starts on today, so there is no next day to go to.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener((v) -> {
            if (null == datePickerBottomPopup) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewFourActivity.this, mDate, R.color.mainThemeColor);
                // A month below 10 gets a leading zero before the query, e.g. "Y-3-1" becomes
                // "Y-03" and "Y-11-1" stays "Y-11"; strings without exactly three parts are
                // ignored.
                datePickerBottomPopup.getDatePicker().setOnMonthChangeListener((date) -> {
                    Log.e("datePicker", "onMonthChange: " + date);
                    //触发查询当月有录像的日期
                    String[] dateParts = date.split("-");
                    if (dateParts.length == 3) {
                        if (Integer.parseInt(dateParts[1]) < 10) {
                            getMonthCalendarData(dateParts[0] + "-0" + dateParts[1]);
                        } else {
                            getMonthCalendarData(dateParts[0] + "-" + dateParts[1]);
                        }
                    }
                });
                // Picking a day does the same as setDayData: label and arrows, loading, pausing
                // ruler ticks, emptying list mode, then a new search for mDate.
                datePickerBottomPopup.setOnItemClickListener((view, position, date) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = date.getDate();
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
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> {
                    datePickerBottomPopup.dismiss();
                });
                // The markers are pushed before showing because month responses may have arrived
                // since the popup was built.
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
        });

        // Steps one day back or forward; setDayData disables the next arrow again when the result
        // is today.
        binding.preDayIv.setOnClickListener((v) -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener((v) -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();

        });

        binding.ivPauseOrPlay.setOnClickListener(this::playerOrPauseClick);

        //事件类型筛选
        binding.layoutScreen.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) {
                return;
            }
            if (ringTypeList != null && ringTypeList.size() > 0) {
                setScreenSelect(true);
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(GunBallSdPlaybackNewFourActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        setScreenSelect(false);
                    }
                });
                // Choosing the active type only closes the popup; another type updates mEnentType
                // and re-filters through selectedCurrentEventAndPlay.
                selectEventTypeListPopup.setOnItemClickListener((view, position, data) -> {
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    if (mEnentType == data.getId()) {
                        return;
                    }
                    showLoading(getResources().getString(R.string.dialog_loading));
                    LogUtils.i(TAG, "getId = " + data.getId());
                    binding.tvScreen.setSelected(true);
                    if (data.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        mEnentType = data.getId();
                    }

                    dismissLoading();
                    selectedCurrentEventAndPlay();
                });

                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        setScalePanelListener();

        // The no-video layer covers the views, so in full screen it takes over the tap that
        // toggles the controller.
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    /**
     * Resets playback bookkeeping to live; used before a full reconnect and after a connection
     * failure.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * timeRuleUtil is always created since other code pauses and starts it, but the next-video
     * helper and the tick listener exist only when the device supports the time cursor.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long time) {
                updateTimeRuleView(time);
                // The helper gives an offset in the day; adding mSearchDataZeroTime makes it
                // absolute.
                startPlayback(mSearchDataZeroTime + time, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // Ticks are ignored until the reconnect seek has started.
                if (mMemorySeek) {
                    return;
                }
                if (mGun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    boolean isShowCurrentTime = false;
                    boolean isShowNextTime = false;
                    // Device time minus the day start gives seconds into the day, e.g. a device
                    // time of mSearchDataZeroTime + 3600 puts the ruler at 01:00:00.
                    long time = mGun2time - mSearchDataZeroTime;
                    // The ruler follows the device when it is already close or when
                    // mUpdateTimeRuleView allows it; e.g. at 1x a ruler at 3602 and device at 3600
                    // differ by 2 and snap back, while a 600 s gap after a drag is left alone.
                    long value = Math.abs(binding.timeRuleViewPort.getCurrentTime() - time);
                    if (time > 0 && time < 86400 && updateTimeDiff(value, curMultiply)) {
                        //时间在当天范围内
                        isShowCurrentTime = true;
                    }
                    if (time > 0 && time < 86400 && mUpdateTimeRuleView) {
                        isShowNextTime = true;
                    }
                    if (isShowCurrentTime || isShowNextTime) {
                        updateTimeRuleView(time);
                        // With all events selected nothing more is needed; with a filter the
                        // helper checks whether the current event has ended.
                        if (mEnentType == GetEventType.allEventsCode) {
                            return;
                        }
                        mPlayNextVideoHelper.onTimeChange(mDetectEventHelper.getCurrentSelectedEventList(mEnentType), mGun2time, time);
                    }
                }

            }
        });
    }

    /**
     * Sync window for the ruler: under 5 at 1x, under 300 at any other speed; e.g. 4x with a 120
     * gap returns true.
     */
    private boolean updateTimeDiff(long value, int multiply) {
        if (multiply == 1) {
            return value < 5;
        }
        return value < 300L;
    }

    /**
     * Enables pause and speed controls only for devices that support them.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }

    }

    /**
     * parseIntent must run first, as later steps read mDeviceInfo and mCamera. Heights are set for
     * three stacked views of playerHeight each, the small-view container holding two.
     */
    private void initView() {
        parseIntent();
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        binding.setInitShowToolbar(true);

        //设置播放器高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Posted so the screen and navigation bar are measured after layout; setPlayMenuUI posts
        // to the same view afterwards and so reads the result.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            if (navBarVisible) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
            usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
        });
        setPlayMenuUI();
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.llLivePause.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;

        // The loading and out-of-traffic overlays are added in code on top of all three views; the
        // empty click listener keeps taps on the loading view from reaching the views.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        lp.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(lp);
        mPlayerLoadingView.setOnClickListener(v -> {
        });

        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(GunBallSdPlaybackNewFourActivity.this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(GunBallSdPlaybackNewFourActivity.this);
        // Online-status results arrive in getCameraOnlineStatusResponse, which drives sleep and
        // reconnect for low-power devices.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
    }

    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    /**
     * Shows the first-use guide once, on small screens only; the stored flag is cleared even on
     * large screens, but not while the no-card view is showing. It runs on every message 101.
     */
    private void isShowGuide() {
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            if (binding.linNoCard.getVisibility() != View.VISIBLE) {
                SharedPrefsManager.putBoolean("showFourGuide1", false);
                if (isSmallScreen()) {
                    binding.guideLayout1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private boolean isSmallScreen() {
        // True when the usable height cannot hold three views, e.g. 1700 px usable against 3 * 607
        // = 1821; also true before the posted measurement sets usableScreenHeight.
        return usableScreenHeight < playerHeight * 3;
    }

    private void livePlay(boolean forceLoading, boolean showLoading) {
        // forceLoading decides, through mLoadCardData, whether the first live connection searches
        // recordings again.
        mLoadCardData = forceLoading;
        LogUtils.i(TAG,"加载卡回放数据 = "+mLoadCardData);
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowLinOffLine(false);
        // The session keep-alive timeout is set to 30 before each start.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        // With showLoading the spinner and watchdog start; without it only the watchdog restarts
        // and the play button layer hides.
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        // During live a fresh connection starts; during card playback the stream is resumed,
        // except in list mode where the user must pick an item.
        if (!isCardBack()) {
            startPlay();
        } else {
            binding.setIsPlaybackState(true);
            if (!binding.getIsEventListMode()) {
                mPlayHelp.playBackResume(myDeviceInfo,false);
            } else {
                //此处不能自动播放画面，需要手动点击选择
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放点击
     */
    private void livePlayClick(boolean forceLoading, boolean showLoading) {
        // With the 4G data used up on an online device, the out-of-traffic view replaces playback.
        // On network type 0 the mobile-data dialog is queued once; both confirm callbacks start
        // playback and the cancel callback leaves the idle play button.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
                queue.addBuilder(new UsePhoneDataDialogBuilder(
                        this,
                        () -> {
                            livePlay(forceLoading, showLoading);
                            mShouldShowDataDialogIfNeed = false;
                        },
                        () -> {
                            livePlay(forceLoading, showLoading);
                            mShouldShowDataDialogIfNeed = false;
                        },
                        () -> setupIdleUI(true)));
                queue.startPopup();
            } else {
                livePlay(forceLoading, showLoading);
            }
        }
    }

    private void observePromMessage(int errType) {
        // Skipped when value-added services are unsupported or the 4G device has no flow. The
        // ViewModel and its observer are created once; each call queries again with the error type
        // (2 abnormal card, 3 no card).
        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse response) {
                    // A reply with error code "0" and a message shows the cloud tip; its button
                    // opens the cloud list when the service is open, or the purchase page, and
                    // reports whether the card was missing or abnormal.
                    if ("0".equalsIgnoreCase(response.getError_code())
                            && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        String msg = response.getCsPromptMessage();
                        binding.tvCloudTips.setText(msg);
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
                                    GunBallSdPlaybackNewFourActivity.this.dismissLoading();
                                    Router.toCloudVideoListActivity(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo);
                                } else {
                                    Router.toBuyCloudActivity(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo, false);
                                }
                            }
                        });
                    } else {
                        binding.llCloudGuideTips.setVisibility(View.GONE);
                    }
                }
            });
        }

        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), errType, 3);

    }

    /**
     * Reads the device from the DEVICE_INFO extra and closes when it is missing; mCamera comes
     * from P2PManager by UID and may be null, which initCamera handles.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void playbackEnd() {
        LogUtils.i(TAG, "回放播放结束");
        // Asks the device to end playback; the outcome arrives later as a playback command
        // message.
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    /**
     * 切换到直播画面
     */
    private void playbackEndToLiving() {
        // Switches the UI back to live after USER_IPCAM_START, with the spinner up until pictures
        // arrive.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        binding.setIsPlaybackState(false);
        startShow(true);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * 准备播放
     */
    private void playbackStart() {
        // From 3 the first request becomes playing; from 2 setPlayPauseUI flips it back to
        // playing.
        if (mPlaybackState == 3) {
            handleRecordPlay();
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
        }
    }

    /**
     * 回放停止
     */
    private void playbackStop() {
        // Handles RECORD_PLAY_STOP outside finish: back to live at 1x, queues a fresh search for
        // today, ends recording and sound, restarts the display and clears the playback state.
        Log.i(TAG, "回放已停止,跳转到直播");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        stopShow();
        startShow();
        setToday();
        mPlaybackState = 0;
    }

    /**
     * 检测是否有流量包
     */
    private void queryFlowPkg() {
        // Starts the traffic check at once and schedules queryFlowPkgRunnable 10 minutes later;
        // unlike the poll, this first query does not check network type or left usage.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                    && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        } else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId())
                    && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        }
    }

    /**
     * 重置刻度尺的偏移量
     */
    private void resetScalePanelOffset() {
        // Copies the visible ruler's time into the hidden one so both agree after a rotation or a
        // seek into no recording.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    private boolean sdIsNormal() {
        return mHaveSDCard && mSDCardNormal;
    }

    private void seekTime(long seekTime) {
        // Both helpers return an offset to play, or a negative value that playback() treats as no
        // recording. With a filter the next-video helper also learns the seek point.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, seekTime));
        } else {
            List<AlarmRecordTimeBean> recordSlice = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(recordSlice, seekTime);
            }
            playback(TimeRuleUtil.seekOrNext(recordSlice, seekTime));
        }
    }

    /**
     * 有分类的时候筛选播放
     */
    private void selectedCurrentEventAndPlay() {
        // For a specific type it shows the filter icon and then removes the recording segments
        // from both rulers.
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

    /**
     * 直播超时，断开连接
     */
    private void setConnectFail() {
        // Device status 0 from the online-status subscription puts the view to sleep; anything
        // else tears the session down and shows the idle play button.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            initLivingState();
            setupIdleUI(true);
        }
    }

    private void setDayData() {
        // Common path for the previous and next arrows: syncs the picker, label and arrows, shows
        // loading, pauses ruler ticks, empties list mode and searches mDate.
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

    /**
     * 设置筛选过后的播放数据
     *
     * @param type
     */
    private void setFilterData(int type) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, type);
    }

    /**
     * 90 gives reverse landscape and 270 normal landscape; other values keep the current
     * orientation. Views start unswapped ({0, 1, 2}) at 1x zoom with the small windows shown.
     */
    private void setFullScreen(int orientation) {
        LogUtils.i(TAG, "设置全屏");
        binding.setFullScreen(true);
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        windowChannel = new int[]{0, 1, 2};
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * Portrait layout: large view playerHeight tall, the other two stacked below it, each full
     * width and playerHeight tall, undoing the side-by-side landscape rules.
     */
    private void setListModeUI() {
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.llLivePause.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        lp.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(lp);
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams multipLp1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        multipLp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        multipLp1.height = playerHeight * 2;
        multipLp1.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(multipLp1);
        RelativeLayout.LayoutParams multipLp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        multipLp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        multipLp2.height = playerHeight * 2;
        multipLp2.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams multipLp3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        multipLp3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        multipLp3.height = playerHeight;
        multipLp3.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(multipLp3);
        RelativeLayout.LayoutParams multipLp4 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        multipLp4.width = ViewGroup.LayoutParams.MATCH_PARENT;
        multipLp4.height = playerHeight;
        multipLp4.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        multipLp4.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(multipLp4);
    }

    /**
     * Keeps StatusManager and the binding's liveEnable in step; most taps check liveEnable.
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setModeSwitchDrawable(boolean isShowEventModeSwitch) {
        // setCompoundDrawables needs the drawable's bounds, so they are set to its own size first.
        Drawable drawable = isShowEventModeSwitch ? getResources().getDrawable(R.mipmap.event_list) : getResources().getDrawable(R.mipmap.btn_time_axis);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置播放速度
     *
     * @param multiple
     */
    private void setMultiply(int multiple) {
        // Asks the device for a new speed; the UI changes only when the RECORD_PLAY_FORWARD
        // callback reaches setMultiplySuccess. Sound stops before a faster speed, and only 2, 4
        // and 16 map to a command.
        if (multiple == curMultiply) {
            return;
        }
        LogUtils.e(TAG, "multiply:" + multiple);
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
        curMultiply = multiple;
        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }

    /**
     * Applies a confirmed speed: labels such as "x4", the fast flag, playing state and, in card
     * playback, a ruler sync.
     */
    private void setMultiplySuccess(int multiple) {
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

    /**
     * true when a filtered playback runs past its last event: disables the picture, stops sound,
     * shows no-video, stops ticks and pauses if playing. false cancels a pending pause, resumes
     * ticks and, in playback, sound and the next event.
     */
    private void setNoEventVideo(boolean isNoVideoTime) {
        if (isNoVideoTime) {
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
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                startListening(false);
                playCurrentEventSelectedNext();
            }
        }
    }

    private void setNoTimeVideo(boolean isNoVideoTime) {
        // true when a seek lands where nothing was recorded: shows the no-video text, disables the
        // picture, stops sound and any recording, hides the spinner and cancels the watchdog.
        // false cancels a pending pause and enables the picture.
        if (isNoVideoTime) {
            //当前时间无录像资源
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
        // Same teardown as a failed connection, plus a disconnect entry in the connection log.
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    private void setOfflineTime() {
        // Shows the last offline time when known; 0 means unknown and shows the disconnected text.
        // Formatting errors are printed and leave the text as it was.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String ymdStr = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + ymdStr);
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
        binding.setShowLinOffLine(true);
        setOfflineTime();
    }

    private void setPlayMenuUI() {
        // Positions the controller bar after the posted height measurement. On small screens it
        // sits at the bottom with 156 dp margin on model "PGAM10" and 166 dp elsewhere, and the
        // scroll layout intercepts; otherwise it sits over the bottom of the three views, e.g. 3 *
        // 607 px minus 53 dp with a navigation bar.
        binding.titleInclude.post(() -> {
            LogUtils.i(TAG, "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            if (isSmallScreen()) {
                LogUtils.i(TAG, "页面需要滑动");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (EventReportUtils.getModel().equals("PGAM10")) {
                    layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 156));
                } else {
                    layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 166));
                }
                binding.linVideoController.setLayoutParams(layoutParams);
            } else {
                LogUtils.i(TAG, "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int bottomMargin = navBarVisible ? (EventReportUtils.getModel().equals("PGAM10") ? 40 : 53) : 48;
                layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, bottomMargin), 0, 0);
                binding.linVideoController.setLayoutParams(layoutParams);
            }
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        });
    }

    private void setPlayPauseUI() {
        // Flips between playing (1) and paused (2); does nothing without a connection object.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        // Shows the battery icon and percentage. From 3 to 14 percent and not charging (status
        // 1.0) the low-battery dialog appears; below 3 percent the depleted dialog appears only
        // while the session is disconnected. E.g. capacity 10 with status 0.0 gives the
        // low-battery dialog, once.
        int iconResId = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(iconResId);
        binding.ivCapacityLand.setBackgroundResource(iconResId);
        //低电量弹窗
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1.0) {
            DialogHelper.showLowerPowerDialog(GunBallSdPlaybackNewFourActivity.this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean connect = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1.0 && !connect) {
                DialogHelper.showLowerPowerDialog(GunBallSdPlaybackNewFourActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1.0) {//充电中
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(iconResId);
            binding.ivCapacityLand.setImageResource(iconResId);
        }

        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    private void setSDCalendarMonth(String date) {
        // The reply is handled in getSDCalendarMonthResponse.
        mSettingHelp.getSDCalendarMonth(date, (resp) -> getSDCalendarMonthResponse(resp));
    }

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    private void setScreenSelect(boolean isSelect) {
        binding.ivScreen.setSelected(isSelect);
        binding.tvScreen.setSelected(isSelect);
    }

    /**
     * Ignored in playback state, so a sleep report does not stop a running playback; otherwise
     * stops the stream and clears overlays, sound and recording.
     */
    private void setSleep() {

        if (binding.getIsPlaybackState()) {
            return;
        }
        mPlayHelp.stopPlay();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    /**
     * 强制更新播放图标
     *
     * @param action
     */
    private void setupIdleUI(boolean action) {
        // Runs on the UI thread because it is also reached from network callbacks. The play button
        // layer is not shown over the card error view; action chooses whether its button is
        // visible.
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            if (!binding.getShowCardError()) {
                binding.playBtnLayout.setVisibility(View.VISIBLE);
            }
            if (action) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void showPlayUI(boolean isKeyFrame) {
        // Cancels the watchdog and, unless a no-video state was active, resumes ticks and enables
        // the picture. isKeyFrame true (message 101) leaves the thumbnails to the per-view ready
        // messages.
        removeLivingCountDown();
        if (!isKeyFrame) {
            mUERefresher.showPlayerContent();
        }
        if (!binding.getNoVideoTime()) {
            timeRuleUtil.pauseOrStart(false);
            setLiveStatus(true);
        }
        binding.setNoVideoTime(false);
    }

    private void showSoftMonitorView(int monitorType) {
        // Called per view once it has a picture; logs connection time and mode, then maps view 0
        // to messages 128 and 101, view 1 to 129 and view 2 to 131 on mP2PHandler.
        LogUtils.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        LogUtils.i(TAG, "monitorType = " + monitorType);
        switch (monitorType) {
            case 0: {
                //直播时球机就绪后,枪机10秒内未就绪则显示枪机播放按钮
                if (mP2PHandler != null) {
                    if ((mVideoType == PlayerStatus.VideoType.LIVING) && (!softMonitorPrepare2)) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // After a swap only the ready message is sent, not 101.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                    }
                }
                break;
            }
            case 1: {
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                }
                break;
            }
            case 2: {
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // Shows the controller once all three views are ready and clears their flags together; the
        // watchdog is cancelled on every call.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            showMediaController();
        }
        removeLivingCountDown();
    }

    /**
     * 监控view点击
     */
    private void softMonitorClick() {
        // Taps toggle the controller only while the picture is enabled.
        LogUtils.i(TAG, "softMonitorClick");
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void startLiveTimeOut() {
        // Low-power devices only: after 25 s the start counts as timed out and the view sleeps if
        // the latest status was 0. Runs at creation through initCamera and on every resume.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtils.e(TAG, "设备是否休眠：" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // Starts the live connection with device-specific options. Connect states are ignored
        // after finishing or with a bad card; the first LIVEDING state with mLoadCardData searches
        // recordings once. Failure or timeout tears down, offline also shows the offline view, and
        // device time reports update mGun2time for the ruler.
        MYPlayOption myPlayOption = new MYPlayOption();
        myPlayOption.setScene(liveScene);
        myPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        myPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        myPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo,myPlayOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!sdIsNormal()) {
                    return;
                }
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                //连接状态
                mPlayerLoadingView.setMyConnectState(myConnectState);
                //首次连接成功后加载卡回放数据
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING
                        && myConnectState.getFirstStartConnected() && mLoadCardData) {
                    LogUtils.i(TAG, "第一个通道连接成功了");
                    getBackData();
                    mLoadCardData = false;
                }

                switch (myConnectState.getErrorConnectEnum()){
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
        //接收设备端返回时间回调
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long time, @NonNull String timeZone) {
                mGun2time = time;
            }
        });
    }

    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    private void startRecord(boolean sound) {
        // Refused while paused. Starts recording on all three streams; each result stores its
        // success flag and calls recordResultDeal with 3, the number of streams expected.
        if (mPlaybackState == 2){
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);
        recordBall(sound,(isSuccess)->{
            recordBallSuccess = isSuccess;
            recordResultDeal(3);
        });
        recordGun(sound,(isSuccess) -> {
            recordGunSuccess = isSuccess;
            recordResultDeal(3);
        });
        recordGun2(sound,(isSuccess)-> {
            recordGun2Success = isSuccess;
            recordResultDeal(3);
        });
    }

    private void startSettingActivity() {
        // Blocked while the spinner covers a loading playback; results return under request code 2
        // to onActivityResult.
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            return;
        }
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopAllEvent() {
        // Stops sound and any recording without the summary dialog.
        initRecord(false);
    }

    private void stopRecording(boolean isShowDialog) {
        // Returns when mP2PHandler is null, which onDestroy sets. Only streams that started
        // recording are stopped, and the timer thread is joined so it has finished before the
        // field is cleared.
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
            if (recordGun2Success) {
                stopRecordGun2();
            }
            if (isShowDialog) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);
        if (null != mThreadShowRecordTime) {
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
        // Clears the ready flags so the next pictures count afresh, then pauses the display.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private boolean supportListMode() {
        // List mode needs the build switch plus time-cursor and event-end-time support.
        return Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo);
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void updateDatePicker() {
        // Copies the day set into a list for the picker; errors are printed and ignored.
        try {
            if (null != datePickerBottomPopup) {
                ArrayList<String> markerList2 = new ArrayList<>();
                markerList2.addAll(markerList);
                datePickerBottomPopup.getDatePicker().setMarkerList(markerList2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        // Closes gaps of 1 to 5 between segments by stretching the earlier end, e.g. an end of 100
        // and next start of 103 becomes an end of 103, while a gap of 6 stays. Both rulers get the
        // segments and move to the end of the last one.
        LogUtils.i(TAG, "更新底部刻度表UI");
        long timeLength = 0L;
        int playbackBeanListSize = mPlaybackBeanList.size();
        for (int i = 0; i < playbackBeanListSize; i++) {
            if (i != 0) {
                long videoTimeDiff = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (videoTimeDiff > 0 && videoTimeDiff <= 5) {//开始时间减去结束时间，误差时间设置5S
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + videoTimeDiff;
                }
            }
        }
        if (playbackBeanListSize > 0) {
            timeLength = mPlaybackBeanList.get(playbackBeanListSize - 1).endTime;
        } else {
            timeLength = 0;
        }
        List<NewTimeRuleView.TimePart> recordSlice = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(recordSlice);
        binding.timeRuleViewLand.setTimePartList(recordSlice);
        long showLength = (int) timeLength;
        String showTime = TimeUtil.formatTimeHHmmss(showLength);
        if (timeLength > 0) {
            binding.tvScanTime.setText(showTime);
            binding.tvScanTimeLand.setText(showTime);
            binding.timeRuleViewPort.setCurrentTime(showLength);
            binding.timeRuleViewLand.setCurrentTime(showLength);
        }
    }

    private void updateTimeRuleView(long sec) {
        // Moves both rulers and time labels to an offset in the day.
        String showTime = TimeUtil.formatTimeHHmmss(sec);
        binding.tvScanTime.setText(showTime);
        binding.tvScanTimeLand.setText(showTime);
        binding.timeRuleViewPort.setCurrentTime(sec);
        binding.timeRuleViewLand.setCurrentTime(sec);
    }

    /**
     * Answers the inherited rotation check with liveEnable.
     */
    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * Both network callbacks run on the UI thread through runOnUiThread; regaining network
     * restarts with card data loading.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(() -> livePlayClick(true, true));
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }

    @Override
    public void netChange(boolean isMobile) {

    }

    /**
     * Marks this player as SD-card playback for the inherited code.
     */
    @Override
    public boolean isSdPlay() {
        return true;
    }

    public void captureClick(View view) {
        capture();
    }

    public void changeSoundVolume(boolean isClick) {
        // Toggles listening, refused while paused and ignored during fast playback.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsPlayBackFast()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(isClick);
        } else {
            startListening(isClick);
        }
    }

    public void cloudClick(View view) {
        Router.toCloudVideoListActivity(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo);
    }

    public boolean decimalConversion(int ring, int i) {
        // Tests bit i of ring, e.g. ring 6 (binary 110) gives true for i = 1 and false for i = 0.
        int maskedBit = (ring & ((int) Math.pow(2, i)));
        return maskedBit == (int) Math.pow(2, i) ? true : false;
    }

    @Override
    public void finish() {
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            LogUtils.e(TAG, "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    public void fullScreenClick(View view) {
        // 270 asks for normal landscape.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    public void getBatteryResponse(BatteryResp resp) {
        // Battery replies for other devices are ignored; only status 0 updates the UI.
        if (resp == null) {
            return;
        }
        if (resp.status == 0) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i(TAG, "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Only while this activity is on top, for low-power devices and for this device. Status 1
        // reconnects unless already live or loading, with a spinner unless sleeping; 0 sleeps once
        // the 25 s start timeout passed; any other value goes offline.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (resp == null) {
            return;
        }
        if (resp.status == 0) {
            LogUtils.i(TAG, "fromId = " + resp.from_id + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = resp.getDevice_status();
            LogUtils.i(TAG, "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            if (mDeviceStatus == 1) {
                if (mStatusManager.getLivingStatus() || mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                    return;
                }
                livePlayClick(true, !binding.getIsSleep());
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
            }

        }

    }

    /**
     * 查询录像文件
     */
    public void getVideoEventList() {
        // A normal search clears the list and colours first; a reconnect seek keeps them. Results
        // arrive as message 4105.
        LogUtils.i(TAG, "开始搜索回放文件，开始时间戳: ");

        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate,mP2PHandler);
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    public void handleGetPlaybackListMsg() {
        // Resets to today unless resuming a reconnect seek, and drops any queued 517 so one search
        // runs.
        LogUtils.i(TAG, "获取所有录像信息");
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(),"-","-","");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    public void hideMediaController() {
        // In full screen the small views can be dragged while the controller is hidden;
        // showMediaController turns dragging off again.
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    public void initHandler() {
        // Must run before initData, whose traffic query posts on this handler.
        mP2PHandler = new P2PHandler(this);
    }

    public void initRecord(boolean changeWindow) {
        // changeWindow is passed to stopRecording as its show-dialog flag.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(changeWindow);
        }
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo updatedIpcamClientBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(updatedIpcamClientBean);
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtils.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (null == mDeviceInfo) {
                    return;
                }
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo updatedIpcamClientBean) {
        // Ignores null; stores the device globally and refreshes the UID and both titles.
        if (updatedIpcamClientBean == null) {
            return;
        }
        mDeviceInfo = updatedIpcamClientBean;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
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
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        clickCancelFullScreen = false;
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i(TAG, "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams lpR = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
            lpR.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(lpR);
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.llLivePause.getLayoutParams().height = ComponentManager.mWidth;
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth;
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams multipLp1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            multipLp1.removeRule(RelativeLayout.BELOW);
            multipLp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            multipLp1.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(multipLp1);
            RelativeLayout.LayoutParams multipLp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            multipLp2.width = ((ComponentManager.mWidth / 3) * 16 * 2 / 9);
            multipLp2.height = ComponentManager.mWidth / 3;
            multipLp2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            multipLp2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            multipLp2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            multipLp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            multipLp2.setMargins(ComponentManager.mHeight - multipLp2.width - 100, 0, 0, 0);

            RelativeLayout.LayoutParams multipLp3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            multipLp3.width = multipLp2.width / 2;
            multipLp3.height = multipLp2.height;
            multipLp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(multipLp3);
            RelativeLayout.LayoutParams multipLp4 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            multipLp4.width = multipLp2.width / 2;
            multipLp4.height = multipLp2.height;
            multipLp4.removeRule(RelativeLayout.BELOW);
            multipLp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(multipLp4);
            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.cameraScrollLayout.setIntercept(false);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.i(TAG, "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            setListModeUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        }
        changeWindowClosePopupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        initHandler();
        initView();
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
        timeRuleUtil.destroy();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mClsTime != 0) {
            MainEventClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    @Override
    public void onPause() {
        Log.v(TAG, "---onPause");

        mIsInit = false;
        stopAllEvent();
        binding.setIsOpenSound(false);
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                mPlayHelp.playBackPause(myDeviceInfo,binding.getIsEventListMode());
            }
        } else {
            stopShow();
        }
        isTomeout = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i(TAG, "---requestCode = " + requestCode);
        if (requestCode == capturePermissionInt) {
            capture();
        } else if (requestCode == videoPermissionInt) {
            videoClick(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AdEndEvent adEndEvent) {
        if (adEndEvent != null && adEndEvent.getStatus() == 1) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
            StatusBarUtil.setStatusBarTextColorWrite(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "playback_onBackwards";
            } else {
                liveScene = "playback_onResume";
            }
            if (sdIsNormal()) {
                showPlayerDefaultBg();
                if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                    mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;
                    initLivingState();
                    livePlayClick(true, true);
                } else {
                    livePlayClick(false, true);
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

    public void playBtnLayoutClick(View view) {
        // Retry button: needs network unless in local mode, then restarts the stream with card
        // data loading.
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopShow();
        stopAllEvent();
        livePlayClick(true, true);
    }

    public void playerOrPauseClick(View view) {
        // Pauses from 1 and ends any recording; resumes from 2 with a ruler sync. Other states do
        // nothing.
        LogUtils.i(TAG, "mPlaybackState:" + mPlaybackState);
        if (mPlaybackState == 1) {
            mPlayHelp.playBackPause(myDeviceInfo,binding.getIsEventListMode());
            if (binding.getRecording()) {
                stopRecording(false);
            }
        } else if (mPlaybackState == 2) {
            if (isCardBack()) {
                mUpdateTimeRuleView = true;
            }
            mPlayHelp.playBackResume(myDeviceInfo,binding.getIsEventListMode());
        }
    }

    @Override
    public void queryAliCardFail(String errMsg) {
        if (!TextUtils.isEmpty(errMsg) && "E_000_003".equals(errMsg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (null != response && null != mDeviceInfo) {
            if (null != response.getFlow_card_info()) {
                if (response.getFlow_card_info().size() > 0) {
                    String extits = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                    if ("0.0".equals(extits) && "2".equals(mDeviceInfo.getNetworkType())) {
                        mDeviceInfo.setLeftUsage(extits);
                        onPause();
                        setOffline();
                        if (mDeviceInfo.isDeviceOnline()) {
                            outOfTrafficView.setVisibility(View.VISIBLE);
                        }
                        mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                    } else {
                        if ((outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) && !"0.0".equals(extits)) {
                            try {
                                mDeviceInfo.setLeftUsage(extits);
                                outOfTrafficView.setVisibility(View.GONE);
                                livePlayClick(true, true);
                                queryFlowPkg();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    public void queryFail(String errMsg) {
        // Error "E_000_003" sends the user to log in; other errors are ignored.
        if (!TextUtils.isEmpty(errMsg) && "E_000_003".equals(errMsg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (null != responese && null != mDeviceInfo) {
            if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                stopShow();
                setOffline();
                if (mDeviceInfo.isDeviceOnline()) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if ((outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) && !"0".equals(responese.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true, true);
                    queryFlowPkg();
                }
            }
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void replayClick(View view) {
        // Closes the pause overlay, toggles playback and arms the next unattended prompt.
        binding.setIsLivePause(false);
        playerOrPauseClick(view);
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
        }
    }

    @Override
    public void screenChange(boolean isFullScreen, int orientation) {
        LogUtils.i(TAG, "横竖屏变化：" + isFullScreen);
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    public void sdStatusClick(View view) {
        // Only the owner device may open SD-card settings.
        if (!mDeviceInfo.selfDevice()) {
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
        List<Integer> multiples = new ArrayList<>();
        // E.g. "16X" becomes 16. Each popup is built once per orientation and reused, preselecting
        // curMultiply.
        for (String multiple : DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)) {
            multiples.add(Integer.valueOf(multiple.replace("X", "")));
        }
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiples);
                selectMultiplyPopup.setOnItemClickListener((view, position, data) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(data);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiples);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, data) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(data);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    public void setupLoadingWidget() {
        // Shows the spinner over all views, restarts the 25 s watchdog and hides every play
        // button.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        // Shows each view's last saved snapshot from its own path as a placeholder until pictures
        // arrive.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String parentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String parentPathGun = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String parentPathGun2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);

        P2pPlayHelper.setPlayerDefaultBg(parentPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(parentPathGun, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(parentPathGun2, binding.ivPlayerThumb3);
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    public void startListening(boolean isClick) {
        // Passes whether card playback is active to the inherited voice monitor.
        binding.setIsOpenSound(true);
        openVoiceMonitor(isClick, isCardBack());
    }

    public void startLivingCountDown() {
        // Fires timeoutRunnable after 25 s unless removed first.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    public void stopListening(boolean pausePlayback) {

        binding.setIsOpenSound(false);
        stopVoiceMonitor(pausePlayback, isCardBack());
    }

    public void switchWindowsClick(View view) {
        LogUtils.i(TAG,"getSmallWindows = "+binding.getSmallWindows());
        switchWindows();
    }

    public void videoClick(View view) {
        // Guarded against repeat taps and by the storage permission. Paused playback cannot record
        // and a running recording stops with a dialog; otherwise getAvailableSize must exceed 300,
        // and sound is recorded only at normal speed.
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    boolean sound = (!isPlayBackFast);
                    startRecord(sound);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void volumeClick(View view) {
        // Volume selection works only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    private void playback(long seekTime) {
        // A non-negative offset plays from the day start plus offset, e.g. 3600 plays from
        // mSearchDataZeroTime + 3600; a negative one shows no-video and realigns the rulers.
        if (seekTime >= 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(seekTime);
            long time = mSearchDataZeroTime + seekTime;
            startPlayback(time);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * 切换播放下一个回放
     */
    private void playCurrentEventSelectedNext() {
        // With all events, a ruler past the last segment shows no-video, otherwise a paused stream
        // resumes with sound. With a filter it finds where to play: before an event jumps to its
        // start, inside keeps the time, between two events jumps to the next start. E.g. events
        // 100-200 and 300-400 with the ruler at 250 seek to 300.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(false);
            }
        } else {
            List<AlarmRecordTimeBean> recordSlice = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (currentTime >= recordSlice.get(recordSlice.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(recordSlice, currentTime);
            }
            int count = 0;
            boolean needSeek = false;
            for (AlarmRecordTimeBean item : recordSlice) {
                if (item != null) {
                    if (currentTime < item.startTime) {
                        needSeek = true;
                        currentTime = item.startTime;
                        break;
                    } else if (currentTime < item.endTime) {
                        needSeek = true;
                        break;
                    } else {
                        boolean safe = (count + 1 < recordSlice.size());
                        AlarmRecordTimeBean nextItem = recordSlice.get(safe ? count + 1 : recordSlice.size() - 1);
                        if (currentTime > item.endTime && currentTime < nextItem.startTime) {
                            needSeek = true;
                            currentTime = nextItem.startTime;
                            break;
                        }
                    }
                }
                count++;
            }
            if (needSeek) {
                updateTimeRuleView(currentTime);
                startPlayback(mSearchDataZeroTime + currentTime);
            }
        }
    }

    private void startPlayback(long time, boolean showLoading) {
        // Starts playback at an absolute time and remembers it for a reconnect seek. From state 0
        // it sends the first request (state 3) muted; otherwise it seeks while playing, enables
        // the picture after 1 s and, with sound off, cancels a pending pause and turns sound on
        // after 1 s unless no-video shows.
        LogUtils.i(TAG, "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        if (isFinishing()) {
            return;
        }
        mUpdateTimeRuleView = false;
        mCurrentBackTimeMillis = time;
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (showLoading) {
            setupLoadingWidget();
        }
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo,time, true, true, binding.getIsEventListMode(),0L,0L,mP2PHandler);
            stopListening(false);
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo,time, false, true, binding.getIsEventListMode(),0L,0L,mP2PHandler);
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtils.i(TAG, "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!binding.getNoVideoTime()) {
                            startListening(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void startShow(boolean isReconnection) {
        // Resumes the display, telling mPlayHelp whether this is a reconnection.
        mPlayHelp.resumePlay(isReconnection);
    }

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive;
     * messages after destroy are dropped. Routes connection results to the activity by message id.
     */
    public static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewFourActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewFourActivity activity = activityWeakReference.get();
            if (activity.isDestroyed()) {
                LogUtils.e("GunBackNewFourActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                //解码成功
                case 101:
                    // Decoded picture: the first one uploads a visit record; each one refreshes
                    // the UI, cancels the watchdog, locks ruler scaling and may show the guide.
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.showPlayUI(true);
                    activity.removeLivingCountDown();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.isShowGuide();
                    LogUtils.e("GunBackNewFourActivity", "解码成功回调");
                    // In playback, sound is turned on if off and the unattended timer armed. After
                    // a reconnect, 500 ms later playback restarts from mCurrentBackTimeMillis with
                    // state 0 so a fresh first request is sent.
                    if (activity.mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                        if (!activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                            activity.changeSoundVolume(true);
                        }
                        //无人值守弹出dialog提示
                        activity.delayUnattendedDialog();
                    }
                    //重新连接后，回到上次记录的回放时间继续播放
                    if (activity.mMemorySeek && activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtils.d("GunBackNewFourActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
                            activity.mPlaybackState = 0;
                            activity.startPlayback(activity.mCurrentBackTimeMillis);
                        }, 500);
                    }
                    break;
                //会话id
                case 66073:
                    // Reads a 4-byte little-endian session id from the start of data, e.g. bytes
                    // 01 00 00 00 give 1.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                //球机画面就绪
                case 128:
                    // View 0 ready: its thumbnail gives way, and the controller shows once all
                    // three are ready.
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                //枪机1画面就绪
                case 129:
                    // Views 1 and 2 also hide the small-view play button and cancel
                    // gunTimeOutRunnable.
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                //枪机2画面就绪
                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                //侦测事件回调
                case 4112: {
                    // Ignored during a reconnect seek; empty lists never reach handleDetectEvents.
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBackNewFourActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList<AlarmRecordTimeBean> par = bundle.getParcelableArrayList("detectEventList");
                    int et = bundle.getInt("eventType");
                    if (par != null && !par.isEmpty()) {
                        activity.handleDetectEvents(et, par);
                    }
                    break;
                }
                //SD卡状态回调
                case 4113: {
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                }
                //回放命令回调
                case 4114: {
                    // Command results carry their enum in msg.obj and the channel in the bundle.
                    activity.handlePlaybackCallback((PlayBackCommandEnum) msg.obj, bundle.getInt("channel"));
                    break;
                }
                //录像列表回调
                case 4105: {
                    LogUtils.i("GunBackNewFourActivity", "获取到录像事件列表");
                    // Ignored during a reconnect seek so the kept list is not replaced.
                    if (activity.mMemorySeek) {
                        LogUtils.e("GunBackNewFourActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList<PlaybackBean> playbackBeanList = bundle.getParcelableArrayList("playbackBeanList");
                    Long searchDataZeroTime = bundle.getLong("searchDataZeroTime");
                    activity.handleVideoEventList(playbackBeanList, searchDataZeroTime);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
