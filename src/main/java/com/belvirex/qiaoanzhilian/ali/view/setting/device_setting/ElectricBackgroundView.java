/*
 * Draws a battery bar: a translucent grey rounded track over the padded area, then a coloured
 * rounded fill whose width is the level's share of the track. setValue clamps the level and
 * redraws, so callers can pass raw numbers.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The battery picture behind the power figure of the power management screen: a rounded track
 * filled from the left to the battery level (0-100), red below 15 % (the low-battery hint's
 * threshold), green otherwise.
 */
public class ElectricBackgroundView extends View {

    /**
     * Levels 0 to 14 draw red; 15 and above draw green.
     */
    private static final int LOW_LEVEL = 15;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value;

    public ElectricBackgroundView(Context context) {
        this(context, null);
    }

    public ElectricBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#1A000000"));
    }

    /** The battery level in percent; values outside 0-100 are clamped. */
    public void setValue(int value) {
        // For example, 130 stores 100 and -5 stores 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 120 dp, which is 240 px at density 2; resolveSize keeps it unless
        // the parent's spec is exact or smaller.
        int defaultHeight = (int) (getResources().getDisplayMetrics().density * 120);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corners use a sixth of the height, so a 240 px view gets a 40 px radius.
        float radius = getHeight() / 6f;
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At level 0 only the empty track is drawn.
        if (value <= 0) {
            return;
        }
        levelPaint.setColor(value < LOW_LEVEL ? Color.parseColor("#FF4D4F") : Color.parseColor("#52C41A"));
        // For example, on a 300 px track at level 50 the fill ends 150 px from the left edge.
        rect.right = rect.left + (rect.width() * value / 100f);
        canvas.drawRoundRect(rect, radius, radius, levelPaint);
    }
}
