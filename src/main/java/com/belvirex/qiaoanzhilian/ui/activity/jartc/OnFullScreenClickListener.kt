/*
 * Forwards the full-screen toggle state straight to the activity's changeFullScreen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class OnFullScreenClickListener(private val activity: CameraLivePlayerActivity) : (Boolean) -> Unit {
    override fun invoke(isFullscreen: Boolean) {
        activity.changeFullScreen(isFullscreen)
    }
}
