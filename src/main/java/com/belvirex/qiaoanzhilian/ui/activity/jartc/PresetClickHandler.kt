/*
 * Passes each click to the activity's presetClick and ignores the view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class PresetClickHandler(private val activity: CameraLivePlayerActivity) :
    (View) -> Unit {

    override fun invoke(p1: View) {
        activity.presetClick()
    }
}
