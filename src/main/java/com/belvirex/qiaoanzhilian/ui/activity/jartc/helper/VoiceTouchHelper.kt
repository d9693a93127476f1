/*
 * Turns press-and-hold on a view into push-to-talk for simplex calls. Pressing opens the intercom
 * and shows a speak dialog. Lifting, cancelling or sliding off the view closes both. The sound
 * state read at press time is passed back when the hold ends, and isHolding ensures the closing
 * path runs at most once per press.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.belvirex.lib_common_ui.dialog.SpeakDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

class VoiceTouchHelper(
        var context: Context,
        val isTalkSimplex: () -> Boolean,           //开启视频通话时 单双工模式?
        val canOpenIntercom: () -> Boolean,         //开启视频通话成功?
        val isSoundOpen: () -> Boolean,             //当前状态下,是否打开声音?
        val intercom: (Boolean, Boolean) -> Unit    //开启/关闭视频通话
) : View.OnTouchListener {

    /**
     * True from a successful press until finishHolding runs. Move events and the closing path act
     * only while it is set.
     */
    private var isHolding = false
    /**
     * Captured at press and handed back as the second intercom argument on release.
     */
    private var soundOpen = false
    /**
     * Time of the last release. It starts at 0, so the first press always passes the interval
     * check.
     */
    private var lastTime = 0L
    private val speakDialog: SpeakDialog by lazy {
        SpeakDialog(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false in duplex mode leaves touches to the view's normal handling.
        if (!isTalkSimplex()) {
            return false
        }
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {

                // The gap is measured from the last release. For example, a release at 10000 ms
                // and a press at 11000 ms give 1000, which is not above 1300, so only the toast
                // shows.
                if ((System.currentTimeMillis() - lastTime) > 1300) {  // 点击的时间间隔1300
                    if (canOpenIntercom()) {
                        isHolding = true
                        // Keeps ancestor containers from taking over the gesture while it is held.
                        disallowParentIntercept(v, true)
                        if (speakDialog.isShowing.not()) {
                            speakDialog.show()
                        }
                        soundOpen = isSoundOpen()
                        intercom(true, false)
                    }
                } else {
                    ToastUtil.showShort(R.string.click_so_fast)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isHolding || v == null || event == null) {
                    return true
                }
                disallowParentIntercept(v, true)
                // Sliding off ends the hold at once, so the later UP finds isHolding false and
                // does nothing.
                if (!isTouchInsideView(v, event)) {
                    finishHolding(v)
                }
            }
            MotionEvent.ACTION_UP -> {
                finishHolding(v)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Parents are released here even without an active hold, because finishHolding
                // returns early in that case.
                disallowParentIntercept(v, false)
                finishHolding(v)
            }
        }
        return true
    }

    private fun disallowParentIntercept(view: View?, disallow: Boolean) {
        var p = view?.parent
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(disallow)
            p = p.parent
        }
    }

    private fun finishHolding(view: View?) {
        if (!isHolding) {
            return
        }
        isHolding = false
        disallowParentIntercept(view, false)
        if (speakDialog.isShowing) {
            speakDialog.dismiss()
        }
        lastTime = System.currentTimeMillis()
        intercom(false, soundOpen)
    }

    /**
     * 判断手指的位置是否在控件的内部
     */
    private fun isTouchInsideView(view: View, event: MotionEvent): Boolean {
        // Coordinates are view-relative and the edges are inclusive. With width 200, x = 200
        // counts as inside and x = 200.5 as outside.
        if (event.x !in 0.0f..view.width.toFloat() || event.y !in 0.0f..view.height.toFloat()) {
            return false
        }
        return true
    }
}
