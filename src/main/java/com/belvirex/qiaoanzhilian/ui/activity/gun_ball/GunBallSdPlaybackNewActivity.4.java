package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Deprecated playback screen for a two-lens gun-ball camera; it is its own camera, flow-package
 * and card-info callback.
 */
@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements  CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private String mDate;

    private String searchDate;

    private long startEventLiseTime;


    public EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;

    private int mEnentType;
    private int timeCount = 0;


    public boolean mRecording;

    private DatePickerBottomPopup datePickerBottomPopup;

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;

    private boolean clickCancelFullScreen;
    /**
     * 是否点击了切换全屏模式
     */
    private boolean isChangeWindow;

    private int screenType;

    private long mDuration;
    private long mEndTime;
    private Handler mP2PHandler;
    private TimeRuleUtil timeRuleUtil;
    private PlayerStatus.VideoType mVideoType;
    public long mGun2time;
    private final DetectEventHelper mDetectEventHelper;
    public int progress;
    public Runnable wakeRunnable;
    private boolean mUpdateTimeRuleView;
    private int mEventCheckPos;

    /**
     * Without time-cursor support, mPlayNextVideoHelper stays null and no ruler schedule listener
     * is registered, so the next-video logic is off.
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
                    updateTimeRuleView(startTime);
                    // The helper reports a start offset within the day; adding the day's zero time
                    // gives the absolute playback time.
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
                    // While a memory seek is in progress, the ruler is not driven by the playback
                    // clock.
                    if (mMemorySeek) return;
                    // Ruler sync runs only for card playback and only after a positive playback
                    // time has arrived.
                    if (mGun2time > 0 && isCardBack()) {
                        if (mPlaybackState == 1) {
                            // The playback position is turned into seconds from the searched day's
                            // zero time. For example, a frame 3600 s after zero time gives seek
                            // 3600, which is 01:00:00 on the ruler.
                            long seek = mGun2time - mSearchDataZeroTime;
                            long timeDiff = Math.abs(binding.timeRuleViewPort.getCurrentTime() - seek);
                            // 24 * 60 * 60 = 86400 seconds in a day; a seek outside (0, 86400) is
                            // never drawn. The ruler is moved either when updateTimeDiff accepts
                            // the drift at the current multiplier, or unconditionally while
                            // mUpdateTimeRuleView is set.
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
     * Card playback means the PLAYBACK video type.
     */
    private boolean isCardBack(){
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    /**
     * With no device info, the pause and fast-play bindings keep their defaults.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private int playerHeight;

    /**
     * 记录消散菜单时的view状态
     */
    private int mSystemUiVisibilityPortrait;


    private ArrayList<RingTypeBean> ringTypeList;
    private PlayLoadingView mPlayerLoadingView;
    public WeakReferenceHandler mLocalHandler;

    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private StatusManager mStatusManager;
    // UE 优化处理类
    private UERefresher mUERefresher;
    private int l2DeviceOnline;

    private int curMultiply;
    private long mCurrentTime;

    private void initView() {
        parseIntent();
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        // Saved here, before any full-screen switch changes the decor view flags.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> _lambda$initView$0(v));

        // 0.5625 is 9/16, so each player is 16:9 at full screen width. For example, 1080 px wide
        // gives 607 px after the int cast. The camera layout is twice that high to stack both lens
        // views.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // The loading and out-of-traffic overlays are added once and start hidden; later code only
        // toggles their visibility.
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);

        mPlayerLoadingView.setOnClickListener(v -> _lambda$initView$1(v));
        binding.timeRuleViewPort.setScaling(true);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();

        // mDeviceInfo is dereferenced without a null check, unlike in initUIState, so it must be
        // set by this point.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
    }

    private Boolean mMemorySeek;

    /**
     * Portrait is forced only once per cancel click; the flag is cleared right away.
     */
    private void _lambda$cancelFullScreen$28() {
        if (clickCancelFullScreen) {
            LogUtils.i("GunBallBackNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * The recording flag is cleared before the activity finishes.
     */
    private void _lambda$finish$32() {
        mRecording = false;
        finish();
    }

    private PlayNextVideoHelper mPlayNextVideoHelper;

    private void _lambda$getBackData$5() {
        mLocalHandler.sendEmptyMessage(517);
    }

    private void _lambda$getEventList$42() {
        if (sitesAdapter != null) {
            sitesAdapter.setUpEventListPostion(startEventLiseTime);
        }
    }

    private void _lambda$getEventList$43(View v) {
        if (binding.getIsEventListMode()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            TimeAxisFiltering();
            binding.setShowEventListSeekbar(false);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            TimeAxisFiltering();
            startEventTimePlay();
            // The event seekbar is shown only when an event is selected; -1 means none.
            binding.setShowEventListSeekbar(mEventCheckPos != -1);
            if (mP2PHandler != null) {
                // The list is scrolled to the start event 100 ms later rather than at once, after
                // it is made visible. Without mP2PHandler the list is not positioned.
                mP2PHandler.postDelayed(() -> _lambda$getEventList$42(), 100);
            }


        }
    }

    /**
     * Replays the current event from its start: the bar is reset to its full duration and zero
     * progress, and the stale playback time and counter are cleared before play restarts.
     */
    private void _lambda$getEventList$44(View view) {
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

    private void _lambda$handlePlaybackCallback$36() {
        timeRuleUtil.pauseOrStart(false);
    }

    private static void _lambda$handleSDCardCallback$34() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    private void _lambda$initEvent$10(View v) {
        startSettingActivity();
    }

    private void _lambda$initEvent$11(View v) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    private void _lambda$initEvent$12(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Order matters. Disabled live does nothing; a visible play button is clicked instead of
     * switching. Window type 1 switches windows, and any other value swaps which monitor shows the
     * real area.
     */
    private void _lambda$initEvent$13(int windowType) {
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
            // Swapping is refused while playback is paused.
            if (binding.getIsPlackPause()) {
                ToastUtil.showLong("回放暂停中,请开始后在操作...");
                return;
            }
            isChangeWindow = true;
            // Each monitor is mapped to a slot index; the two branches exchange 0 and 1 so the
            // real area moves to the other view.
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

    private void _lambda$initEvent$14(View v) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * Picking today disables the next-day button. Any other day shows the date without its first
     * five characters, so "yyyy-MM-dd" shows as "MM-dd".
     */
    private void _lambda$initEvent$15(View view, int integer, DayInfo dayInfo) {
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
        // The ruler is paused while the new day's list loads.
        timeRuleUtil.pauseOrStart(true);
        // In event-list mode the old day's events are cleared first, so they are not shown under
        // the new date.
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void _lambda$initEvent$16() {
        datePickerBottomPopup.dismiss();
    }

    /**
     * The popup is built once and reused; a click while it is showing closes it instead.
     */
    private void _lambda$initEvent$17(View v) {
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(String month) {
                    Log.e("datePicker", "onMonthChange: " + month);
                    // Only a three-part date string is used. A single-digit month is zero-padded,
                    // so month 5 is queried as "yyyy-05". A non-numeric month part makes parseInt
                    // throw NumberFormatException.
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
            datePickerBottomPopup.setOnItemClickListener((view, integer, dayInfo) -> _lambda$initEvent$15(view, integer, dayInfo));
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> _lambda$initEvent$16());
            updateDatePicker();
            datePickerBottomPopup.show();
        } else if (datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        } else {
            updateDatePicker();
            datePickerBottomPopup.show();
        }
    }

    private void _lambda$initEvent$18(View v) {
        mDate = DateUtil.getProDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    private void _lambda$initEvent$19(View v) {
        mDate = DateUtil.getNextDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    private void _lambda$initEvent$20(View view, int pos, RingTypeBean ringTypeBean) {
        // The position is stored before the same-type check, so reopening the list highlights the
        // last choice.
        screenType = pos;
        selectEventTypeListPopup.dismiss();
        // Choosing the current type again does not reload.
        if (mEnentType == ringTypeBean.getId()) {
            return;
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        LogUtils.i("GunBallBackNewActivity", "getId = " + ringTypeBean.getId());
        int id = ringTypeBean.getId();
        // Only the all-events choice resets the filter icon and background.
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

    private void _lambda$initEvent$21(View v) {
        // With no event types loaded, the filter popup does not open.
        if (ringTypeList == null || ringTypeList.size() <= 0) {
            return;
        }
        // Rapid repeated taps are dropped.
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
        selectEventTypeListPopup.setOnItemClickListener((view, pos, ringTypeBean) -> _lambda$initEvent$20(view, pos, ringTypeBean));
        selectEventTypeListPopup.show();
        // The popup reopens with the previously chosen row selected.
        selectEventTypeListPopup.showAndSelect(screenType);
    }

    private int mPlaybackState;

    private void _lambda$initEvent$22(View v) {
        // The media controller is toggled only in full screen.
        if (!binding.getFullScreen())
            return;
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void _lambda$initEvent$23(int deviceOnlineState) {
        l2DeviceOnline = deviceOnlineState;
        livePlayClick(true, false);
    }

    /**
     * The online-state callback is moved to the UI thread before livePlayClick updates views.
     */
    private void _lambda$initEvent$24(int deviceOnlineState) {
        runOnUiThread(() -> _lambda$initEvent$23(deviceOnlineState));
    }

    /**
     * Progress starts at 1 and wakeRunnable is posted at once. Without mP2PHandler the bar is
     * shown but never advances.
     */
    private void _lambda$initEvent$25(View view) {
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, deviceOnlineState -> _lambda$initEvent$24(deviceOnlineState));
        progress = 1;
        // 添加进度条
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(wakeRunnable, 0);
    }

    /**
     * Touches are forwarded to the monitor and always consumed.
     */
    private boolean _lambda$initEvent$6(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$7(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private void _lambda$initEvent$9(View v) {
        cancelFullScreen();
    }

    private void _lambda$initView$0(View v) {
        finish();
    }

}
