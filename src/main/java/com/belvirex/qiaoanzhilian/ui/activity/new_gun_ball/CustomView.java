/*
 * Draws a red line from (startX, startY) to (endX, endY) and labels ten points on it A to J: A at
 * the start, then B to J at nine equal steps, so J lands on the end point. setEndPoint moves the
 * end and requests a redraw, and onDraw recomputes the steps each time.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View {

    public int startX = 0;
    public int startY = 0;
    public float endX = 500;
    public float endY = 300;
    private Paint mPaint;

    /**
     * One ninth of endX - startX. With the defaults, (500 - 0) / 9 ≈ 55.6, so label J at 9x from
     * the start point lands on endX = 500.
     */
    private float getEndX() {
        return (endX-startX)/9;
    }

    /**
     * The y step, one ninth of endY - startY. With the defaults, (300 - 0) / 9 ≈ 33.3, so J lands
     * on endY = 300.
     */
    private float getEndY() {

        return (endY-startY)/9;
    }

    public CustomView(Context context) {
        super(context);
        init();
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(startX, startY, endX, endY, mPaint);

        // The paint is shared with the line, so the text size is set after the line is drawn; the
        // line uses the 5 px stroke.
        mPaint.setTextSize(30);
        canvas.drawText("A", startX, startY, mPaint);
        canvas.save();
        // Moving the origin to the start point makes the step multiples relative to it. restore
        // undoes the move before the next draw.
        canvas.translate(startX, startY);
        canvas.drawText("B", getEndX(), getEndY(), mPaint);
        canvas.drawText("C",  getEndX() * 2, getEndY()*2, mPaint);
        canvas.drawText("D",  getEndX() * 3, getEndY()*3, mPaint);
        canvas.drawText("E",  getEndX() * 4, getEndY()*4, mPaint);
        canvas.drawText("F",  getEndX() * 5, getEndY()*5, mPaint);
        canvas.drawText("G",  getEndX() * 6, getEndY()*6, mPaint);
        canvas.drawText("H",  getEndX() * 7, getEndY()*7, mPaint);
        canvas.drawText("I",  getEndX() * 8, getEndY()*8, mPaint);
        canvas.drawText("J",  getEndX() * 9, getEndY()*9, mPaint);
        canvas.restore();
    }

    // 设置终点坐标
    public void setEndPoint(float x, float y) {
        endX = x;
        endY = y;
        invalidate(); // 重绘View
    }
}
