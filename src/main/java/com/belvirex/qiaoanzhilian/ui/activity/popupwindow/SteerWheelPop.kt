package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch

/**
 * The small PTZ wheel shown in a popup above its button: a pressed direction is reported as a
 * [MYPtzControlEnum] until the finger lifts ([WheelTouchListener.upTurn]). Tapping outside closes it.
 */
class SteerWheelPop(context: Context) : PopupWindow(context) {

    interface WheelTouchListener {
        fun onWheelTouchListener(direction: MYPtzControlEnum)
        fun upTurn()
        fun MTurn()
    }

    private val wheel = SteeringWheelView(context)
    private var listener: WheelTouchListener? = null
    private val size = (context.resources.displayMetrics.density * WHEEL_DP).toInt()

    init {
        val pad = size / 10
        contentView = FrameLayout(context).apply {
            setPadding(pad, pad, pad, pad)
            addView(wheel, FrameLayout.LayoutParams(size, size))
        }
        width = size + 2 * pad
        height = size + 2 * pad
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wheel.setWheelTouch(object : WheelTouch {
            override fun upperTurn() { listener?.onWheelTouchListener(MYPtzControlEnum.TOP) }
            override fun lowerTurn() { listener?.onWheelTouchListener(MYPtzControlEnum.BOTTOM) }
            override fun leftTurn() { listener?.onWheelTouchListener(MYPtzControlEnum.LEFT) }
            override fun rightTurn() { listener?.onWheelTouchListener(MYPtzControlEnum.RIGHT) }
            override fun MTurn() { listener?.MTurn() }
            override fun upTurn() { listener?.upTurn() }
        })
        // A popup closed while a direction is held must still stop the camera.
        setOnDismissListener { wheel.actionUp() }
    }

    fun setOnWheelTouchListener(listener: WheelTouchListener?) {
        this.listener = listener
    }

    /** Shows the wheel centred above [anchor]. */
    fun showPop(anchor: View) {
        if (isShowing) return
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        val x = loc[0] + (anchor.width - width) / 2
        val y = loc[1] - height
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y.coerceAtLeast(0))
    }

    /** Releases a held direction (e.g. when the screen turns). */
    fun actionUp() {
        wheel.actionUp()
    }

    companion object {
        private const val WHEEL_DP = 150
    }
}
