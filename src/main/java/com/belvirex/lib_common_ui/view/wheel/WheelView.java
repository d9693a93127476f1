/*
 * Vertical one-column picker that draws five rows centered on currentItem, taking labels and color
 * from a DateNumericAdapter. Dragging adds up a pixel offset, and each full row height dragged
 * moves currentItem by one. On release, a remainder over half a row moves it one more step.
 * setCurrentItem clamps the index to the item range, or wraps it in cyclic mode, and onDraw
 * applies the same wrap or skips rows outside the range.
 */
package com.belvirex.lib_common_ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直滚轮：中间一行是当前项，上下各显示两项；上下拖动按行换项，循环模式下首尾相接。
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private DateNumericAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one row, 36dp converted to pixels. Dragging, measuring and drawing all step by
     * this value.
     */
    private final float rowHeight;
    private float lastY;
    /**
     * Pixels dragged since the last row change. During a move it is kept under one row height, and
     * onDraw shifts every row by it.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(DateNumericAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the stored index so it is clamped or wrapped to the new adapter's item count.
        setCurrentItem(currentItem);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        // Switching the mode does not re-normalise currentItem; the next setCurrentItem call does.
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            // With no adapter or no items, the index is only kept non-negative; setViewAdapter
            // later clamps or wraps it once items exist.
            currentItem = Math.max(index, 0);
            return;
        }
        if (cyclic) {
            // Wraps negative values too: with 24 items, -1 gives ((-1 % 24) + 24) % 24 = 23, and
            // 25 gives 1.
            index = ((index % count) + count) % count;
        } else {
            // Clamps to the ends: with 24 items, 30 becomes 23 and -2 becomes 0.
            index = Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows' height, but resolveSize lets an exact or smaller parent spec win.
        // The result is then passed on as an exact height.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // 每拖过一行换一项：向下拖看到的是前面的项
                while (Math.abs(dragOffset) >= rowHeight) {
                    int step = dragOffset > 0 ? -1 : 1;
                    dragOffset += step * rowHeight;
                    setCurrentItem(currentItem + step);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer row on release: a leftover of more than half a row counts as
                // one more step in the drag's direction. The offset is then dropped, so the rows
                // settle back onto the grid.
                if (Math.abs(dragOffset) > rowHeight / 2) {
                    setCurrentItem(currentItem + (dragOffset > 0 ? -1 : 1));
                }
                dragOffset = 0;
                invalidate();
                // Every release or cancel is reported as a click, so click listeners also fire at
                // the end of a drag.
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
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Rows are placed around the vertical center shifted by the live drag offset, so they
        // follow the finger between row changes.
        float centerY = getHeight() / 2f + dragOffset;
        // VISIBLE_ROWS / 2 is 2 by integer division, so rows -2 through 2 are drawn around the
        // current one.
        for (int row = -VISIBLE_ROWS / 2; row <= VISIBLE_ROWS / 2; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(adapter.getTextColor());
            // The center row is opaque and the others are faded. setAlpha must come after
            // setColor, because setColor also sets the alpha from the color.
            paint.setAlpha(row == 0 ? 255 : 110);
            // Subtracting half of descent plus ascent centres the glyphs on the row's y, instead
            // of placing their baseline there.
            float y = centerY + row * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
    }
}
