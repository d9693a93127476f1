package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import java.util.ArrayList;

/**
 * Playback screen that is also the callback target for CameraListener2, QueryFlowPkgView and
 * QueryAliCardInfoView. Most methods touch the data binding and the P2P handler, so they expect to
 * run on the UI thread.
 */
@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, QueryFlowPkgView, QueryAliCardInfoView {

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private SettingHelp mSettingHelp;

    private ActivityGunBallSdPlaybackNewBinding binding;

    private OutOfTrafficView outOfTrafficView;

    public EventListMode eventListMode;

    private DatePickerBottomPopup datePickerBottomPopup;
    private TimeRuleUtil timeRuleUtil;
    private String mDevUID;
    private String mDate;

    private boolean isChangeWindow;

    /**
     * Last requested playback multiplier (1, 4 or 16). setMultiply compares against it to skip
     * repeated requests.
     */
    private int curMultiply;

    /**
     * Set once a battery dialog has been shown, so later power updates do not show it again.
     */
    private boolean lowerPowerDialog;

    private boolean mLoadCardData;

    public Runnable gunTimeOutRunnable;

    public WeakReferenceHandler mLocalHandler;

    private boolean mUpdateTimeRuleView;

    /**
     * Latest device timestamp, written by the camera time listener registered in startPlay.
     */
    public long mGun2time;

    public CameraTurnedOffDialog cameraTurnedOffDialog;

    private PlayLoadingView mPlayerLoadingView;

    private Handler mP2PHandler;

    private final Runnable pauseRunnable;

    private UERefresher mUERefresher;

    private PlayerStatus.VideoType mVideoType;

    private String liveScene;

    private boolean isPlayBackFast;

    private boolean isTomeout;

    /**
     * 1 means playing and 2 means paused, as used by setPlayPauseUI and setMultiplySuccess.
     */
    private int mPlaybackState;

    private StatusManager mStatusManager;
    private boolean isLocalMonitor;

    private boolean isClickPause;

    private final DetectEventHelper mDetectEventHelper;

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    public Runnable endEventListPlay;

    /**
     * The popup is dismissed before its selected day changes, so the open picker never shows a
     * stale day.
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
            // substring(5) drops the first five characters of mDate, so mDate must be at least
            // five characters long or this throws.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        timeRuleUtil.pauseOrStart(true);
        // In event-list mode both event lists are emptied before reloading, so events from the
        // previous day are not shown while the new list loads.
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void setFilterData(int dataChange) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, dataChange);
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    private void setModeSwitchDrawable(boolean modeSwitchEventListEnable) {
        Drawable left;
        if (modeSwitchEventListEnable) {
            left = getResources().getDrawable(R.mipmap.event_list);
        } else {
            left = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables draws the drawable using its own bounds. Without these bounds the
        // icon would have zero size and would not appear.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(left, null, null, null);
    }

    private void setMultiply(int multiply) {
        // Repeating the current multiplier sends nothing to the device.
        if (multiply == curMultiply) {
            return;
        }
        LogUtils.d("GunBallBackNewActivity", "multiply:" + multiply);
        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            // Audio listening is stopped for every multiplier other than 1. Only 4 and 16 send a
            // command; any other value just updates curMultiply.
            stopListening(false);
            if (multiply == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_4);
            }
            if (multiply == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        curMultiply = multiply;
        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }

    /**
     * Applies a multiplier the device has confirmed. It always leaves playback running and
     * unpaused, e.g. 4 shows "x4".
     */
    private void setMultiplySuccess(int multiply) {
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;
        binding.setIsPlayBackFast(multiply != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }

    private void setNoEventVideo(boolean isNoVideo) {
        if (isNoVideo) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // If playback is running, clicking the pause button sends the pause through the same
            // path as a user tap.
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            // Cancels any queued delayed pause, so it cannot fire after video becomes available
            // again.
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (isCardBack()) {
                playCurrentEventSelectedNext();
            }
        }
    }

    private void setNoTimeVideo(boolean isNoVideoTime) {
        if (isNoVideoTime) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            // Recording is stopped here because there is no video to record for this time.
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
        setConnectFail();
    }

    private void setOfflineTime() {
        // An offline time of 0 is treated as unknown and shows the plain disconnected text. A
        // formatting failure is only logged and leaves the previous text in place.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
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
        outOfTrafficView.setVisibility(View.GONE);
        setOfflineTime();
    }

    private void setPlayPauseUI() {
        if (mCamera != null) {
            // toggles the playback state between 1 (playing) and 2 (paused)
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void setPowerUI(double chargeStatus, int capacity) {
        int resources = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(resources);
        binding.ivCapacityLand.setBackgroundResource(resources);

        // Capacity 3 to 14 warns while not charging. Below 3, the depleted warning also needs
        // mCamera present and the session disconnected.
        if (capacity >= 3 && capacity < 15) {
            if (!lowerPowerDialog && chargeStatus != 1.0) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean sessionOK = mCamera.TK_isSessionConnected();
            if (capacity < 3) {
                if (!lowerPowerDialog && chargeStatus != 1.0 && !sessionOK) {
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }

        // A chargeStatus of 1.0 means charging: the charging icon replaces the level icon, but the
        // percentage text still updates.
        if (chargeStatus == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(resources);
            binding.ivCapacityLand.setImageResource(resources);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    private void setRecordPlayPause() {
        // Marks this pause as user-initiated before the request is sent.
        isClickPause = true;
        mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
    }

    private void setSDCalendarMonth(String mCurrentTime) {
        mSettingHelp.getSDCalendarMonth(mCurrentTime, this::getSDCalendarMonthResponse);
    }

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    private void setScreenSelect(boolean select) {
        binding.ivScreen.setSelected(select);
        binding.tvScreen.setSelected(select);
    }

    private void setSleep() {
        // Sleep UI is never applied while in playback state.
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

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    private void setupIdleUI(boolean isMute) {
        // Posted to the UI thread so callers on other threads can use it.
        runOnUiThread(() -> _lambda$setupIdleUI$31(isMute));
    }

    private void showCameraTurnedOffDialog(int status) {
        // Prevents a second dialog from stacking on one already showing. Confirm does nothing;
        // cancel toggles the camera switch.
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
        }, status);
    }

    private void showPlayUI(boolean reset) {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> _lambda$showPlayUI$35(), 2000);
        }

        setLiveStatus(true);
        removeLivingCountDown();
        // With reset true, the player content is left as it is.
        if (!reset) {
            mUERefresher.showPlayerContent();
        }
        binding.setReplayIsShow(false);

        binding.setNoVideoTime(false);
    }

    private void showSoftMonitorView(int channelId) {
        LogUtils.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        LogUtils.i("GunBallBackNewActivity", "monitorType = " + channelId);
        if (channelId == 0) {
            if (mP2PHandler != null) {
                // The 5 s timeout is armed only outside card playback and only while the second
                // channel is not yet prepared.
                if (!isCardBack()) {
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                    }
                }
                // message codes handled by the P2P handler
                mP2PHandler.sendEmptyMessage(128);
                // isChangeWindow is a one-shot flag: a window-size switch skips the follow-up
                // messages once, then the flag is cleared.
                if (isChangeWindow) {
                    LogUtils.i("GunBallBackNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$26(), 1000);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$27(), 1000);
            }
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // Both prepare flags are reset together, and only when both are set.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
        }

        removeLivingCountDown();
    }

    private void softMonitorClick() {
        LogUtils.i("GunBallBackNewActivity", "softMonitorClick");
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // The media controller toggles only while live and in full screen.
        if (!binding.getFullScreen()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                // Removing before posting keeps at most one queued run. The delay of 0 still runs
                // it on a later handler pass, not inline.
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    private void startLiveTimeOut() {
        // Only low-power devices get the 25 s timeout. When it fires with mDeviceStatus 0, the
        // screen switches to the sleep UI.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if (mDeviceStatus == 0) {
                        LogUtils.e("GunBallBackNewActivity", "设备是否休眠：" + mDeviceStatus);
                        setSleep();
                    }
                }
            }, 25000L);
        }
    }

    private void startPlay() {
        MYPlayOption mYPlayOption = new MYPlayOption();
        mYPlayOption.setScene(liveScene);
        mYPlayOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        mYPlayOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mYPlayOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, mYPlayOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Callbacks can arrive after the activity is closing, so they are dropped then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!sdIsNormal()) {
                    return;
                }
                LogUtils.i("GunBallBackNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                // mLoadCardData makes the card data load only once, on the first channel that
                // reaches the live state.
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected() && mLoadCardData) {
                    LogUtils.i("GunBallBackNewActivity", "第一个通道连接成功了");
                    getBackData();
                    mLoadCardData = false;
                }
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setOffline();
                        // Offline also hides traffic and play controls and shows the offline time,
                        // unlike connect failure or timeout.
                        setOfflineUI();
                        break;
                    default:
                        break;
                }
            }
        });
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long timeStamp, @NonNull String timeString) {
                mGun2time = timeStamp;
            }
        });
    }

    private void startPlayback(long startSeconds) {
        startPlayback(startSeconds, true);
    }

    private void startRecord() {
        showLoading(getString(R.string.video_is_on_please_wait));
        // The record timeout is armed before either record request starts. Both requests pass
        // false while fast playback is active.
        recordTimeOut(mLocalHandler);

        recordBall(!isPlayBackFast, recordBallSuccess -> _lambda$startRecord$29(recordBallSuccess));
        recordGun(!isPlayBackFast, recordGunSuccess -> _lambda$startRecord$30(recordGunSuccess));
    }

    private void startSettingActivity() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        // Opening settings is blocked while loading in playback mode, and on rapid repeat clicks.
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                return;
            }
        }
        MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopAllEvent() {
        initRecord(false);
    }
}
