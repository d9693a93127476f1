package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * The zoom ruler of a zoom camera. Values are tenths of a multiple (10 = 1x). Up to the optical
 * limit the lens zooms (onZoom, and sendCmd with the multiple when the finger lifts); above it the
 * picture is enlarged locally (onElectronicZoom). Dragging the ruler or pinching the video
 * ({@link #setMoveDistance}) moves the value.
 */
public class ZoomRuleView extends View {

    public interface OnValueChangedListener {
        void onActionDown();

        void onZoom(int value, float scale);

        void onElectronicZoom(int value, float scale, String multiple);

        void onValueChangedEnd(int value);

        void sendCmd(int multiple);
    }

    private static final int MIN = 10;
    /** Pixels of drag or pinch per tenth. */
    private static final float PX_PER_STEP = 6f;
    private static final int OPTICAL_MAX = 100;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangedListener listener;
    private int max = 300;
    private int value = MIN;
    private float lastX;
    private float pending;

    public ZoomRuleView(Context context) {
        this(context, null);
    }

    public ZoomRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(2f);
        markPaint.setColor(Color.parseColor("#2E7CF6"));
        markPaint.setStrokeWidth(4f);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /** Ruler up to 50x, else up to 30x. */
    public void setIs50Multiple(boolean is50) {
        max = is50 ? 500 : 300;
        if (value > max) setValue(max);
    }

    /** The optical multiple the camera reports. */
    public void setCurrentValue(int multiple) {
        value = Math.max(MIN, Math.min(max, multiple * 10));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** Pinch on the video: positive spreads (zoom in). */
    public void setMoveDistance(float distance) {
        pending += distance;
        int steps = (int) (pending / PX_PER_STEP);
        if (steps != 0) {
            pending -= steps * PX_PER_STEP;
            setValue(value + steps);
        }
    }

    /** The pinch ended. */
    public void onActionPointerUp() {
        pending = 0f;
        finish();
    }

    private void setValue(int v) {
        int nv = Math.max(MIN, Math.min(max, v));
        if (nv == value) return;
        value = nv;
        if (listener != null) {
            if (value <= OPTICAL_MAX) {
                listener.onZoom(value, value / 10f);
            } else {
                float scale = value / (float) OPTICAL_MAX;
                listener.onElectronicZoom(value, scale, String.format(Locale.US, "%.1f", value / 10f));
            }
        }
        invalidate();
    }

    private void finish() {
        if (listener == null) return;
        listener.onValueChangedEnd(value);
        listener.sendCmd(Math.min(value, OPTICAL_MAX) / 10);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onActionDown();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging the ruler left brings higher values under the centre mark.
                int steps = (int) ((lastX - event.getX()) / PX_PER_STEP);
                if (steps != 0) {
                    lastX -= steps * PX_PER_STEP;
                    setValue(value + steps);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, h = getHeight();
        for (int v = MIN; v <= max; v++) {
            float x = cx + (v - value) * PX_PER_STEP;
            if (x < 0 || x > getWidth()) continue;
            float len = v % 10 == 0 ? h / 2f : h / 4f;
            canvas.drawLine(x, h - len, x, h, tickPaint);
        }
        canvas.drawLine(cx, 0, cx, h, markPaint);
    }
}
