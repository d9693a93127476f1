package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private SettingHelp mSettingHelp;
    private String searchDate;
    private int mPlaybackState;
    private StatusManager mStatusManager;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean isExit;
    private PlayerStatus.VideoType mVideoType;
    public boolean mRecording = false;
    private String mDate;
    private EventListRecycleAdapter sitesAdapter;
    private DatePickerBottomPopup datePickerBottomPopup;
    private int mEventCheckPos;
    private PlayLoadingView mPlayerLoadingView;
    public List<PlaybackBean> mPlaybackBeanList = new ArrayList<>();

    public HashSet<String> markerList = new HashSet<>();

    public HashMap<String, String> cacheMarkerList = new HashMap<>();
    private Handler mP2PHandler;
    private Boolean mMemorySeek;
    private ThreadTimer mThreadShowRecordTime;
    private boolean isTomeout;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private OutOfTrafficView outOfTrafficView;
    public WeakReferenceHandler mLocalHandler;
    public boolean isOnClickShutdown;

    private boolean isTkStopShow = false;

    /**
     * Back handling has three exits. During card playback with network and live view enabled it
     * returns to live instead of closing. While recording it stops the recording and continues one
     * second later. Otherwise it closes and hands the device info back to the caller.
     */
    @Override
    public void finish() {
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            LogUtils.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            // The exit flag and LIVING type are set before playbackEnd() so that the end of
            // playback can tell this is a back-press switching to live.
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (mRecording) {
            initRecord(false);
            // With no P2P handler the delayed step is never posted, so this branch closes nothing.
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    _lambda$finish$32();
                }, 1000);
            }
        } else {
            // The flag is set before stopShow() so the stop is known to come from leaving the
            // page.
            isTkStopShow = true;
            stopShow();
            LogUtils.e("GunBallBackNewActivity", "按键返回");
            Intent intent = getIntent();
            // The caller receives the possibly updated device info under "DEVICE_INFO" with
            // RESULT_OK.
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    /**
     * Stops both recordings and the on-screen timer, then clears the recording state. Without a
     * P2P handler it returns at once and the recording state is left as it was.
     */
    private void stopRecording(boolean showSavedToast) {
        if (mP2PHandler == null) {
            return;
        }
        MainEventClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        // Drops any pending 512 message so a queued event cannot act after recording has stopped.
        mLocalHandler.removeMessages(512);
        if (recordBallSuccess) {
            stopRecordBall();
        }
        if (recordGunSuccess) {
            stopRecordGun();
        }
        // The failure toast appears only when all three results are false. One successful stream
        // counts as a saved recording.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        } else if (showSavedToast) {
            stopRecordShowToast();
        } else {
            ToastUtil.showToast(getText(R.string.live_record_end).toString());
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join() waits for the timer thread to end before the reference is dropped. If
                // interrupted, the reference is kept.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    private void stopShow() {
        // Both prepare flags are cleared before pausing, so neither stream is treated as ready
        // afterwards.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    private boolean supportListMode() {
        // List mode needs the global switch and both time-cursor and event-end-time support.
        return Constants.EVENT_LIST_SWITCH
                && (DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo));
    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Listening is stopped before recording, and recording is stopped only if it is active, so
     * calling this when idle is harmless.
     */
    public void initRecord(boolean showSavedToast) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (mRecording) {
            stopRecording(showSavedToast);
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void messageClick(View view) {
        // Algorithm status 1 or 3 opens the message page. Any other status, or no device info,
        // opens the message list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Router.toMsgListActivity(this, mDeviceInfo);
        }
    }

    public void cloudClick(View view) {
        Router.toCloudVideoListActivity(this, mDeviceInfo);
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    public void cameraSwitch(View view) {
        // A false return from interruptOverClick() means the click is ignored.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        // When enable is 0, a confirmation dialog is shown first until the "cameraTurnedOff"
        // preference is true. After that the switch happens directly.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            if (SharedPrefsManager.getBoolean("cameraTurnedOff", false) == false) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    public void changeSoundVolume(boolean gunOrBall) {
        // State 2 is paused playback, which gets a toast. Fast playback or a visible replay view
        // ignore the tap silently.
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
            stopListening(gunOrBall);
        } else {
            startListening(gunOrBall);
        }
    }

    // Whether bit number "bit" of "value" is set
    public boolean decimalConversion(int value, int bit) {
        // For example, value 5 and bit 2 give mask 4, and 5 & 4 == 4, so the result is true.
        int mask = (int) Math.pow(2.0, bit);
        return ((value & mask) == mask ? 1 : 0) == 1;
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // Cancels the pending 4627 message so the controller is not toggled again after being
            // hidden.
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            // In full screen, dragging is re-enabled once the controller is hidden.
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

   private void upCameraSwitch(boolean isOnLine) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            // Enable 0 clears the shutdown state, and live play resumes only when the caller
            // reports the device online. Enable 1 shows the shutdown state and disables live. Any
            // other value leaves the UI as it is.
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isOnLine) {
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
        try {
            if (datePickerBottomPopup != null) {
                // The set is copied into a list for the picker, so marker order follows HashSet
                // iteration and is unspecified.
                ArrayList<String> markerList1 = new ArrayList<>();
                markerList1.addAll(markerList);
                datePickerBottomPopup.getDatePicker().setMarkerList(markerList1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        LogUtils.i("GunBallBackNewActivity", "更新底部刻度表UI");

        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                continue;
            }
            // Gaps of 1 to 5 between consecutive clips are closed by extending the earlier clip.
            // For example, an end of 100 and a next start of 103 set that end to 103. Overlaps and
            // larger gaps are left unchanged.
            long minus = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get((i - 1)).endTime;
            if (minus > 0 && minus <= 5) {
                mPlaybackBeanList.get((i - 1)).endTime = mPlaybackBeanList.get((i - 1)).endTime + minus;
            }
        }

        // With no clips, endTime stays 0 and the time labels and cursor are not touched.
        long endTime = 0;
        if (size > 0) {
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timeList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timeList);
        binding.timeRuleViewLand.setTimePartList(timeList);
        long endTimeInt = (int) endTime;
        String str = TimeUtil.formatTimeHHmmss(endTimeInt);
        if (endTime > 0) {
            binding.tvScanTime.setText(str);
            binding.tvScanTimeLand.setText(str);
            // 刻度尺currentTime置为最后一帧
            binding.timeRuleViewPort.setCurrentTime(endTimeInt);
            binding.timeRuleViewLand.setCurrentTime(endTimeInt);
        }

        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtils.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }

        // -1 means no event is selected.
        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }
    }

    private void updateTimeRuleView(long videoTime) {
        String str = TimeUtil.formatTimeHHmmss(videoTime);
        binding.tvScanTime.setText(str);
        binding.tvScanTimeLand.setText(str);
        binding.timeRuleViewPort.setCurrentTime(videoTime);
        binding.timeRuleViewLand.setCurrentTime(videoTime);
    }

    public void getBatteryResponse(BatteryResp batteryResp) {
        if (batteryResp != null && batteryResp.status == 0) {
            // Responses for other devices are ignored.
            if (!batteryResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            LogUtils.i("GunBallBackNewActivity", "获取电量值：chargingStatus = " + batteryResp.getChargingStatus() + " capacity = " + batteryResp.getCapacity());
            setPowerUI(batteryResp.getChargingStatus(), batteryResp.getCapacity());
        }
    }

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp cameraOnlineStatusResp) {
        // Only handled while this page is on top and the device is low-power.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (cameraOnlineStatusResp != null && cameraOnlineStatusResp.status == 0) {
            LogUtils.i("GunBallBackNewActivity", "fromId = " + cameraOnlineStatusResp.from_id + " deviceId = " + mDeviceInfo.getDeviceid()
            );
            if (!cameraOnlineStatusResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            mDeviceStatus = cameraOnlineStatusResp.getDevice_status();
            LogUtils.i("GunBallBackNewActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            // Status 1 starts live unless already living or loading. Status 0 sleeps only after
            // the timeout flag is set. Any other status is treated as offline.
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
                setOfflineUI();
            }
        }
    }

    public void getCameraSwitchPlanResponse(CameraSwitchPlanResp cameraSwitchPlanResp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (cameraSwitchPlanResp != null && cameraSwitchPlanResp.status == 0) {
            if (!cameraSwitchPlanResp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.i("GunBallBackNewActivity", "获取摄像头开关计划回调");
            // The switch plan is stored before upCameraSwitch(true) reads it, and the device is
            // assumed online.
            mDeviceInfo.setVideoOnOffEnable(cameraSwitchPlanResp.getVideo_on_off_enable());
            upCameraSwitch(true);
        }
    }

    public void getSDCalendarMonthResponse(CalendarMonthResp calendarMonthResp) {
        if (calendarMonthResp != null && calendarMonthResp.status == 0) {
            LogUtils.i("GunBallBackNewActivity", "receiver = " + calendarMonthResp.getMonth() + " " + calendarMonthResp.getRecordFlags());
            // A later response for the same month replaces its cached flags. Markers go into a
            // set, so repeated days collapse.
            cacheMarkerList.put(calendarMonthResp.getMonth(), calendarMonthResp.getRecordFlags());
            // Each '1' in the flags marks a day of the month that has recordings
            for (int i = 0; i < calendarMonthResp.getRecordFlags().length(); i++) {
                if (calendarMonthResp.getRecordFlags().charAt(i) == '1') {
                    // Index i is day i + 1, padded to two digits. For example, index 4 gives
                    // "<month>-05".
                    int day = i + 1;
                    if (day < 10) {
                        markerList.add(calendarMonthResp.getMonth() + "-0" + day);
                    } else {
                        markerList.add(calendarMonthResp.getMonth() + "-" + day);
                    }
                }
            }
            updateDatePicker();
        }
    }

    public void getVideoEventList() {
        LogUtils.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + mDate);
        // During a memory seek the existing clips and time-rule colours are kept. Otherwise both
        // are cleared before searching.
        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    public void handleGetPlaybackListMsg() {
        LogUtils.i("GunBallBackNewActivity", "获取所有录像信息");
        // Without a memory seek the search date resets to today.
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }
        // Cancels any pending 517 message before starting a new search.
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    @Override
    public void netAvailable() {
        // Both network callbacks update views, so they are posted to the UI thread.
        runOnUiThread(() -> _lambda$netAvailable$33());
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 2: a cancel closes this page. RESULT_OK with data takes the new device info and,
        // if supported, refreshes the camera switch plan.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (intent != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        mSettingHelp.getCameraSwitchPlan(this::getCameraSwitchPlanResponse);
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
                }
            }
        } else if (requestCode == 4) {
            LogUtils.i("GunBallBackNewActivity", "H5 back");
            // Request 4 re-queries traffic only while the out-of-traffic view is shown and both
            // UId and ICCID are set. The query goes through the flow-package presenter for CU
            // devices, and through the card-info presenter for carrier "CT".
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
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
        // In full screen, back only leaves full screen and does not close the page.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }




}
