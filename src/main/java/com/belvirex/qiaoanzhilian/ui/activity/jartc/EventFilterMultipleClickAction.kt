/*
 * Forwards a no-argument event filter click to the activity's selectMultiply.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class EventFilterMultipleClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.selectMultiply()
    }

}
