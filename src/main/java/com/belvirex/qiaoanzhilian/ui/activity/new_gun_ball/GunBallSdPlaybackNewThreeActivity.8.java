package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {


    private String mDevUID;

    private PlayerStatus.VideoType mVideoType;


    private StatusManager mStatusManager;
    private CloudViewModel cloudViewModel;
    private boolean isLocalMonitor;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private boolean isChangeWindow;


    public List<PlaybackBean> mPlaybackBeanList;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public int times = 0;
    private final DetectEventHelper mDetectEventHelper;


    private Handler mP2PHandler;

    public WeakReferenceHandler mLocalHandler;

    private PlayNextVideoHelper mPlayNextVideoHelper;

    private SettingHelp mSettingHelp;


    private String mDate;
    private DatePickerBottomPopup datePickerBottomPopup;

    private boolean mHaveSDCard;
    private boolean mSDCardNormal;

    public EventListMode eventListMode;


    private TimeRuleUtil timeRuleUtil;


    public Runnable queryFlowPkgRunnable;
    public Runnable endEventListPlay;
    private int mEnentType;
    //回放播放状态
    private int mPlaybackState;
    /**
     * The LiveData observer is attached only on the first call, when the view model is created.
     * Later calls only issue a new query, so observers are never stacked. Devices without
     * value-added service, and 4G devices without flow, get no query and no tip.
     */
    private void observePromMessage(int type){
        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
            return;
        }
        if (cloudViewModel==null){
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse response) {
                    // The tip bar is shown only for error code "0" with a non-empty message. Any
                    // other response hides it.
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        String mMessage = response.getCsPromptMessage();
                        binding.tvCloudTips.setText(mMessage);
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
        // A null result is ignored, and the current device info is kept.
        if (info == null) return;
        mDeviceInfo = info;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }


    private void parseIntent() {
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
        // The camera is looked up by the UID taken from the intent's device info.
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp=new SettingHelp(mDeviceInfo);
    }



    /**
     * Moves playback to the next playable point under the current event filter. With all events
     * selected, only the end of the last recorded clip matters. Otherwise it seeks inside or ahead
     * to the next selected event. The selected list must not be empty, because its last element is
     * read before any size check.
     */
    private void playCurrentEventSelectedNext() {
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
            // Entries are assumed to be sorted by start time. Example: events [100–200] and
            // [300–400] with currentTime 250. The first event is passed, and 250 lies in the gap
            // before 300, so playback seeks to 300. A null entry is skipped, but it still advances
            // index so that later neighbour lookups stay aligned.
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
                // On the last element the neighbour is clamped to the element itself. The gap test
                // then cannot match, and the loop ends without a seek.
                int nextIndex = index + 1;
                if (nextIndex >= list.size()) {
                    nextIndex = list.size() - 1;
                }
                AlarmRecordTimeBean nextAlarmRecordTimBean = list.get(nextIndex);
                // The test is strict, so a time exactly equal to an event's end time does not jump
                // to the next event here.
                if (currentTime > curAlarmRecordTimBean.endTime && currentTime < nextAlarmRecordTimBean.startTime) {
                    needPlaySeek = true;
                    currentTime = nextAlarmRecordTimBean.startTime;
                    break;
                }
                index++;
            }
            // The rulers and the player are touched only when a target was found.
            // mSearchDataZeroTime turns the offset within the day into the absolute time the
            // player expects.
            if (needPlaySeek) {
                updateTimeRuleView(currentTime);
                startPlayback(mSearchDataZeroTime + currentTime);
            }
        }
    }

    /**
     * A negative start time means no recording was found. The rulers are then re-synced instead of
     * starting playback.
     */
    private void playback(long startTime) {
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
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    //回放结束跳转到直播
    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        binding.setIsPlaybackState(false);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * 回放开始
     */
    private void playbackStart() {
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
        // mPlaybackState is cleared to 0 last, after live display has restarted and the date has
        // reset to today.
        LogUtils.i("GunBackNewThreeActivity", "回放已停止,跳转到直播");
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
     * Each successful branch reschedules itself every 10 * 60 * 1000 = 600000 ms through
     * queryFlowPkgRunnable. The callback must be removed from mP2PHandler to stop the polling. The
     * counter times grows only on the CU path and is passed to the presenter.
     */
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
        // The runnable is removed only in event list mode.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    /**
     * The hidden ruler is copied from the one currently visible, so both show the same time.
     */
    private void resetScalePanelOffset() {
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }


    private void resumeMonitor() {
        // softMonitor is mapped to 0 and both secondary monitors to 1.
        Map<MYVideoMonitor, Integer> map = new HashMap<>();
        map.put(binding.softMonitor, 0);
        map.put(binding.softMonitor2, 1);
        map.put(binding.softMonitor3, 1);
        mPlayHelp.attachMonitor(map);
    }


    private boolean sdIsNormal() {
        return mHaveSDCard && mSDCardNormal;
    }

    /**
     * The full-day clip list is used when all events are selected. Otherwise the currently
     * filtered events are used, and the next-video helper is told about the seek first.
     */
    private void seekTime(long startTime) {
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
        // Without network, only a toast is shown and no request is sent.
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
        // Zoom matrices are reset before widths change, so no stale transform carries over. A
        // monitor gets the channel width flag when its windowChannel slot is non-zero.
        LogUtils.i("GunBackNewThreeActivity", "枪机与枪机进行切换: " + windowNum);
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        if (windowNum == 2) {//1和2切换
            // The swaps are posted so they run after the pending layout pass of each view.
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$34());

            binding.softMonitor2.post(() -> _lambda$setChangeWindowGunToGun$35());
        }
        if (windowNum == 3) {//1和3切换
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$36());

            binding.softMonitor3.post(() -> _lambda$setChangeWindowGunToGun$37());
        }
        setGun2Pos();
    }

    private void setConnectFail() {
        // A device status of 0 shows the sleep state. Any other status tears down live playback
        // and shows the idle UI.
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
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        // On today the next-day arrow is disabled, because no later day can be chosen. On other
        // days the first five characters of mDate are cut off for display.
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
        // In event list mode, existing event data is cleared before the reload, so entries from
        // the old day are not shown.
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
        LogUtils.i("GunBackNewThreeActivity", "设置全屏");
        binding.setFullScreen(true);
        // Only 90 and 270 change the orientation. Any other degree leaves it as it is but still
        // applies the full-screen layout.
        if (mDegree == 90) {
            //反向横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (mDegree == 270) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Electronic zoom is reset to 1 on all three monitors, and windowChannel returns to the
        // default order 0, 1, 2. Any earlier window swap is therefore undone.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);


        initRateUI();
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        windowChannel = new int[]{0, 1, 2};

        //隐藏第一屏变焦引导布局
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    private void setGun2Pos() {
        runOnUiThread(() -> _lambda$setGun2Pos$38());
    }
}
