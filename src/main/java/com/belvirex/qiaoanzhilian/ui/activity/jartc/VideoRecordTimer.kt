/*
 * Counts recording time and reports each second as "MM:SS" text through a callback. startRecord
 * resets the count, reports "00:00" at once and then ticks every second until stopRecord is
 * called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.text.format.Time
import java.util.Timer
import java.util.TimerTask

/**
 * 录屏计时器
 */
class VideoRecordTimer {
    private val formatter: Time by lazy { Time() }
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private val format = "%M:%S"

    var onRecordResult: ((String) -> Unit)? = null
    /**
     * Holds elapsed milliseconds and grows by 1000 on each tick.
     */
    var seconds = 0L

    private fun createNewTimerTask() {
        // A cancelled Timer cannot schedule again, so each start builds a new Timer and task. This
        // also stops any previous run.
        timer?.cancel()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                seconds += 1000
                // Runs on the Timer's background thread, so the callback is not on the main
                // thread. The count is read as epoch milliseconds, and only its minute and second
                // fields are printed.
                formatter.set(seconds)
                val strings = formatter.format(format)
                onRecordResult?.invoke(strings)
            }
        }
    }

    fun startRecord() {
        createNewTimerTask()
        seconds = 0
        onRecordResult?.invoke("00:00")
        // The first tick comes after one second, so the display shows "00:01" after one second.
        timer?.schedule(timerTask, 1000, 1000)
    }

    fun stopRecord() {
        timer?.cancel()
    }
}
