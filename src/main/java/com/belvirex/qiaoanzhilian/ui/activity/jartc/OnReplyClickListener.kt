/*
 * Tap handler that asks the activity to send its quick reply.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class OnReplyClickListener(private val activity: CameraLivePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.sendQuickReply()
    }
}
