/*
 * Plays back a camera's memory-card recordings for one day on a draggable time ruler, alongside a
 * live view, snapshots, screen recording, playback speed, event-type filtering, battery state,
 * cloud banners and the camera power switch. onCreate builds the screen and then initCamera starts
 * a live connection through mPlayHelp. When the first channel connects, getBackData queues message
 * 517 to search the day's recordings and also requests the SD card state. The SDK answers through
 * P2PHandler with recordings, detection events, card status and playback commands. Shared state
 * ties the steps together: mPlaybackState (0 before any playback, 3 after the first request, 1
 * playing, 2 paused), mVideoType (LIVING or PLAYBACK), and mSearchDataZeroTime, which turns ruler
 * seconds-of-day into absolute device times. A periodic TimeRuleUtil tick moves the ruler to the
 * device time gun2time while playback runs.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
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
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SD卡设备回放
 */
@Deprecated
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    private final String TAG = "S3CardPlaybackActivity";

    public String mDevUID;    //设备uid

    private ActivityS3CardPlaybackBinding binding;

    public PlayLoadingView mPlayerLoadingView;
    /**
     * Created in initHandler and set to null in onDestroy, so every post to it is guarded by a
     * null check. SDK searches, card-state queries and playback commands deliver their results
     * here as messages.
     */
    public Handler mP2PHandler;
    private GridLayoutManager mGridLayoutManager;
    //滑动播放辅助类
    private TimeRuleUtil timeRuleUtil;
    //当前天回放时间轴数据集合
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Day being browsed, built in onCreate by DateUtil.getDateStr with dash separators. It is
     * passed straight to searchPlayBackVideo and getMoveRecordTimeList, and the day label shows it
     * from index 5 onward.
     */
    private String mDate;
    private String searchDate;
    /**
     * Device time reported through registerCameraTimeListener. The ruler tick subtracts
     * mSearchDataZeroTime from it and compares the result with 24 * 60 * 60, so it is kept in the
     * same seconds scale; the tick does nothing while it is still 0.
     */
    public long gun2time = 0L;

    private long startTimeMillis;
    /**
     * Absolute start of the last playback request (mSearchDataZeroTime plus ruler seconds).
     * onResume uses it to decide on mMemorySeek, and message 101 replays from it after a
     * reconnect.
     */
    private long mCurrentBackTimeMillis;

    /**
     * When set to allEventsCode, seeking and end checks use mPlaybackBeanList. Any other code
     * makes them use the event list that mDetectEventHelper keeps for that type.
     */
    private int mEnentType = GetEventType.allEventsCode; // 默认显示全部事件
    /**
     * Reset to 0 whenever the page returns to live; setPlayPauseUI only flips the pause state
     * while it is non-negative.
     */
    public int mSelectedChannel = 0;
    public boolean mP2PConnecting = false;

    //是否为本地直连模式
    public boolean isLocalMonitor = false;
    public File mImgFile;
    /**
     * Set by finish() while playback runs. A later RECORD_PLAY_STOP then closes the page after 200
     * ms instead of restarting live, and RECORD_PLAY_END is ignored.
     */
    private boolean isExit;

    public String mCloudUrl;
    public String mItemBgPath = null;

    /**
     * mHaveSDCard and mSDCardNormal start true and are only cleared by handleSDCardCallback;
     * sdIsNormal needs both to be true.
     */
    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    /**
     * Stays true until the first onPause, so onResume does not start a second connection right
     * after onCreate has started one.
     */
    private boolean mIsInit = true;
    private boolean isFullScreen = false;
    /**
     * 是否应该弹窗开始播放音频提示消耗的用户流量
     */
    private boolean mShouldShowDataDialogIfNeed = true;
    /**
     * When true, the first connected channel reported to startPlay's listener triggers getBackData
     * once and then clears this flag.
     */
    private boolean mLoadCardData = true;

    public Bitmap mPlayerBgBitmap;

    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * 0 means no playback requested yet, 3 means the first playback request was sent, 1 means
     * playing and 2 means paused. Playback callbacks move it between these values, and
     * initLivingState and playbackStop put it back to 0.
     */
    private int mPlaybackState = 0;
    /**
     * Index of the checked event-list item; -1 means none, so onTimeChangeEnd leaves the adapter
     * alone.
     */
    private int mEventCheckPos = -1;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    /**
     * Created only when the device supports a time cursor. It decides which event to play next
     * once the current one ends.
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;

    /**
     * Playback speed in use (1 means normal). It preselects the speed popup, and setMultiply
     * ignores a choice equal to it.
     */
    private int curMultiply = 1;

    private EventListRecycleAdapter sitesAdapter;
    public EventListMode eventListMode;
    /**
     * Days that have recordings, each as month key plus a two-digit day. The date picker marks
     * these days.
     */
    public HashSet<String> markerList = new HashSet<>();
    /**
     * Record-flag string per month key. getMonthCalendarData skips the request for any non-current
     * month already cached here.
     */
    public HashMap<String, String> cacheMarkerList = new HashMap<>();
    /**
     * Index in ringTypeList of the selected filter. It stays -1 when the device reports no event
     * types; otherwise getEventTypeList points it at the trailing "all events" entry.
     */
    private int screenType = -1;

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    private DatePickerBottomPopup datePickerBottomPopup;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;

    /**
     * 倍速播放
     */
    private boolean isPlayBackFast = false;

    private SettingHelp mSettingHelp;

    private IBannerPresenterImpl iBannerPresenter;
    private IdlePackageBind mIdlePackageBind;
    private final int banner_type = 1;
    /**
     * Holds the mobile-data warning that livePlayClick queues, so it shows through PopWinQueue.
     */
    private PopWinQueue queue = new PopWinQueue(this);

    private String authKey;

    /**
     * When true, the next ruler tick moves the ruler to device time even if the gap is large.
     * startPlayback clears it because a new stream starts at a new time.
     */
    private boolean mUpdateTimeRuleView = false;
    /**
     * Whether the device supports the event-list view, set once in getEventList. The view
     * currently shown is tracked separately by binding.getIsEventListMode().
     */
    private boolean isEventListMode = false;
    /**
     * Time of the first seek on the ruler. onDestroy reports the milliseconds elapsed since then
     * as the play time.
     */
    private long mClsTime = 0L;
    public boolean isOnClickShutdown = false;

    /**
     * Restarts the unattended-viewing timer only for devices that support stopping playback.
     * Removing the pending runnable before posting keeps at most one countdown queued; message 101
     * calls this on every decode success during card playback.
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i(TAG, "延时加载无人值守时弹出Dialog提示");
            if (this.mLocalHandler != null && runnable != null) {
                this.mLocalHandler.removeCallbacks(runnable);
                this.mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
            }
        }
    }

    /**
     * Fires after the device's SD interruption duration of continuous viewing. Cowelf builds show
     * a dialog whose OK button toggles playback through playerOrPauseClick and arms the timer
     * again. Other builds mark the page as live-paused and toggle playback at once, and
     * replayClick undoes that.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (CommonManager.isCowelf()) {
                UnattendedDialog dialog = new UnattendedDialog(S3CardPlaybackActivity.this, getString(R.string.whether_to_continue_or_not_content2), getString(R.string.back_live_page));
                dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        playerOrPauseClick(null);
                        if (mLocalHandler != null && runnable != null) {
                            mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
                        }
                    }
                });
                dialog.showUnattendedDialog(S3CardPlaybackActivity.this);

            } else {
                binding.setIsLivePause(true);
                playerOrPauseClick(null);
            }
        }
    };

    /**
     * Builds the event-list view and decides whether the mode switch appears. The label shows the
     * mode the user would switch to: while the time axis is shown it reads "event list", and the
     * other way round.
     */
    private void getEventList() {
        binding.setHasData(false);
        if (supportListMode()) {
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);

            isEventListMode = true;
        } else {
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);

            isEventListMode = false;
        }

        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);//一行四个

        // Row layout on a 4-column grid: view type 0 (a header row) spans all 4 columns, and view
        // type 1 takes one column, so items sit four to a row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = sitesAdapter.getItemViewType(position);
                switch (viewType) {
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


        // finishRefresh(4000) closes the spinner after 4 s whether or not the new search has
        // answered; the search result arrives later as message 4105.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        // One search already returns the whole day, so loading more only shows a "no more data"
        // toast and closes the footer.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });

        // Going back to the time axis re-applies the type filter with TimeAxisFiltering, because
        // the filter targets the list while list mode is on.
        binding.tvModeSwitch.setOnClickListener(v -> {
            if (binding.getIsEventListMode()) {

                binding.setReplayIsShow(false);

                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);

                TimeAxisFiltering();

                binding.linController.setVisibility(View.GONE);


            } else {

                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are set to
     * its minimum size first.
     */
    private void setModeSwitchDrawable(boolean isEventList) {
        Drawable drawable;
        if (isEventList) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Turns the device's algorithm bitmask into filter choices. Each set bit i from 0 to 31
     * becomes a RingTypeBean with code i, except PERSON_TRACKER. For example, algorithm 5 (binary
     * 101) yields codes 0 and 2. The list is sorted and "all events" is appended last.
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtils.e("S3CardPlaybackActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the filter button's space in the layout. Returning here also leaves
            // ringTypeList as it was and screenType at -1.
            binding.layoutScreen.setVisibility(View.INVISIBLE);
            return;
        }


        // The list is rebuilt from scratch so that calling this again does not add duplicate
        // entries.
        if (ringTypeList != null && ringTypeList.size() > 0) {
            ringTypeList.clear();
        }
        for (int i = 0; i < 32; i++) {
            if (!decimalConversion(algorithm, i)) {
                continue;
            }
            if (i == EventType.PERSON_TRACKER.getCode()) {
                continue;
            }

            String eventName = GetEventType.getStringName(i);
            int imgId = GetEventType.getImg(i);
            ringTypeList.add(new RingTypeBean(eventName, imgId, i));

        }

        GetEventType.sortEventType(ringTypeList);

        //添加全部事件
        ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
        // Selects the trailing "all events" entry; with two device types the list holds 3 entries
        // and screenType becomes 2.
        screenType = ringTypeList.size() - 1;
    }

    /**
     * Tests whether bit index of value is set. For value 6 (binary 110), index 1 gives mask 2 and
     * 6 & 2 == 2, so true; index 0 gives mask 1 and 6 & 1 == 0, so false.
     */
    public boolean decimalConversion(int value, int index) {
        int mask = (int) Math.pow(2, index);
        return ((value & mask) == mask) ? true : false;
    }

    /**
     * List mode needs the global EVENT_LIST_SWITCH plus device support for both a time cursor and
     * event end times.
     */
    private boolean supportListMode() {
        if (Constants.EVENT_LIST_SWITCH) {
            if (DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * When true, live and playback share one stream, so snapshots, recording and playback start
     * skip opening a second playback channel.
     */
    private boolean supportLivePlaybackSameChannel() {
        return DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo);
    }

    /**
     * Sets the pause button and speed controls from the device config. More than one supported
     * multiple shows the popup selectors and hides the single fast toggle. One multiple or none
     * shows only the toggle. Without fast playback, the selectors turn INVISIBLE, which keeps
     * their space in the layout.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                binding.setIsPauseOrPlay(true);
            } else {
                binding.setIsPauseOrPlay(false);
            }

            if (DeviceConfig.supportFastPlayback(mDeviceInfo)) {
                if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 1) {
                    binding.tvMultipleLand.setVisibility(View.VISIBLE);
                    binding.layoutMultiple.setVisibility(View.VISIBLE);
                    binding.fastPlayLl.setVisibility(View.GONE);
                    binding.setSupportFastPlaybackMultipleList(false);
                } else {
                    binding.tvMultipleLand.setVisibility(View.GONE);
                    binding.layoutMultiple.setVisibility(View.GONE);
                    binding.fastPlayLl.setVisibility(View.VISIBLE);
                    binding.setSupportFastPlaybackMultipleList(true);
                }
            } else {
                binding.tvMultipleLand.setVisibility(View.INVISIBLE);
                binding.layoutMultiple.setVisibility(View.INVISIBLE);
                binding.fastPlayLl.setVisibility(View.GONE);
                binding.setSupportFastPlaybackMultipleList(false);
            }
        }
    }

    /**
     * 摄像机播放控制器
     **/
    public UERefresher mUERefresher;

    /**
     * 初始化，显示播放器
     */
    private void initView() {
        // Must run first: it loads mDeviceInfo, mCamera, myDeviceInfo and mSettingHelp, which the
        // rest of setup reads.
        parseIntent();
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> finish());

        // The empty click listener makes the loading view clickable, so it takes the taps and they
        // do not reach the player views underneath it.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });


        binding.timeRuleViewPort.setScaling(true);


        iBannerPresenter = new IBannerPresenterImpl(this);

        // When the button reads wake_faile (set by setupIdleUI when l2DeviceOnline is 1), a retry
        // goes through the wake button instead of a plain reconnect.
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true, true);
            }
        });

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        // 0.5625 is 9/16, so the player is 16:9; a 1080 px wide screen gives 607 px.
        // onConfigurationChanged restores this height when the screen returns to portrait.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        setScalePanelListener();

        // Subscribes to online-status pushes; getCameraOnlineStatusResponse reacts to them.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);

        binding.ivRadicalOpenCloudStorage.setOnClickListener(v -> {
            //进入购买云服务
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        });
    }

    /**
     * Portrait player height, replaced in initView by the 16:9 value computed from the screen
     * width.
     */
    private int playerHeight = 220;

    /**
     * Runs when the no-video overlay closes during playback. With all events selected, it shows
     * the overlay again if the ruler is past the last recording, and otherwise resumes a paused
     * stream and turns sound on. With a filtered type, it finds where playback can continue and
     * restarts the stream there.
     */
    private void playCurrentEventSelectedNext() {

        boolean continuePlay = false;
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            long last = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime;
            if (currentTime >= last) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(false);
                }
            }
            return;
        }

        // The helper is told the event list and ruler time before the search below, so its own
        // next-event logic works from the same position.
        List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onEventChange(list, currentTime);
        }
        long last = list.get(list.size() - 1).endTime;

        if (currentTime >= last) {
            setNoEventVideo(true);
            return;
        }

        // Finds the continue point. Before an event, it jumps to that event's start; inside an
        // event, it stays; past an event, it tries the next event's start. For events [100,160]
        // and [300,360] at time 200: index 0 matches no branch before the else, next1 is 1, and
        // 200 < 300, so playback moves to 300.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }


            if (currentTime < list.get(i).startTime) {
                currentTime = list.get(i).startTime;
                continuePlay = true;
                break;
            } else if (currentTime < list.get(i).endTime) {
                //当前时间在这个事件之内 可以继续播放
                continuePlay = true;
                break;
            } else {
                //当前事件播放完成
                int next1 = i + 1;

                // On the last event, next1 is clamped to the same index, so the start comparison
                // fails and the loop ends without a jump.
                if (next1 >= list.size()) {
                    next1 = list.size() - 1;
                }

                if (currentTime < list.get(next1).startTime) {
                    currentTime = list.get(next1).startTime;
                    continuePlay = true;
                    break;
                }

            }


        }

        if (continuePlay) {
            updateTimeRuleView(currentTime);
            // The ruler works in seconds of the day, so mSearchDataZeroTime is added to get the
            // absolute time the device expects.
            startPlayback(mSearchDataZeroTime + currentTime);
        }


    }

    /**
     * The results come back to mP2PHandler as message 4112, one request per event type.
     */
    private void getDetectEventsVideoList(int eventType) {
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, eventType, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    /**
     * Where the next user snapshot is saved, taken from SnapshotHelper in capture.
     */
    public String mSnapshotPath = null;

    /**
     * Re-applies the type filter and updates the filter icon. For a specific type, it also clears
     * the recording parts from both rulers so only that type's marks remain; it starts no playback
     * itself.
     */
    private void selectedCurrentEventAndPlay() {
        TimeAxisFiltering();
        if (mEnentType == GetEventType.allEventsCode) {
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }


    }

    public int mTmpDefinition = 1;

    private P2PCommander mP2PCommander;


    /***************************** 初始化  ******************************/

    private void initData() {
        // mStatusManager has to exist before setLiveStatus runs, so initData runs before
        // initCamera in onCreate.
        this.mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
            // Read as (not local and low-power) or AOV; an AOV device takes the key in local mode
            // too.
            if ((!isLocalMonitor && DeviceConfig.isLowPowerDevice(mDeviceInfo) || (DeviceConfig.isAov(mDeviceInfo)))) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }

            // A relay status of 1 tells the device through mSettingHelp not to force relays.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e(TAG, "mqtt设置设备TUTK采用非强转模式");
                mSettingHelp.setDevNoRelays();
            }

            // Only a Double value is used; any other type leaves 0, which setPowerUI treats as not
            // charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }

            String cap = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            // With no reported capacity it defaults to 100, but the battery row below is then
            // shown only for A7B battery devices.
            int capacity = 100;
            if (!TextUtils.isEmpty(cap)) {
                capacity = Integer.parseInt(cap);
            }

            if (!TextUtils.isEmpty(cap) && myDeviceInfo.getLowPowerDevice()) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacity);
            } else {
                if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
                    binding.capacityLayout.setVisibility(View.VISIBLE);
                    binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                    setPowerUI(chargingStatus, capacity);
                } else {
                    binding.capacityLayout.setVisibility(View.GONE);
                    binding.capacityLayoutLand.setVisibility(View.GONE);
                }
            }

            // A fresh battery reading is requested only when the device reports a capacity
            // property; the answer goes to getBatteryResponse.
            if (!TextUtils.isEmpty(cap)) {
                mSettingHelp.getBattery(S3CardPlaybackActivity.this, (S3CardPlaybackActivity.this::getBatteryResponse));
            }

            // Banner type 1 with the device's VAS type parsed as an int. The result arrives in
            // onGetBannerContentSuccess or onGetBannerContentFail.
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);

        }

        // A device flagged as having something new gets the highlighted settings icon.
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
        }
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(isLocalMonitor);

        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    /**
     * Wires every click handler. Most buttons go through CommonUiHelper.interruptOverClick and act
     * only when it returns true.
     */
    private void initEvent() {

        binding.tvSdStatus.setOnClickListener(v -> {
            DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", entity);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(this, NewSDCardActivity.class);
            startActivity(intent);
        });

        //画面容器点击事件
        binding.softMonitor.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor.onTouch(view, motionEvent);
            return true;
        });

        // A single tap toggles the controls; showMediaController also schedules them to hide after
        // 10 s.
        binding.softMonitor.OnSingleClickListener(() -> {
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        //截图
        binding.ivCapture1.setOnClickListener(view -> {
            capture();
        });

        binding.ivSound1.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });

        binding.ivRecord1.setOnClickListener(view -> {
            videoClick();
        });

        //缩小按钮
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            //返回竖屏
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        });

        binding.ivScreenshotLand.setOnClickListener(v -> {
            capture();
        });

        binding.ivSound1Land.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });

        binding.ivRecord1Land.setOnClickListener(v -> {
            videoClick();
        });

        //缩小按钮
        binding.ivFullscreenExitLand.setOnClickListener(v -> {
            //返回竖屏
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        });

        binding.tvMultipleLand.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        binding.layoutMultiple.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        // Only a request goes out here. isPlayBackFast and the label change when the device
        // answers with a RECORD_PLAY_FORWARD command in handlePlaybackCallback.
        binding.fastPlayLl.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            } else {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
            }
        });

        binding.fastPlayImgLand.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            } else {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
            }
        });

        // The page opens on today, and there is no later day to browse.
        binding.nextDayIv.setEnabled(false);

        // The picker is built on first use and reused after that; a second tap while it is open
        // closes it.
        binding.datePickerLayout.setOnClickListener(view -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = (new DatePickerBottomPopup(S3CardPlaybackActivity.this, mDate, Integer.valueOf(R.color.mainThemeColor)));
                datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(String minDate) {

                        Log.e("datePicker", "onMonthChange: " + minDate);
                        String[] timeList = minDate.split("-");
                        if (timeList.length == 3) {

                            // A single-digit month gets a leading zero so the key matches the
                            // yyyy-MM keys of getMonthCalendarData and cacheMarkerList.
                            if (Integer.parseInt(timeList[1]) < 10) {
                                getMonthCalendarData(timeList[0] + "-0" + timeList[1]);
                            } else {
                                getMonthCalendarData(timeList[0] + "-" + timeList[1]);
                            }
                        }
                    }
                });
                // Picking a day updates mDate and the day label. The next-day arrow is disabled
                // when the day is today. The ruler ticks pause while the new day loads, the event
                // list is emptied, and the day is searched again.
                datePickerBottomPopup.setOnItemClickListener((view13, startPosition, info) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = info.getDate();
                    searchDate = mDate;

                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        String tmpDate = mDate.substring(5);
                        binding.datePickerTv.setText(tmpDate);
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
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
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

        // The arrows move mDate one day and reload through setDayData; the next arrow is turned
        // off again on reaching today.
        binding.preDayIv.setOnClickListener(view -> {

            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        binding.nextDayIv.setOnClickListener(view -> {

            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        // A new popup is built on each open from ringTypeList, with screenType preselected.
        // Closing it deselects the filter button.
        binding.layoutScreen.setOnClickListener(view -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                setScreenSelect(true);

                selectEventTypeListPopup = new SelectEventTypeListPopup<RingTypeBean>(S3CardPlaybackActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setScreenSelect(false);
                    }
                });
                selectEventTypeListPopup.setOnItemClickListener((view1, position, bean) -> {
                    // screenType is updated before the equality check below, so choosing the
                    // current type again still moves the highlight and closes the popup without
                    // reloading.
                    screenType = position;
                    selectEventTypeListPopup.dismiss();

                    if (mEnentType == bean.getId()) {
                        return;
                    }
                    showLoading(getResources().getString(R.string.dialog_loading));
                    LogUtils.i(TAG, "getId = " + bean.getId());
                    binding.tvScreen.setSelected(true);
                    if (bean.getId() == GetEventType.allEventsCode) {

                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();

                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);

                    } else {
                        mEnentType = bean.getId();
                        TimeAxisFiltering();

                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, bean.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }

                    dismissLoading();
                    selectedCurrentEventAndPlay();

                });
                selectEventTypeListPopup.show();

                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        //设备设置
        binding.ivDeviceSetting.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) return;

            if (mDeviceInfo == null) {
                return;
            }
            if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    return;
                }
            }

            MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
        });

        binding.tvDeviceShare.setOnClickListener(view -> Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22));

        //切换竖屏-全屏
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                //返回竖屏
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                binding.softMonitor.setElectronicZoom(1.0f);
                cancelFullScreen(this);
            }
        });

        //离线帮助
        binding.tvOfflineHelp.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });

        //唤醒设备
        binding.wakeDeviceBtn.setOnClickListener(v -> {

            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, l2DeviceOnline -> {
                runOnUiThread(() -> {
                    this.l2DeviceOnline = l2DeviceOnline;
                    livePlayClick(true, false);
                });
            });

            // The bar restarts at 1, and wakeRunnable then advances it in random steps until it
            // reaches 99.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);

            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });

        binding.tvRechargeTraffic.setOnClickListener(onclickListener -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, this.getString(R.string.traffic_recharge), "0", this.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        // Only acts when a cloud banner has loaded. It logs the click with the banner's button
        // state before opening the purchase flow.
        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng()
                            .eventId("card_replay_new_banner_click")
                            .addAttribute("sdcard_banner_id", 1)
                            .addAttribute("button_status", bannerData.getCloudUserBanner().getButton())
                            .trace();
                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(S3CardPlaybackActivity.this, bannerData.getAlgUserBanner().getTitle(),
                            bannerData.getAlgUserBanner().getUrl(), "sdcard_banner", "sdcard_banner_id", 2, mDevUID);
                }
            }
        });
    }

    /**
     * Applies mEnentType to both rulers and, while the list view is shown, to the event list.
     */
    private void TimeAxisFiltering() {
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

    private void setScreenSelect(boolean selected) {
        binding.ivScreen.setSelected(selected);
        binding.tvScreen.setSelected(selected);
    }

    /**
     * Saves a snapshot only after the storage permission is granted and the storage is valid.
     * Ultra-HD devices do not wait for a result and show the album at once; other devices register
     * one expected picture. Live view and shared-channel playback use the normal snapshot command,
     * and a separate playback channel uses the gun snapshot command.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0))
            return;

        if (SDCardUtil.isSDCardValid()) {
            mSnapshotPath = SnapshotHelper.getSnapshotPath();

            if (mVideoType == PlayerStatus.VideoType.LIVING) {

                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));

            } else {
                if (supportLivePlaybackSameChannel()) {
                    LogUtils.i(TAG, "截图--直播和回放同一个通道");
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    LogUtils.i(TAG, "截图--直播和回放 不在同一个通道");
                    sendSnapshotGunCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }
            }
        }
    }


    /**
     * TimeRuleUtil is always created because other methods call pauseOrStart and destroy on it.
     * The next-video helper and the tick listener only exist on devices with a time cursor.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        // onPlayBack moves the ruler and restarts the stream at that second with no spinner;
        // onTimeNoVideo shows the no-video overlay.
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long currentTime) {
                updateTimeRuleView(currentTime);
                long startTime = mSearchDataZeroTime + currentTime;

                startPlayback(startTime, false);

            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // The tick is skipped while a remembered seek is pending, before any device time
                // has arrived, and unless card playback is actually playing.
                if (mMemorySeek) {
                    return;
                }
                if (gun2time <= 0L) {
                    return;
                }
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    if (mPlaybackState == 1) {
                        boolean timeChange = false;
                        long searchTimeZero = mSearchDataZeroTime;
                        //把时间戳 转换成一天中的秒数
                        long startTime = gun2time - searchTimeZero;
                        long timeAxisTime = binding.timeRuleViewPort.getCurrentTime();
                        long admissibleError = Math.abs(timeAxisTime - startTime);
                        // The ruler follows the device only when the two times are close: within 5
                        // s at 1x, or within 300 s at faster speeds. For example, ruler 3600 and
                        // device 3603 at 1x differ by 3, so the ruler moves. A larger gap, such as
                        // after a fresh drag, is ignored unless mUpdateTimeRuleView forces the
                        // move.
                        if (startTime > 0 && startTime < 24 * 60 * 60) {
                            timeChange = updateTimeDiff(admissibleError, curMultiply);

                        }

                        //超过一天24小时不做处理
                        if (startTime > 0 && startTime < 24 * 60 * 60 && mUpdateTimeRuleView) {
                            timeChange = true;
                        }

                        if (timeChange) {
                            updateTimeRuleView(startTime);
                            if (mEnentType == GetEventType.allEventsCode) {
                                return;
                            }
                            // With a filtered type, the helper checks whether the current event
                            // has ended and plays the next one through its callbacks.
                            mPlayNextVideoHelper.onTimeChange(mDetectEventHelper.getCurrentSelectedEventList(mEnentType), gun2time, startTime);
                        }
                    }
                }
            }
        });
    }

    /**
     * Set from the wake check. A value of 1 makes setupIdleUI offer "wake failed" instead of a
     * plain reload.
     */
    private int l2DeviceOnline = 2;

    public Random random = new Random();
    public int progress = 1;

    /**
     * Each run adds a random step of 0 to 5 and reposts itself every 500 ms. It stops at 99, so
     * the bar never shows completion by itself; hideSleepStateUI cancels it.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int progressStep = random.nextInt(6);
            progress += progressStep;
            LogUtils.i(TAG, "progress = " + progress);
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

    /**
     * Posted by startLivingCountDown with a 25 s delay and removed by removeLivingCountDown when a
     * picture or state arrives first.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {

            LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    /**
     * A device status of 0 (set by the online-status push) shows the sleep screen. Any other
     * status stops recording and the stream, resets to the live state and offers a retry.
     */
    private void setConnectFail() {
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
     * Does nothing while the playback view is active, so a sleep push does not end a card playback
     * in progress.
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
        binding.setIsSleep(true);

        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Last banner response; the cloud and AI banner click handlers read it and ignore clicks until
     * it is set.
     */
    private QueryUserBannerResponse.Data bannerData;

    /***************************** 相机连接 回调  ******************************/
    private void initCamera() {
        // Without a connected camera object there is nothing to play, so the page closes.
        if (mCamera == null) {
            finish();
            return;
        }

        mP2PCommander = new P2PCommander(mCamera);
        initCameraView();
        // The first start loads card data and shows the spinner, so the first channel to connect
        // will also run the day search.
        livePlayClick(true, true);

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {

            binding.setOutOffTraffic(true);

        }
    }


    /**
     * Decoded frames render into softMonitor. A code of 0 marks the monitor as prepared, and every
     * result posts message 101 so the UI can switch to the picture.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        //设置解码监听接口
        List<MYVideoMonitor> list = new ArrayList<>();
        list.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, list, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int code) {
                if (code == 0) {
                    softMonitorPrepare = true;
                }

                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * Reads the device and options from the intent. It then looks up the connected camera by UID
     * and maps the new device model onto the older one that mPlayHelp uses.
     */
    private void parseIntent() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mDeviceInfo = (NewDeviceInfo) mIntent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = mIntent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
        mDevUID = mDeviceInfo.getUId();

        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);

        //新设备信息映射到老字段
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);

        mSettingHelp = new SettingHelp(mDeviceInfo);

    }

    /**
     * 点击播放控件
     *
     * @param loadCardData  是否加载卡回放数据
     * @param isShowLoading 是否显示加载动画
     */
    private void livePlayClick(boolean loadCardData, boolean isShowLoading) {
        // Used by first start, retries, network return and status pushes. Exhausted 4G data only
        // shows the traffic overlay. A camera that is switched off shows the power prompt (or the
        // offline view), and its title row appears only on the user's own device. Otherwise the
        // stream starts, possibly behind a data-use dialog.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            binding.setOutOffTraffic(true);
            return;
        }
        binding.setIsPlaybackState(false);
        binding.setNoVideoTime(false);
        binding.setIsPrivacyHide(false);
        // Flags are reset before the branches below so the idle, privacy and no-video overlays
        // from a previous attempt do not stay visible.
        setLiveStatus(false);

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setLiveStatus(true);

            binding.timeRuleViewPort.setScaling(false);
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
        } else {
            // The data-use dialog appears at most once per page. Both accepting callbacks start
            // playing and clear the flag, and the third leaves the idle retry button. It applies
            // when getNetWorkInfo returns 0, the value this page pairs with its phone-data dialog
            // and toast.
            if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
                queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> {
                    livePlay(loadCardData, isShowLoading);
                    mShouldShowDataDialogIfNeed = false;

                }, () -> {
                    livePlay(loadCardData, isShowLoading);
                    mShouldShowDataDialogIfNeed = false;

                }, () -> {
                    setupIdleUI(true);

                }));
                queue.startPopup();

            } else {
                livePlay(loadCardData, isShowLoading);
            }
        }
    }

    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK ? true : false;
    }

    /**
     * With a spinner, the full loading widget appears; without one, only the 25 s timeout
     * restarts. Outside playback a live connection starts. In playback the device resumes the
     * stream in time-axis mode, while list mode only re-enables the live state and drops the
     * spinner.
     */
    private void livePlay(boolean loadCardData, boolean isShowLoading) {
        this.mLoadCardData = loadCardData;
        LogUtils.i(TAG, "加载卡回放数据 = " + loadCardData);
        if (isShowLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        if (!isCardBack()) {
            startPlay(true);
        } else {
            binding.setIsPlaybackState(true);
            //回放，点击后继续播放

            if (!binding.getIsEventListMode()) {
                mPlayHelp.playBackResume(myDeviceInfo, false);
            } else {
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();
            }
        }
    }


    /**
     * Undoes the live-pause flag set by the unattended timer, toggles playback, and arms the timer
     * again.
     */
    public void replayClick(View view) {
        binding.setIsLivePause(false);
        playerOrPauseClick(view);
        if (this.mLocalHandler != null && this.runnable != null) {
            this.mLocalHandler.postDelayed(this.runnable, mDeviceInfo.getSDLiveInterruptionDuration());
        }
    }

    /**
     * Pauses when playing (state 1) and resumes when paused (state 2); states 0 and 3 do nothing.
     * The state itself only changes when the device confirms: RECORD_PLAY_PAUSE queues
     * pauseRunnable, and RECORD_PLAY_CONTINUE sets 1.
     */
    public void playerOrPauseClick(View view) {
        LogUtils.d(TAG, "mPlaybackState:" + mPlaybackState);
        if (mPlaybackState == 1) {
            // A running recording is stopped before pausing, because videoClick refuses to run
            // while paused.
            if (binding.getRecording()) {
                initRecord(false);
            }
            mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
            if (sitesAdapter != null) {
                sitesAdapter.setPositionPause(mEventCheckPos, true);
            }
        } else if (mPlaybackState == 2) {
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                // After resuming, the ruler jumps to device time on the next tick, whatever the
                // gap.
                mUpdateTimeRuleView = true;
            }
            mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
            startEventTimePlay();
            if (sitesAdapter != null) {
                sitesAdapter.setPositionPause(mEventCheckPos, false);
            }
        }
    }

    /**
     * Null results are ignored. The new device info also replaces the shared copy through
     * MainPageHelper, and both titles show its nickname.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo, String updateDevUID) {
        if (newDeviceInfo == null) {
            return;
        }
        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * Device updates arrive on the main thread through EventBus, and updates for other devices are
     * dropped by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(newDeviceInfo, mDevUID);
    }

    /**
     * Message 4627 hides the controls. Removing it first restarts the 10 s countdown on each call
     * instead of stacking them.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 10 * 1000);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Shows the device's saved thumbnail from its snapshot folder until the first frame is
     * decoded.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    /**
     * 关闭画面
     */
    private void stopShow() {
        // Marks the monitor as not prepared, so message 101 must arrive again before it counts as
        // showing a picture.
        softMonitorPrepare = false;
        mPlayHelp.pausePlay();
    }

    /**
     * Drift limit used by the ruler tick: under 5 s at 1x, and under 300 s at any other multiple.
     * At 4x, a 120 s drift still counts as in sync.
     */
    private boolean updateTimeDiff(long admissibleError, int mulTiple) {

        boolean result = false;
        if (mulTiple == 1) {
            if (admissibleError < 5) {
                result = true;
            }
        } else {
            if (admissibleError < 300) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 开启画面
     */
    private void startShow(boolean electronic) {
        mPlayHelp.resumePlay(electronic);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }


    /**
     * Turns a ruler release into a play position. All events use the recordings and filtered types
     * use that type's events. A negative result means nothing to play, which playback handles.
     */
    private void seekTime(long movePix) {


        if (mEnentType == GetEventType.allEventsCode) {
            long targetTime = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, movePix);
            playback(targetTime);
            return;
        }
        List<AlarmRecordTimeBean> beanList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        long currentTime = TimeRuleUtil.seekOrNext(beanList, movePix);

        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onSeekChange(beanList, movePix);
        }

        playback(currentTime);

    }


    /**
     * A non-negative time closes the no-video overlay, moves both rulers and requests the stream
     * at mSearchDataZeroTime + time. A negative time shows the overlay and lines both rulers up
     * again.
     */
    private void playback(long currentTime) {

        if (currentTime >= 0) {
            setNoTimeVideo(false);

            updateTimeRuleView(currentTime);
            long startTime = mSearchDataZeroTime + currentTime;

            startPlayback(startTime);


        } else {

            setNoTimeVideo(true);
            //恢复百叶窗位置
            resetScalePanelOffset();

        }


    }

    /**
     * Keeps the portrait and landscape labels and rulers on the same second.
     */
    private void updateTimeRuleView(long currentTime) {
        String timeStr = TimeUtil.formatTimeHHmmss(currentTime);
        binding.tvScanTime.setText(timeStr);
        binding.tvScanTimeLand.setText(timeStr);
        binding.timeRuleViewPort.setCurrentTime(currentTime);
        binding.timeRuleViewLand.setCurrentTime(currentTime);
    }

    /**
     * Snaps a released ruler time to playable footage without starting playback. Before the first
     * start it goes to that start. Inside a segment or beyond the last segment's start it is kept.
     * In a gap it moves to the next start. For segments [100,160] and [300,360]: 50 gives 100, 200
     * gives 300, 120 gives 120 and 330 gives 330.
     */
    private long getSeekCurrentTime(long movePix) {

        //支持事件遍历获取
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList == null || mPlaybackBeanList.isEmpty()) {
                return movePix;
            }


            long playbackBackStartTime = mPlaybackBeanList.get(0).startTime;
            // The upper bound is the last segment's start, not its end, so any release after that
            // start is returned unchanged.
            long playbackBackEndTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).startTime;


            if (movePix < playbackBackStartTime) {
                return playbackBackStartTime;
            } else if (movePix > playbackBackEndTime) {
                //直接拉到最后的事件
                return movePix;
            }

            int pos = 0;
            for (PlaybackBean playerBackBean : mPlaybackBeanList) {
                if (movePix >= playerBackBean.startTime && movePix < playerBackBean.endTime) {
                    //当前范围点击移动，原地播放
                    return movePix;
                } else {
                    pos++;
                    // For the last segment, pos is clamped to the segment itself, so the gap test
                    // cannot pass and the loop falls through to return movePix.
                    if (pos >= mPlaybackBeanList.size()) {
                        pos = mPlaybackBeanList.size() - 1;
                    }

                    PlaybackBean playbackBeanNext = mPlaybackBeanList.get(pos);

                    if (movePix >= playerBackBean.endTime &&
                            movePix <= playbackBeanNext.startTime) {
                        //将进度拉到下一段的开头
                        return playbackBeanNext.startTime;
                    }

                }
            }
            return movePix;

        }

        // Same snapping rules as above, applied to the selected type's event list.
        List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        if (list == null || list.isEmpty()) {
            return movePix;
        }


        long eventCheckStartTime = list.get(0).startTime;
        long eventCheckEndTime = list.get(list.size() - 1).startTime;


        if (movePix < eventCheckStartTime) {
            return eventCheckStartTime;
        } else if (movePix > eventCheckEndTime) {
            //直接拉到最后的事件
            return movePix;
        }

        int pos = 0;
        for (AlarmRecordTimeBean playerBackBean : list) {
            if (movePix >= playerBackBean.startTime && movePix < playerBackBean.endTime) {
                //当前范围点击移动，原地播放
                return movePix;
            } else {
                pos++;
                if (pos >= list.size()) {
                    pos = list.size() - 1;
                }

                AlarmRecordTimeBean playbackBeanNext = list.get(pos);

                if (movePix >= playerBackBean.endTime &&
                        movePix <= playbackBeanNext.startTime) {
                    //将进度拉到下一段的开头
                    return playbackBeanNext.startTime;
                }

            }
        }


        return movePix;
    }

    /**
     * End second of the last recording, or of the last filtered event; 0 when there is nothing.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean lastBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (lastBean != null) {
                    return lastBean.endTime;
                }
            }
            return 0L;
        }
        List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        if (list != null && !list.isEmpty()) {
            AlarmRecordTimeBean lastBean = list.get(list.size() - 1);
            if (lastBean != null) {
                return lastBean.getEndTime();
            }
        }
        return 0L;
    }

    /**
     * 卡回放命令回调处理
     *
     * @param command
     * @param avChannel
     */
    private void handlePlaybackCallback(PlayBackCommandEnum command, int avChannel) {
        LogUtils.d(TAG, "command = " + command + ", avChannel = " + avChannel);
        //回放控制回调处理
        mPlayerLoadingView.setVisibility(View.GONE);
        switch (command) {
            case RECORD_PLAY_START:
                // With a shared channel, the display is restarted so playback frames show, and
                // ruler ticks resume after 2 s. playbackStart then updates the state, and a
                // remembered seek counts as done.
                if (supportLivePlaybackSameChannel()) {
                    //这里需要强行开启直播视频通道
                    stopShow();
                    startShow(false);

                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> {
                            timeRuleUtil.pauseOrStart(false);
                        }, 2000);
                    }
                }
                playbackStart(avChannel);

                if (mMemorySeek) {
                    mMemorySeek = false;
                }

                break;
            case RECORD_PLAY_PAUSE:
                // The state change goes through the handler queue; startPlayback, setNoEventVideo
                // and setNoTimeVideo remove it while it is still queued.
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }

                LogUtils.d(TAG, "回放暂停");
                break;
            case RECORD_PLAY_STOP:
                LogUtils.e(TAG, "回放停止");

                // During exit, switching to LIVING makes the delayed finish() skip the playback
                // branch and close the page for real.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }

                } else {
                    playbackStop();
                }

                break;
            case RECORD_PLAY_END:
                LogUtils.e(TAG, "回放播放结束");
                // During exit, finish() has already asked the device to end playback, so nothing
                // more is sent.
                if (!isExit) {
                    playbackEnd();
                }

                break;
            // The day's recordings are finished: playback is paused through the pause button and
            // the overlay says so.
            case RECORD_PLAY_CROSS_DAY:
                LogUtils.e(TAG, "当天录像已播完");
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);

                binding.ivPauseOrPlay.performClick();
                setNoTimeVideo(true);
                break;
            case RECORD_PLAY_CONTINUE:
                setupPlayingUI();
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    mUpdateTimeRuleView = true;
                }
                break;
            case USER_IPCAM_START:
                playbackEndToLiving();
                break;
            case RECORD_PLAY_FILENOTFIND:
                ToastUtil.showToast(this.getResources().getString(R.string.file_not_find));
                break;
            case RECORD_PLAY_FORWARD://1倍速
                isPlayBackFast = false;
                // Returning to 1x also resumes a paused stream; setMultiplySuccess then marks the
                // state as playing.
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo, false);
                }
                setMultiplySuccess(1);
                break;
            case RECORD_PLAY_FORWARD_2://2倍速
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case RECORD_PLAY_FORWARD_4://4倍速
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case RECORD_PLAY_FORWARD_16://16倍速
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case RECORD_PLAY_AUDIOCLOSE:
                binding.setIsOpenSound(false);

                break;
            default:
                break;
        }

    }

    /**
     * State 3 (first request sent) with a channel from 0 to 31 completes the start. State 2 flips
     * back to playing through setPlayPauseUI.
     */
    private void playbackStart(int channel) {
        if (mPlaybackState == 3) {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                LogUtils.i(TAG, "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtils.i(TAG, "hwq 回放暂停,切换UI");
        }
    }

    /**
     * Marks playback as running. Without a shared channel, the live display stops and
     * startPlay(false) opens the separate playback stream.
     */
    private void handleRecordPlay(int channel) {
        mPlaybackState = 1;
        if (supportLivePlaybackSameChannel()) {
            LogUtils.d(TAG, "直播和回放同一个通道:" + mPlaybackState);
        } else {
            LogUtils.e(TAG, "直播和回放不在同一个通道:");
            stopShow();
            startPlay(false);
        }
    }

    /**
     * Swaps 1 and 2, which is how a start command on a paused stream counts as a resume.
     */
    private void setPlayPauseUI() {
        if (mSelectedChannel >= 0 && mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Playing UI: live controls on, timeout cancelled, and the player shown instead of the
     * thumbnail.
     */
    private void showPlayUI() {
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    /**
     * The device has moved back to live: state is reset, the spinner shows until frames decode,
     * and the display restarts with the electronic zoom flag.
     */
    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        mSelectedChannel = 0;
        binding.setIsPlaybackState(false);
        startShow(true);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * Returns from playback to live. Speed goes back to 1x, recording and sound stop, and the live
     * stream restarts: a separate channel needs a fresh start with a spinner, while a shared one
     * only resumes the display. The day is then searched again as today.
     */
    private void playbackStop() {
        LogUtils.e("hwq PLAYBACK_STOPPED()");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);

        stopAllEvent();
        stopShow();
        mSelectedChannel = 0;
        if (!supportLivePlaybackSameChannel()) {
            setupLoadingWidget();
            startPlay(true);

        } else {
            startShow();
        }
        mLocalHandler.sendEmptyMessage(517);
        setToday();

        // This must stay last, because setMultiplySuccess above sets the state to 1.
        mPlaybackState = 0;
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    //清楚所有的事件状态
    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * 回放停止暂停直播
     */
    private void stopPlay() {
        LogUtils.i(TAG, "yj, stopPlay()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });

        mPlayHelp.pausePlay();

        mP2PConnecting = false;
    }

    /**
     * 切换倍速
     */
    public void selectMultiply() {
        // The device config lists the multiples as "16X", "4X" ...; the popup takes their numbers.
        List<Integer> multiplyList = new ArrayList<>();
        for (String multiple : DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)) {
            multiplyList.add(Integer.valueOf(multiple.replace("X", "")));
        }

        // Each popup is built once, from the multiples known at that time, and reopened with
        // curMultiply preselected. Portrait and full screen use separate popups.
        if (!isFullScreen) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = (new SelectMultiplyPopup(S3CardPlaybackActivity.this, multiplyList));
                selectMultiplyPopup.setOnItemClickListener((view12, position, multiply) -> {

                    selectMultiplyPopup.dismiss();

                    setMultiply(multiply);
                });
            }

            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = (new SelectMultiplyLandPopup(S3CardPlaybackActivity.this, multiplyList));
                selectMultiplyLandPopup.setOnItemClickListener((view13, position, multiply) -> {

                    selectMultiplyLandPopup.dismiss();

                    setMultiply(multiply);
                });
            }

            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * 设置回放倍速
     */
    private void setMultiply(int multiply) {
        // Choosing 1 returns to normal speed. Any faster speed stops sound first, and 2, 4 and 16
        // each send their MYPlaybackMultipleEnum value. curMultiply is updated at once, and
        // setMultiplySuccess sets it again once the device confirms.
        if (multiply == curMultiply) return;

        LogUtils.d(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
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
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {//切换为倍速
            mUpdateTimeRuleView = true;
        }
    }

    /**
     * Runs after the device confirms a speed: the labels read "x" plus the multiple (4 gives
     * "x4"), fast mode is on for anything but 1, and the stream counts as playing.
     */
    private void setMultiplySuccess(int multiply) {
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;
        binding.setIsPlayBackFast(multiply != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {//主动触发时间同步
            mUpdateTimeRuleView = true;
        }
    }


    private void playbackEnd() {
        // Asks the device to end card playback; the answer arrives later as a playback command.
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    private boolean sdIsNormal() {
        if (mHaveSDCard && mSDCardNormal == true) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applied through the handler when the device confirms a pause.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    /**
     * 录制按钮
     */
    public void videoClick() {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0))
            return;

        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            long size = PlayerUtil.getAvailableSize();
            if (size > 300) {

                if (!binding.getIsOpenSound() && !isPlayBackFast) {
                    changeSoundVolume(false);
                }

                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    /**
     * Shows a spinner and arms the record timeout on mLocalHandler. A shared channel or live view
     * records the ball stream, while separate playback records the gun stream. The success flags
     * stored here tell stopRecording what to stop.
     */
    private void startRecord(boolean isAutoClosePanel) {
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);
        if (supportLivePlaybackSameChannel()) {
            LogUtils.i(TAG, "录屏--直播和回放同一个通道");
            recordBall(!isPlayBackFast, result -> {
                recordBallSuccess = result;
                recordResultDeal(1);
            });

        } else {
            LogUtils.i(TAG, "录屏--直播和回放 不在同一个通道 ,  mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                recordBall(!isPlayBackFast, result -> {
                    recordBallSuccess = result;
                    recordResultDeal(1);
                });
            } else {
                recordGun(!isPlayBackFast, result -> {
                    recordGunSuccess = result;
                    recordResult();
                });

            }
        }
    }

    /**
     * A null mP2PHandler means onDestroy has run, so nothing is done. Otherwise the pending start
     * message is removed, and each stream that started is stopped. The toast depends on whether
     * any recording succeeded.
     */
    private void stopRecording(boolean isHandClick) {

        if (mP2PHandler == null) return;
        MainEventClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        mLocalHandler.removeMessages(recordConstant);
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            stopRecordBall();
        } else {

            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
        }

        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (isHandClick)
                stopRecordShowToast();
            else
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }
        //录屏显示时间控制
        if (mThreadShowRecordTime != null) {
            // join blocks until the timer thread ends, so no tick arrives after the recording flag
            // is cleared.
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
     * 设备休眠删除控制线程
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * True after a reconnect when playback should jump back to mCurrentBackTimeMillis. While it is
     * true, the ruler tick, recording list and event drawing are skipped, and the day is not reset
     * to today.
     */
    private Boolean mMemorySeek = Boolean.FALSE;

    /**
     * 卡回放拖动时间轴，从新拉流
     *
     * @param currentBackTimeMillis
     */
    private void startPlayback(long currentBackTimeMillis) {
        startPlayback(currentBackTimeMillis, true);
    }

    /**
     * Requests the card stream at an absolute time; nothing is done once the page is finishing.
     * The first request (state 0) moves to state 3 and PLAYBACK, and the start callback completes
     * it. Later requests seek an open stream, so they set state 1 at once.
     */
    private void startPlayback(long currentBackTimeMillis, boolean isShowLoading) {
        if (isFinishing()) return;
        // Cleared so a tick cannot pull the ruler back to the old device time before the new
        // stream reports.
        mUpdateTimeRuleView = false;
        this.mCurrentBackTimeMillis = currentBackTimeMillis;
        startTimeMillis = currentBackTimeMillis;
        if (isShowLoading)//是否显示等待动画
            setupLoadingWidget();


        binding.setIsPlaybackState(true);

        //第一次拖动
        if (mPlaybackState == 0) {
            LogUtils.d(TAG, "回放第一次拖动");
            mPlaybackState = 3;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;

            if (supportLivePlaybackSameChannel()) {
                // On a shared channel, live audio is stopped before the stream switches to
                // playback.
                stopListening(false);
            }

            mPlayHelp.startPlayBackVideo(myDeviceInfo, currentBackTimeMillis, true, supportLivePlaybackSameChannel(), binding.getIsEventListMode(), 0, 0, mP2PHandler);

            if (binding.getIsPrivacyHide()) {
                showPlayerDefaultBg();
            }
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, currentBackTimeMillis, false, supportLivePlaybackSameChannel(), binding.getIsEventListMode(), 0, 0, mP2PHandler);
            new Handler().postDelayed(() -> {
                setupPlayingUI();
            }, 1000);


            // One second after a seek, any queued pause is dropped and sound is turned on, unless
            // the no-video overlay is showing by then.
            if (!binding.getIsOpenSound()) {

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        boolean noVideo = binding.getNoVideoTime();

                        LogUtils.i(TAG, "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!noVideo) {
                            changeSoundVolume(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void removeEventTimePlay() {
    }

    private void startEventTimePlay() {
    }

    /**
     * Shows the spinner and restarts the 25 s timeout. Removing before posting keeps only one
     * timeout pending.
     */
    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread because connection callbacks may call it from elsewhere. The retry
     * text depends on l2DeviceOnline: 1 gives "wake failed", anything else gives the load-timeout
     * text.
     */
    private void setupIdleUI(boolean showPlayBtn) {
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linController.setVisibility(View.GONE);
            binding.setReplayIsShow(false);
            if (showPlayBtn) {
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
        });
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);
                setupIdleUI(true);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the spinner and timeout; ruler ticks resume 2 s later, so the first device times are
     * not drawn at once.
     */
    public void setupPlayingUI() {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
            }, 2000);
        }
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }

        removeLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    /**
     * Sound cannot change while paused or while the replay overlay shows; otherwise it toggles.
     */
    public void changeSoundVolume(boolean isAutoClosePanel) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getReplayIsShow()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(isAutoClosePanel);
        } else {
            startListening(isAutoClosePanel);
        }
    }

    /**
     * isCardBack picks the playback or live audio channel for the voice monitor.
     */
    public void startListening(boolean isAutoClosePanel) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(isAutoClosePanel, isCardBack());
    }

    public void stopListening(boolean isAutoClosePanel) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(isAutoClosePanel, isCardBack());
    }

    public void recordBtnClickable(boolean clickable) {
        binding.ivRecord1.setEnabled(clickable);
    }

    /**
     * Saves a thumbnail to the device's main snapshot path without adding it to the album.
     */
    public void receiveSnapshotCommand() {
        LogUtils.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView reads the intent that everything else uses, initData creates
        // mStatusManager, initHandler runs before initCamera so live callbacks have a handler, and
        // getEventList builds the adapter used later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s3_card_playback);
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        initView();
        showPlayerDefaultBg();
        initData();
        getEventTypeList();
        initUIState();
        initEvent();
        initHandler();
        initCamera();
        initTimeRuleUtil();
        getEventList();
        // Clears any stored playback flag for this device; onPause stores 1, and onResume acts on
        // 3.
        AccountManager.removeVideoTypePlayback(mDevUID);
        getMonthCalendarData("");

        isShowRadicalLayout();

    }

    private RadicalInfo radicalInfo;

    /**
     * Cowelf builds read the radical flag from the device; other builds look for the model in a
     * JSON list saved in preferences. Any parse failure counts as not radical. The prompt shows
     * only when the device is radical and cloud storage is not enabled.
     */
    private boolean isShowRadicalLayout() {
        boolean isRadicalDevice;
        try {
            if (CommonManager.isCowelf()) {
                isRadicalDevice = mDeviceInfo.getDeviceInfo().isRadical();
            } else {
                String radicalInfoString = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
                radicalInfo = new Gson().fromJson(radicalInfoString, RadicalInfo.class);
                if (radicalInfo != null) {
                    isRadicalDevice = radicalInfo.getModelList().contains(mDeviceInfo.getDeviceModel());
                } else {
                    isRadicalDevice = false;
                }
            }
        } catch (Exception e) {
            isRadicalDevice = false;
        }

        binding.setShowRadical(isRadicalDevice && !cloudStorageEnable(mDeviceInfo));
        return isRadicalDevice;
    }

    /**
     * Only UN_OPEN or EXPIRED (any case) count as disabled; every other value, null included,
     * counts as enabled, because equalsIgnoreCase(null) returns false.
     */
    private boolean cloudStorageEnable(NewDeviceInfo newDeviceInfo) {
        boolean enabled = true;
        if ("UN_OPEN".equalsIgnoreCase(newDeviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(newDeviceInfo.getCSDisplay())) {
            enabled = false;
        }
        LogUtils.e("isShowRadicalLayout: " + enabled);
        return enabled;
    }

    private CloudViewModel cloudViewModel;

    /**
     * Only runs when the device supports VAS and is not a 4G device without data. The view model
     * and its observer are created once, and each call only issues a new query with the given
     * delay.
     */
    private void observePromMessage(int delay) {

        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse csPromptMessageResponse) {
                    // A tip shows only for error code "0", a non-empty message and a non-radical
                    // device. Its button reads "open now" or "see cloud playback" depending on the
                    // cloud state.
                    if ("0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage())
                            && !Router.isRadicalDevice(mDeviceInfo)) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        String tips = csPromptMessageResponse.getCsPromptMessage();
                        binding.tvCloudTips.setText(tips);
                        if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                            binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                        } else {
                            binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                        }

                        binding.btnCloud.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The click is logged as missing card or abnormal card, based on
                                // mHaveSDCard.
                                if (!mHaveSDCard) {
                                    //SD卡没有插入
                                    MainEventClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");

                                } else {
                                    //SD卡状态异常
                                    MainEventClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                                }

                                //开通了云服务进入云回放页面，没开通进入购买页面
                                if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                    dismissLoading();
                                    if (CommonManager.isCowelf()) {
                                        if (!Router.radicalDeviceAndToCommonCloudVideoBack(mDeviceInfo)) {
                                            Router.toCloudVideoListActivity(S3CardPlaybackActivity.this, mDeviceInfo);
                                        } else {
                                            Intent intent = new Intent(S3CardPlaybackActivity.this, CloudVideoListActivity.class);
                                            intent.putExtra("DEVICE_INFO", mDeviceInfo);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Router.toCloudVideoListActivity(S3CardPlaybackActivity.this, mDeviceInfo);
                                    }
                                } else {
                                    Router.toBuyCloudActivity(S3CardPlaybackActivity.this, mDeviceInfo, false);
                                }
                            }
                        });

                    } else {
                        binding.llCloudGuideTips.setVisibility(View.GONE);
                    }

                }
            });
        }
        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), delay, 3);
    }

    /**
     * Late answers after finishing are ignored. cloudState runs before showAiBanner because the AI
     * banner reads the showCloud flag it sets.
     */
    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int type) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.setShowBanner(true);
        bannerData = data;

        cloudState(data.getCloudUserBanner());

        showAiBanner(data);
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    /**
     * The AI banner shows only when both an AI banner and the cloud banner are visible; the cloud
     * banner alone gets the long background. Hiding the AI analysis function overrides this at the
     * end.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());

        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);

        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }

        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }

        if (ControlFunctionsHelp.hideAiAnalyzeFunction()) {
            binding.setShowAi(false);
        }

    }

    private CountDownTimer timer;

    /**
     * A cloud banner shows only outside local mode and on devices that support the cloud feature.
     * The remaining days in the content are colored from after "仅剩" up to and including "天". For
     * "X仅剩12天", index is 1 and lastIndex is 5, so the span covers "12天".
     */
    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        if (cloudUserBanner == null) {
            binding.setShowCloud(false);
            return;
        }

        String title = cloudUserBanner.getTitle();
        String content = cloudUserBanner.getContent();
        String button = cloudUserBanner.getButton();
        long expireTime = cloudUserBanner.getExpireTime();
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {

                binding.setShowCloud(false);

            } else {
                binding.setShowCloud(true);


                LogUtils.e(TAG, "mDeviceInfo.getCSDisplay():" + mDeviceInfo.getCSDisplay());
                LogUtils.e(TAG, "mDeviceInfo.getIsClaimVas():" + mDeviceInfo.getIsClaimVas());

                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);

                int index = content.indexOf("仅剩");
                int lastIndex = content.indexOf("天", index);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                CharSequence charSequence = spannableStringBuilder;
                if (index != -1 && lastIndex != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                    spannableStringBuilder.setSpan(colorSpan, index + 2, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                binding.tvCloudContent.setText(TextUtils.isEmpty(charSequence) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : charSequence);

                binding.tvRenewNow.setText(button);

                // Status 3 and 4 show "will expire", 5 shows "expired", and -1 gets an animated
                // GIF button and a title icon.
                if (cloudUserBanner.getBannerStatus() == 3 || cloudUserBanner.getBannerStatus() == 4 || cloudUserBanner.getBannerStatus() == 5) {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    if (cloudUserBanner.getBannerStatus() == 5) {
                        binding.tvExpire.setText(ResUtils.getString(R.string.expired));
                    } else {
                        binding.tvExpire.setText(ResUtils.getString(R.string.will_expire));

                    }

                } else {
                    binding.tvExpire.setVisibility(View.GONE);
                }

                if (cloudUserBanner.getBannerStatus() == -1) {
                    binding.tvExpire.setVisibility(View.GONE);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));

                    Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active).into(binding.ivRenewNow);

                } else {
                    Glide.with(this).load(R.drawable.shape_cloud_buy).into(binding.ivRenewNow);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, null, 0, 0);

                }

                if (cloudUserBanner.getBannerStatus() == 4) {
                    binding.tvCloudContent.setVisibility(View.GONE);
                    binding.llExpiredTimer.setVisibility(View.VISIBLE);

                    // Status 4 swaps the text for a live countdown to the expiry time. The
                    // previous timer is cancelled first so only one ticks, and when it ends the
                    // banner is requested again.
                    long timerMill = expireTime - System.currentTimeMillis();

                    if (timerMill > 0) {
                        updateTimerDisplay(timerMill, binding.llExpiredTimer);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new CountDownTimer(timerMill, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                updateTimerDisplay(millisUntilFinished, binding.llExpiredTimer);
                            }

                            @Override
                            public void onFinish() {
                                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                            }
                        };
                        timer.start();
                    }
                } else {
                    binding.tvCloudContent.setVisibility(View.VISIBLE);
                    binding.llExpiredTimer.setVisibility(View.GONE);
                }
                binding.tvRenew.setText(button);
            }

        }

    }

    /**
     * Splits milliseconds for the six countdown fields. With days left it shows days, hours and
     * minutes; otherwise it shows hours, minutes and seconds. For example, 90,061,000 ms shows 01
     * day, 01 hour, 01 minute.
     */
    private void updateTimerDisplay(long millis, View view) {
        TextView tvTime1 = view.findViewById(R.id.tv_time_1);
        TextView tvTime2 = view.findViewById(R.id.tv_time_2);
        TextView tvTime3 = view.findViewById(R.id.tv_time_3);
        TextView tvTime4 = view.findViewById(R.id.tv_time_4);
        TextView tvTime5 = view.findViewById(R.id.tv_time_5);
        TextView tvTime6 = view.findViewById(R.id.tv_time_6);

        int day = (int) (millis / (24 * 60 * 60 * 1000));
        int hour = (int) ((millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
        int minute = (int) ((millis % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((millis % (60 * 1000)) / 1000);

        if (day > 0) {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", day));
            tvTime2.setText(ResUtils.getString(R.string.day));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", hour));
            tvTime4.setText(ResUtils.getString(R.string.hour));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", minute));
            tvTime6.setText(ResUtils.getString(R.string.minutes));
        } else {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", hour));
            tvTime2.setText(ResUtils.getString(R.string.hour));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", minute));
            tvTime4.setText(ResUtils.getString(R.string.minutes));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", second));
            tvTime6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    /**
     * Created in initData; setLiveStatus and the online-status push read the live state from it.
     */
    public StatusManager mStatusManager;

    /**
     * Local messages: recordConstant starts the record timer thread and turns sound on (unless
     * fast) once recording starts. 519 re-enables the record button. 518 shows the elapsed time
     * and re-enables the button when recordTime reaches 1500. 517 starts the day search.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case recordConstant://开始显示录屏时间
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast)
                        changeSoundVolume(false);
                    binding.setRecording(true);
                    break;
                case 519:
                    recordBtnClickable(true);
                    break;
                case 518://录屏计时显示
                    Bundle bundle = msg.getData();
                    long countTime = bundle.getLong("recordTime");
                    String strTime = bundle.getString("showStr");
                    binding.tvRecordTime.setText(strTime);
                    if (countTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;

                case 517://获取回放列表

                    handleGetPlaybackListMsg();
                    break;

            }
        }
    };

    /**
     * Scene tag for startPlay's options; onResume sets it by whether the app came back from the
     * background.
     */
    private String liveScene = "playback_default";


    /**
     * Stops sound, then any recording; canShowToast becomes isHandClick and picks the toast
     * stopRecording shows.
     */
    public void initRecord(boolean canShowToast) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(canShowToast);
        }
    }

    public ThreadTimer mThreadShowRecordTime;

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Three paths. During playback with network and live enabled, it marks the exit and asks the
     * device to end; the page closes on RECORD_PLAY_STOP. While recording, it stops and tries
     * again after 1 s. Otherwise it stops the display and returns the device info as RESULT_OK.
     */
    @Override
    public void finish() {
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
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
            LogUtils.e(TAG, "按键返回");
            stopShow();
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first, the same way the shrink buttons do.
        if (isFullScreen) {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        } else {
            super.onBackPressedSupport();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the device settings page. Cancel closes this page, and OK applies the
        // returned device and refreshes the camera switch plan. Request 1101 refreshes the banner.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    if (data != null) {
                        NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        mDevUID = data.getStringExtra("dev_uid");
                        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);

                        // The local variable passed above is named like the field. This check
                        // reads the field, which the call just replaced unless the result had no
                        // device.
                        if (DeviceConfig.supportVideoOnOff(this.mDeviceInfo)) {

                            mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                        }
                    }
                }
                break;

            case 1101:
                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                break;
            default:
                break;

        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 270 asks for landscape and 90 for reverse landscape; any other rotation keeps the
     * orientation but still enters full screen.
     */
    private void setFullScreen(int rotation) {
        isFullScreen = true;

        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        binding.softMonitor.setElectronicZoom(1.0f);
        setFullScreen(this);
    }

    /**
     * Clearing both handlers and nulling mP2PHandler stops queued work, and later posts are
     * skipped by their null checks.
     */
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
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mClsTime != 0) {
            MainEventClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    //直播页面状态改变
    private void setLiveStatus(boolean status) {
        // Live state is kept in two places, the status manager and the binding, and this keeps
        // them equal.
        mStatusManager.setupLivingStatus(status);
        binding.setLiveEnable(status);
    }

    /**
     * Stops recording and sound. During playback, a running or starting stream is paused and flag
     * 1 is stored for this device; live only stops the display. mIsInit false lets the next
     * onResume restart playback.
     */
    @Override
    public void onPause() {
        Log.v(TAG, "---onPause");
        stopAllEvent();
        mIsInit = false;

        if (isCardBack()) {
            removeEventTimePlay();
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
            }
            AccountManager.setVideoTypePlayback(mDevUID, 1);
        } else {
            stopShow();
        }

        hideSleepStateUI();
        super.onPause();
    }

    /**
     * Runs only after a pause, and only when the SD card is usable. Stored flag 3 ends playback
     * back to live. If all device connections were dropped in the background, playback is
     * remembered for a memory seek and a full reconnect follows. Otherwise the stream resumes
     * without reloading card data, with a spinner only in live mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsInit) {
            LogUtils.e(TAG, "onResume()");
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "playback_onBackwards";
            } else {
                liveScene = "playback_onResume";
            }
            LogUtils.d(TAG, "是否有sd卡 = " + mHaveSDCard + " ,sd卡是否正常 = " + mSDCardNormal);
            //检查sd卡是否可用
            if (sdIsNormal()) {
                showPlayerDefaultBg();
                if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 3) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    AccountManager.removeVideoTypePlayback(mDeviceInfo.getUId());
                    playbackEnd();
                } else {
                    if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                        mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;

                        initLivingState();

                        livePlayClick(true, true);


                    } else {
                        livePlayClick(false, mVideoType == PlayerStatus.VideoType.LIVING);
                    }

                }

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocalHandler != null && runnable != null) {
            mLocalHandler.removeCallbacks(runnable);

        }

    }


    /**
     * An empty date means the current month, which is always requested again. Other months are
     * requested only when no flag string is cached for them.
     */
    private void getMonthCalendarData(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        Date date1 = new Date(System.currentTimeMillis());
        String nowYearAndMonth = dateFormat.format(date1);
        if (date.isEmpty()) {
            date = nowYearAndMonth;
        }
        LogUtils.i(TAG, "date=" + date);

        if (date.equals(nowYearAndMonth)) {
            setSDCalendarMonth(date);
        } else if (cacheMarkerList.get(date) == null && TextUtils.isEmpty(cacheMarkerList.get(date))) {
            setSDCalendarMonth(date);
        }
    }

    /**
     * Resets to live with nothing paused; playback must then start from state 0 again.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Release: when playable or showing the no-video overlay, it clears the list check, seeks and
     * starts the play-time clock once. Otherwise it only snaps the ruler to nearby footage. While
     * dragging, ticks pause and the labels follow the finger.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChangeEnd(long movePix) {
            if (binding.getLiveEnable() || binding.getNoVideoTime()) {
                if (mEventCheckPos != -1 && isEventListMode) {
                    sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
                }
                seekTime(movePix);
                if (mClsTime == 0) {
                    mClsTime = System.currentTimeMillis();
                }

            } else {
                //不可播放时 重置百叶窗的位置
                long tollTime = getSeekCurrentTime(movePix);
                binding.timeRuleViewPort.setCurrentTime(tollTime);
                binding.timeRuleViewLand.setCurrentTime(tollTime);

            }

        }

        @Override
        public void onTimeChanged(long movePix) {
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(movePix));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(movePix));

        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };

    @Override
    public void screenChange(boolean isLand, int rotation) {
        LogUtils.i(TAG, "横竖屏变化：" + isLand);
        if (Constants.SUPPORT_SCREEN_CHANGE) {//支持的话 处理横竖屏
            if (isLand) {
                binding.ivCloseFullScreen.performClick();
            } else {
                setFullScreen(rotation);
            }
        }
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    /**
     * Rotation follows the sensor only while the live controls are enabled.
     */
    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    @Override
    public void netChange(boolean isConnected) {

    }

    /**
     * A regained network restarts the stream with a spinner; a lost network is handled like a
     * failed connection.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(() -> livePlayClick(true, true));
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }


    /***************************** 摄像头开关  ******************************/
    public void cameraSwitch(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            boolean isCloseCameraTips = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (!isCloseCameraTips) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    /**
     * Only handles pushes while this page is on top, for a low-power device, with status 0 and the
     * same device id. Status 1 starts live if it is not already live or loading (spinner unless
     * the sleep screen shows), 0 shows sleep, and anything else shows offline.
     */
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp cameraOnlineStatusResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (cameraOnlineStatusResp == null || cameraOnlineStatusResp.status != 0) {
            return;
        }
        if (!cameraOnlineStatusResp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        mDeviceStatus = cameraOnlineStatusResp.getDevice_status();
        LogUtils.i(TAG, "订阅回调：mqtt " + mDeviceStatus);
        if (mDeviceStatus == 1) {
            if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                livePlayClick(true, !binding.getIsSleep());
            }
        } else if (mDeviceStatus == 0) {
            setSleep();
        } else {
            setOffline();
        }
    }

    /**
     * 1.摄像头开关计划
     */
    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp cameraSwitchPlanResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (cameraSwitchPlanResp == null || cameraSwitchPlanResp.status != 0) {
            return;
        }
        if (!cameraSwitchPlanResp.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        dismissLoading();
        LogUtils.i(TAG, "获取摄像头开关计划回调");
        mDeviceInfo.setVideoOnOffEnable(cameraSwitchPlanResp.getVideo_on_off_enable());
        upCameraSwitch(true);
    }

    public CameraTurnedOffDialog cameraTurnedOffDialog;

    /**
     * 2.关闭直播提示弹窗
     */
    private void showCameraTurnedOffDialog(int action) {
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

        }, action);

    }

    /**
     * 3.设置开始开关回调
     */
    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (cameraSwitchResp == null) {
            return;
        }

        isOnClickShutdown = false;
        if (cameraSwitchResp.status == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(cameraSwitchResp.value);
            upCameraSwitch(true);
            if (cameraSwitchResp.value == 0) {
                if (mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    /**
     * Value 0 clears the shutdown screen and, when refreshing, restarts live without a spinner.
     * Value 1 shows the shutdown or offline view and disables live controls. Other values only
     * hide the prompt.
     */
    private void upCameraSwitch(boolean isRefreshing) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isRefreshing) {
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

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        //已开启>>关闭 1>>0    已关闭>>开启 0>>1
        int status = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(status, this::setCameraSwitchResponse);
    }


    /**
     * Starts the live connection; forced becomes the shared live/playback channel option. The
     * listener ignores callbacks after finishing or once the SD card is unusable. The time
     * listener keeps gun2time current for the ruler.
     */
    private void startPlay(final boolean forced) {

        MYPlayOption option = new MYPlayOption();
        option.setScene(liveScene);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        option.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        option.setLivePlaybackSameChannel(forced);
        option.setHidePrivacy(isOpenHidePrivacy());

        //1.调用播放
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed())
                    return;
                if (!sdIsNormal()) {
                    return;
                }
                LogUtils.i(TAG, "myConnectState = " + myConnectState);

                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // Only the first connected channel, and only once per mLoadCardData request,
                    // starts the card data loading.
                    if (myConnectState.getFirstStartConnected()) {
                        if (mLoadCardData) {
                            LogUtils.i(TAG, "第一个通道连接成功了");
                            getBackData();
                            mLoadCardData = false;
                        }
                    }
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setOffline();
                        break;
                    // A privacy-hidden picture still counts as live, so controls stay on, but the
                    // overlay shows and ruler scaling is turned off.
                    case CONNECT_HIDE_PRIVACY:

                        mPlayerLoadingView.setVisibility(View.GONE);
                        removeLivingCountDown();
                        setLiveStatus(true);
                        binding.setIsPrivacyHide(true);
                        binding.timeRuleViewPort.setScaling(false);

                        break;
                    default:
                        break;
                }
            }
        });
        //2.注册设备时间监听
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long gun2Time, @NonNull String getDeviceTime) {
                gun2time = gun2Time;
            }
        });
    }

    /**
     * The day search (517) runs 200 ms later, and the SD state request answers as message 4113.
     */
    private void getBackData() {
        mLocalHandler.postDelayed(() -> mLocalHandler.sendEmptyMessage(517), 200);
        getP2pData();
    }

    private void getP2pData() {
        LogUtils.d(TAG, "获取设备特性~");
        if (myDeviceInfo != null && mP2PHandler != null) {
            mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
        }
    }

    /**
     * Shows the offline view, then the fail path (sleep or retry, depending on mDeviceStatus), and
     * logs the disconnect time.
     */
    private void setOffline() {
        setOfflineUI();
        setConnectFail();
        // 记录socket断开时间
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();

        hideMediaController();

    }

    /**
     * An offline time of 0 means none was recorded, so the plain disconnected text is shown
     * instead.
     */
    private void setOfflineTime() {
        //获取设备离线时间处理
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0L) {
            try {
                String wifiTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                String timeTxt = getString(R.string.offline_time) + ": " + wifiTime;
                binding.tvShowUpdate.setText(timeTxt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * A cover state of 1 asks the stream options for privacy hiding.
     */
    private boolean isOpenHidePrivacy() {
        if (mDeviceInfo.getPtzCoverState() == 1) {
            return true;
        } else {
            return false;
        }
    }

    //侦测事件回调处理
    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        dismissLoading();
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        LogUtils.d(TAG, "alarmRecordTimeBeanList = " + new Gson().toJson(detectEventList));
        if (!detectEventList.isEmpty()) {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(eventType, mEnentType, detectEventList, binding.timeRuleViewPort, binding.timeRuleViewLand);
                        if (isEventListMode) {
                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2 * 1000);
                            }
                        }

                    }


                });
            }
            selectedCurrentEventAndPlay();
        } else {
            LogUtils.e(TAG, "无侦测或声音数据,清楚掉");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {

                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }
    }

    /**
     * Fills the list from every detected event gathered so far and marks it as having data.
     */
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);

        }
    };

    /**
     * Clears the detection colors from the helper and both rulers.
     */
    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * Unless a seek is being restored, the date goes back to today. Queued 517 messages are
     * dropped so one search runs.
     */
    public void handleGetPlaybackListMsg() {
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
            setToday();
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    /**
     * During a memory seek the old list and colors are kept, since message 4105 is skipped until
     * the seek finishes.
     */
    public void getVideoEventList() {
        LogUtils.i(TAG, "开始搜索回放文件，开始时间戳: " + mDate);
        if (!mMemorySeek) {

            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }

        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    /**
     * Replaces the recordings and tells the helper. The zero time stored here turns every later
     * ruler second into an absolute time. A non-empty day requests events and draws the ruler; an
     * empty day clears both rulers.
     */
    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        dismissLoading();
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(mPlaybackBeanList);
        mSearchDataZeroTime = searchDataZeroTime;
        if (!mPlaybackBeanList.isEmpty()) {

            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtils.e(TAG, "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }

    //获取所有支持的侦测事件
    private void getAllDetectEvents() {

        if (ringTypeList == null || ringTypeList.isEmpty()) {
            return;
        }

        for (RingTypeBean detectEvent : ringTypeList) {
            int code = detectEvent.getId();
            if (code == GetEventType.allEventsCode) {
                continue;
            }
            int type = GetEventType.getDEC(code);
            getDetectEventsVideoList(type);
        }
    }

    /**
     * 更新当天时间轴数据
     */
    private void updatePlaybackVideoUI() {

        LogUtils.i(TAG, "更新底部刻度表UI");
        //合并间隔不超过5秒的相邻录像
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                continue;
            }
            long timeDiff = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
            if (timeDiff > 0 && timeDiff <= 5) {
                mPlaybackBeanList.get(i - 1).endTime += timeDiff;
            }
        }
        long currentTime = 0;
        if (size > 0) {
            currentTime = mPlaybackBeanList.get(size - 1).endTime;
        }


        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);

        if (currentTime > 0) {

            String endTimeTxt = TimeUtil.formatTimeHHmmss(currentTime);

            binding.tvScanTime.setText(endTimeTxt);

            binding.tvScanTimeLand.setText(endTimeTxt);
            binding.timeRuleViewPort.setCurrentTime(currentTime);
            binding.timeRuleViewLand.setCurrentTime(currentTime);
        }
    }

    /**
     * 移动侦测事件录像
     *
     * @param moveDetectEventList
     */
    private synchronized void handleAlarmRecord(ArrayList<AlarmRecordTimeBean> moveDetectEventList) {
        if (moveDetectEventList != null && !moveDetectEventList.isEmpty()) {
            mAlarmRecordBeanList = moveDetectEventList;
            if (mP2PHandler != null) {
                mP2PHandler.post(() -> {
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
                    binding.timeRuleViewPort.setTimePartRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartRedList(timePartRedList);
                });
            }
        } else {
            List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
            binding.timeRuleViewPort.setTimePartRedList(timePartRedList);
        }

    }

    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();

    /**
     * A missing or faulty card clears its flag for the rest of the page, so sdIsNormal stays
     * false. Controls give way to the no-card panel, the cloud prompt is loaded, and the display
     * stops. Any other status hides the panel.
     */
    private void handleSDCardCallback(SDCardStatusEnum status) {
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
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            //SD卡不可用时加载云存储提示
            observePromMessage(status == SDCardStatusEnum.STATUS_NO ? 3 : 2);
            stopShow();
            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);
        } else {
            LogUtils.i(TAG, "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }


    }

    /**
     * Ignores failed answers and answers for other devices.
     */
    public void getBatteryResponse(BatteryResp batteryResponse) {
        if (batteryResponse == null || batteryResponse.status != 0) {
            return;
        }
        if (!batteryResponse.from_id.equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtils.i(TAG, "chargingStatus = " + batteryResponse.getChargingStatus() + " capacity = " + batteryResponse.getCapacity());
        setPowerUI(batteryResponse.getChargingStatus(), batteryResponse.getCapacity());
    }

    private boolean lowerPowerDialog = false;

    /**
     * Picks the battery icon by capacity. Each warning dialog shows at most once per page: below
     * 15 % (from 3 %) when not charging, or below 3 % when not charging and the session is down. A
     * charging status of 1 shows the charging icon. A7B devices hide the percent text.
     */
    private void setPowerUI(double chargingStatus, int capacity) {

        int topIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            topIcon = MainPageHelper.getA7BPowerTopIcon(capacity);
        } else {
            topIcon = MainPageHelper.getPowerTopIcon(capacity);
        }

        binding.ivCapacity.setBackgroundResource(topIcon);

        binding.ivCapacityLand.setBackgroundResource(topIcon);


        //电量在3%到15%之间且未充电时显示低电弹框
        if (capacity >= 3 && capacity < 15) {
            if (!lowerPowerDialog && chargingStatus != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean tkConnectionState = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1
                    && !tkConnectionState) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
            binding.ivCapacityLand.setImageResource(topIcon);

        }

        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacity + "%");
            binding.tvCapacityLand.setText(capacity + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    private void setSDCalendarMonth(String date) {
        mSettingHelp.getSDCalendarMonth(date, this::getSDCalendarMonthResponse);
    }

    /**
     * The flag string has one character per day; '1' at index i marks day i + 1 with two digits,
     * so flags "0110" mark days 02 and 03 of that month.
     */
    public void getSDCalendarMonthResponse(CalendarMonthResp calendarMonthResponse) {
        if (calendarMonthResponse == null || calendarMonthResponse.status != 0) {
            return;
        }
        LogUtils.i(TAG, "receiver = " + calendarMonthResponse.getMonth() + " " + calendarMonthResponse.getRecordFlags());
        cacheMarkerList.put(calendarMonthResponse.getMonth(), calendarMonthResponse.getRecordFlags());
        for (int i = 0; i < calendarMonthResponse.getRecordFlags().length(); i++) {

            if (calendarMonthResponse.getRecordFlags().charAt(i) == '1') {
                int position = i + 1;
                if (position < 10) {
                    markerList.add(calendarMonthResponse.getMonth() + "-0" + position);
                } else {
                    markerList.add(calendarMonthResponse.getMonth() + "-" + position);
                }
            }
        }
        updateDatePicker();
    }

    /**
     * Copies the set of marked days into a list for the picker; nothing happens until the picker
     * exists.
     */
    private void updateDatePicker() {
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> markers = new ArrayList<>();
                markers.addAll(markerList);
                datePickerBottomPopup.getDatePicker().setMarkerList(markers);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes every popup so none stays open across a rotation.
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
     * Shared by the day arrows: moves the picker's selection and shows the day label. It then
     * pauses ruler ticks, empties list mode and searches the new day.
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
            String tmpDate = mDate.substring(5);
            binding.datePickerTv.setText(tmpDate);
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
     * Shown when the selected events have run out: live controls off, sound off, ticks paused, and
     * a running stream paused. Hiding it drops a queued pause, resumes ticks and, during playback,
     * looks for the next event.
     */
    private void setNoEventVideo(boolean visible) {

        Log.v(TAG, "setNoEventVideo:  isVisible:" + visible);
        if (visible) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);

            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            //删除暂停
            if (mP2PHandler != null) {
                if (pauseRunnable != null) {
                    mP2PHandler.removeCallbacks(pauseRunnable);
                    binding.setIsPlackPause(false);

                }
            }

            timeRuleUtil.pauseOrStart(false);


            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {

                playCurrentEventSelectedNext();

            }

        }


    }

    /**
     * Shown when a seek hits a time without footage; it stops sound and any recording. Hiding it
     * only drops a queued pause and turns the controls back on.
     */
    private void setNoTimeVideo(boolean isVisible) {

        Log.v(TAG, "setNoTimeVideo:  isVisible:" + isVisible);

        if (isVisible) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            setLiveStatus(false);
            stopListening(false);
            if (binding.getRecording()) {
                stopRecording(false);
            }
            binding.setNoVideoTime(true);
        } else {
            //删除暂停
            if (mP2PHandler != null) {
                if (pauseRunnable != null) {
                    mP2PHandler.removeCallbacks(pauseRunnable);
                    binding.setIsPlackPause(false);

                }
            }
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
        }


    }

    /**
     * Needs a cloud display state. An OLD_CS device opens the old card page with page_type "2";
     * others set the buy guide to OPEN and use the router.
     */
    public void toBuyCloudActivity() {
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) return;
        Intent data = new Intent();
        data.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(S3CardPlaybackActivity.this, mDeviceInfo, false);
        }
    }

    /**
     * Both rulers share one listener, so a drag in either orientation takes the same path.
     */
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Copies the time from the ruler on screen to the hidden one.
     */
    private void resetScalePanelOffset() {
        if (isFullScreen) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }


    /**
     * Landscape gives the player the full screen height; portrait restores the 16:9 height from
     * initView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.timeRuleViewLand.setLandscape(true);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = QMUIDisplayHelper.getScreenHeight(this);

            binding.ivFullScreen.setSelected(true);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;

            binding.ivFullScreen.setSelected(false);
        }

        changeWindowClosePopupWindow();
    }

    /**
     * Holds the activity weakly and drops messages once it is gone or while another page is on
     * top.
     */
    public class P2PHandler extends Handler {
        private final WeakReference<S3CardPlaybackActivity> activityWeakReference;

        public P2PHandler(S3CardPlaybackActivity mS3CardPlaybackActivity) {
            activityWeakReference = new WeakReference<>(mS3CardPlaybackActivity);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            S3CardPlaybackActivity mS3CardPlaybackActivity = activityWeakReference.get();

            Bundle bundle = msg.getData();
            bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            if (!AppUtil.isTopActivity(S3CardPlaybackActivity.this)) {
                return;
            }
            switch (msg.what) {
                // Skipped during a memory seek. Otherwise it stores and draws the day, then
                // requests red marks (answered as 4115) when the device supports them and has them
                // on.
                case 4105:
                    LogUtils.i(TAG, "获取到录像事件列表");
                    if (mS3CardPlaybackActivity.mMemorySeek) {
                        //跳转到上次seek位置,不进行绘制侦测事件！
                        LogUtils.e(TAG, "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }

                    //回放时间数据
                    ArrayList<PlaybackBean> playbackBeanList = bundle.getParcelableArrayList("playbackBeanList");
                    mS3CardPlaybackActivity.handleVideoEventList(playbackBeanList, bundle.getLong("searchDataZeroTime"));

                    //代表支持标红
                    if (DeviceConfig.supportVideoMarkRed(S3CardPlaybackActivity.this.mDeviceInfo) &&
                            DeviceConfig.videoMarkRedIsOpen(S3CardPlaybackActivity.this.mDeviceInfo)) {
                        LogUtils.i(TAG, "支持录像标红，开始搜索移动侦测事件");
                        mPlayHelp.getMoveRecordTimeList(myDeviceInfo, mDate, S3CardPlaybackActivity.this.mP2PHandler);
                    }

                    break;

                // First decoded frame: the visit is logged once, the timeout is cancelled and the
                // player is shown. Live controls turn on only with a usable card. During card
                // playback, sound turns on and the unattended timer is armed.
                case 101:
                    //解码成功
                    if (mS3CardPlaybackActivity.mDeviceInfo == null) {
                        return;
                    }
                    //首次进入的统计
                    if (mS3CardPlaybackActivity.isFirstLiveVideo) {
                        mS3CardPlaybackActivity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mS3CardPlaybackActivity.mDeviceInfo.getUId(), "2");
                    }
                    S3CardPlaybackActivity.this.removeLivingCountDown();

                    mS3CardPlaybackActivity.mUERefresher.showPlayerContent();
                    if (mS3CardPlaybackActivity.sdIsNormal()) {
                        mS3CardPlaybackActivity.setLiveStatus(true);

                        mS3CardPlaybackActivity.binding.timeRuleViewPort.setScaling(false);
                    }
                    mS3CardPlaybackActivity.hideSleepStateUI();
                    LogUtils.e(TAG, "解码成功回调");
                    mS3CardPlaybackActivity.showMediaController();
                    if (S3CardPlaybackActivity.this.mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                        //卡回放 开启声音
                        if (!mS3CardPlaybackActivity.binding.getIsOpenSound()) {
                            if (mS3CardPlaybackActivity.mP2PHandler != null) {
                                S3CardPlaybackActivity.this.changeSoundVolume(false);

                            }
                        }

                        //检测关闭弹框
                        mS3CardPlaybackActivity.delayUnattendedDialog();
                    }


                    // A remembered seek restarts 500 ms later from state 0, so startPlayback takes
                    // the first-request path at the saved time.
                    if (mS3CardPlaybackActivity.mMemorySeek) {
                        if (mS3CardPlaybackActivity.mP2PHandler != null) {
                            mS3CardPlaybackActivity.mP2PHandler.postDelayed(() -> {
                                LogUtils.d(TAG, "进入回放~~~" + mS3CardPlaybackActivity.mCurrentBackTimeMillis);
                                mS3CardPlaybackActivity.mPlaybackState = 0;
                                mS3CardPlaybackActivity.startPlayback(mS3CardPlaybackActivity.mCurrentBackTimeMillis, true);
                            }, 500);

                        }

                    }
                    break;
                case 4627:
                    //隐藏控制面板
                    mS3CardPlaybackActivity.hideMediaController();

                    break;

                // Reads a little-endian int from the first four bytes of the payload into
                // CameraStatus.SESSION_ID.
                case 66073:
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;

                case 4112:
                    // 回调侦测事件
                    if (mS3CardPlaybackActivity.mMemorySeek) {
                        //跳转到上次seek位置,不进行绘制侦测事件！
                        LogUtils.e(TAG, "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }

                    ArrayList<AlarmRecordTimeBean> moveDetectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");
                    if (moveDetectEventList != null && !moveDetectEventList.isEmpty()) {
                        mS3CardPlaybackActivity.handleDetectEvents(eventType, moveDetectEventList);
                    }
                    break;

                // When the card is usable and getNetWorkInfo returns 0, a toast tells the user
                // that mobile data is in use.
                case 4113:
                    // SD卡状态回调
                    mS3CardPlaybackActivity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    if (NetWorkUtil.getNetWorkInfo(S3CardPlaybackActivity.this) == 0
                            && S3CardPlaybackActivity.this.sdIsNormal()) {
                        HandlerTools.getInstance().postToUi(() -> ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play)));
                    }
                    break;

                case 4114:
                    // 播放状态回调
                    mS3CardPlaybackActivity.handlePlaybackCallback((PlayBackCommandEnum) msg.obj, bundle.getInt("channel"));
                    break;

                case 4115:
                    // 录像事件回调
                    ArrayList<AlarmRecordTimeBean> alarmRecordTimeBeanList = bundle.getParcelableArrayList("moveDetectEventList");
                    if (alarmRecordTimeBeanList != null && !alarmRecordTimeBeanList.isEmpty()) {
                        mS3CardPlaybackActivity.handleAlarmRecord(alarmRecordTimeBeanList);
                    }
                    break;

                // Only logs the first byte of the payload.
                case 805306380:
                    LogUtils.e(TAG, "获取音量大小回调:" + data[0]);
                    break;

                default:
                    break;
            }
        }
    }


}
