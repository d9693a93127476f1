/*
 * Drives a playback screen's quality picker and recording-time display. selectQuality shows a
 * portrait or landscape popup, and both popups share one click listener that closes them and
 * reports a new quality through onSelectedQuality only when it differs from curQuality.
 * startOrStopRecordCountTime starts or stops a VideoRecordTimer, whose results reach
 * onTimeCallBack on the main thread while the Activity is live. Stopping ends with either a
 * toast-like window that dismisses itself after three seconds and can open LocalVideoActivity, or
 * a short toast plus an event report.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ui.activity.jartc.VideoRecordTimer

class MedialControllerHelper(
    val context: Context,
    curQuality: Int,
) {
    var onSelectedQuality: ((quality: Int) -> Unit)? = null
    var onTimeCallBack: ((time: String) -> Unit)? = null

    internal val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Timer results may arrive off the main thread, so each one is posted to the main looper and
     * dropped if the activity is finishing or destroyed by then.
     */
    private val videoRecordTimer: VideoRecordTimer by lazy {
        VideoRecordTimer().apply {
            onRecordResult = {
                handler.post {
                    if (!isLive()) {
                        return@post
                    }
                    onTimeCallBack?.invoke(it)
                }
            }
        }
    }
    private val selectQualityPopup: SelectQualityPopup by lazy {
        SelectQualityPopup(context).apply {
            setOnItemClickListener(onQualitySelectedListener)
        }
    }
    /**
     * Both popups' lazy initializers refer to this listener, and its lambda touches both popups,
     * so a click forces creation of whichever popup is not yet built.
     */
    private val onQualitySelectedListener: OnItemClickListener<Int> by lazy {
        OnItemClickListener { _, _, curQuality ->
            selectQualityPopup.dismiss()
            selectQualityPopupLand.dismiss()
            setCameraQuality(curQuality)
        }
    }

    private val selectQualityPopupLand: SelectQualityPopup1 by lazy {
        SelectQualityPopup1(context).apply {
            setOnItemClickListener(onQualitySelectedListener)
        }
    }

    private val toastLikeWindow: ToastLikeWindow by lazy {
        ToastLikeWindow(context, object : ToastLikeWindow.OnReactiveListener {
            override fun onAction() {
                context.startActivity(
                    Intent(
                        context,
                        LocalVideoActivity::class.java
                    )
                )
            }

            override fun onBack(dialog: Dialog?) {}
        })
    }

    var curQuality: Int = 0
    private var tempQuality = 0

    init {
        this.curQuality = curQuality
        this.tempQuality = curQuality
    }

    /**
     * Returns false for any non-Activity context, so timer results and the delayed dismiss are
     * then skipped.
     */
    internal fun isLive(): Boolean {
        return context is Activity && !context.isFinishing && !(context.isDestroyed)
    }

    private fun setCameraQuality(currentQuality: Int) {
        //质量没有变化 无需重设
        if (currentQuality == curQuality) return
        // curQuality is left unchanged here: with curQuality 1, picking 2 reports 2, and picking 2
        // again reports it again until selectQuality updates curQuality.
        tempQuality = currentQuality
        Log.d("MCH", "type:$currentQuality")
        onSelectedQuality?.invoke(tempQuality)
    }

    /**
     * Reads the timer's seconds; the first access creates the timer.
     */
    val currentRecordTime: Long
        get() = videoRecordTimer.seconds

    fun hideQualityDialog() {
        selectQualityPopupLand.dismiss()
        selectQualityPopup.dismiss()
    }

    fun selectQuality(auto: Boolean, landOrFullScreen: Boolean, curQuality: Int) {
        // Stored before showing, so a later pick of the same value is ignored by setCameraQuality.
        this.curQuality = curQuality
        if (landOrFullScreen) {
            selectQualityPopupLand.isAuto(auto)
            // The landscape popup appears only for an Activity context, anchored on its decor
            // view; otherwise nothing is shown.
            if (context is Activity) selectQualityPopupLand.showAndSelect(
                curQuality, context.window.decorView
            )
        } else {
            selectQualityPopup.isAuto(auto)
            selectQualityPopup.showAndSelect(curQuality)
        }
    }

    fun startOrStopRecordCountTime(start: Boolean, landScreen: Boolean) {
        // Only stopping gives user feedback; starting shows nothing.
        if (start) videoRecordTimer.startRecord() else {
            videoRecordTimer.stopRecord()
            if (landScreen) stopRecordShowToast() else {
                ToastUtil.showShort(R.string.live_record_end)
                MainEventClsLogger.reportEvent(
                    "2",
                    "SD_card_video_copy",
                    "card_replay"
                )
            }
        }
    }

    fun stopRecordShowToast() {
        // When the window is already showing, this returns without scheduling another dismiss, so
        // the first 3000 ms timer still closes it.
        if (toastLikeWindow.isShowing) return
        //弹出toast
        if (context is Activity) toastLikeWindow.showAtLocation(
            context.window.decorView,
            Gravity.BOTTOM, 0, 300
        )
        // Closes the window 3000 ms later, skipped if the activity is finishing or destroyed by
        // then.
        handler.postDelayed({ if (isLive()) toastLikeWindow.dismiss() }, 3000)
    }
}
