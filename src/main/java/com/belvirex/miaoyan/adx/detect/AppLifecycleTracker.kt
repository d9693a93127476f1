/*
 * Keeps one process-wide count of resumed activities so callers can ask whether the app is in the
 * foreground. register attaches a single shared callbacks object to the Application. It then seeds
 * the count by reflecting into ActivityThread, because the callbacks only report events that
 * happen after registration. From then on each resume adds one and each pause subtracts one, never
 * going below zero. unregister detaches the callbacks and zeroes the count, so isResumed is only
 * meaningful between register and unregister.
 */
package com.belvirex.miaoyan.adx.detect

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.belvirex.miaoyan.adx.SdkLogger
import java.lang.reflect.Field

/**
 * App 級 Activity lifecycle 計數器:註冊一次後,SDK 用 [isResumed] 判斷「自家 app 前景」。
 *
 * `Application.ActivityLifecycleCallbacks` 在自家 Activity resume / pause 時配對增減計數,
 * 計數器歸零就代表自家 app 不在前景。
 *
 * [register] 冪等,多次呼叫只註冊一次。
 *
 * 狀態共享:計數器為全域單例,任何呼叫端用同一份計數器,不需各自訂閱。
 */
object AppLifecycleTracker {

    private const val TAG = "Detect|AppLife"

    /**
     * Number of activities that are between resume and pause; isResumed is true while it is above
     * zero.
     */
    @Volatile
    private var resumedCount: Int = 0

    /**
     * Makes register and unregister idempotent; a second register call ignores its application
     * argument.
     */
    @Volatile
    private var registered: Boolean = false

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            resumedCount++
            SdkLogger.d(TAG, "resumed: ${activity.javaClass.simpleName}, count=$resumedCount")
        }

        override fun onActivityPaused(activity: Activity) {
            // Clamping matters when a pause arrives for an activity that was never counted: the
            // count stays 0 instead of dropping to -1, so the next resume correctly yields 1.
            resumedCount = (resumedCount - 1).coerceAtLeast(0)
            SdkLogger.d(TAG, "paused: ${activity.javaClass.simpleName}, count=$resumedCount")
        }

        // Only resume and pause affect the count; every other stage is ignored.
        override fun onActivityCreated(a: Activity, b: Bundle?) = Unit
        override fun onActivityStarted(a: Activity) = Unit
        override fun onActivityStopped(a: Activity) = Unit
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) = Unit
        override fun onActivityDestroyed(a: Activity) = Unit
    }

    /** 自家 Application 是否在前景(至少一個 Activity 處於 resumed)。 */
    val isResumed: Boolean get() = resumedCount > 0

    /**
     * 註冊 callback。多次呼叫冪等。
     */
    fun register(application: Application) {
        if (registered) return
        application.registerActivityLifecycleCallbacks(callbacks)
        registered = true
        // 註冊時可能已有 resumed Activity,callback 不會回溯既存狀態,
        // 所以主動掃 ActivityThread 種種子計數。
        seedResumedCount()
        SdkLogger.i(TAG, "register: ok, resumedCount=$resumedCount")
    }

    /**
     * 取消登記。冪等;未註冊或 application 為 null 時不做事。
     */
    fun unregister(application: Application?) {
        if (!registered || application == null) return
        try {
            application.unregisterActivityLifecycleCallbacks(callbacks)
        } catch (_: Exception) {
            // 吞例外,之後仍歸零
        }
        // Flag and count are reset even if unregistering threw, so isResumed reads false until the
        // next register.
        registered = false
        resumedCount = 0
        SdkLogger.i(TAG, "unregister: ok")
    }

    /**
     * 從 ActivityThread 反射搜尋當前 resumed 的 Activity 數,seed [resumedCount]。
     * [Application.ActivityLifecycleCallbacks] 只會收到之後的 resume / pause 事件,
     * 不會回溯既存狀態。反射失敗吞掉,計數維持原值,由後續事件補正。
     */
    private fun seedResumedCount() {
        try {
            val threadClass = Class.forName("android.app.ActivityThread")
            // A null thread leaves the count untouched.
            val current = threadClass.getMethod("currentActivityThread").invoke(null) ?: return
            val activitiesField = threadClass.getDeclaredField("mActivities").apply {
                isAccessible = true
            }
            val activities = activitiesField.get(current) as? Map<*, *> ?: return
            var count = 0
            for (record in activities.values) {
                // Null records are skipped rather than treated as errors.
                val recordClass = record?.javaClass ?: continue
                val activityField = recordClass.getDeclaredField("activity").apply {
                    isAccessible = true
                }
                val activity = activityField.get(record) as? Activity ?: continue
                // Finishing activities are not counted even if they are still resumed.
                if (activity.isFinishing) continue
                // 檢 paused 欄位;不存在就一律當 resumed
                val pausedField = try {
                    recordClass.getDeclaredField("paused").apply { isAccessible = true }
                } catch (_: NoSuchFieldException) {
                    null
                }
                // A record without a paused field is counted as resumed.
                if (pausedField != null && pausedField.getBoolean(record)) continue
                count++
                SdkLogger.d(TAG, "seed: ${activity.javaClass.simpleName}")
            }
            // The count is only overwritten after the whole loop, and only when positive. A seed
            // that finds nothing keeps any value already set by events, and a reflection failure
            // partway through discards the partial count.
            if (count > 0) {
                // Example: three records, one finishing and one with paused=true, give count 1.
                resumedCount = count
            }
        } catch (e: Exception) {
            SdkLogger.d(TAG, "seedResumedCount fail: ${e.message}")
        }
    }
}
