/*
 * Flips the clicked view's selected state on every click and passes the new state to the binding's
 * setPtzShow2.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class PtzClickHandler(private val activity: CameraLivePlayerActivity) : (View) -> Void? {

    override fun invoke(view: View): Void? {
        view.isSelected = !view.isSelected
        activity.binding.setPtzShow2(view.isSelected)
        return null
    }
}
