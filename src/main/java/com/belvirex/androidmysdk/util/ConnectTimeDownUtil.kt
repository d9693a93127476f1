/*
 * Keeps one countdown that the app can start, stop and query. The only instance is a lazily
 * created one from getInstance. Start and stop run on the main looper: a call from another thread
 * is posted to GlobalHandler, where the Android CountDownTimer is created. A new start cancels the
 * running timer. The volatile counting flag is what timeIsCounting reads from any thread.
 */
package com.belvirex.androidmysdk.util

import android.os.CountDownTimer
import android.os.Looper

/**
 * One shared countdown (connect and wake-up time limits): ticks every second and calls onTimeFinish
 * when the time is up. Starting a new countdown cancels the running one.
 */
class ConnectTimeDownUtil private constructor() {

    interface TimeListenerCallBack {
        fun onTimeFinish()
        fun onTimeTick(millis: Long)
    }

    private var timer: CountDownTimer? = null

    @Volatile
    private var counting = false

    /**
     * When called off the main thread, counting turns true only once the posted start runs. A
     * timeIsCounting call made right after may still see false.
     */
    fun onTimeStart(totalMillis: Long, callBack: TimeListenerCallBack) {
        val start = Runnable {
            // Cancelling first means only the newest callback keeps getting ticks and finish.
            timer?.cancel()
            counting = true
            timer = object : CountDownTimer(totalMillis, TICK_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                    callBack.onTimeTick(millisUntilFinished)
                }

                override fun onFinish() {
                    counting = false
                    callBack.onTimeFinish()
                }
            }.start()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) start.run() else GlobalHandler.post(start)
    }

    fun onTimeDestroy() {
        val stop = Runnable {
            timer?.cancel()
            timer = null
            counting = false
        }
        // A stop made off the main thread is posted too, so it runs after any start posted
        // earlier.
        if (Looper.myLooper() == Looper.getMainLooper()) stop.run() else GlobalHandler.post(stop)
    }

    fun timeIsCounting(): Boolean = counting

    companion object {
        private const val TICK_MILLIS = 1000L
        private val shared by lazy { ConnectTimeDownUtil() }

        @JvmStatic
        fun getInstance(): ConnectTimeDownUtil = shared
    }
}
