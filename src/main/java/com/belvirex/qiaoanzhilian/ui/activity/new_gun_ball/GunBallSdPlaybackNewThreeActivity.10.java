package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Screen for SD-card playback and live view, with recording, snapshots, a date picker marked from
 * monthly record flags, and a time rule drawn from the playback list.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private boolean isExit;
    private String mDate;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private String mTimeString;
    private String searchDate;
    private String liveScene;
    private boolean isLocalMonitor;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    public List<PlaybackBean> mPlaybackBeanList;
    private long mGun2time;
    private boolean isTomeout;
    public HashSet<String> markerList;
    public HashMap<String, String> cacheMarkerList;
    private Boolean mMemorySeek;
    private boolean mLoadCardData;
    public WeakReferenceHandler mLocalHandler;
    public boolean isOnClickShutdown;

    private void startPlay() {
        MYPlayOption myPlayOption = new MYPlayOption();
        myPlayOption.setScene(liveScene);
        myPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        myPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        myPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, myPlayOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull final MyConnectState myConnectState) {
                // Callbacks can still arrive after the screen starts closing; they are dropped so
                // no views are touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // While the SD card is not in a normal state, every connect state is ignored,
                // including failures and offline.
                if (!sdIsNormal()){
                    return;
                }

                LogUtils.i("GunBackNewThreeActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                MYConnectEnum myConnectEnum = myConnectState.getConnectEnum();
                if (myConnectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    boolean isFirst = myConnectState.getFirstStartConnected();
                    // Playback data is fetched only on the first successful channel connection.
                    // Clearing mLoadCardData stops later reconnects from fetching it again.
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
                // Keeps the latest device time and its text for later use.
                mGun2time = time;
                mTimeString = timeString;
            }
        });

        mPlayHelp.getVideoSizeListener(myDeviceInfo, (width, height) -> _lambda$startPlay$8(width, height));
    }

    private void startPlayback(long mCurrentBackTimeMillis) {
        startPlayback(mCurrentBackTimeMillis, true);
    }

    private void startRecord(boolean isUserAction) {
        // State 2 is treated as paused here: recording is refused with the playback-pause message.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        showLoading(getString(R.string.video_is_on_please_wait));
        // The timeout is armed before both recordings start, so it covers both of them.
        recordTimeOut(mLocalHandler);
        recordBall(isUserAction, success -> _lambda$startRecord$50(success));
        recordGun(isUserAction, success -> _lambda$startRecord$51(success));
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
        // Without the handler created in initHandler, stopping does nothing and the recording flag
        // stays set.
        if (mP2PHandler == null) {
            return;
        }
        MainEventClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        mLocalHandler.removeMessages(512);
        try {
            // Each stream is stopped only if its own recording started successfully.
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
                // Waits for the timer thread to end before dropping the reference. If interrupted,
                // the reference is kept.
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
        // All three prepare flags are reset before pausing, so resuming starts from an unprepared
        // state.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private boolean supportListMode() {
        // List mode needs the global switch plus both device capabilities.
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
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        // VideoOnOffEnable 0 means the camera is on and live play may resume. 1 means it is shut
        // down. Other values only hide the prompt.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isPlay) {
                    livePlayClick(true, false);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                // An offline device shows the offline view instead of the power-on prompt. The
                // prompt title appears only for the user's own device.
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
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> markerStrings = new ArrayList<>();
                // The markers are copied out of a HashSet, so the list order is not defined.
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
            // gives d = 3, so the end becomes 103 and the bar is drawn unbroken. A gap of 6, a gap
            // of 0 or an overlap is left as is. This changes mPlaybackBeanList in place.
            if (i != 0) {
                long d = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (d > 0 && d <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + d;
                }
            }
        }

        // On an empty list lastVideoEndTime stays 0, so the time text and cursors below keep their
        // old values.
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
        String timeStr = TimeUtil.formatTimeHHmmss(millis);
        binding.tvScanTime.setText(timeStr);
        binding.tvScanTimeLand.setText(timeStr);
        binding.timeRuleViewPort.setCurrentTime(millis);
        binding.timeRuleViewLand.setCurrentTime(millis);
    }

    public void cameraSwitch(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        // Only turning the camera off asks for confirmation, and only until the "cameraTurnedOff"
        // preference is set. Turning it on goes straight through.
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
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        // Sound cannot be toggled while paused, in fast playback, or while the replay view is
        // shown.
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
        // Algorithm status 1 or 3 on this device type opens the AI cloud page; anything else opens
        // the plain cloud list.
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
        // The mask is 2 to the power of bit. For example, value 5 (binary 101) with bit 2 gives
        // mask 4 and true; with bit 1 it gives mask 2 and false.
        int mask = (int) Math.pow(2.0, bit);
        return (value & mask) == mask;
    }

    @Override
    public void finish() {
         // During card playback with network and live enabled, finishing first switches back to
         // live and ends playback instead of closing.
         if(isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()){
             LogUtils.e("GunBackNewThreeActivity","mPlaybackState = "+mPlaybackState);
             isExit = true;
             mVideoType = PlayerStatus.VideoType.LIVING;
             playbackEnd();
         }else if (binding.getRecording()) {
            initRecord(false);
             if (mP2PHandler != null) {
                 mP2PHandler.postDelayed(() -> _lambda$finish$53(), 1000);
             }
        }else {
             // Hands the possibly updated device info back to the caller.
             Intent intent = getIntent();
             intent.putExtra("DEVICE_INFO", mDeviceInfo);
             setResult(Activity.RESULT_OK, intent);
             super.finish();
         }
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    public void getBatteryResponse(BatteryResp resp) {
        if (resp != null && resp.status == 0) {
            // Responses for other devices are ignored.
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBackNewThreeActivity",
                    "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Only the top screen reacts, and only for low-power devices.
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
            // Status 1 starts live view unless it is already living or loading. Status 0 switches
            // to sleep only after a timeout. Any other status is treated as offline.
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
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (resp != null) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBackNewThreeActivity", "获取摄像头开关计划回调");
            if (resp.status == 0) {
                // The plan's on/off value is written into mDeviceInfo before the UI is reapplied
                // with play allowed.
                mDeviceInfo.setVideoOnOffEnable(resp.getVideo_on_off_enable());
                upCameraSwitch(true);
            }
        }
    }

    public void getSDCalendarMonthResponse(CalendarMonthResp resp) {
        if (resp != null && resp.status == 0) {
            LogUtils.i("GunBackNewThreeActivity", "receiver = " + resp.getMonth() + " " + resp.getRecordFlags());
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
        LogUtils.i("GunBackNewThreeActivity", "开始搜索回放文件，开始时间戳: " + mDate);
        // On a memory seek the existing list and time rule colors are kept. Otherwise both are
        // cleared before the new search.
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
        // Without a memory seek, the search uses today's date; with one, it reuses the previous
        // mDate.
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        // Dragging the live content is enabled only in full screen.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    public void initRecord(boolean showRecordToast) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(showRecordToast);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Screen rotation is allowed only while live is enabled.
        return binding.getLiveEnable();
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    @Override
    public void netAvailable() {
        // Network callbacks may arrive off the main thread, so UI work is posted to it.
        runOnUiThread(() -> _lambda$netAvailable$54());
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }
}
