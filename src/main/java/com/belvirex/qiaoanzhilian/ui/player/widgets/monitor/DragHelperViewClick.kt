/*
 * Function object that hands each clicked View unchanged to the held MultiMonitorView's
 * onMonitorViewClick, keeping no other state.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import android.view.View

/**
 * 把拖动辅助中收到的点击转交给 MultiMonitorView 的 onMonitorViewClick.
 */
private class DragHelperViewClick(private val monitorView: MultiMonitorView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        monitorView.onMonitorViewClick(view)
    }
}
