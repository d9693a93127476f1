/*
 * Forwards a full-screen callback to the activity's setFullScreen; the isFullScreen argument
 * passed in is ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class FullScreenClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : (Boolean) -> Unit {

    override fun invoke(isFullScreen: Boolean) {
        activity.setFullScreen()
    }

}
