/*
 * Turns a no-argument click callback into a capture call on the playback activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class CaptureClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.capture()
    }

}
