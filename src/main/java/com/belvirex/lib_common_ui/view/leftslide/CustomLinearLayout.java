/*
 * A LinearLayout that reports each touch-down position in screen coordinates to a single listener
 * before the normal dispatch.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 把每次按下的位置（窗口坐标）报给 OnTouchListener 的 LinearLayout，用来在点到别处时收起已滑开的条目；事件照常往下传。
 */
public class CustomLinearLayout extends LinearLayout {

    public interface OnTouchListener {
        void doTouch(Point point);
    }

    private OnTouchListener onTouchListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is an overload with its own listener type, so View's
     * setOnTouchListener(View.OnTouchListener) remains separate and unaffected.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        this.onTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchListener != null) {
            // Raw coordinates are screen-based, so the point can be compared with other views'
            // on-screen positions; only DOWN is reported.
            onTouchListener.doTouch(new Point((int) ev.getRawX(), (int) ev.getRawY()));
        }
        // Always dispatches normally, so reporting never consumes or blocks the event.
        return super.dispatchTouchEvent(ev);
    }
}
