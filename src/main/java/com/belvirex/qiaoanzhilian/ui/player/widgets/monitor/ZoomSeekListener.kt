/*
 * Forwards seek bar progress to the monitors' zoom while the user drags. It applies the value to
 * the first monitor and, for CAMERA_FOURTH, also to the second. When the touch ends, it reports
 * the last value once through onOpticalZoomSeek.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class ZoomSeekListener(
    private val multiMonitorView: MultiMonitorView
) : OnSeekChangeListener {

    /**
     * Last progress seen in onSeeking; it stays 0 until the first seek event.
     */
    var zoom: Int = 0

    override fun onSeeking(seekParams: SeekParams?) {
        if (seekParams == null) {
            return
        }
        val progress = seekParams.progress
        (multiMonitorView.monitors[0] as MonitorView).let {
            // For CAMERA_FOURTH the flag is true only in landscape outside twoPlusTwoMode. The
            // second monitor gets the opposite flag, so exactly one of the two receives true.
            multiMonitorView.setMonitorViewProgress(
                it,
                progress,
                multiMonitorView.deviceType != MYDeviceTypeEnum.CAMERA_FOURTH ||
                        (multiMonitorView.landscape && !multiMonitorView.twoPlusTwoMode)
            )
        }
        // The size check keeps the second-monitor access within range.
        if (multiMonitorView.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH && multiMonitorView.monitors.size > 1) {
            (multiMonitorView.monitors[1] as MonitorView).let {
                multiMonitorView.setMonitorViewProgress(
                    it,
                    progress,
                    !multiMonitorView.landscape || multiMonitorView.twoPlusTwoMode
                )
            }

        }
        zoom = progress
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        // Reports the stored zoom rather than reading the seek bar, so it relies on onSeeking
        // having run.
        multiMonitorView.onOpticalZoomSeek?.invoke(zoom)
    }
}
