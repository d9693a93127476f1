package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 卡回看 - 枪球设备适用
 */

@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private OutOfTrafficView outOfTrafficView;

    public long mGun2time;

    private SettingHelp mSettingHelp;

    //是否退出了此界面
    private boolean isExit;

    private P2PCommander mP2PCommander;

    public int times;
    /**
     * 播放器状态
     */
    private int mPlaybackState;

    private PlayerStatus.VideoType mVideoType;

    /**
     * 当前播放类型，是否是倍速播放
     */
    private boolean isPlayBackFast;

    public List<PlaybackBean> mPlaybackBeanList;
    /**
     * 有无SD卡
     */
    private boolean mHaveSDCard;
    /**
     * SD卡状态是否正常
     */
    private boolean mSDCardNormal;

    /**
     * 按月份缓存的日历标记数据
     */
    public HashMap<String, String> cacheMarkerList;
    /**
     * 是否是主动暂停
     */
    private boolean isClickPause;

    private final DetectEventHelper mDetectEventHelper;

    private boolean mUpdateTimeRuleView;

    private PlayLoadingView mPlayerLoadingView;
    /**
     * 获取事件列表的数据，只有是事件列表播放并且当前是选中事件
     */
    public Runnable getEventListDatdRunnable;

    public EventListMode eventListMode;

    private boolean isEventListMode;

    /**
     * 事件类型列表
     */
    private ArrayList<RingTypeBean> ringTypeList;
    /**
     * 当前显示的事件类型
     */
    private int screenType;

    private int mEnentType;

    private Handler mP2PHandler;

    private Boolean mMemorySeek;

    public Runnable wakeRunnable;

    private final Runnable pauseRunnable;

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera the screen closes before any P2PCommander or monitor is set up.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        initCameraView();
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        final List<MYVideoMonitor> monitors = new ArrayList<>();
        monitors.add(binding.softMonitor);
        monitors.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, monitors, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                // The index follows the order of the monitors list: 0 is softMonitor, 1 is
                // softMonitor2. Only the second one sets gunIsLoadSuccess.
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

    private void initData() {
        if (mDeviceInfo != null) {
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                mSettingHelp.setDevNoRelays();
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // chargingStatus stays 0.0 unless the property is stored as a Double. An Integer or
            // String value is ignored.
            double chargingStatus = 0.0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtils.i("GunBallBackNewActivity", "capacity = " + capacity);
            // The battery area and the battery query appear only when a capacity is reported.
            // Otherwise both battery layouts are hidden.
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
        // This event is reported even when mDeviceInfo is null.
        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    private void handlePlaybackCallback(PlayBackCommandEnum command, int avChannel) {
        LogUtils.d("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case USER_IPCAM_START:
                playbackEndToLiving();
                break;
            case RECORD_PLAY_START:
                LogUtils.i("GunBallBackNewActivity", "回放播放");
                // In event-list mode, when not full screen, the playback UI is only shown and the
                // display is not restarted. Every other case stops and restarts the display.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {//事件列表播放，2分屏
                    showPlayUI(false);
                } else {
                    stopShow();
                    startShow(false);
                    // In full screen, unless the ball view is the one enlarged, softMonitor gets
                    // index 1 and softMonitor2 gets index 0. This is the reverse of the list order
                    // in initCameraView.
                    if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                        Map<MYVideoMonitor, Integer> surfaceArg = new HashMap<>();
                        surfaceArg.put(binding.softMonitor, 1);
                        surfaceArg.put(binding.softMonitor2, 0);
                        mPlayHelp.attachMonitor(surfaceArg);
                    }
                }
                if (mP2PHandler != null) {
                    // The lambda runs 2 s after playback starts, and only if mP2PHandler exists.
                    mP2PHandler.postDelayed(this::_lambda$handlePlaybackCallback$36, 2000);
                }
                playbackStart();
                // The memory seek is used once: the flag is dropped and mGun2time is zeroed when
                // playback starts.
                if (mMemorySeek) {
                    mMemorySeek = false;
                    mGun2time = 0;
                }
                binding.setIsShutdown(false);
                break;
            case RECORD_PLAY_PAUSE:
                LogUtils.i("GunBallBackNewActivity", "回放暂停 isClickPause = " + isClickPause);
                // A pause report is ignored unless the user clicked pause. The flag is cleared
                // once it is used, so a later pause from the device is ignored again until the
                // next click.
                if (!isClickPause) {
                    return;
                }
                isClickPause = false;

                if (mP2PHandler != null && pauseRunnable != null) {
                    // A zero delay still queues pauseRunnable behind the messages already on
                    // mP2PHandler instead of running it inline.
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }

                if (mP2PHandler != null) {
                    // removeEventTimePlay runs 800 ms after a user pause.
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                }
                break;
            case RECORD_PLAY_STOP:
                // Once the screen is being exited, a stop report is the cue to close. The type
                // goes back to LIVING and finish runs 200 ms later.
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
                // The time rule is set to update again only during card playback.
                if (isCardBack()) {
                    mUpdateTimeRuleView = true;
                }
                break;
            case RECORD_PLAY_CROSS_DAY:
                LogUtils.e("GunBallBackNewActivity", "当天录像已播完");
                // Only states 1 and 3 are paused when the day's recording runs out. Other states
                // just get the "finished" notice.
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
                // When going back to 1x, state 2 is resumed first. The other states only get the
                // speed indicator updated.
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
            // This case falls through into default, which only breaks.
            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
            default:
                break;
        }

    }

    private void handleRecordPlay() {
        LogUtils.i("GunBallBackNewActivity", "handleRecordPlay");
        mPlaybackState = 1;
    }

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
            // The prompt code is 3 for a missing card and 2 for a card error.
            observePromMessage(status == SDCardStatusEnum.STATUS_NO ? 3 : 2);
            stopShow();
            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            LogUtils.i("GunBallBackNewActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }
        // This check runs whatever the card status was. It posts only when the network info is 0
        // and sdIsNormal holds.
        if (NetWorkUtil.getNetWorkInfo(this) == 0 && sdIsNormal()) {
            HandlerTools.getInstance().postToUi(GunBallSdPlaybackNewActivity::_lambda$handleSDCardCallback$34);
        }
    }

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
        LogUtils.d("GunBallBackNewActivity", "获取设备特性~");
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
    }

    /**
     * 获取设备支持的事件类型并显示
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtils.i("GunBallBackNewActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            // The list is cleared before it is rebuilt, so repeated calls do not duplicate
            // entries.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Each of the 32 positions of the algorithm int is tested. The position i also serves
            // as the event type code.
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

            // The "all events" entry is added after sorting so it always stays last. With 3
            // supported types, size is 4 and screenType is 3, the all-events entry.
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
        // Locale.ENGLISH keeps the digits ASCII, so the key has the same "yyyy-MM" form as the
        // cache keys.
        String currentMonth = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        // An empty month means the current month.
        if (month.isEmpty()) {
            month = currentMonth;
        }
        LogUtils.i("GunBallBackNewActivity", "date=" + month);
        // The current month is always reloaded because its markers can still change. Other months
        // are loaded only when nothing is cached for them.
        if (month.equals(currentMonth)) {
            setSDCalendarMonth(month);
        } else if (cacheMarkerList.get(month) == null && TextUtils.isEmpty(cacheMarkerList.get(month))) {
            setSDCalendarMonth(month);
        }
    }

    /**
     * Synchronized so event batches from several callbacks do not interleave while the filter and
     * lists are updated.
     */
    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        dismissLoading();

        // -1 means no filter is chosen. It is reset to the all-events entry, which is always the
        // last item of ringTypeList.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        LogUtils.d("GunBallBackNewActivity", "alarmRecordTimeBeanList = " + new Gson().toJson(detectEventList));
        // With no events, the time-rule colors are cleared. In event-list mode, the list, the
        // helper's cache and the shown data are also emptied.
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
                            // Removing before re-posting means several batches within 2 s trigger
                            // only one event-list fetch.
                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);

                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                        }
                    }
                });
            }

            // This runs right away and does not wait for the posted coloring task above.
            selectedCurrentEventAndPlay();
        }
    }

    private void initEvent() {
        binding.softMonitor.setOnTouchListener(this::_lambda$initEvent$6);
        binding.softMonitor2.setOnTouchListener(this::_lambda$initEvent$7);
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(GunBallSdPlaybackNewActivity::_lambda$initEvent$8);
        binding.ivCloseFullScreen.setOnClickListener(this::_lambda$initEvent$9);
        binding.ivDeviceSetting.setOnClickListener(this::_lambda$initEvent$10);
        binding.tvDeviceShare.setOnClickListener(this::_lambda$initEvent$11);
        binding.offLineHelpTv.setOnClickListener(this::_lambda$initEvent$12);

        binding.linLiveContent2Configurable.setOnChildClickListener(this::_lambda$initEvent$13);
        outOfTrafficView.setOnClickListener(this::_lambda$initEvent$14);

        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(this::_lambda$initEvent$17);
        binding.preDayIv.setOnClickListener(this::_lambda$initEvent$18);
        binding.nextDayIv.setOnClickListener(this::_lambda$initEvent$19);

        binding.layoutScreen.setOnClickListener(this::_lambda$initEvent$21);
        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(this::_lambda$initEvent$22);
        binding.wakeDeviceBtn.setOnClickListener(this::_lambda$initEvent$25);
    }

    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        dismissLoading();
        LogUtils.i("GunBallBackNewActivity", "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtils.i("GunBallBackNewActivity", "searchDataZeroTime = " + searchDataZeroTime);
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(playbackBeanList);
        // The zero time of the searched day is stored even when the list is empty.
        mSearchDataZeroTime = searchDataZeroTime;
        // An empty result clears both the portrait and the landscape time rules. Detect events are
        // then not requested.
        if (!playbackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtils.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
    }
}
