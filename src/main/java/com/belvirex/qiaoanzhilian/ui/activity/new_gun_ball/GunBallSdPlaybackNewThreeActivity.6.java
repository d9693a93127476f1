package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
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
import java.util.Calendar;

/**
 * This is a playback screen with three stacked monitors (softMonitor, softMonitor2, softMonitor3),
 * each one player height tall. It also receives flow-package and card-info query results.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private long mCurrentTime;
    private int mPlaybackState;
    private long mEndTime;
    public WeakReferenceHandler mLocalHandler;


    private boolean clickCancelFullScreen;

    private int mEventCheckPos;


    private long mDuration;


    //当前播放视频类型  直播
    private PlayerStatus.VideoType mVideoType;

    private StatusManager mStatusManager;

    private Boolean mMemorySeek;
    private UERefresher mUERefresher;


    private boolean mUpdateTimeRuleView;

    // 告警类型
    private int mEnentType;


    private Handler mP2PHandler;
    private int mSystemUiVisibilityPortrait;
    private long mGun2time;
    private EventListRecycleAdapter sitesAdapter;
    private long startEventLiseTime;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private String mDate;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private TimeRuleUtil timeRuleUtil;
    private final DetectEventHelper mDetectEventHelper;
    private int curMultiply;
    private int timeCount;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private int playerHeight;
    private int usableScreenHeight;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;

    private void initView() {
        parseIntent();


        // The selected date starts as today, joined with "-".
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(this::_lambda$initView$0);
        binding.setInitShowToolbar(true);

        // Player height is the screen width times 0.5625, a 16:9 frame. For example, a 1080 px
        // wide screen gives 607 px, because the cast truncates 607.5.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // This runs after the title bar has been laid out, so its measured size is available.
        binding.titleInclude.post(this::_lambda$initView$1);

        setGun2Pos();
        // 播放器布局的高度
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        // This container holds the two lower players, so it is two player heights tall.
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;

        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;

        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        // The camera area holds three stacked players, so overlays that cover it use three player
        // heights. At 1080 px wide that is 1821 px.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        // 播放器加载布局的高度

        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;

        // 离线布局的高度
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;

        binding.linNoCard.getLayoutParams().height = playerHeight * 3;

        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;

        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;

        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        // The loading view stays hidden until loading starts.
        mPlayerLoadingView.setVisibility(View.GONE);
        // The view must be added to cameraLayout first, because that is what gives it layout
        // params. The cast assumes cameraLayout is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParamsLoading = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        layoutParamsLoading.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutParamsLoading);
        mPlayerLoadingView.setOnClickListener(GunBallSdPlaybackNewThreeActivity::_lambda$initView$2);

        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();

        mUERefresher = UERefresher.builder().
                setLoadingCircle(mPlayerLoadingView).
                setPlayerBg(binding.playBtnLayout).
                setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2,binding.ivPlayerThumb3).
                setOffLineView(binding.linOffLine)
                .build();


        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        // The out-of-traffic view is added hidden and shown only when needed.
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);

        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initCustomScroll();
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
    }

    private void initEvent() {
        binding.softMonitor.setOnTouchListener(this::_lambda$initEvent$10);
        binding.softMonitor2.setOnTouchListener(this::_lambda$initEvent$11);
        binding.softMonitor3.setOnTouchListener(this::_lambda$initEvent$12);

        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(GunBallSdPlaybackNewThreeActivity::_lambda$initEvent$13);
        binding.ivCloseFullScreen.setOnClickListener(this::_lambda$initEvent$14);
        binding.ivDeviceSetting.setOnClickListener(this::_lambda$initEvent$15);
        binding.tvDeviceShare.setOnClickListener(this::_lambda$initEvent$16);
        binding.offLineHelpTv.setOnClickListener(this::_lambda$initEvent$17);

        binding.linLiveContent2Configurable.setOnChildClickListener(this::_lambda$initEvent$19);
        outOfTrafficView.setOnClickListener(this::_lambda$initEvent$20);

        // 日历 时间轴 设置 报警列表
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(this::_lambda$initEvent$23);
        binding.preDayIv.setOnClickListener(this::_lambda$initEvent$24);
        binding.nextDayIv.setOnClickListener(this::_lambda$initEvent$25);
        binding.layoutScreen.setOnClickListener(this::_lambda$initEvent$27);
        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(this::_lambda$initEvent$28);
        binding.wakeDeviceBtn.setOnClickListener(this::_lambda$initEvent$29);

        //最高倍率适配  只有 Cowelf 和 ArmySeeCloud 是10倍
        boolean isCowelf = CommonManager.isCowelf(getPackageName());
        boolean isArmySeeCloud = CommonManager.isArmySeeCloud(getPackageName());
        // Maximum zoom is 10 only for the two named packages and 5 for all others. The same limit
        // is applied to all three monitors.
        int mMaxRate = (isCowelf || isArmySeeCloud) ? 10 : 5;
        binding.softMonitor.setMaxRate(mMaxRate);
        binding.softMonitor2.setMaxRate(mMaxRate);
        binding.softMonitor3.setMaxRate(mMaxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initMonitorHeight() {
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // Posting defers the size work until the monitors have been laid out and have real
        // dimensions.
        binding.softMonitor2.post(this::_lambda$initMonitorHeight$30);
        binding.softMonitor3.post(this::_lambda$initMonitorHeight$31);

    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initLivingState() {
        // Live mode uses state 0. The time-rule listener acts only in state 1.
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
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSmallScreen() {
        // True when the usable height cannot fit all three stacked players.
        return usableScreenHeight < playerHeight * 3;
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);

        // timeRuleUtil always exists, but the next-video helper and the tick listener are only set
        // up when the device supports a time cursor. Starting the listener after the helper is
        // built keeps mPlayNextVideoHelper non-null inside the callback.
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long relative2ZeroOffset) {
                // 修改刻度尺位置
                updateTimeRuleView(relative2ZeroOffset);
                // The rule works in offsets from the day's zero, while playback needs the absolute
                // time, so the zero time is added back.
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
                // mMemorySeek is a boxed Boolean, so it must be assigned before the rule starts
                // ticking. Unboxing null here would throw. While a memory seek is in progress,
                // ticks are ignored.
                if (mMemorySeek) {
                    return;
                }
                // Follow the playback clock only during card playback in state 1, and only once a
                // gun time above 0 has arrived. Resetting mGun2time to 0 pauses this.
                if (mGun2time > 0 && isCardBack() && mPlaybackState == 1) {
                    // This is the offset in seconds from the zero time of the searched day. For
                    // example, 10:00 on that day gives 36000. Only values strictly between 0 and
                    // 86400 (24 * 3600) move the rule.
                    long relative2ZeroOffset = mGun2time - mSearchDataZeroTime;
                    long offsetTime = Math.abs(binding.timeRuleViewPort.getCurrentTime() - relative2ZeroOffset);
                    //绝对时间差大于daleyOffet && 相对时间在一天之内
                    boolean ddnReallyTrigSeek = (relative2ZeroOffset > 0 && relative2ZeroOffset < 24 * 3600) && updateTimeDiff(offsetTime, curMultiply);

                    // 相对时间在一天之内 && 外面update开启
                    boolean updateTime = (relative2ZeroOffset > 0 && relative2ZeroOffset < 24 * 3600) && mUpdateTimeRuleView;

                    // 刻度要更新
                    if (ddnReallyTrigSeek || updateTime) {
                        // 修改刻度尺位置
                        updateTimeRuleView(relative2ZeroOffset);
                        // With the all-events filter the rule still moves, but there is no
                        // automatic jump to the next event video.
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
        if (mDeviceInfo != null) {
            // Without device info, the pause and fast-play bindings keep their defaults.
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void _lambda$cancelFullScreen$49() {
        // Portrait is forced only after the user has cancelled fullscreen. The flag is cleared so
        // later runs leave the orientation alone.
        if (clickCancelFullScreen) {
            LogUtils.i("GunBackNewThreeActivity", "重新设置竖屏");
            // 重新开启竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$finish$53() {
        binding.setRecording(false);
        finish();
    }

    private void _lambda$getBackData$9() {
        mLocalHandler.sendEmptyMessage(517);
    }

    private void _lambda$getEventList$61() {
        if (sitesAdapter != null) {
            sitesAdapter.setUpEventListPostion(startEventLiseTime);
        }
    }

    private void _lambda$getEventList$62(View v) {
        // This toggles between event-list mode and time-axis mode. Both branches refilter the axis
        // so the shown events match the mode.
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
            // The event seekbar is shown only when an event is selected. -1 means none is
            // selected.
            binding.setShowEventListSeekbar(mEventCheckPos != -1);
            if (mP2PHandler != null) {
                // Scrolling the list to the start event time is delayed 100 ms so the list is
                // visible first. Without the P2P handler the scroll is skipped.
                mP2PHandler.postDelayed(this::_lambda$getEventList$61, 100);
            }

        }
    }

    /**
     * Replay the selected event from its start. sitesAdapter must already exist here.
     */
    private void _lambda$getEventList$63(View v) {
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
        // The elapsed counter and the progress bar restart together with playback.
        timeCount = 0;
        binding.sbTime.setProgress(0);
        startEventTimePlay();
    }

    private void _lambda$handlePlaybackCallback$56() {
        timeRuleUtil.pauseOrStart(false);
    }

    private static void _lambda$handleSDCardCallback$55() {
        ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play));
    }

    private void _lambda$initCameraShowProportion$32() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initCameraShowProportion$33() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$39() {
        binding.softMonitor.transformScaleVideo(true);

    }

    private void _lambda$initChangeWindowCamera$40() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$41() {
        binding.softMonitor2.transformScaleVideo(false);

    }

    private void _lambda$initChangeWindowCamera$42() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$43() {
        binding.softMonitor3.transformScaleVideo(true);

    }

    private void _lambda$initChangeWindowCamera$44() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$45() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$46() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$47() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$48() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    /**
     * Returning true consumes the touch, so each monitor alone handles its own gestures.
     */
    private boolean _lambda$initEvent$10(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$11(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$12(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private void _lambda$initEvent$14(View v) {
        cancelFullScreen();
    }

    private void _lambda$initEvent$15(View v) {
        startSettingActivity();
    }

    private void _lambda$initEvent$16(View v) {
        Router.toShareDeviceActivityForResult(this, mDeviceInfo, 22);
    }

    private void _lambda$initEvent$17(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void _lambda$initEvent$18() {
        // Names are refreshed only in fullscreen. Channel slots 0, 1 and 2 map to the ball, gun 1
        // and gun 2 labels.
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

}
