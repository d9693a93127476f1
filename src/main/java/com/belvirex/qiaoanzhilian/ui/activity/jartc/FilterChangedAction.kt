/*
 * Stores the chosen event type on both the activity and its time axis, then asks the activity to
 * select the current event and play it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class FilterChangedAction(
    private val activity: CameraSdCardPlaybackActivity,
) : (Int) -> Unit {

    override fun invoke(type: Int) {
        activity.curSelectedEventType = type
        val binding = activity.binding
        // The time axis keeps its own copy of the type, so both are set before playback restarts.
        binding.rlTimeAxis.curSelectedEventType = type
        activity.selectedCurrentEventAndPlay()
    }

}
