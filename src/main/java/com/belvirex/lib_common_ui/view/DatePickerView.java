/*
 * Draws up to five rows of strings centred on the selected index, shifted up or down by the drag
 * offset in progress. onTouchEvent adds finger movement to dragOffset and turns each full
 * rowHeight into a one-step move. On release, a leftover of more than half a row counts as one
 * more step. The selected text is then posted to the listener through the main-thread handler.
 * move and wrap keep selected inside the list: with loop on, indices wrap around the size; with
 * loop off, a step past either end is dropped. setData, setSelected and setIsLoop redraw without
 * notifying the listener.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚动选择器：中间一行是选中项，上下拖动按行切换，松手后把选中的文字报给 onSelectListener。
 * 可设置是否循环、是否允许滚动。
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int VISIBLE_ROWS = 5;

    private final List<String> data = new ArrayList<>();
    private int selected;
    private boolean loop = true;
    private boolean canScroll = true;
    private onSelectListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One row is 40dp tall, and the view asks for five rows of height.
     */
    private final float rowHeight;
    private float lastY;
    /**
     * Positive when the finger has moved down. After each move event it stays within one row
     * height of zero.
     */
    private float dragOffset;
    /**
     * Used only to post the selection callback; destroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The old index is kept but clamped to the new end: with selected 7 and a five-item list,
        // it becomes 4. An empty list sets it to 0.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        invalidate();
    }

    /** 选中第 index 项（不回调） */
    public void setSelected(int index) {
        if (data.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    /** 选中文字等于 text 的项（不回调） */
    public void setSelected(String text) {
        // Uses equals and takes the first match; text that is not in the list leaves the selection
        // unchanged.
        int index = data.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public String getSelectedText() {
        // Null when the list is empty; otherwise selected is always a valid index.
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void destroy() {
        // Drops any select callback still queued and clears the listener, so nothing is reported
        // after this.
        handler.removeCallbacksAndMessages(null);
        selectListener = null;
    }

    private int wrap(int index) {
        int count = data.size();
        if (loop) {
            // The list must not be empty, or this divides by zero. The double modulo turns
            // negative indices into valid ones: with 10 items, -1 becomes 9 and 10 becomes 0.
            return ((index % count) + count) % count;
        }
        return index;
    }

    private void move(int step) {
        int next = selected + step;
        // With loop off, a step past the first or last item is ignored, so the selection stays at
        // that end.
        if (!loop && (next < 0 || next >= data.size())) {
            return;
        }
        selected = wrap(next);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height is five rows: 40dp at density 3 is 120 px, so 600 px. resolveSize
        // lets the parent limit it, and the result is then fixed as exact.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While scrolling is off or there is no data, touches get the default View handling.
        if (!canScroll || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Claiming the down event is what brings the move and up events of the same
                // gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (Math.abs(dragOffset) >= rowHeight) {
                    int step = dragOffset > 0 ? -1 : 1;
                    // Each full row of drag moves the selection one step against the finger. With
                    // rowHeight 120, an offset of 250 takes two steps back to earlier items and
                    // leaves 10. The offset is used up even when move refuses a step at an end.
                    dragOffset += step * rowHeight;
                    move(step);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover of more than half a row counts as one more step: 70 > 60 moves one
                // row. Smaller leftovers snap back.
                if (Math.abs(dragOffset) > rowHeight / 2) {
                    move(dragOffset > 0 ? -1 : 1);
                }
                dragOffset = 0;
                invalidate();
                // The text is read now, so the listener gets the value at release even if the data
                // changes before the posted task runs.
                final String text = getSelectedText();
                handler.post(() -> {
                    if (selectListener != null && text != null) {
                        selectListener.onSelect(text);
                    }
                });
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        // Shifting the centre by the leftover drag makes the rows follow the finger between
        // whole-row steps.
        float centerY = getHeight() / 2f + dragOffset;
        // Rows -2..2 around the selected item.
        for (int row = -VISIBLE_ROWS / 2; row <= VISIBLE_ROWS / 2; row++) {
            int index = selected + row;
            if (loop) {
                index = wrap(index);
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(row == 0 ? 0xFF222222 : 0xFF999999);
            // Subtracting half of ascent plus descent moves the baseline so each string is centred
            // on its row line.
            float y = centerY + row * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }
}
