package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import java.util.List;

/**
 * Playback screen for gun-ball devices, covering live view, SD card playback and event playback.
 * It also receives camera callbacks and the flow-package and Ali card query results.
 */
@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private SettingHelp mSettingHelp;

    //分时当日码流卡相关
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private Handler mP2PHandler;
    private OutOfTrafficView outOfTrafficView;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    private int mEnentType;
    private int l2DeviceOnline;
    private int mPlaybackState;      //回放播放状态 0 停止 1 正在播放 2 暂停 3 缓冲播放
    private String mDevUID;
    private PlayerStatus.VideoType mVideoType;
    private TimeRuleUtil timeRuleUtil;

    private final DetectEventHelper mDetectEventHelper;
    public List<PlaybackBean> mPlaybackBeanList;

    private CloudViewModel cloudViewModel;

    private boolean mHaveSDCard;// 是否有卡
    private boolean mSDCardNormal;// 卡是否正常,当无卡时,状态应为异常
    private PlayLoadingView mPlayerLoadingView;

    public int times; //查询当日流量码流卡的次数

    private PlayNextVideoHelper mPlayNextVideoHelper;
    private final Runnable pauseRunnable;
    public Runnable endEventListPlay;
    private boolean mLoadCardData;
    private boolean mShouldShowDataDialogIfNeed;
    private PopWinQueue queue;
    private boolean isLocalMonitor;
    private StatusManager mStatusManager;

    private void onPlaybackPaused() {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    }

    /**
     * 选择倍速 竖屏
     */
    private void onMultiplyPortSelected(View view, int position, Integer multiply) {
        // The popup is dismissed before the speed is applied.
        selectMultiplyPopup.dismiss();
        setMultiply(multiply);
    }

    /**
     * 选择倍速 横屏
     */
    private void onMultiplyLandSelected(View view, int position, Integer multiply) {
        // The popup is dismissed before the speed is applied.
        selectMultiplyLandPopup.dismiss();
        setMultiply(multiply);
    }

    private void applyIdleUi(boolean showPlayButton) {
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showPlayButton) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            // Text depends on l2DeviceOnline: 1 shows the wake-failed message, and any other value
            // shows the timeout replay message.
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void resumeTimeRule() {
        timeRuleUtil.pauseOrStart(false);
    }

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
        // Cancelling the pending pauseRunnable stops a queued pause from firing after resume. The
        // state only returns to 1 when both the handler and the runnable exist.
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
        // Reset before every attempt so an earlier success is not reused.
        gunIsLoadSuccess = false;
        if (showLoading) {
            setupLoadingWidget();
        } else {
            // The countdown is removed before restarting so only one is pending.
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        // Outside card playback, live play starts. In card playback event-list mode, loading and
        // the countdown are cleared without resuming playback.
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

    private void livePlayClick(boolean loadCardData, boolean showLoading) {
        // Returns before any live status change when the online device's 4G data has run out.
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
            // Both of the first two callbacks start playback and clear the flag, so the prompt is
            // not shown again. The third callback leaves the idle UI with the play button.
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
        if ((!CSDisplay.vasUnSupport(mDeviceInfo)) && (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo))) {
            // The ViewModel and its observer are created only once. Later calls only re-query, so
            // observers do not stack up.
            if (cloudViewModel == null) {
                cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
                cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                    @Override
                    public void onChanged(CsPromptMessageResponse csPromptMessageResponse) {
                        // Tips show only for error code "0" with a non-empty message. Any other
                        // response hides them.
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

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo device) {
        // A null result keeps the current device unchanged.
        if (device == null) {
            return;
        }
        mDeviceInfo = device;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        // The UID is re-read because mDeviceInfo was just replaced.
        mDevUID = mDeviceInfo.getUId();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        //更新摄像头开关状态
        upCameraSwitch(true);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // Without a device, the activity finishes and returns before the UID, camera and helper
        // lookups that need mDeviceInfo.
        if (mDeviceInfo == null) {
            GunBallSdPlaybackNewActivity.this.finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void playCurrentEventSelectedNext() {
        // 播放下一段时间
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            // Needs a non-empty mPlaybackBeanList, because an empty list makes get(size - 1)
            // throw. The last entry's endTime is taken as the end of card playback.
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
            // Needs a non-empty event list for the same reason. Once past the last event's end,
            // the no-event state is shown and nothing plays.
            if (currentTime >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
                // 直接回到了卡回放的末尾
                setNoEventVideo(true);
                return;
            }
            // Moves currentTime to the nearest playable point. With events 10-20 and 30-40: 5
            // becomes 10, 15 stays 15, and 25 becomes 30. A time of exactly 20 is not past the
            // first end, so the next bean's start check moves it to 30.
            boolean hasEvent = false;// 是否能播放当前事件
            int i = 0;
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
                    // The index is clamped so get() stays in range. On the last bean, nextEvent is
                    // the bean itself, so the gap test can never match.
                    int nextIndex = (i + 1) >= currentSelectedEventList.size() ? currentSelectedEventList.size() - 1 : i + 1;
                    AlarmRecordTimeBean nextEvent = currentSelectedEventList.get(nextIndex);
                    if (currentTime > bean.endTime && currentTime < nextEvent.startTime) {
                        currentTime = nextEvent.startTime;
                        hasEvent = true;
                        break;
                    }
                }
                i++;
            }
            if (hasEvent) {
                updateTimeRuleView(currentTime);
                // Time rule values are added to mSearchDataZeroTime before they reach
                // startPlayback.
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
        // -1 means there is no time to play. Playback is not started: the no-video state is shown
        // and the two time rules are resynced.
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
        LogUtils.i("GunBallBackNewActivity", "回放播放结束");
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        binding.setIsPlaybackState(false);
        startShow(true);
        mStatusManager.setupLivingStatus(true);
    }

    private void playbackStart() {
        // State 3 hands off to handleRecordPlay. State 2 only re-syncs the pause UI, and other
        // states do nothing.
        if (mPlaybackState == 3)
            handleRecordPlay();
        else {
            if (mPlaybackState == 2) {
                setPlayPauseUI();
                LogUtils.i("GunBallBackNewActivity", "hwq 回放暂停,切换UI");
            }
        }
    }

    private void playbackStop() {
        LogUtils.i("GunBallBackNewActivity", "回放已停止,跳转到直播");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        // Speed is reset to 1 before returning to live, and stopShow runs before startShow(true).
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        stopShow();
        startShow(true);
        setToday();
        mPlaybackState = 0;
    }

    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                    && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times is incremented before each query, so the first query passes 1.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // 10 * 60 * 1000 = 600000 ms, so queryFlowPkgRunnable runs ten minutes later.
                    // Each call posts once more.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }

        } else {
            // The "CT" carrier uses the Ali card query, keyed by UID only, but still requires a
            // non-empty ICCID. This branch does not change times.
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

    public Runnable queryFlowPkgRunnable;

    public WeakReferenceHandler mLocalHandler;

    /**
     * True only for a radical device whose CSDisplay is UN_OPEN or EXPIRED, compared
     * case-insensitively. Any exception while reading the device info counts as not radical.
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

    private void removeEventTimePlay() {
        // endEventListPlay is only cancelled in event-list mode.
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
        // The visible rule is the source, and the hidden rule copies its time.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    /**
     * Both flags are required. Per the field comment, no card means the card state is abnormal.
     */
    private boolean sdIsNormal() {
        return mHaveSDCard && mSDCardNormal;
    }

    // 寻找距离此时间_相近的时间刻度
    private void seekTime(long time) {
        long sTime;
        if (mEnentType == GetEventType.allEventsCode) {
            // All events seek on the global playback list. Other types use the selected event
            // list, and the next-video helper is told about the seek first.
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
        TimeAxisFiltering();
        // All events restore the default screen icon. Other types apply the filter and clear the
        // time parts on both rules.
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
        // No switch request is sent while the network is unavailable.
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
        // Status 0 goes to sleep handling instead of the failure UI.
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
}
