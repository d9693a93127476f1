package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.sdk.logger.LogUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated playback screen with three video windows (ball, gun1, gun2) sharing one time rule,
 * shown in portrait and landscape variants.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private DatePickerBottomPopup datePickerBottomPopup;
    private Handler mP2PHandler;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private int mEventCheckPos;
    private EventListRecycleAdapter sitesAdapter;
    private ArrayList<RingTypeBean> ringTypeList;
    public List<PlaybackBean> mPlaybackBeanList;
    private final DetectEventHelper mDetectEventHelper;
    private int mEnentType;
    private boolean clickCancelFullScreen;
    private int mPlaybackState;
    private long mDuration;
    private long mEndTime;
    public EventListMode eventListMode;
    public Runnable runnable;
    public WeakReferenceHandler mLocalHandler;

    private void TimeAxisFiltering() {
        // Applies the selected event type filter to both time rule views, so the portrait and
        // landscape axes always show the same events.
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreen() {
        LogUtils.i("GunBackNewThreeActivity", "取消全屏");
        // Set before the orientation request so that later orientation handling can tell this exit
        // came from a user click.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // Every window returns to 1.0 zoom so none stays zoomed in the split layout.
        binding.softMonitor.setElectronicZoom((float) 1.0);
        binding.softMonitor2.setElectronicZoom((float) 1.0);
        binding.softMonitor3.setElectronicZoom((float) 1.0);
        initRateUI();
        boolean bFullScreen = binding.getBallFullScreen();
        // Restarts all three streams when the ball window was not the full-screen one or the gun
        // stream never loaded. startShow waits 1000 ms after stopShow, and nothing restarts if
        // mP2PHandler is null.
        if (!bFullScreen || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            setupLoadingWidget();
            stopShow();
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
            setToday();
        }
        // Restores the default mapping of window slot to channel: slot 0 ball, 1 gun1, 2 gun2.
        windowChannel = new int[]{0, 1, 2};
        setGun2Pos();
        if (null != mP2PHandler) {
            // Runs 400 ms later, after the layout changes above.
            mP2PHandler.postDelayed(() -> {
                _lambda$cancelFullScreen$49();
            }, 400);
        }
    }

    private void capture() {
        // Returns early when interruptOverClick returns false, so a rejected click takes no
        // snapshot.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // 100 is the request code for the storage permission prompt. If permission is not granted
        // yet, nothing is captured on this click.
        boolean canSave = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100);
        if (!canSave) {
            return;
        }
        boolean mSDCardStorageAvailable = SDCardUtil.isSDCardValid();
        if (!mSDCardStorageAvailable) {
            return;

        }
        final String captureImagePathUrl3 = SnapshotHelper.getSnapshotPath();
        final String mStorePath2 = SnapshotHelper.getGunSnapshotPath();
        final String mStorePath3 = SnapshotHelper.getGun2SnapshotPath();
        boolean fullScreen = binding.getFullScreen();
        boolean smallWindows = binding.getSmallWindows();
        // In single-window full screen only the channel in slot 0 is captured, so exactly one
        // snapshot is expected.
        if (fullScreen && !smallWindows) {
            LogUtils.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
            if (windowChannel[0] == 0) {
                sendSnapshotCommand(captureImagePathUrl3, true, false);
                setSnapshotSum(1);
            } else if (windowChannel[0] == 1) {
                sendSnapshotGunCommand(mStorePath2, true, true, true);
                setSnapshotSum(1);
            } else {
                sendSnapshotGunCommand(mStorePath2, true, true, false);
                setSnapshotSum(1);
            }
        } else {
            sendSnapshotCommand(captureImagePathUrl3, true, false);
            sendSnapshotGunCommand(mStorePath2, true, true, true);
            sendSnapshotGunCommand(mStorePath3, true, true, false);
            // With all three windows shown, three snapshots are expected, but only one when any of
            // the softMonitorPrepare flags is set.
            if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                setSnapshotSum(1);
            } else {
                setSnapshotSum(3);
            }
        }
    }

    private void changeWindowClosePopupWindow() {
        // Dismisses only the popups that were created and are showing; a null popup is skipped.
        if (null != selectMultiplyPopup && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (null != selectMultiplyLandPopup && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (null != selectEventTypeListPopup && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (null != datePickerBottomPopup && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    private void changeTitleBarState(boolean isTran) {
        LogUtils.i("GunBackNewThreeActivity", "isTran = " + isTran);
        if (isTran) {
            binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
            binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        } else {
            binding.titleInclude.setBackgroundResource(R.color.toolbar_bg);
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
        }

        if (CommonManager.isDuYan() || CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
            }
        } else {
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_white);
            }
        }
    }

    private void delayUnattendedDialog() {
        boolean supportPlayConfirm = DeviceConfig.supportPlayStop(mDeviceInfo);
        if (!supportPlayConfirm) {
            return;
        }
        LogUtils.i("GunBackNewThreeActivity", "延时加载无人值守时弹出Dialog提示");

        // Without supportPlayStop, or with no handler or runnable, no prompt is scheduled.
        if (null == mLocalHandler) {
            return;
        }
        if (null == runnable) {
            return;
        }
        // Removing first keeps a single pending prompt, so each call restarts the countdown rather
        // than stacking prompts.
        mLocalHandler.removeCallbacks(runnable);
        long delay = mDeviceInfo.getSDLiveInterruptionDuration();
        mLocalHandler.postDelayed(runnable, delay);
    }

    private void getAllDetectEvents() {
        // One request per specific event type. The all-events entry is skipped because it is not a
        // real type. A null or empty list requests nothing.
        if (null != ringTypeList && !ringTypeList.isEmpty()) {
            for (RingTypeBean ringTypeBean : ringTypeList) {
                int typeCode = ringTypeBean.getId();
                if (typeCode != GetEventType.allEventsCode) {
                    getDetectEventsVideoList(GetEventType.getDEC(typeCode));
                }
            }
        }

    }

    private void getDetectEventsVideoList(int detectEventCode) {
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, detectEventCode, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        // Clears the helper's colour data and both orientation views together, so neither axis
        // keeps stale event marks.
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    private void getBackData() {
        // This delayed task runs 200 ms after getP2pData has been started.
        mLocalHandler.postDelayed(() -> {
            _lambda$getBackData$9();
        }, 200);
        getP2pData();
    }

    private void eventListPause() {
        // With no network the call returns before changing any state.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtils.e("GunBackNewThreeActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (binding.getRecording()) {
            initRecord(false);
        }
        // The seek bar jumps to the full duration. The long is cast to int.
        binding.sbTime.setProgress((int) mDuration);
        // State 1 is the only state whose UI is switched to paused and replay. The current event
        // row is then marked as stopped and still selected.
        if (mPlaybackState == 1) {
            binding.setIsOpenSound(false);
            binding.setIsPlackPause(true);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);

            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
    }

    private long getEndTime() {
        long endTime = 0;
        // The end time comes from the last entry of the active list: playback beans for all
        // events, or the selected type's alarm records otherwise.
        if (mEnentType == GetEventType.allEventsCode) {
            if (null != mPlaybackBeanList && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (null != playbackBean) {
                    endTime = playbackBean.endTime;
                }
            }

        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeanList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (null != alarmRecordTimeBeanList && !alarmRecordTimeBeanList.isEmpty()) {
                AlarmRecordTimeBean alarmRecordTimeBean = alarmRecordTimeBeanList.get(alarmRecordTimeBeanList.size() - 1);
                if (null != alarmRecordTimeBean) {
                    endTime = alarmRecordTimeBean.getEndTime();
                }
            }
        }
        // 0 when the list is null or empty, or its last entry is null.
        return endTime;
    }
}
