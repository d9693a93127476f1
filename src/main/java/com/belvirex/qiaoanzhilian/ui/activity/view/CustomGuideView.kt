/*
 * Dims the whole activity window and cuts a see-through hole over one target view, with a
 * caller-supplied guide view placed next to the hole. The Builder's setters write straight into
 * the single overlay instance that build returns, so settings changed after build still affect it.
 * show adds the overlay to the decor view; once the target has a size, place computes the hole in
 * the overlay's coordinates and adds the guide as a child with margins. onDraw then paints the dim
 * layer and clears the hole. hide detaches both the overlay and the guide, so show can run again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 引导蒙板: covers the activity window with [bgColor], leaves a hole (rectangle with [radius], or circle)
 * over the target view, and places the custom guide view beside the target on the side given by
 * [Direction], moved by the offset. Built through [Builder]; [show] adds it to the window, [hide] removes it.
 */
@SuppressLint("ViewConstructor")
class CustomGuideView private constructor(context: Context) : FrameLayout(context) {

    enum class Direction { LEFT, TOP, RIGHT, BOTTOM }

    enum class MyShape { CIRCULAR, RECTANGULAR }

    private var targetView: View? = null
    private var customGuideView: View? = null
    private var direction = Direction.BOTTOM
    private var shape = MyShape.RECTANGULAR
    private var offsetX = 0
    private var offsetY = 0
    private var radius = 0
    private var bgColor = 0x99000000.toInt()
    private var calcMode = 1
    private var onclickExit = true

    private val holeRect = RectF()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        // Drawing into a software layer lets the CLEAR paint in onDraw erase the dim layer inside
        // this view's own buffer, which leaves the hole transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Being clickable, the overlay takes every tap outside the guide; when onclickExit is
        // false it just swallows them.
        setOnClickListener { if (onclickExit) hide() }
    }

    fun show() {
        val target = targetView ?: return
        val decor = findActivity(context)?.window?.decorView as? ViewGroup ?: return
        // Being attached already means the overlay is already shown, and adding a view that has a
        // parent throws.
        if (parent != null) return
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A target that is not laid out yet has width 0, which would give an empty hole, so
        // placing is deferred with post to a later turn of the UI thread.
        if (target.width > 0) place(target) else target.post { place(target) }
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
        // The guide is removed from the overlay too, so the parent check in place passes on the
        // next show.
        customGuideView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun place(target: View) {
        val own = IntArray(2).also { getLocationInWindow(it) }
        val loc = IntArray(2).also { target.getLocationInWindow(it) }
        // Worked example: a target at window position (100, 200), 80×40, with the overlay at (0,
        // 0), gives the hole (100, 200, 180, 240).
        val left = (loc[0] - own[0]).toFloat()
        val top = (loc[1] - own[1]).toFloat()
        holeRect.set(left, top, left + target.width, top + target.height)
        val guide = customGuideView
        if (guide != null && guide.parent == null) {
            guide.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // calcMode 1 centres the guide on the target's cross axis; any other mode aligns their starts.
            val centred = calcMode == 1
            when (direction) {
                Direction.RIGHT, Direction.LEFT -> {
                    lp.leftMargin = if (direction == Direction.RIGHT) holeRect.right.toInt() else holeRect.left.toInt() - guide.measuredWidth
                    lp.topMargin = if (centred) (holeRect.centerY() - guide.measuredHeight / 2f).toInt() else holeRect.top.toInt()
                }
                Direction.TOP, Direction.BOTTOM -> {
                    lp.topMargin = if (direction == Direction.BOTTOM) holeRect.bottom.toInt() else holeRect.top.toInt() - guide.measuredHeight
                    // Continuing the example with a 120×50 guide placed below and centred: top
                    // margin 240 and left margin 140 − 60 = 80, before the offsets are added.
                    lp.leftMargin = if (centred) (holeRect.centerX() - guide.measuredWidth / 2f).toInt() else holeRect.left.toInt()
                }
            }
            lp.leftMargin += offsetX
            lp.topMargin += offsetY
            addView(guide, lp)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bgPaint.color = bgColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
        // Before place has run the rect is empty, so only the dim layer is drawn.
        if (holeRect.isEmpty) return
        if (shape == MyShape.CIRCULAR) {
            // A radius of 0 or less falls back to half the longer side, so the 80×40 example gets
            // a circle of radius 40 that spans the target's width.
            val r = if (radius > 0) radius.toFloat() else maxOf(holeRect.width(), holeRect.height()) / 2f
            canvas.drawCircle(holeRect.centerX(), holeRect.centerY(), r, holePaint)
        } else {
            canvas.drawRoundRect(holeRect, radius.toFloat(), radius.toFloat(), holePaint)
        }
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity and returns null if there is none;
     * show then does nothing.
     */
    private fun findActivity(ctx: Context?): Activity? = when (ctx) {
        is Activity -> ctx
        is ContextWrapper -> findActivity(ctx.baseContext)
        else -> null
    }

    class Builder private constructor(context: Context) {
        private val guide = CustomGuideView(context)

        fun setTargetView(view: View?) = apply { guide.targetView = view }
        fun setCustomGuideView(view: View?) = apply { guide.customGuideView = view }
        fun setDirction(direction: Direction) = apply { guide.direction = direction }
        fun setShape(shape: MyShape) = apply { guide.shape = shape }
        fun setOffset(x: Int, y: Int) = apply { guide.offsetX = x; guide.offsetY = y }
        fun setRadius(radius: Int) = apply { guide.radius = radius }
        fun setBgColor(color: Int) = apply { guide.bgColor = color }
        fun setCalcMode(mode: Int) = apply { guide.calcMode = mode }
        fun setOnclickExit(exit: Boolean) = apply { guide.onclickExit = exit }
        fun build(): CustomGuideView = guide

        companion object {
            @JvmStatic
            fun newInstance(context: Context): Builder = Builder(context)
        }
    }
}
