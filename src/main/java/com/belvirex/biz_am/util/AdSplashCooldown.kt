/*
 * Holds a process-wide 3-second window that starts when the cold-start splash is dismissed.
 * onColdStartSplashDismissed stamps the time, remainingCooldownMs derives what is left, and
 * runAfterCooldown either runs an action at once or posts it to the main looper.
 */
package com.belvirex.biz_am.util

import android.os.Handler
import android.os.Looper

/**
 * 冷启动开屏广告全屏消失后的 3 秒冷却。冷却期内的操作延迟到冷却期结束再执行；
 * 跨 Activity 生效（进程内静态状态）。
 */
object AdSplashCooldown {

    private const val COOLDOWN_MS = 3_000L

    /**
     * Zero means no splash dismissal has been recorded.
     */
    @Volatile
    private var splashDismissTimeMs: Long = 0L

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 由冷启动开屏页在自身全屏消失时调用，记录消失时刻以开始 3 秒冷却。
     */
    @JvmStatic
    fun onColdStartSplashDismissed() {
        splashDismissTimeMs = System.currentTimeMillis()
    }

    /** 冷却期剩余毫秒；未触发过返回 0 */
    @JvmStatic
    fun remainingCooldownMs(): Long {
        if (splashDismissTimeMs == 0L) {
            return 0L
        }
        // A dismissal 1200 ms ago gives 3000 - 1200 = 1800 ms; after 3000 ms the result is clamped
        // to 0.
        return (COOLDOWN_MS - (System.currentTimeMillis() - splashDismissTimeMs))
            .coerceAtLeast(0L)
    }

    /** 清除冷却 */
    @JvmStatic
    fun reset() {
        // Only the timestamp is cleared; actions already posted by runAfterCooldown still run.
        splashDismissTimeMs = 0L
    }

    /**
     * 若冷却期已结束则立即执行 [action]，否则延迟到冷却期结束后在主线程执行。
     */
    @JvmStatic
    fun runAfterCooldown(action: Runnable) {
        val remainingMs = remainingCooldownMs()
        if (remainingMs <= 0L) {
            // Runs synchronously on the caller's thread, which may not be the main thread.
            action.run()
        } else {
            // Delayed actions always run on the main thread once the remaining time has passed.
            mainHandler.postDelayed(action, remainingMs)
        }
    }
}
