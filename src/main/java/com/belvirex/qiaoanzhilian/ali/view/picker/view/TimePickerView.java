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
 * A vertical wheel of texts (hours, minutes). The chosen text sits in the middle, the others
 * shrink and fade with their distance from it; dragging scrolls the wheel, and on release it
 * settles on the nearest text and tells the {@link onSelectListener}.
 */
public class TimePickerView extends View {
    /** Space between two rows, as a multiple of the smallest text size. */
    public static float MARGIN_ALPHA = 2.5f;

    private static final float MAX_TEXT_SIZE_DP = 20f;
    private static final float MIN_TEXT_SIZE_DP = 13f;
    private static final int SELECTED_COLOR = 0xFF0199FB;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private float moveLen;
    private float lastY;
    private onSelectListener listener;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = data.isEmpty() ? 0 : data.size() / 2;
        moveLen = 0;
        invalidate();
    }

    /** Moves the wheel to {@code text}; texts not in the data leave it where it is. */
    public void setSelected(String text) {
        int i = data.indexOf(text);
        if (i < 0 && text != null && text.length() == 1) {
            i = data.indexOf("0" + text);
        }
        if (i >= 0) {
            selected = i;
            moveLen = 0;
            invalidate();
        }
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveLen = 0;
            invalidate();
        }
    }

    public String getSelectedText() {
        return data.isEmpty() ? null : data.get(selected);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float rowHeight() {
        return MARGIN_ALPHA * dp(MIN_TEXT_SIZE_DP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float row = rowHeight();
        int visible = (int) (getHeight() / row / 2) + 1;
        for (int d = -visible; d <= visible; d++) {
            int i = selected + d;
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + d * row + moveLen;
            float ratio = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setTextSize(dp(MIN_TEXT_SIZE_DP) + (dp(MAX_TEXT_SIZE_DP) - dp(MIN_TEXT_SIZE_DP)) * ratio);
            paint.setColor(d == 0 && Math.abs(moveLen) < row / 2 ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setAlpha((int) (80 + 175 * ratio));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // Each full row dragged moves the choice by one, within the data.
                while (moveLen > row / 2 && selected > 0) {
                    selected--;
                    moveLen -= row;
                }
                while (moveLen < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    moveLen += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLen = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
