/*
 * Paints the whole view a solid colour, then erases a centred circle whose diameter equals the
 * shorter side, leaving a transparent round window. Erasing only works because init gives the view
 * a software layer.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

/**
 * 居中的圆形镂空背景
 */
class CenterCircleHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint by lazy {
        Paint().apply {
            color = Color.BLUE
            isAntiAlias = true
        }
    }

    private var outBackgroundColor = Color.parseColor("#FFFFFF") //0xFFFFFFFF


    init {
        // The software layer gives the view its own bitmap, so CLEAR makes pixels transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        background = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(outBackgroundColor)
        // For example, a 300x200 view gives a radius of 100, so the circle touches the top and
        // bottom edges.
        val radius = (if (width > height) {
            height
        } else {
            width
        }) / 2.0F
        //设置镂空区域
        canvas.save()
        // CLEAR makes the covered pixels transparent whatever the paint colour is. The mode is
        // reset afterwards so later draws with this paint do not erase.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawCircle(width / 2.0F, height / 2.0F, radius, paint)
        paint.xfermode = null
        canvas.restore()
    }

}
