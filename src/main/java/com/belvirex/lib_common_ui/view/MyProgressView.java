/*
 * Draws a rounded track across the full width, then a second rounded bar over it whose right edge
 * marks the progress share of the width.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向容量条（SD 卡已用百分比）：灰色底，已用部分为主题蓝，超过 90% 变红。
 */
public class MyProgressView extends View {
    private int mShowProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MyProgressView(Context context) {
        super(context);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0..100，超出范围按边界处理 */
    public void setmShowProgress(int progress) {
        // Values are clamped into 0..100: 150 becomes 100 and -5 becomes 0.
        mShowProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getmShowProgress() {
        return mShowProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both bars fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // With width 300 and progress 40, the bar ends at x 120.
        rect.right = getWidth() * mShowProgress / 100f;
        // 91 and above use red; exactly 90 stays blue.
        paint.setColor(mShowProgress > 90 ? Color.RED : 0xFF1E6FFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
