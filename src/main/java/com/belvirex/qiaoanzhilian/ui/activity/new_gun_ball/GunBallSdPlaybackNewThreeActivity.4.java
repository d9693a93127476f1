package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.sdk.logger.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private long endEventLiseTime;
    public EventListMode eventListMode;
    private long mCurrentTime;
    private long mDuration;
    private long mEndTime;
    private GridLayoutManager mGridLayoutManager;
    private Handler mP2PHandler;
    private EventListRecycleAdapter sitesAdapter;
    private long startEventLiseTime;
    private int mEnentType;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private long mGun2time;
    public HashMap<String, String> cacheMarkerList;
    private final DetectEventHelper mDetectEventHelper;
    private boolean isEventListMode;
    private int mEventCheckPos;
    public Runnable getEventListDatdRunnable;
    private int timeCount;
    private boolean isSetgun2time;
    public Runnable endEventListPlay;

    private void getEventList() {
        // The page shows no data until events arrive.
        binding.setHasData(false);
        // 根据适配的算法 显示对应算法 事件列表模式
        if (supportListMode()) {
            isEventListMode = true;
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            ViewGroup.LayoutParams layoutParams = binding.rlTimeAxis.getLayoutParams();
            // In time-axis-only mode the axis area is resized to 100 dp, and the ruler is set to
            // 63 dp with a matching part height.
            layoutParams.height = ScreenUtil.convertDp2Px(this, 100.0F);
            binding.rlTimeAxis.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams timeRuleViewPortParams = binding.timeRuleViewPort.getLayoutParams();
            timeRuleViewPortParams.height = ScreenUtil.convertDp2Px(this, 63.0F);
            binding.timeRuleViewPort.setLayoutParams(timeRuleViewPortParams);
            binding.timeRuleViewPort.setPartHeight(ScreenUtil.convertDp2Px(this, 63.0F));
            binding.nestScrollView.smoothScrollTo2(0, ScreenUtil.convertDp2Px(this, 20.0F));
        }

        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = sitesAdapter.getItemViewType(position);
                switch (viewType) {
                    // With 4 columns, type 0 fills a whole row and type 1 takes one cell, giving
                    // four items per row.
                    case 0: // 占据整行4个单元格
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
        // 下拉刷新及加载更多事件
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after 4000 ms whatever getVideoEventList returns.
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more never fetches; it always reports that no more data exists and closes
                // the footer.
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });

        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long videoStartTime, long videoEndTime, EventListInfo.VideoContent content) {
                // The view scrolls to the top even when the click is then rejected for lack of
                // network.
                binding.nestScrollView.scrollToTop();
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                setNoTimeVideo(false);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtils.i("GunBackNewThreeActivity", "onItemClick--isSessionCon = " + isSessionCon
                        + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                // The session and both channels 0 and 1 must be up. If any is down, the reconnect
                // path is taken and nothing is played.
                if (!isSessionCon || !isChannelCon || !isChannelCon2) {
                    livePlayClick(true, true);
                    return;
                }
                setNoTimeVideo(false);
                mCurrentTime = videoStartTime;
                mEndTime = videoEndTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtils.e("GunBackNewThreeActivity", "点击事件：" + videoStartTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                // Item times are offsets from mSearchDataZeroTime, and playback takes absolute
                // times. For example, offset 3600 with zero time Z starts playback at Z + 3600.
                startEventLiseTime = mCurrentTime + mSearchDataZeroTime;
                endEventLiseTime = mEndTime + mSearchDataZeroTime;
                startPlayback(startEventLiseTime);

                updateTimeRuleView(videoStartTime);
                // 显示下方控制器
                binding.setShowEventListSeekbar(true);
                showMediaController(); // 显示控制器
                // The bar covers only this event, so progress is an offset from its start. For an
                // event from 100 to 160 the max is 60, and the int cast assumes the duration fits
                // in an int.
                binding.sbTime.setMax((int) mDuration);  // 设置进度条最大值
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(videoStartTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(videoEndTime));
                binding.setReplayIsShow(false);
                timeCount = 0;

                LogUtils.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null) {
                    // Removing the pending callback first keeps at most one endEventListPlay
                    // queued, so rapid clicks restart the timer instead of stacking it.
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    // The delay is picked from mEventCheckPos before it is overwritten below. It
                    // is 2000 ms when no item was checked yet (-1) and 1100 ms otherwise. Moving
                    // the assignment above this block would always give the shorter delay.
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }
                mEventCheckPos = position;
                binding.setEventListItemClick(true);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }

            @Override
            public void onIsSelect() {

            }

            @Override
            public void onUpEventListPostionClick(int position, long videoStartTime, long videoEndTime) {
                // This updates the same range and seek bar state as a click, but without the
                // network or connection checks and without starting playback.
                mCurrentTime = videoStartTime;
                mEndTime = videoEndTime;
                mDuration = mEndTime - mCurrentTime;
                startEventLiseTime = mCurrentTime + mSearchDataZeroTime;
                endEventLiseTime = mEndTime + mSearchDataZeroTime;

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);  // 设置进度条最大值
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(videoStartTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(videoEndTime));

                binding.setReplayIsShow(false);
                timeCount = 0;

                LogUtils.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    // This uses the same rule as the item click: the delay depends on the previous
                    // mEventCheckPos, so the assignment must stay after this block.
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                mEventCheckPos = position;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }
        });
        binding.tvModeSwitch.setOnClickListener(v -> _lambda$getEventList$62(v));
        // 拖动进度条
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.e("GunBackNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // Progress is added to the absolute start. Dragging to 30 in the example above
                // plays from startEventLiseTime + 30 and shows mCurrentTime + 30 as the begin
                // time.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                mGun2time = 0L;
                // The counter restarts from the dragged offset, and mGun2time is zeroed, so
                // startEventTimePlay counts from the new position.
                timeCount = seekBar.getProgress();
                LogUtils.e("GunBackNewThreeActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(v -> _lambda$getEventList$63(v));
    }

    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtils.i("GunBackNewThreeActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the filter's space in the layout. Returning here leaves ringTypeList
            // and screenType unchanged.
            binding.layoutScreen.setVisibility(View.INVISIBLE);
            return;
        }
        if (ringTypeList != null && ringTypeList.size() > 0) {
            ringTypeList.clear();
        }
        // Indices 0 to 31 are each tested against algorithm, and each one that passes becomes a
        // filter entry.
        for (int i = 0; i < 32; i++) {
            if (decimalConversion(algorithm, i)) {
                ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
            }
        }
        GetEventType.sortEventType(ringTypeList);
        // "All events" is added after sorting so it is always the last entry. screenType points at
        // it as the default selection.
        ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
        screenType = ringTypeList.size() - 1;
    }

    private void getMonthCalendarData(String date) {
        // Locale.ENGLISH keeps the "yyyy-MM" key in ASCII digits so it matches the keys in
        // cacheMarkerList.
        String currentDate = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        if (date.isEmpty()) {
            date = currentDate;
        }
        LogUtils.i("GunBackNewThreeActivity", "date=" + date);
        // The current month is always reloaded, while other months are requested only when no
        // cached marker exists.
        if (date.equals(currentDate)) {
            setSDCalendarMonth(date);
        } else {
            String value = cacheMarkerList.get(date);
            if (value == null && TextUtils.isEmpty(value)) {
                setSDCalendarMonth(date);
            }
        }
    }

    private void getP2pData() {
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
    }


    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        dismissLoading();
        if(screenType == -1){
            mEnentType = GetEventType.allEventsCode;
            // -1 means no filter is selected, so this falls back to the "all events" entry, which
            // is always last.
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        if (!detectEventList.isEmpty()) {
            if (mP2PHandler != null) {
                // Drawing runs on mP2PHandler. If the handler is null, a non-empty result is
                // dropped without drawing.
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(
                                eventType,
                                mEnentType,
                                detectEventList,
                                binding.timeRuleViewPort,
                                binding.timeRuleViewLand);
                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                            // Each batch re-posts the list load, so the event list is built 2000
                            // ms after the last batch arrives.
                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                        }
                        selectedCurrentEventAndPlay();
                    }
                });
            }
        } else {
            // An empty result clears the timeline colours. In list mode it also empties both the
            // adapter data and the helper's cached events.
            LogUtils.e("GunBackNewThreeActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }
    }
}
