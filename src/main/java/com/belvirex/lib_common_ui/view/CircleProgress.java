/*
 * Ring progress view. setProgress and setText store their values and invalidate. onDraw paints a
 * full translucent ring, a white progress arc starting at 12 o'clock, and two centered text lines
 * with the label above the percent. Progress is kept in 0..100.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度（播放页调亮度/音量时显示）：灰色底环、白色进度弧（从 12 点顺时针），中间是文字和百分比。
 */
public class CircleProgress extends View {
    private int progress;
    private String text = "";
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4dp stroke width is stored because onDraw insets the arc by half of it.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** 0..100，超出范围按边界处理 */
    public void setProgress(int progress) {
        // Example: 150 is stored as 100 and -10 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Inset by half the stroke so the ring's outer edge stays inside the view instead of being
        // cut off.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(0x66FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // -90 degrees is 12 o'clock and a positive sweep runs clockwise; progress 25 gives a
        // 90-degree sweep to 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        float cx = getWidth() / 2f;
        float lineHeight = textPaint.getTextSize() * 1.2f;
        // Baselines sit 0.3 text sizes above and 0.9 below the center, splitting the two lines
        // around the middle.
        canvas.drawText(text, cx, getHeight() / 2f - lineHeight / 4, textPaint);
        canvas.drawText(progress + "%", cx, getHeight() / 2f + lineHeight * 3 / 4, textPaint);
    }
}
