/*
 * Overlay that fills itself with a tint and cuts a rounded-rectangle hole over a view named by an
 * XML attribute. init reads the target id, the corner radius and the tint. onDraw finds the target
 * through the parent on first use, caches it, and copies its bounds on every draw before clearing
 * that area.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.belvirex.qiaoanzhilian.R

/**
 *
 * 镂空自定义控件
 * 镂空指定区域的View 支持传递镂空的View的id
 *
 */

class DigHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var targetId = 0
    private var radius = 0.0f
    private var holdBackgroundColor = 0

    private val rectF by lazy { RectF() }
    private val paint by lazy { Paint().apply { color = Color.BLUE }.apply { isAntiAlias = true } }
    private var targetView: View? = null

    init {
        // A software layer is needed so the CLEAR draw below erases to transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DigHoleView)
        // 0 means no target, and then only the tint is drawn.
        targetId = typedArray.getResourceId(R.styleable.DigHoleView_targetView, 0)
        // The radius is read in pixels, and the default of 0 gives square corners.
        radius = typedArray.getDimension(R.styleable.DigHoleView_targetRadius, 0f)
        holdBackgroundColor = typedArray.getColor(
            R.styleable.DigHoleView_holdBackgroundColor,
            Color.parseColor("#B3101010")
        )
        typedArray.recycle()

        background = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(holdBackgroundColor)
        // If the lookup returns null, null is cached, so the lookup runs again on the next draw.
        val view = targetView ?: if (targetId != 0) {
            (parent as View).findViewById<View>(targetId).also { targetView = it }
        } else {
            null
        }
        if (view != null) {
            // The bounds are read on each draw, so the hole follows the target's current position
            // in its parent.
            rectF.left = view.left.toFloat()
            rectF.top = view.top.toFloat()
            rectF.bottom = view.bottom.toFloat()
            rectF.right = view.right.toFloat()
            canvas.apply {
                save()
                // CLEAR erases the tint inside the rectangle whatever the paint colour is, and the
                // mode is reset so the paint does not keep erasing.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                drawRoundRect(rectF, radius, radius, paint)
                paint.xfermode = null
                restore()
            }
        }
    }

}
