/*
 * Toggles the activity's date picker bottom popup each time it is invoked as a no-argument click
 * callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class DatePickerClickAction(
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        // Checking the showing state first makes repeated taps alternate between opening and
        // closing.
        if (activity.datePickerBottomPopup.isShowing) {
            activity.datePickerBottomPopup.dismiss()
        } else {
            activity.datePickerBottomPopup.show()
        }
    }

}
