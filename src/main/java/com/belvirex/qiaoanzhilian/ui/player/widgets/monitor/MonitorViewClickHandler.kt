/*
 * Handles a click on one monitor of a MultiMonitorView by swapping the clicked monitor's channel
 * with the first monitor's channel. It builds a map from each monitor's scaleTransformMonitor to
 * the channel it should show after the swap. It hands that map to onSwitchWindows. Only if that
 * callback accepts the map does it set changeStream and swap names or monitor types, depending on
 * the device type.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import android.view.View
import com.belvirex.qiaoanzhilian.ui.player.isFakeTreeCamera
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera

internal class MonitorViewClickHandler(
    private val multiMonitorView: MultiMonitorView
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Clicks on views that are not a MonitorView are ignored.
        if (it !is MonitorView) {
            return
        }
        // This assumes monitors is non-empty and that every entry is a MonitorView.
        val firstMonitor = multiMonitorView.monitors[0] as MonitorView
        // Swap the channels of the clicked monitor and the first monitor
        val channelMap = multiMonitorView.monitors.associate { monitor ->
            val view = monitor as MonitorView
            Pair(
                view.scaleTransformMonitor, when {
                    // The clicked-monitor branch is checked first, so clicking the first monitor
                    // maps it back to its own channel. With channels A, B, C and the second
                    // monitor clicked, the map becomes first→B, second→A, third→C.
                    view.scaleTransformMonitor == it.scaleTransformMonitor -> {
                        firstMonitor.scaleTransformMonitor.channel
                    }
                    view.scaleTransformMonitor == firstMonitor.scaleTransformMonitor -> {
                        it.scaleTransformMonitor.channel
                    }
                    else -> {
                        view.scaleTransformMonitor.channel
                    }
                }
            )
        }
        // If the callback is missing or returns anything but true, the swap is abandoned before
        // any view state changes.
        if (multiMonitorView.onSwitchWindows?.invoke(channelMap) != true) {
            return
        }
        multiMonitorView.changeStream = true
        if (isTreeCamera(multiMonitorView.deviceType) || isFourCamera(multiMonitorView.deviceType)) {
            val oldText = it.monitorName
            it.setMonitorNameStr(firstMonitor.monitorName)
            firstMonitor.setMonitorNameStr(oldText)
        }
        if (isFakeTreeCamera(multiMonitorView.deviceType)) {
            val oldMonitorType = it.monitorType
            it.monitorType = firstMonitor.monitorType
            firstMonitor.monitorType = oldMonitorType
            multiMonitorView.transFormVideo()
        }
        if (isFourCamera(multiMonitorView.deviceType)) {
            // Posting defers the zoom show/hide until after the current UI work has run.
            multiMonitorView.post(Runnable {
                multiMonitorView.showHideZoomFourCamera()
            })
        }
    }

}
