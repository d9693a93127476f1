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

/**
 * ipc的sd卡回放
 */
@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBallBackNewActivity";

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;

    private String mDevUID;
    private String deviceModel;

    private int mSystemUiVisibilityPortrait;

    private int mEnentType = GetEventType.allEventsCode;

    public int audioFormat;

    private String liveScene = "playback_default";

    private boolean isLocalMonitor = false; /* 是否是局域网直连 */
    private long mClsTime = 0;                  /* 上次点击进度条时间 */

    public boolean mRecording = false;             /* 录像状态 */

    private int playerHeight = 220; /* 播放器高度 */

    private boolean mIsInit = true;
    private long mDuration;
    private boolean mShouldShowDataDialogIfNeed = true;//是否要显示数据不匹配对话框
    private PopWinQueue queue = new PopWinQueue(this);
    private int l2DeviceOnline = 2;/* 设备状态 */


    /* 多选弹窗列表初始化 */
    private SelectMultiplyPopup selectMultiplyPopup;

    /* 横屏多选弹窗列表初始化 */
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /* 多选弹窗列表初始化 */
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;


    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();


    private int curMultiply = 1;   /* 选中的倍速 */

    /**
     * 当前的屏幕状态
     * 1,竖屏常态，不支持左右翻转
     * 2,横屏常态，不支持左右翻转
     * 3,横屏状态左翻转
     * 4,横屏状态有翻转
     */
    private int screenType = -1;

    private int mPlaybackState = 0;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    private boolean isPlayBackFast = false;
    public int progress = 1;

    /**
     * Each single call is synchronized, but iterating over this list still needs a manual lock on
     * it.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    private Handler mP2PHandler;

    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    public long mGun2time = 0;
    private boolean isTomeout = false;
    private boolean isTkStopShow = false; /* 是否要显示播放超时弹窗 */

    /* 报警带过来的告警信息 */
    public HashSet<String> markerList = new HashSet<>();
    public HashMap<String, String> cacheMarkerList = new HashMap<>();

    private boolean isClickPause = false;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();

    private boolean lowerPowerDialog = false;

    private P2PCommander mP2PCommander;

    private Boolean mMemorySeek = false;  /* 控制内存回放 */
    private boolean mLoadCardData = true;

    private UERefresher mUERefresher;
    private ThreadTimer mThreadShowRecordTime;

    private TimeRuleUtil timeRuleUtil;

    private OutOfTrafficView outOfTrafficView;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * On Cowelf builds, pausing happens only when the dialog's OK button is pressed. Elsewhere it
     * pauses at once and marks the live view as paused.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (CommonManager.isCowelf()){
                UnattendedDialog unattendedDialog = new UnattendedDialog(GunBallSdPlaybackNewActivity.this,getString(R.string.whether_to_continue_or_not_content2), getString(R.string.back_live_page));
                unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener(){
                    @Override
                    public void onClick() {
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
     * Fakes wake-up progress. Each 500 ms tick adds nextInt(6), which is 0 to 5, so starting from
     * 1 it averages about 40 ticks (roughly 20 s) to reach 99. It then pins the bar at 99 and
     * stops reposting; it also stops once mP2PHandler is null.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int r = random.nextInt(6);
            progress = progress + r;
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

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the play button only if the thumbnail is still visible when the timeout fires,
            // that is, playback never replaced it.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean clickCancelFullScreen = false;

    private SettingHelp mSettingHelp;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    public int times = 0;
    /**
     * Reschedules itself every 1000 * 60 * 10 = 600000 ms (10 minutes). Only the CU path and
     * carrier "CT" repost; any other carrier runs once and the loop ends.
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
                    // Counts only queries actually sent, and the count is passed to the presenter
                    // with each request.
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


    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    private CloudViewModel cloudViewModel;

    /**
     * Message codes: 512 starts the recording timer, 518 shows the elapsed recording text, and 517
     * handles a fetched playback list.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: {     //启动录像时间显示
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // Starting a recording with sound off and not in fast playback calls
                    // changeSoundVolume(false) first.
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

    private final Runnable pauseRunnable = () -> _lambda$new$37();

    private boolean isEventListMode = false;
    public EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;
    private int mEventCheckPos = -1;

    private DatePickerBottomPopup datePickerBottomPopup;

    /**
     * Rebuilds the event list from all detected events. It then re-marks the checked item if one
     * is selected in list mode; the last flag is true only when the seek bar sits exactly at
     * mDuration.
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
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // Pauses the ruler's own advance while the user drags it, so the dragged time shown in
            // both labels is not overwritten.
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));//自定义选择器修改
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));//自定义选择器修改
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // Drops the seek when neither playback is enabled nor the no-video-time state is set.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            // A manual seek leaves the selected event, so its highlight is cleared before seeking.
            if (mEventCheckPos != -1 && isEventListMode ) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);

            // Records only the first seek time; later seeks keep the original value until it is
            // reset to 0.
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
    private boolean mUpdateTimeRuleView = false;
    private String mDate;
    private String searchDate;
    private long mCurrentTime;
    private long mCurrentBackTimeMillis;
    private long mEndTime;
    private boolean isChangeWindow;
    private boolean isExit;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private int timeCount = 0;
    private boolean isSetgun2time = false;
    /**
     * Polls once a second while event-list mode is on and the play position is before the event's
     * end. It needs the session and both channels 0 and 1 connected; otherwise it only logs and
     * stops rescheduling, so the loop has to be posted again from outside.
     */
    public Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(0);
            boolean isChannelConnected1 = mCamera.TK_isChannelConnected(1);
            if (isSessionConnected && isChannelConnected && isChannelConnected1) {
                if (binding.getIsEventListMode()) {
                    // Seeds the position with the event start only once per arming of
                    // isSetgun2time, so later ticks keep the position reported by the device.
                    if (isSetgun2time) {
                        mGun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtils.i(TAG, "gun2time:" + mGun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                    if (mGun2time < endEventLiseTime) {
                        if (mGun2time > 0) {
                            // Progress is the offset from the event start, in the same units as
                            // the time values. For example, a start of 1000 and a position of 1030
                            // give a progress of 30.
                            timeCount = (int) (mGun2time) - (int) startEventLiseTime;
                            long newtime = mGun2time - mSearchDataZeroTime;
                            // 60 * 60 * 24 = 86400, so the offset from the search day's zero time
                            // is in seconds. Values outside that one day leave the label and seek
                            // bar untouched.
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

    public boolean isOnClickShutdown = false;//是否执行全局或者局部关机

    /**
     * Applies the selected event type to both time rulers and, in list mode, to the event list.
     */
    private void TimeAxisFiltering(){
        //时间轴，过滤告警信息
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

}
