/*
 * Schedules a single delayed wake-up with WorkManager. When the work runs, it posts a
 * LockWakeUpRepeatBean of WAKE_UP_TYPE on the default EventBus. setAlarm cancels tagged work
 * first, so each call replaces any request still pending under WORK_TAG.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belvirex.common.util.AppUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

object LockWakeupHelper {

    const val WORK_TAG = "work_tag"
    /**
     * Obtained lazily from the application context on first use.
     */
    val workManager: WorkManager by lazy {
        WorkManager.getInstance(AppUtil.getApplication())
    }

    @JvmStatic()
    fun setAlarm(delayMillis: Long) {
        // Cancelling first stops repeated calls from stacking several wake-ups.
        cancelWakeup()
        val work = OneTimeWorkRequest.Builder(WakeupWork::class.java)
                .addTag(WORK_TAG)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()
        workManager.enqueue(work)
    }

    @JvmStatic
    fun cancelWakeup() {
        workManager.cancelAllWorkByTag(WORK_TAG)
    }

    class WakeupWork(context: Context, workParameters: WorkerParameters) : Worker(context, workParameters) {

        override fun doWork(): Result {
            // The post happens on WorkManager's worker thread, so subscribers get it according to
            // their EventBus thread mode.
            EventBus.getDefault().post(LockWakeUpRepeatBean().apply {
                type = LockConstant.WAKE_UP_TYPE
            })
            // Always reports success, so WorkManager never retries this work.
            return Result.success()
        }
    }
}
