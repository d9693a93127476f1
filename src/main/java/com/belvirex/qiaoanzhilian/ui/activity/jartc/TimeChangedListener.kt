/*
 * Links time-ruler drags to playback. While the ruler scrolls, cursor refresh is turned off and
 * the ruler follows the scroll time. When the drag ends, the activity seeks to the chosen time. If
 * supportTimeCursor is set, cursor refresh comes back after 2000 ms.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView

class TimeChangedListener(
    private val activity: CameraSdCardPlaybackActivity
) : NewTimeRuleView.OnTimeChangedListener {

    override fun beforeDayClick() {
    }

    override fun afterDayClick() {
    }

    override fun onTimeChangeEnd(time: Long) {
        activity.onSeekTime(time)// seek时间跳转
        if (activity.supportTimeCursor) {
            //恢复时间轴游标的刷新
            activity.binding.multiMonitor.postDelayed({
                activity.binding.rlTimeAxis.enableTimeCursor = true
            }, 2000)
        }
    }

    override fun onTimeChanged(scrollTime: Long) {
        // Cursor refresh is turned off here so that, until the drag ends, only updateTimeRuleView
        // moves the ruler.
        activity.binding.rlTimeAxis.enableTimeCursor = false
        activity.binding.rlTimeAxis.setTimeCursorFirst(true)
        activity.binding.rlTimeAxis.updateTimeRuleView(scrollTime)
    }

}
