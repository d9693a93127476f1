/*
 * Draws outlined text by keeping a second text view that is never attached to a parent and whose
 * paint strokes the glyphs. That copy is painted first and the normal filled text is drawn over
 * it. Overrides that change text, size, padding, gravity, line spacing, max width or layout params
 * pass the same call on to the copy. Measure and layout are mirrored too, so both views place the
 * glyphs identically. Stroke width and colour come from attributes at construction, and the two
 * setters can change them later by reapplying them to the copy's paint.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.belvirex.lib_common_ui.R

class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    // the width of text strike
    private var textStrokeWidth = 20f

    // the color of text strike
    private var textStrokeColor = Color.GRAY

    // stroke only textview
    private var borderText: AppCompatTextView? = null

    private fun setTextPaint() {
        // Reapplies the stroke settings so width or colour changes made after inflation reach the
        // outline copy. As in init, the colour is also set as its text colour, which TextView
        // puts back into the paint when drawing, and this view is redrawn with the new outline.
        borderText?.let {
            it.setTextColor(textStrokeColor)
            val bt = it.paint
            bt.strokeWidth = textStrokeWidth
            bt.color = textStrokeColor

            bt.apply {
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The outline goes first so the filled text drawn by super lands on top of it; reversing
        // the order would paint the stroke over the fill.
        borderText?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Given the same bounds as this view, so its text layout width matches and the outline
        // lines up with the fill.
        borderText?.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measured with the same specs so the copy builds an identical text layout before it is
        // laid out and drawn.
        borderText?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        borderText?.let {
            it.gravity = gravity
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        borderText?.layoutParams = params
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        borderText?.setLineSpacing(add, mult)
    }

    override fun setMaxWidth(maxPixels: Int) {
        super.setMaxWidth(maxPixels)
        borderText?.maxWidth = maxPixels
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        borderText?.setPadding(left, top, right, bottom)
    }

    /**
     * Both setters store the value and then go through setTextPaint, which pushes it to the copy's
     * paint and invalidates this view.
     */
    fun setStrokeColor(color: Int) {
        textStrokeColor = color
        setTextPaint()
    }

    fun setStrokeWidth(width: Float) {
        textStrokeWidth = width
        setTextPaint()
    }

    override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
        super.setText(sequence, type)
        borderText?.setText(sequence, type)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        borderText?.setTextSize(unit, size)
    }

    init {
       val styleable = R.styleable.StrokeTextView
        context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
            .run {
                textStrokeWidth = getDimension(R.styleable.StrokeTextView_stvStrokeWidth, 4f)
                textStrokeColor = getColor(R.styleable.StrokeTextView_stvStrokeColor, Color.BLACK)
                // The copy is built from the same attrs and style, so it reads the same XML text,
                // size and padding itself without needing any forwarding.
                AppCompatTextView(context, attrs, defStyleAttr)
                    .apply {
                        // The stroke colour is also set as the text colour, because TextView
                        // writes its text colour back into the paint when drawing; setting
                        // paint.color alone would not last.
                        setTextColor(textStrokeColor)
                        val originalGravity = gravity
                        gravity = originalGravity
                        //设置为描边画笔
                        paint.apply {
                            strokeWidth = textStrokeWidth
                            color = textStrokeColor
                        }
                        paint
                            .apply {
                                style = Paint.Style.STROKE
                                strokeJoin = Paint.Join.ROUND
                            }
                        borderText = this
                    }
                recycle()
            }
    }
}
