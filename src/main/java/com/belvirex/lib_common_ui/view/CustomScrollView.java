/*
 * Gates both touch interception and touch handling of a NestedScrollView on one flag. Scrolling
 * started from code goes through neither method.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 可以关掉手指滚动的 NestedScrollView（横屏全屏播放时页面不跟手滚动）；代码里的 scrollTo 不受影响。
 */
public class CustomScrollView extends NestedScrollView {
    private boolean scrollable = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, this view never intercepts, so child views receive every touch event.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, returning false refuses the gesture, so the touch events are left to the
        // parent.
        return scrollable && super.onTouchEvent(ev);
    }
}
