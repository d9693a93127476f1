/*
 * Forwards a no-argument player click to selectMultiply, the same target the event filter action
 * uses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class PlayerMultipleClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.selectMultiply()
    }

}
