/*
 * Counts record results from several monitors in counters that callers can share. Once every
 * monitor has answered, it reports true to the listener if any result succeeded.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.basic.event.DefaultListener

import kotlin.jvm.internal.Ref

class StartRecordCountListener(
    private val count: Ref.IntRef,
    private val hasSuccess: Ref.BooleanRef,
    private val monitors: List<MYVideoMonitor>,
    private val listener: DefaultListener<Boolean>
) : MYScreenRecordListener() {
    override fun recordResult(success: Boolean) {
        val value = ++count.element
        if (success) hasSuccess.element = true
        // Example: with 4 monitors returning false, true, false, false, the fourth call sees a
        // count of 4 and reports true.
        if (value >= monitors.size) {
            listener.onCallback(hasSuccess.element)
        }
    }
}
