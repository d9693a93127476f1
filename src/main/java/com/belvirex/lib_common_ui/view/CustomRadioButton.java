/*
 * Draws a red dot on top of the normal radio button drawing while showDot is set. showDot requests
 * a redraw only when the flag actually changes.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 底部导航用的 RadioButton，右上角可显示一个红点（有新消息/新版本）。
 */
public class CustomRadioButton extends AppCompatRadioButton {
    private boolean showDot;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    public CustomRadioButton(Context context) {
        this(context, null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
        // The dot radius is 4dp: at density 3 that is 12 px.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void showDot(boolean show) {
        if (showDot != show) {
            showDot = show;
            invalidate();
        }
    }

    public boolean isDotShown() {
        return showDot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot is painted after the button and its text, so it sits above both.
        super.onDraw(canvas);
        if (showDot) {
            // The centre is at 65% of the width and two radii down, which leaves one radius of
            // space above the dot. With width 200 and radius 12, the centre is at (130, 24).
            canvas.drawCircle(getWidth() * 0.65f, dotRadius * 2, dotRadius, dotPaint);
        }
    }
}
