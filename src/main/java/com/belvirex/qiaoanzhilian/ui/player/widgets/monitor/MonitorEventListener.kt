package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

/**
 * Gestures of one video monitor (ScaleTransformMonitor) reported to the view that holds it.
 */
interface MonitorEventListener {
    fun onScaleChange(scale: Float)
    fun onLongClick()
    fun onClick()
    fun onDoubleClick()
    fun onActionPointerDown()
    fun onActionPointerUp()
    fun onActionMove(distance: Float)
}
