/*
 * Polls the time axis position once a second during event-list playback, updating the elapsed-time
 * label and seek bar, and pauses event-list playback once the position reaches the event's end
 * time. The runnable reposts itself on the activity's main handler while the position is before
 * the end. It stops without reposting when the activity is exiting, live playback is disabled or
 * event-list mode is off.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.util.Log
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.sdk.logger.LogUtils

class EndEventListPlayRunnable(private val activity: CameraSdCardPlaybackActivity) : Runnable {

    override fun run() {
        if (activity.isExit) {
            return
        }
        val binding = activity.binding
        // Comparing with == false lets a null event-list mode through, so only an explicit false
        // stops the loop here.
        if (!binding.liveEnable || binding.isEventListMode == false) {
            return
        }
        val gun2time: Long = binding.rlTimeAxis.getGun2Time()
        LogUtils.d("SdCardActivity", "gun2time:" + gun2time + "   startEventLiseTime:" + activity.startEventLiseTime + "  endEventLiseTime：" + activity.endEventLiseTime)
        LogUtils.d("SdCardActivity", "mPlaybackState:" + activity.mPlaybackState)
        if (gun2time < activity.endEventLiseTime) {
            if (gun2time > 0) {
                // The offset from the event start is truncated to Int and becomes the seek bar
                // progress.
                activity.timeCount = gun2time.toInt() - activity.startEventLiseTime.toInt()
                Log.e("SdCardActivity", "timeCount:" + activity.timeCount + "  searchDate:" + activity.mDate)
                val playTime =
                    gun2time - binding.rlTimeAxis.getSearchDataZeroTime() * 1000
                // Only values from 1 to 86399, one day's worth of seconds, update the label and
                // seek bar; other values leave both as they were.
                if (playTime >= 1 && playTime < 24 * 60 * 60) {
                    binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(playTime)
                    binding.sbTime.progress = activity.timeCount
                }
            }
            // Reposting happens only on this branch, so the loop ends by itself once the end time
            // is reached.
            activity.localHandler.postDelayed(this, 1000)
        } else {
            if (!activity.isPlayBackFast) {
                // At normal speed it pauses only within 3 units past the end: with end 1000, a
                // position of 1002 pauses, while 1005 neither pauses nor reposts.
                if (gun2time == activity.endEventLiseTime || gun2time - activity.endEventLiseTime < 3) {
                    activity.eventListPause()
                }
            } else {
                // In fast playback any position at or past the end pauses, with no 3-unit window.
                activity.eventListPause()
            }
        }
    }

}
