/*
 * Caps the vertical scroll position at maxDis for every call that reaches scrollTo. It reports
 * through ScrollToTopListener whenever the position crosses into or out of that cap. scrolledToTop
 * holds the last reported state, so the listener fires only on a change. eventList gates all
 * finger scrolling; intercept also gates taking gestures away from child views.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 回放页的外层滚动：最多滚 maxDis（播放器收起到顶部为止），滚到头/离开头时回调 ScrollToTopListener。
 * 显示事件列表时（setEventList(true)）才允许手指滚动；setIntercept 决定是否拦截子控件的滑动。
 */
public class CustomScrollView2 extends NestedScrollView {

    public interface ScrollToTopListener {
        void onScrollToTopListener(boolean isScrollToTop);
    }

    /**
     * Integer.MAX_VALUE means no cap; while it holds, onScrollChanged never reports reaching the
     * top.
     */
    private int maxDis = Integer.MAX_VALUE;
    private boolean eventList = true;
    private boolean intercept = true;
    private boolean scrolledToTop;
    private ScrollToTopListener scrollToTopListener;

    public CustomScrollView2(Context context) {
        super(context);
    }

    public CustomScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxDis(int maxDis) {
        // A negative value is treated as 0. If the view is already scrolled past the new cap, it
        // jumps back at once: at scrollY 300, setMaxDis(200) moves it to 200.
        this.maxDis = Math.max(0, maxDis);
        if (getScrollY() > this.maxDis) {
            scrollTo(getScrollX(), this.maxDis);
        }
    }

    public void setEventList(boolean eventList) {
        this.eventList = eventList;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setOnScrollToTopListener(ScrollToTopListener listener) {
        this.scrollToTopListener = listener;
    }

    /** Back to the top of the content. */
    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }

    /** 平滑滚到 (x, y)，y 不超过 maxDis */
    public void smoothScrollTo2(int x, int y) {
        // The target is clamped before the animation starts, so it never aims past the cap.
        smoothScrollTo(x, Math.min(y, maxDis));
    }

    @Override
    public void scrollTo(int x, int y) {
        // With maxDis 200, scrollTo(0, 350) ends at y 200.
        super.scrollTo(x, Math.min(y, maxDis));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // True only when a real cap is set and the new offset has reached or passed it.
        boolean atTop = maxDis != Integer.MAX_VALUE && t >= maxDis;
        if (atTop != scrolledToTop) {
            scrolledToTop = atTop;
            if (scrollToTopListener != null) {
                scrollToTopListener.onScrollToTopListener(atTop);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when finger scrolling is on and intercepting is allowed.
        return eventList && intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return eventList && super.onTouchEvent(ev);
    }
}
