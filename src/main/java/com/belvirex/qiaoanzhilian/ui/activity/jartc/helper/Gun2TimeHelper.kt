/*
 * Forwards a caller-supplied time to listeners on the main thread, but only while a gate is open.
 * init stores two feature flags and a starting time. The activity lifecycle callbacks and
 * startTime open or close the gate from those flags. updateTime always records the newest time;
 * when the gate is open it posts the text callback, and also the cursor callback when both cursor
 * flags are set.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvirex.sdk.logger.LogUtils

class Gun2TimeHelper(
    activity: AppCompatActivity
) : DefaultLifecycleObserver {
    private var onTimeCallBack: ((time: String) -> Unit)? = null
    fun setOnTimeCallBack(listener: (time: String) -> Unit) {
        onTimeCallBack = listener
    }
    private var onTimeCursorCallBack: ((gun2Time: Long) -> Unit)? = null
    fun setOnTimeCursorCallBack(listener: (gun2Time: Long) -> Unit) {
        onTimeCursorCallBack = listener
    }
    private var supportTimeCursor = false
    private var needGun2Time = false
    /**
     * Overwritten on every updateTime call even while the gate is closed, so it always holds the
     * latest value pushed in.
     */
    var gun2Time = 0L
    var enableTimeCursor = false

    //正常状态下 再打开
    private var enable = false
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        // Registers at construction, so enable is recomputed from the init flags on every resume
        // and cleared on stop and destroy.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Call this before the activity resumes or startTime runs, because both compute enable from
     * these flags; calling it later leaves enable stale until the next resume.
     */
    fun init(supportTimeCursor: Boolean, needGun2Time: Boolean, time: Long) {
        LogUtils.d(TAG, "supportTimeCursor = $supportTimeCursor ,needGun2Time = $needGun2Time")
        this.supportTimeCursor = supportTimeCursor
        this.needGun2Time = needGun2Time
        this.gun2Time = time
    }

    override fun onDestroy(owner: LifecycleOwner) {
        enable = false
        // Drops callbacks that are posted but not yet run, so none fire after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume(owner: LifecycleOwner) {
        enable = supportTimeCursor || needGun2Time
    }

    override fun onStop(owner: LifecycleOwner) {
        enable = false
    }

    /**
     * Reopens the gate without waiting for the next onResume, for example after onStop has closed
     * it.
     */
    fun startTime() {
        enable = supportTimeCursor || needGun2Time
    }

    fun updateTime(gun2Time: Long, timeString: String) {
        this.gun2Time = gun2Time
        if (!enable) return
        // Posting lets callers run on any thread; the cursor callback gets this call's gun2Time
        // parameter, which shadows the field, not a later field value.
        handler.post {
            onTimeCallBack?.invoke(timeString)
            if (!supportTimeCursor) return@post
            if (!enableTimeCursor) return@post
            onTimeCursorCallBack?.invoke(gun2Time)
        }
    }

    companion object {
        const val TAG = "Gun2TimeHelper"
    }
}
