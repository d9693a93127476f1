package com.belvirex.qiaoanzhilian.ali.view.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts (hours, minutes) scrolled up and down with the finger. The selected text stands in the middle,
 * largest and darkest; its neighbours shrink and fade with their distance. On release the wheel settles on the
 * nearest text and tells the listener. The wheel wraps around: after the last text comes the first.
 */
public class TimePickerView extends View {

    /** Distance between two texts, as a multiple of the smallest text size (shared by all pickers). */
    public static float MARGIN_ALPHA = 2.8f;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int MAX_TEXT_ALPHA = 255;
    private static final int MIN_TEXT_ALPHA = 120;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float lastDownY;
    /** How far the finger has moved the wheel from the selected text (px, positive = down). */
    private float moveLen;
    private onSelectListener selectListener;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(SELECTED_COLOR);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    public void setData(List<String> texts) {
        data.clear();
        if (texts != null) {
            data.addAll(texts);
        }
        selected = data.isEmpty() ? 0 : data.size() / 2;
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveLen = 0;
            invalidate();
        }
    }

    /** Selects text (or, when no text equals it, the one with the same number: "7" selects "07"). */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index < 0) {
            for (int i = 0; i < data.size() && index < 0; i++) {
                if (sameNumber(data.get(i), text)) {
                    index = i;
                }
            }
        }
        setSelected(index);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxTextSize = h / 7f;
        minTextSize = maxTextSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float step = MARGIN_ALPHA * minTextSize;
        int visible = (int) (getHeight() / 2f / step) + 1;
        for (int offset = -visible; offset <= visible; offset++) {
            int index = Math.floorMod(selected + offset, data.size());
            drawText(canvas, data.get(index), offset * step + moveLen);
        }
    }

    private void drawText(Canvas canvas, String text, float distance) {
        float scale = parabola(getHeight() / 4f, distance);
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((MAX_TEXT_ALPHA - MIN_TEXT_ALPHA) * scale + MIN_TEXT_ALPHA));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getHeight() / 2f + distance - (fm.bottom + fm.top) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
    }

    /** 1 in the middle, falling to 0 at zero distance from the middle. */
    private static float parabola(float zero, float x) {
        if (zero <= 0) {
            return 0;
        }
        float y = (float) (1 - Math.pow(x / zero, 2));
        return y < 0 ? 0 : y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float step = MARGIN_ALPHA * minTextSize;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                while (moveLen > step / 2) {
                    selected = Math.floorMod(selected - 1, data.size());
                    moveLen -= step;
                }
                while (moveLen < -step / 2) {
                    selected = Math.floorMod(selected + 1, data.size());
                    moveLen += step;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLen = 0;
                invalidate();
                if (selectListener != null) {
                    selectListener.onSelect(data.get(selected));
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static boolean sameNumber(String a, String b) {
        try {
            return Integer.parseInt(a.trim()) == Integer.parseInt(b.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
