package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class PtzClickHandler(private val activity: CameraLivePlayerActivity) : (View) -> Void? {

    override fun invoke(p1: View): Void? {
        // Each click toggles the view's selected state, which drives PTZ panel visibility.
        p1.isSelected = !p1.isSelected
        activity.binding.setPtzShow2(p1.isSelected)
        return null
    }
}
