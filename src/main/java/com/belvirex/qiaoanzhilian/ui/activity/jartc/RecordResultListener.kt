/*
 * Collects screen-record results from several parallel recorders that share one success flag and
 * one completion counter. The first success starts listening and the record timer. Once all total
 * results are in with no success, loading is dismissed. Each result is handled in a runnable
 * posted to the activity, and results arriving after playback was entered are dropped.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.sdk.logger.LogUtils
import kotlin.jvm.internal.Ref

class RecordResultListener : MYScreenRecordListener {

    /**
     * Shared by all listeners of one recording attempt; any success sets it true and nothing here
     * resets it.
     */
    private var isSuccess: Ref.BooleanRef
    private var showToast: Boolean
    /**
     * Shared count of results handled so far, compared against total to detect the last one.
     */
    private var completed: Ref.IntRef
    private var total: Int
    private var activity: CameraLivePlayerActivity

    constructor(
        activity: CameraLivePlayerActivity,
        isSuccess: Ref.BooleanRef,
        showToast: Boolean,
        completed: Ref.IntRef,
        total: Int,
    ) : super() {
        this.activity = activity
        this.isSuccess = isSuccess
        this.showToast = showToast
        this.completed = completed
        this.total = total
    }

    @Override
    override fun recordResult(success: Boolean) {
        // Returns before posting, so a dropped result never counts towards completed.
        if (activity.is2Playback) return
        activity.post {
            LogUtils.i(
                "RtcLivePlayer",
                "openRecord result:" + success + " multi-parallel"
            )
            if (success) {
                isSuccess.element = true
                activity.openListening()
            }
            if (isSuccess.element) {
                // The recording check keeps the panel and timer from starting twice when several
                // results succeed.
                if (!activity.binding.controlPanel.recording) {
                    activity.dismissLoading()
                    activity.binding.solidControlPanel.setRecording(true)
                    activity.binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                }
            }

            // Example: with total 3 and all three failing, the third result brings completed to 3
            // and dismisses loading. After any success this branch does nothing.
            if (++completed.element == total) {
                if (!isSuccess.element) {
                    activity.dismissLoading()
                }
            }
        }
    }
}
