package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private boolean clickCancelFullScreen;
    private int mPlaybackState;

    public boolean mRecording;
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private ArrayList<RingTypeBean> ringTypeList;

    private int mEnentType;

    private EventListRecycleAdapter sitesAdapter;

    public long mGun2time;
    public Runnable runnable;
    private boolean isSetgun2time;
    public Runnable endEventListPlay;
    private int timeCount;
    private boolean isEventListMode;
    private int mEventCheckPos;
    public EventListMode eventListMode;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private GridLayoutManager mGridLayoutManager;
    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();
    private Handler mP2PHandler;
    public WeakReferenceHandler mLocalHandler;
    public List<PlaybackBean> mPlaybackBeanList;

    /**
     * 取消全屏
     */
    private void cancelFullScreen() {
        LogUtils.i("GunBallBackNewActivity", "取消全屏");
        // The flag is set first, so code that reacts to the orientation change can tell that it
        // was requested from here.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        //1.横竖屏变化的时候是否自动显示或者隐藏系统栏
        cancelFullScreen(this);
        //2.变大
        binding.linLiveContent2Configurable.setEnableDrag(false);
        // Electronic zoom is reset on both monitors, so neither stays zoomed after leaving full
        // screen.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);

        //球机开启横屏监控
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> startShow(), 1000);
            }

        }
        // This runs 400 ms later so the portrait layout can settle first. Without a handler it is
        // skipped.
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> _lambda$cancelFullScreen$28(), 400);
        }
    }

    private void changeWindowClosePopupWindow() {
        // Each popup is dismissed only if it exists and is showing, so this is safe to call on any
        // window change.
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    private void capture() {
        // Repeated quick taps are dropped here. Storage permission and a valid SD card are
        // required before any snapshot command is sent.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }

        if (!SDCardUtil.isSDCardValid()) {
            return;
        }

        String mFilePath = SnapshotHelper.getSnapshotPath();
        String gunFilePath = SnapshotHelper.getGunSnapshotPath();

        //全屏且不是小窗口时只截取当前大窗口
        if (binding.getFullScreen() && !binding.getSmallWindows()) {
            if (binding.getBallFullScreen()) {
                sendSnapshotCommand(mFilePath, true, false);
                setSnapshotSum(1);
            }else {
                sendSnapshotGunCommand(gunFilePath, true, false);
                setSnapshotSum(1);
            }
        }else{
            sendSnapshotCommand(mFilePath, true, false);
            sendSnapshotGunCommand(gunFilePath, true, false);
            // Both commands are sent, but the expected count drops to 1 when either
            // softMonitorPrepare flag is set.
            if (softMonitorPrepare || softMonitorPrepare2) {
                setSnapshotSum(1);
            }else {
                setSnapshotSum(2);
            }
        }
    }

    /**
     * 删除当前事件视频时间轴颜色
     */
    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * 延时加载无人值守时弹出Dialog提示
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("GunBallBackNewActivity", "延时加载无人值守时弹出Dialog提示");
            // The pending runnable is removed before reposting, so each call restarts the
            // countdown instead of adding a second one. It runs only for devices where
            // supportPlayStop is true.
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, mDeviceInfo.getSDLiveInterruptionDuration());
            }
        }
    }

    /**
     * 视频暂停
     */
    private void eventListPause() {
        // Without a network the pause is skipped entirely, including the recording stop.
        if(!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtils.e("GunBallBackNewActivity", "停止--mPlaybackState：" + this.mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        // The bar is moved to its end, since this runs when the event has played through.
        binding.sbTime.setProgress((int) mDuration);
        // The paused UI, item state and recording stop are applied only in playback state 1.
        if (mPlaybackState == 1){
            binding.setIsOpenSound(false);

            binding.setIsPlackPause(true);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
            if(binding.getRecording()){
                stopRecording(false);
            }
        }
    }

    private void getAllDetectEvents() {
        // This does nothing when no ring types are loaded. The all-events entry is skipped, so one
        // request is sent per concrete event type.
        if (ringTypeList == null || ringTypeList.isEmpty()) {
            return;
        }
        for (RingTypeBean ringTypeBean : ringTypeList) {
            int id = ringTypeBean.getId();
            if (id == GetEventType.allEventsCode) {
                continue;
            }
            int detectEventType = GetEventType.getDEC(id);
            getDetectEventsVideoList(detectEventType);
        }
    }

    private void getBackData(){

        // The delayed step runs 200 ms after getP2pData has already been called. mLocalHandler
        // must be non-null here.
        mLocalHandler.postDelayed(() -> _lambda$getBackData$5(), 200);
        getP2pData();

    }

    /**
     * 获取事件视频列表
     */
    private void getDetectEventsVideoList(int detectEventType) {
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, detectEventType, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    /**
     * 获取录像视频结束时间，也即事件列表的结束时间
     */
    private long getEndTime() {
        // This returns 0 when the relevant list is null or empty, or when its last entry is null.
        // Only the last entry is read, so the result is its end time.
        long endTimeMS = 0;
        // The all-events type reads the full playback list. Any other type reads only the
        // detect-event list stored for mEnentType.
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean != null) {
                    endTimeMS = playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> detectEventTimeList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (detectEventTimeList != null && !detectEventTimeList.isEmpty()) {
                AlarmRecordTimeBean detectEventTimeBean = detectEventTimeList.get(detectEventTimeList.size() - 1);
                if (detectEventTimeBean != null) {
                    long endTime = detectEventTimeBean.getEndTime();
                    endTimeMS = endTime;
                }
            }
        }
        return endTimeMS;
    }


    private void getEventList(){
        binding.setHasData(false);

        // The mode switch is shown only when list mode is supported, and isEventListMode follows
        // the same flag.
        if (supportListMode()) {
            isEventListMode = true;
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);

        // The grid has 4 columns. Type 0 items take the whole row and type 1 items take one cell,
        // so four of them fit per row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                switch (sitesAdapter.getItemViewType(i)) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        binding.rvEventList.setLayoutManager(mGridLayoutManager);

        binding.rvEventList.setAdapter(sitesAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed after 4000 ms whether or not the request has
                // answered.
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            // Playback only starts when the session and both channels 0 and 1 are connected.
            // Otherwise this reconnects through livePlayClick and returns, so the tap has to be
            // repeated once the connection is up.
            @Override
            public void onItemClick(View view, int position, long TimeStart, long TimeEnd, EventListInfo.VideoContent videoContent) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }

                setNoTimeVideo(false);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtils.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon+ " ,isChannelCon2 = " + isChannelCon2);
                if(!isSessionCon || !isChannelCon || !isChannelCon2) {
                    livePlayClick(true, true);
                    return;
                }else {
                    setNoTimeVideo(false);
                }
                mCurrentTime = TimeStart;
                mEndTime = TimeEnd;
                mDuration = mEndTime - mCurrentTime;
                LogUtils.e("GunBallBackNewActivity", "点击事件：" + TimeStart + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                // TimeStart and TimeEnd are offsets from mSearchDataZeroTime. For example, with
                // zero time Z, TimeStart 5000 and TimeEnd 35000, playback is requested at Z+5000
                // and mDuration is 30000.
                startEventLiseTime = mSearchDataZeroTime + TimeStart;
                endEventLiseTime = mSearchDataZeroTime + TimeEnd;

                startPlayback(startEventLiseTime);
                updateTimeRuleView(TimeStart);
                binding.setShowEventListSeekbar(true);
                // The seek bar's progress is the offset inside the current event, so its max is
                // the event length and progress 0 is TimeStart.
                binding.sbTime.setMax((int) mDuration);
                //开始时间
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(TimeStart));
                //结束时间
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(TimeEnd));
                binding.setReplayIsShow(false);
                timeCount = 0;
                // The old pending endEventListPlay is removed before a new one is posted, so only
                // one is ever queued. The delay is chosen from the previous mEventCheckPos, before
                // it is overwritten below: 2000 when no item was selected yet (-1), otherwise
                // 1100.
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                // This must come after the delay choice above, because that choice reads the
                // previous value.
                mEventCheckPos = position;
                binding.setEventListItemClick(true);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }

            @Override
            public void onUpEventListPostionClick(int position, long TimeStart, long TimeEnd) {
                mCurrentTime = TimeStart;
                mEndTime = TimeEnd;
                mDuration = mEndTime - mCurrentTime;
                startEventLiseTime = mSearchDataZeroTime + TimeStart;
                endEventLiseTime = mSearchDataZeroTime + TimeEnd;

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                //开始时间
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(TimeStart));
                //结束时间
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(TimeEnd));

                binding.setReplayIsShow(false);
                timeCount = 0;
                LogUtils.i("GunBallBackNewActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                mEventCheckPos = position;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }


            @Override
            public void onIsSelect() {

            }

        });

        binding.tvModeSwitch.setOnClickListener(v -> _lambda$getEventList$43(v));

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.e("GunBallBackNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());

                // Progress is added to the absolute start. With Z+5000 as the start and progress
                // 10000, playback resumes at Z+15000 and the label shows mCurrentTime+10000.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));

                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);

                // A drag restarts position tracking: mGun2time is cleared and timeCount resumes
                // from the dragged offset instead of 0.
                mGun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtils.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(v -> _lambda$getEventList$44(v));
    }

}
