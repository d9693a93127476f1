package com.belvirex.qiaoanzhilian.ui.player.widgets.listener

/**
 * Pinch gestures on the live video, used for the old (optical) zoom: the distance the fingers
 * moved, and when the second finger goes down or up.
 */
interface MonitorScaleListener {
    fun onActionMove(distance: Float)
    fun onActionPointerDown()
    fun onActionPointerUp()
}
