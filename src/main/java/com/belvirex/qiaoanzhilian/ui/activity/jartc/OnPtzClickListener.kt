/*
 * Shows the landscape steering wheel only while PTZ is open and the binding is in full screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.basic.arch.ext.setVisible

internal class OnPtzClickListener(private val activity: CameraLivePlayerActivity) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        activity.binding.steeringWheelViewLand.setVisible(isOpen && activity.binding.fullScreen)
    }
}
