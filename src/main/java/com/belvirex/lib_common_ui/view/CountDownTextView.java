/*
 * Runs one callback after a delay on this view's message queue. At most one callback is pending at
 * a time, and it is dropped when the view leaves its window.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时结束后执行一次动作的 TextView（例如一分钟内点过“设置”保持高亮，到点恢复）；再次开始会取消上一次。
 */
public class CountDownTextView extends AppCompatTextView {
    private Runnable pending;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(long millis, Runnable onFinish) {
        cancelCountDown();
        pending = () -> {
            // Cleared before onFinish runs, so a later cancelCountDown does nothing and onFinish
            // may safely start a new countdown.
            pending = null;
            if (onFinish != null) {
                onFinish.run();
            }
        };
        // A negative delay is treated as 0, which runs the callback on a later turn of the main
        // loop.
        postDelayed(pending, Math.max(0, millis));
    }

    public void cancelCountDown() {
        if (pending != null) {
            removeCallbacks(pending);
            pending = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending callback from running after the view is detached.
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}
