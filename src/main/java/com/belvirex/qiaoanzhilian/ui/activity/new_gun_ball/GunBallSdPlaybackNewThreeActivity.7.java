package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.util.BarUtils;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Playback screen with a ball view and two gun views. It is deprecated, so new behavior should not
 * be added here.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private DatePickerBottomPopup datePickerBottomPopup;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    public EventListMode eventListMode;
    private String mDate;
    private int mEnentType;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private boolean mShouldShowDataDialogIfNeed;
    private PopWinQueue queue;
    public int progress;//唤醒进度
    public Runnable wakeRunnable;
    private OutOfTrafficView outOfTrafficView;
    private ArrayList<RingTypeBean> ringTypeList;
    private final DetectEventHelper mDetectEventHelper;

    private TimeRuleUtil timeRuleUtil;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private int mPlaybackState;//播放器播放状态

    /**
     * A window tap. If the play button is showing, the tap starts playback instead. Index 1 calls
     * switchWindows. Any other index changes the window layout, so index - 1 must be a valid
     * windowChannel slot.
     */
    private void _lambda$initEvent$19(int index) {
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
        } else {
            if (index == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(true)) //枪切换枪
                    return;
                // While the playback state is 2, switching windows is refused with a toast.
                if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    return;
                }
                LogUtils.i("GunBackNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));
                // This runs before the check below, so the check and the monitor map both read
                // windowChannel as changeWindowType leaves it.
                changeWindowType(index);
                // Gun-to-gun is only used when slot 0 and the target slot are both at least 1.
                // Otherwise every monitor is attached again.
                if (windowChannel[0] >= 1 && windowChannel[index - 1] >= 1) {
                    //枪变枪
                    setChangeWindowGunToGun(index);
                } else {
                    Map<MYVideoMonitor, Integer> surfaceViewMap = new HashMap<>();
                    isChangeWindow = true;
                    // A channel value of 2 is attached as 1, and other values pass through. For
                    // example, windowChannel {2,0,1} attaches as {1,0,1}.
                    surfaceViewMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                    surfaceViewMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                    surfaceViewMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);

                    mPlayHelp.attachMonitor(surfaceViewMap);
                }

                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> _lambda$initEvent$18(), 200);
                // The ball view is full screen only when slot 0 holds 0.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        }
    }

    private void _lambda$initEvent$20(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    private void _lambda$initEvent$21(View view, int position, DayInfo dayInfo) {
        datePickerBottomPopup.dismiss();
        mDate = dayInfo.getDate();
        searchDate = mDate;
        // Today has no later day, so "next" is disabled. Past days enable both arrows.
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            // Drops the first five characters. For a yyyy-MM-dd value, that leaves MM-dd.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        // The time rule is paused before the new day loads.
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            // The old day's events are cleared before fetching, so they never mix with the new
            // day's list.
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void _lambda$initEvent$22() {
        datePickerBottomPopup.dismiss();
    }

    private void _lambda$initEvent$23(View view) {
        // The picker is created once and then reused. Tapping while it is open closes it.
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(String currentDate) {
                    Log.e("datePicker", "onMonthChange: " + currentDate);
                    String[] s = currentDate.split("-");
                    // Only yyyy-M-d style strings request data. The month is zero-padded, so "3"
                    // becomes "03", while 10 to 12 pass as they are. A non-numeric month makes
                    // parseInt throw.
                    if (s.length == 3) {
                        if (Integer.parseInt(s[1]) < 10) {
                            getMonthCalendarData(s[0] + "-0" + s[1]);
                        } else {
                            getMonthCalendarData(s[0] + "-" + s[1]);
                        }
                    }
                }
            });
            datePickerBottomPopup.setOnItemClickListener((v, position, dayInfo) -> _lambda$initEvent$21(v, position, dayInfo));
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> _lambda$initEvent$22());
            updateDatePicker();
            datePickerBottomPopup.show();
        } else {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                updateDatePicker();
                datePickerBottomPopup.show();
            }
        }
    }

    private void _lambda$initEvent$24(View view) {
        mDate = DateUtil.getProDay(mDate);
        searchDate = mDate;
        setDayData();
    }

    private void _lambda$initEvent$25(View view) {
        mDate = DateUtil.getNextDay(mDate);
        searchDate = mDate;
        setDayData();
    }


    private int screenType;

    private void _lambda$startRecord$50(boolean isSuccess) {
        recordBallSuccess = isSuccess;
        recordResultDeal(2);
    }

    private void _lambda$startRecord$51(boolean isSuccess) {
        recordGunSuccess = isSuccess;
        recordResultDeal(2);
    }

    private void _lambda$initEvent$26(View view, int type, RingTypeBean bean) {
        screenType = type;
        selectEventTypeListPopup.dismiss();
        // Picking the type that is already active only closes the popup.
        if (mEnentType == bean.getId()) {
            return;
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        LogUtils.i("GunBackNewThreeActivity", "getId = " + bean.getId());
        // "All events" restores the default filter icon. A specific type filters the data and
        // clears both time rules.
        if (bean.getId() == GetEventType.allEventsCode) {
            mEnentType = GetEventType.allEventsCode;
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            mEnentType = bean.getId();
            TimeAxisFiltering();
            setFilterData(bean.getId());
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        dismissLoading();
        // The no-event state is shown when the end time is 0.
        setNoEventVideo(getEndTime() == 0);
    }

    private void _lambda$initEvent$27(View view) {
        // Nothing happens when there are no ring types.
        if (ringTypeList == null || ringTypeList.isEmpty()) return;
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        // Any open popup is closed before a fresh one is built, so only one shows at a time. The
        // last chosen screenType is selected again.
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
        selectEventTypeListPopup.setOnItemClickListener((v, type, bean) -> _lambda$initEvent$26(v, type, bean));
        selectEventTypeListPopup.show();
        selectEventTypeListPopup.showAndSelect(screenType);
    }


    private void _lambda$initEvent$28(View view) {
        // The media controller only toggles in full screen.
        if (!binding.getFullScreen()) return;
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void _lambda$initEvent$29(View view) {
        livePlayClick(true, false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        // Wake polling starts immediately. mP2PHandler must be set here, because this path does
        // not check it for null.
        mP2PHandler.postDelayed(wakeRunnable, 0);
    }

    private void _lambda$initMonitorHeight$30() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initMonitorHeight$31() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initView$0(View view) {
        finish();
    }

    private int playerHeight;
    private int presetHeight;
    private int usableScreenHeight;
    private boolean navBarVisible;

    private void _lambda$initView$1() {
        navBarVisible = BarUtils.isNavBarVisible(GunBallSdPlaybackNewThreeActivity.this);
        if (navBarVisible) {
            // Space below the player is screen height minus player height, minus the nav bar when
            // it is visible. Example: 2400 - 600 - 120 = 1680. With a 200 px bottom layout,
            // usableScreenHeight = 1680 + 600 - 200 = 2080.
            presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallSdPlaybackNewThreeActivity.this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(GunBallSdPlaybackNewThreeActivity.this);
        } else {
            presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallSdPlaybackNewThreeActivity.this) - playerHeight;
        }
        usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
    }

    private void _lambda$netAvailable$54() {
        livePlayClick(true, true);
    }

    private void _lambda$selectMultiply$59(View view, int position, Integer integer) {
        selectMultiplyPopup.dismiss();
        setMultiply(integer);
    }

    private void _lambda$selectMultiply$60(View view, int position, Integer integer) {
        selectMultiplyLandPopup.dismiss();
        setMultiply(integer);
    }

    private int l2DeviceOnline;
    private boolean isChangeWindow;
    private boolean mLoadCardData;
    private String searchDate;

    private void _lambda$setChangeWindowGunToGun$34() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$35() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$36() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$37() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    private void _lambda$setGun2Pos$38() {
        // The first slot holding 2 gives the second gun's position. If no slot holds 2, the
        // position is left unchanged.
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                return;
            }
        }
    }

    private void _lambda$setPlayMenuUI$3() {
        LogUtils.i("GunBackNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        if (isSmallScreen()) {
            LogUtils.i("GunBackNewThreeActivity", "页面需要滑动");
            // On small screens the controller is pinned to the bottom with a 166 dp margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(GunBallSdPlaybackNewThreeActivity.this, 166));
            binding.linVideoController.setLayoutParams(layoutParams);
        } else {
            LogUtils.i("GunBackNewThreeActivity", "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            // The bottom rule is removed before aligning to the top. If both rules were kept,
            // RelativeLayout would stretch the view between them.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (navBarVisible) {
                // The top margin sits 53 dp above the bottom of the three stacked players, or 48
                // dp without a nav bar. Example: a 600 px player at 3x density gives 1800 - 159 =
                // 1641.
                layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(GunBallSdPlaybackNewThreeActivity.this, 53), 0, 0);
            } else {
                layoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(GunBallSdPlaybackNewThreeActivity.this, 48), 0, 0);
            }
            binding.linVideoController.setLayoutParams(layoutParams);
        }
    }

    private void _lambda$setupIdleUI$52(final boolean showTimeout) {
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showTimeout) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            // When l2DeviceOnline is 1, the timeout text reports a failed wake. Otherwise it
            // offers a replay.
            if (l2DeviceOnline == 1)
                binding.tvPlayBtn.setText(R.string.wake_faile);
            else
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void _lambda$startPlay$7(float textSize) {
        binding.tvBallTime.setTextSize(textSize);
        binding.tvGun1Time.setTextSize(textSize);
        binding.tvGun2Time.setTextSize(textSize);
    }

    private void _lambda$startPlay$8(int realTime, int mMultiply) {
        // The size depends on realTime times the multiplier, for example 10 × 4 = 40.
        // runOnUiThread keeps the view updates on the UI thread wherever this runs.
        float textSize = mPlayHelp.getTimeSize(realTime * mMultiply);
        runOnUiThread(() -> _lambda$startPlay$7(textSize));

    }

    /**
     * 恢复播放状态
     */
    private void _lambda$startPlayback$58() {
        LogUtils.i("GunBackNewThreeActivity", "getNoVideoTime = " + binding.getNoVideoTime());
        //当前有回放状态才需要
        if (mP2PHandler != null) {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
        }
        // Listening resumes only when there is video time.
        if (!binding.getNoVideoTime())
            startListening(false);
    }

    /**
     * 显示对应播放界面UI
     */
    private void _lambda$startPlayback$57() {
        if (binding.getLiveEnable()) {
            showPlayUI(false);
        }
    }

    private void _lambda$livePlayClick$4(boolean loadCardData, boolean resetDisplay) {
        livePlay(loadCardData, resetDisplay);
        // Both accepting choices play and clear the flag, so the mobile-data prompt is not asked
        // again.
        mShouldShowDataDialogIfNeed = false;
    }

    private void _lambda$livePlayClick$5(boolean loadCardData, boolean resetDisplay) {
        livePlay(loadCardData, resetDisplay);
        mShouldShowDataDialogIfNeed = false;
    }

    private void _lambda$livePlayClick$6() {
        // Declining returns to the idle UI with the timeout text.
        setupIdleUI(true);
    }

    /**
     * Starts live or card playback. resetDisplay shows the full loading widget. Otherwise the
     * countdown restarts and the play button hides.
     */
    private void livePlay(final boolean loadCardData, final boolean resetDisplay) {
        this.mLoadCardData = loadCardData;
        LogUtils.i("GunBackNewThreeActivity", "加载卡回放数据 = " + loadCardData);
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setErrorShowTitle(false);
        if (resetDisplay) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        if (!isCardBack()) {
            startPlay();
        } else {
            binding.setIsPlaybackState(true);
            // In event list mode, card playback is not resumed. The screen is marked live and the
            // loading UI is dropped.
            if (!binding.getIsEventListMode()) {
                mPlayHelp.playBackResume(myDeviceInfo, false);//设置播放器界面为回放
                startEventTimePlay();
            } else {
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();
            }
        }
    }

    /**
     * The checks run in order of precedence: exhausted traffic, then camera off, then the
     * mobile-data prompt, then play.
     */
    private void livePlayClick(boolean loadCardData, boolean resetDisplay) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setLiveStatus(true);
            binding.timeRuleViewPort.setScaling(false);
            // When the device is offline, the offline UI is shown and live status stays true. When
            // online, the power-on prompt shows and live status is set false. The switch title
            // only shows for the user's own device.
            if (!mDeviceInfo.isDeviceOnline()) {
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                if (mDeviceInfo.selfDevice())
                    binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                else
                    binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                setLiveStatus(false);
            }
        } else if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(GunBallSdPlaybackNewThreeActivity.this) == 0) {
            // 0: on mobile data, ask before playing
            queue.addBuilder(new UsePhoneDataDialogBuilder(this,
                    () -> _lambda$livePlayClick$4(loadCardData, resetDisplay),
                    () -> _lambda$livePlayClick$5(loadCardData, resetDisplay),
                    () -> _lambda$livePlayClick$6()));
            // The prompt goes through the popup queue, so it does not overlap other queued popups.
            queue.startPopup();
        } else {
            livePlay(loadCardData, resetDisplay);
        }
    }

}
