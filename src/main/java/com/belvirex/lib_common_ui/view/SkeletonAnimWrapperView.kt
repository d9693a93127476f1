/*
 * Holds the pieces of a skeleton loading shimmer. A gradient drawable runs from transparent to
 * half-white and back to transparent. An infinite 800 ms animator slides a 200-pixel-wide
 * rectangle from left to right across the view. On each frame the animator moves the rectangle,
 * sets it as the drawable's bounds and invalidates the view.
 */
package com.belvirex.lib_common_ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.belvirex.lib_common_ui.R
import com.noober.background.drawable.DrawableCreator

/**
 * 骨架屏加载动画View
 */
class SkeletonAnimWrapperView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so measuredHeight is read on first use; if the view is not yet measured, the height is
     * 0 and the rectangle spans from -200 to 400 vertically.
     */
    private val adminRect by lazy {
        Rect(0, -200, 200, measuredHeight + 400)
    }

    private val drawable by lazy {
        DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(R.dimen.dp_5))
                .setCornersRadius(0F)
                .setGradientColor(Color.parseColor("#00000000"), Color.parseColor("#88FFFFFF"), Color.parseColor("#00000000"))
                .build()
    }

    private val anim by lazy {
        // The range is fixed on first access: for a measuredWidth of 1080, the left edge runs from
        // -200 to 1480, so the 200-wide band starts and ends fully outside the view.
        ValueAnimator.ofInt(-200, measuredWidth + 400).apply {
            interpolator = DecelerateInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 800L
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // A frame whose value is exactly 0 is skipped and keeps the previous bounds; a
                // value of 500 gives bounds from 500 to 700.
                if (value != 0){
                    adminRect.left = value
                    adminRect.right = adminRect.left + 200
                    drawable.bounds = adminRect
                    invalidate()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }


}
