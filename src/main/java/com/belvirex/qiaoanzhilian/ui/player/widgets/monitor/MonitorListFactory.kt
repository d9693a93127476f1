/*
 * Supplies a new empty mutable MonitorView list on every call.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

private object MonitorListFactory : () -> MutableList<MonitorView> {
    override fun invoke() = mutableListOf<MonitorView>()
}
