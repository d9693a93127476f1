/*
 * Routes a monitor tap: selectMonitor runs first, and only when it returns false does the optional
 * onScreenClick run instead.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

private class MonitorClickHandler(private val monitorView: MultiMonitorView) : (MonitorView) -> Unit{
    override fun invoke(monitor: MonitorView) {
        if (!monitorView.selectMonitor(monitor)) {
            monitorView.onScreenClick?.invoke()
        }
    }
}
