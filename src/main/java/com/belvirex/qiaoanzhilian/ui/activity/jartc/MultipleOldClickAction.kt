/*
 * Applies a fast-playback flag: first the control panel is updated with it, then the activity sets
 * the SD card playback speed from it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class MultipleOldClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : (Boolean) -> Unit {

    override fun invoke(isMultiply: Boolean) {
        val binding = activity.binding
        binding.controlPanel.setPlayBackFast(isMultiply)
        activity.setSdCardPlaybackSpeed(isMultiply)
    }

}
