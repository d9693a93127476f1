/*
 * Forwards a single-monitor play click to the view's optional onSingleMonitorPlayClick callback.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

internal class MonitorPlayClickAction(
    private val multiMonitorView: MultiMonitorView
) : () -> Unit {
    override fun invoke() {
        multiMonitorView.onSingleMonitorPlayClick?.invoke()
    }
}
