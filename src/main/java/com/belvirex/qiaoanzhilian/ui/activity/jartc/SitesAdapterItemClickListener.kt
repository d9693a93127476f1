/*
 * Handles a tap on an entry in the event playback list. After a network check, it stores the
 * entry's start, end and duration on the activity. It then turns them into absolute times by
 * adding the time axis's search-data zero time and starts playback from the absolute start.
 * Finally it resets the progress controls and schedules the activity's endEventListPlay check. The
 * other two list callbacks do nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter
import com.belvirex.sdk.logger.LogUtils

/**
 * @describe 事件回放列表事件条目的点击监听事件
 */
class SitesAdapterItemClickListener(
    private val activity: CameraSdCardPlaybackActivity
) : EventListRecycleAdapter.OnItemClickListener {

    override fun onItemClick(
        itemView: View,
        position: Int,
        startTime: Long,
        endTime: Long,
        videoContent: EventListInfo.VideoContent
    ) {
        // With no network the method returns here, before any playback state on the activity
        // changes.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(activity.getString(R.string.current_network_unavailable))
            return
        }
        LogUtils.d("SdCardActivity", "mVideoType--aa:" + activity.mVideoType)
        activity.mCurrentTime = startTime
        activity.mEndTime = endTime
        // Example: start 5000 and end 65000 give a duration of 60000, which becomes the seek bar
        // maximum after toInt.
        activity.mDuration = activity.mEndTime - activity.mCurrentTime
        LogUtils.i(
            "SdCardActivity",
            "点击事件：$startTime  endTime:" + activity.mEndTime + "  mDuration:" + activity.mDuration
        )

        // The list times are offsets from the search-data zero time, so a zero time of 1000000 and
        // a start of 5000 make playback begin at 1005000.
        activity.startEventLiseTime = activity.mCurrentTime + activity.binding.rlTimeAxis.getSearchDataZeroTime()
        activity.endEventLiseTime = activity.mEndTime + activity.binding.rlTimeAxis.getSearchDataZeroTime()

        activity.startPlayback(activity.startEventLiseTime)
        activity.binding.linController.visibility = View.VISIBLE
        activity.binding.sbTime.max = activity.mDuration.toInt()
        activity.binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(startTime)
        activity.binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(endTime)
        activity.binding.ivReplay.visibility = View.GONE
        activity.mVideoContent = videoContent
        // The counter is reset and any pending endEventListPlay is removed before posting, so
        // repeated taps leave only one callback, 1000 ms out.
        activity.timeCount = 0
        activity.localHandler.removeCallbacks(activity.endEventListPlay)
        activity.localHandler.postDelayed(activity.endEventListPlay, 1000)
    }

    override fun onUpEventListPostionClick(position: Int, startTime: Long, endTime: Long) {
    }

    override fun onIsSelect() {
    }
}
