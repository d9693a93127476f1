/*
 * Moves the activity's selected date forward one day, then has the activity reload its data for
 * that day.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.utils.date.DateUtil

internal class NextDayClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.mDate = DateUtil.getNextDay(activity.mDate)
        activity.setDayData()
    }

}
