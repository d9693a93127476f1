/*
 * Drives MultiMonitorView's electronic zoom from a seek bar: dragging only relabels the multiple,
 * releasing also reports the zoom, and newElectronicZoomSeeking is true during the drag.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * 电子放大倍数滑动监听
 */
private class NewElectronicZoomSeekListener(private val monitorView: MultiMonitorView) :
    OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams?) {
        if (seekParams == null) return
        // Progress maps to a value, then to a zoom for the label.
        val value = monitorView.progressToNewElectronicZoomValue(seekParams.progressFloat)
        monitorView.apply {
            newElectronicZoomMultipleTv.text =
                formatNewElectronicZoomText(newElectronicZoomValueToZoom(value))
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        monitorView.newElectronicZoomSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        // Cleared before the null check, so a null seekBar still ends seeking.
        monitorView.newElectronicZoomSeeking = false
        if (seekBar == null) return
        val value = monitorView.progressToNewElectronicZoomValue(seekBar.progressFloat)
        val zoom = monitorView.newElectronicZoomValueToZoom(value)
        monitorView.apply {
            newElectronicZoomMultipleTv.text =
                formatNewElectronicZoomText(zoom)
            // Reports the converted zoom, not the raw value; skipped when unset.
            onNewElectronicZoomSeek?.invoke(zoom)
        }
    }
}
