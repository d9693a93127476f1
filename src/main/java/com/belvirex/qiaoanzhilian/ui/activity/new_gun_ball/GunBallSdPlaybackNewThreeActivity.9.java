package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SD-card playback screen showing gun1, gun2 and ball views, with a time rule and event list mode.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryAliCardInfoView,
        QueryFlowPkgView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    /**
     * 状态管理
     */
    private StatusManager mStatusManager;

    /**
     * UE更新类
     */
    private UERefresher mUERefresher;
    private SettingHelp mSettingHelp;
    private boolean isChangeWindow;
    private String mDevUID;
    private String mTimeString;
    private long mGun2time;
    private Timer timer;
    private TimeRuleUtil timeRuleUtil;
    private boolean mUpdateTimeRuleView;
    /**
     * 1 is the playing state, set together with clearing the pause flag; setPlayPauseUI flips it
     * with 2. No other value is changed by the toggle.
     */
    private int mPlaybackState;
    /**
     * Starts at 0, so the first setMultiply(1) is not skipped by the equality check.
     */
    private int curMultiply;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private int playerHeight;
    private boolean lowerPowerDialog;
    private boolean isTomeout;

    /**
     * The first tick fires after 1 s, then every 1 s, on the Timer thread. Each call replaces the
     * timer field with a new Timer.
     */
    private void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread can outlive the activity, so it stops posting UI work once
                // destroyed.
                if (isDestroyed()) return;
                runOnUiThread(() -> {
                    // Times are shown only while mGun2time is positive and live; otherwise -1 goes
                    // to the binding.
                    if (mGun2time > 0 && mStatusManager.getLivingStatus()) {
                        setGun2Pos();
                        binding.tvGun1Time.setText(mTimeString);
                        binding.tvGun2Time.setText(mTimeString);
                        binding.tvBallTime.setText(mTimeString);
                    } else {
                        binding.setGun2Pos(-1);
                    }
                });
            }
        }, 1000, 1000);
    }

    public Runnable gunTimeOutRunnable;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    public Runnable endEventListPlay;

    /**
     * Heights are multiples of playerHeight. The whole area is three units; the first live view
     * takes one and the second container two below it. Example: playerHeight 300 gives 900, 300
     * and 600.
     */
    private void setListModeUI() {
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams par = ((RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams());
        par.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(par);
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams());
        // -1 is MATCH_PARENT.
        par1.width = -1;
        par1.height = playerHeight * 2;
        par1.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(par1);
        par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight * 2;
        par1.setMargins(0, 0, 0, 0);

        par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight;
        // Dropping the left alignment and, for gun2, the right alignment while placing it below
        // gun1 stacks the two full-width views vertically instead of side by side.
        par1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(par1);

        par1 = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams());
        par1.width = -1;
        par1.height = playerHeight;
        par1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        par1.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(par1);
    }
    private void setLiveStatus(boolean liveStatus) {
        mStatusManager.setupLivingStatus(liveStatus);
        binding.setLiveEnable(liveStatus);
    }
    private void setModeSwitchDrawable(boolean isEventListMode) {
        Drawable drawable;
        if (isEventListMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }
    /**
     * Repeating the current speed does nothing. Any speed other than 1 stops audio listening
     * first. Only 4 and 16 send a command, but curMultiply is updated for any value.
     */
    private void setMultiply(int multiple) {
        if (multiple == curMultiply) {
            return;
        }
        LogUtils.d("GunBackNewThreeActivity", "multiply:" + multiple);
        if (multiple == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            stopListening(false);
            if (multiple == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_4);
            }
            if (multiple == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        curMultiply = multiple;

        // On card playback the time rule must resync because its advance rate has changed.
        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }
    /**
     * The label reads like "x4". This also forces mPlaybackState to 1 and clears the pause flag,
     * since a speed change resumes playback.
     */
    private void setMultiplySuccess(int multiple) {
        binding.tvMultiple.setText("x" + multiple);
        binding.tvMultipleLand.setText("x" + multiple);

        curMultiply = multiple;
        binding.setIsPlayBackFast(multiple != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);

        if (isCardBack()) {
            mUpdateTimeRuleView = true;
        }
    }
    private void setNoEventVideo(boolean isNoEventVideo) {
        if (isNoEventVideo) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                // This goes through the pause button's own click handler, so pausing follows the
                // same path as a user tap.
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            binding.setIsPlackPause(false);
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            // 回放时才执行播放
            if (isCardBack()) {
                startListening(false);
                playCurrentEventSelectedNext();
            }
        }
    }
    private void setNoTimeVideo(boolean isNoTimeLine) {
        if (isNoTimeLine) {
            /* 添加没有视频时间*/
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            // An ongoing recording is stopped together with the video.
            if (binding.getRecording()) {
                stopRecording(false);
            }
            //没有视频时不显示loadinview
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setIsPlackPause(false);
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }
    private void setOffline() {
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }
    private void setOfflineTime() {
        // An offline time of 0 means none is known, so the generic disconnect text is shown. If
        // formatting throws, the text is left as it was.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String longTimeToStringymdhm = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + longTimeToStringymdhm);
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
        binding.setErrorShowTitle(true);

        setOfflineTime();
    }
    private void setPlayMenuUI() {
        // Posted so it runs on a later UI-thread pass rather than inline.
        binding.titleInclude.post(() -> _lambda$setPlayMenuUI$3());
    }
    private void setPlayPauseUI() {
        // Without a camera the state is not toggled.
        if (mCamera == null) return;
        switch (mPlaybackState) {
            case 2:
                mPlaybackState = 1;
                break;
            case 1:
                mPlaybackState = 2;
                break;
            default:
                break;
        }
    }
    /**
     * Level 3 to 14 warns of low battery; below 3 warns of a depleted battery only while no
     * session is connected. powerLeft 1.0 counts as charging: it blocks both dialogs and shows the
     * charging icon. lowerPowerDialog is never cleared here, so at most one dialog appears per
     * activity. Example: level 10 and powerLeft 0 shows the warning once; level 2 with a live
     * session shows none.
     */
    private void setPowerUI(double powerLeft, int powerLevel) {
        int powerDrawable = MainPageHelper.getPowerTopIcon(powerLevel);
        binding.ivCapacity.setBackgroundResource(powerDrawable);
        binding.ivCapacityLand.setBackgroundResource(powerDrawable);
        if (powerLevel >= 3 && powerLevel < 15) {
            if (!lowerPowerDialog && powerLeft != 1.0) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }
        if (mCamera != null) {
            boolean isSession = mCamera.TK_isSessionConnected();
            if (powerLevel < 3) {
                if (!lowerPowerDialog && powerLeft != 1.0) {
                    if (!isSession) {
                        DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                        lowerPowerDialog = true;
                    }
                }
            }
        }

        if (powerLeft == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerDrawable);
            binding.ivCapacityLand.setImageResource(powerDrawable);
        }
        binding.tvCapacity.setText(powerLevel + "%");
        binding.tvCapacityLand.setText(powerLevel + "%");
    }
    private void setRecordPlayPause() {
        mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
    }
    private void setSDCalendarMonth(String calendarMonth) {
        mSettingHelp.getSDCalendarMonth(calendarMonth, this::getSDCalendarMonthResponse);
    }
    private void setScalePanelListener() {
        // timeRuleView监听
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }
    private void setScreenSelect(boolean selected) {
        binding.ivScreen.setSelected(selected);
        binding.tvScreen.setSelected(selected);
    }
    /**
     * Sleep is ignored during playback; it only tears down the live view.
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
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }
    private void setupIdleUI(boolean isResume) {
        runOnUiThread(() -> _lambda$setupIdleUI$52(isResume));
    }
    private void showCameraTurnedOffDialog(int mGun) {
        // Only one such dialog is shown at a time. Cancel toggles the camera switch; confirm does
        // nothing.
        if (null != cameraTurnedOffDialog && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                setCameraSwitch();
            }

            @Override
            public void onSure() {
            }
        }, mGun);

    }
    private void showPlayUI(boolean isNoTime) {
        LogUtils.i("GunBackNewThreeActivity", "showPlayUI()");
        removeLivingCountDown();

        mUERefresher.setupPlayingUI();
        timeRuleUtil.pauseOrStart(false);
        setLiveStatus(true);

        // When there is no video for the time, the player content stays hidden.
        if (!isNoTime) {
            mUERefresher.showPlayerContent();
        }

        binding.setIsSleep(false);
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }
    private void showSoftMonitorView(int what) {
        LogUtils.i("GunBackNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        // what selects the channel that became ready. Only channel 0 arms the 10 s timeout, and
        // only outside card playback while the second channel is still unprepared.
        switch (what) {
            case 0:
                if (null != mP2PHandler) {
                    if (!isCardBack() && !softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10_000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // The window-change flag is used once: it triggers camera re-init instead of
                    // message 101.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                    }
                }
                break;
            case 1:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(129);
                }
                break;
            case 2:
                if (null != mP2PHandler) {
                    mP2PHandler.sendEmptyMessage(131);
                }
                break;
            default:
                break;
        }

    }
    /**
     * The media controller shows only when all three prepare flags are set. Clearing them means it
     * shows once per full preparation. The countdown is removed either way.
     */
    private void singleMonitorAnalysisSuccess() {
        boolean ex = false;
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            ex = true;
        }
        if (ex) showMediaController();
        removeLivingCountDown();
    }
    private void softMonitorClick() {
        LogUtils.i("GunBackNewThreeActivity", "softMonitorClick");
        // The controller toggle is ignored while live is disabled.
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }
    private void startEventTimePlay() {
        // 时间轴模式下，不执行事件列表自动播放
        if (false == binding.getIsEventListMode()) {
            return;
        }

        // Removing first leaves at most one pending endEventListPlay. The zero delay still runs it
        // later on the handler, not inline.
        if (mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
            mP2PHandler.postDelayed(endEventListPlay, 0);
        }
    }

    /**
     * Only low-power devices get this. After 25 s it marks the timeout, and if mDeviceStatus is
     * still 0 it switches the UI to sleep.
     */
    private void startLiveTimeOut() {
        if (!myDeviceInfo.getLowPowerDevice()) return;
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 标记已超时
                    isTomeout = true;
                    if (mDeviceStatus == 0) {
                        LogUtils.e("GunBackNewThreeActivity", "设备是否休眠："+mDeviceStatus);
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }

    }

}
