/*
 * Moves the activity's selected date back one day via DateUtil.getProDay, then has the activity
 * reload that day's data.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.utils.date.DateUtil

internal class PreDayClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.mDate = DateUtil.getProDay(activity.mDate)
        activity.setDayData()
    }

}
