/*
 * Lays out one content child between a header container above it and a footer container below it.
 * All three are shifted by a shared signed offset: positive exposes the header, negative exposes
 * the footer. Touch handling turns a vertical drag past the touch slop into that offset at half
 * the finger distance, but only when the content is already at that edge and no refresh, load or
 * page load is active. Release decides between parking at the trigger position (refresh or load)
 * and snapping back to 0. setRefreshing and setLoadMore also move the offset directly, and each
 * clears the other flag so only one side is ever active.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新 / 上拉加载的容器：布局里的第一个子控件是内容（列表），头部和底部由 setHeaderView / setFooterView 给出。
 * 内容到顶后继续下拉露出头部，拉过头部高度（至少 64dp）即可松手刷新；到底后继续上拉露出底部，拉过底部高度即可松手加载。
 * 拉动中通过 onPullDistance/onPullEnable、onPushDistance/onPushEnable 报告距离和是否可松手；
 * 松手触发 onRefresh / onLoadMore，调用方结束后 setRefreshing(false) / setLoadMore(false) 收起。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);

        /** The header has gone back after a refresh. */
        default void onRefreshHeadAnimationComplete() {
        }
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore(boolean isLastPage);

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /** 拉动距离与手指移动距离之比 */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Added in the constructor before any XML children, so they sit at child indices 0 and 1;
     * ensureTarget skips both.
     */
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    /**
     * The first child that is not a container, found lazily and kept once found.
     */
    private View target;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    private final int touchSlop;
    /**
     * Lower bound for the trigger distance, so an empty or short header or footer still needs a
     * real pull.
     */
    private final int minTriggerDistance;
    private boolean refreshing;
    private boolean loadMore;
    private boolean targetScrollWithLayout = true;
    /** set by the page while it loads data: no new pull or push starts */
    private boolean loading;
    /** >0 下拉露出头部的高度，<0 上拉露出底部的高度 */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * The last enable state reported, so onPullEnable and onPushEnable fire only when it flips. It
     * is reset to false at each drag start.
     */
    private boolean lastEnable;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        if (header != null) {
            headerContainer.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooterView(View footer) {
        footerContainer.removeAllViews();
        if (footer != null) {
            footerContainer.addView(footer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushLoadMoreListener = listener;
    }

    /** 内容是否跟着头部/底部一起移动（false 时内容不动，头部盖在上面） */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true：停在刷新位置显示头部（不回调 onRefresh）；false：收起头部 */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            // Clears load-more so a footer left open does not also block canPull and canPush
            // afterwards.
            loadMore = false;
            // Parks the header fully shown; e.g. a 40dp header still parks at 64dp.
            setOffset(triggerDistance(headerContainer));
        } else if (offset > 0) {
            setOffset(0);
            // Fires right after the offset reset because there is no animation; the move is a
            // single relayout.
            if (pullRefreshListener != null) {
                pullRefreshListener.onRefreshHeadAnimationComplete();
            }
        }
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /** true：停在加载位置显示底部（不回调 onLoadMore）；false：收起底部 */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if (loadMore) {
            refreshing = false;
            // Negative offset shifts the content and footer up by the footer's trigger distance.
            setOffset(-triggerDistance(footerContainer));
        } else if (offset < 0) {
            setOffset(0);
        }
    }

    public void setLoadMoreComplete() {
        setLoadMore(false);
    }

    private int triggerDistance(View container) {
        // Uses the natural height from onMeasure. E.g. a 150px header with 64dp = 192px at density
        // 3 gives 192.
        return Math.max(container.getMeasuredHeight(), minTriggerDistance);
    }

    private void ensureTarget() {
        // Caches the first child that is not a header or footer container; later child changes do
        // not replace it.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer && child != footerContainer) {
                    target = child;
                    break;
                }
            }
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        // requestLayout is what actually moves the views, since onLayout positions them from
        // offset.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            // The content always fills the padded area exactly, whatever its own layout params
            // say.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // UNSPECIFIED height lets each container take its natural height, which triggerDistance
        // then reads.
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(childWidth, childHeight);
        footerContainer.measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // When the content does not scroll with the layout, it stays put and only the header and
        // footer move over it.
        int shift = targetScrollWithLayout ? offset : 0;
        if (target != null) {
            target.layout(left, top + shift, left + width, top + shift + height);
        }
        int headerHeight = headerContainer.getMeasuredHeight();
        // The header's bottom edge is at top + offset, so at offset 0 it sits entirely above the
        // visible area.
        headerContainer.layout(left, top + offset - headerHeight, left + width, top + offset);
        int footerHeight = footerContainer.getMeasuredHeight();
        // The footer's top edge is at the padded bottom plus offset, so a negative offset slides
        // it up into view.
        footerContainer.layout(left, top + height + offset, left + width, top + height + offset + footerHeight);
    }

    private boolean canPull() {
        // Pull needs a listener, no active load or refresh, and content that cannot scroll further
        // up.
        return pullRefreshListener != null && !loading && !refreshing && !loadMore && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPush() {
        return pushLoadMoreListener != null && !loading && !refreshing && !loadMore && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is set but never read in this class; only downY feeds the drag distance.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepts only once movement exceeds the slop in a direction that is currently
                // allowed, so normal list scrolling still reaches the child.
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPull()) || (dy < 0 && canPush()))) {
                    dragging = true;
                    lastY = ev.getY();
                    lastEnable = false;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps MOVE events coming when no child consumed the gesture.
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // This path runs when the events arrive here directly rather than through
                // interception, and it applies the same start rule.
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && ((dy > 0 && canPull()) || (dy < 0 && canPush()))) {
                        dragging = true;
                        lastY = ev.getY();
                        lastEnable = false;
                    }
                    return true;
                }
                // Distance runs from the DOWN point, not the drag start, at half rate; e.g. a
                // 300px finger move gives offset 150.
                onDrag((int) ((ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(int distance) {
        // canPull is rechecked on each move. If the finger crosses back past the DOWN point, or
        // the condition stops holding, the else branch returns the offset to 0.
        if (distance > 0 && canPull()) {
            setOffset(distance);
            boolean enable = distance >= triggerDistance(headerContainer);
            pullRefreshListener.onPullDistance(distance);
            if (enable != lastEnable) {
                lastEnable = enable;
                pullRefreshListener.onPullEnable(enable);
            }
        } else if (distance < 0 && canPush()) {
            setOffset(distance);
            boolean enable = -distance >= triggerDistance(footerContainer);
            // Reported as a positive distance even though the offset itself is negative.
            pushLoadMoreListener.onPushDistance(-distance);
            if (enable != lastEnable) {
                lastEnable = enable;
                pushLoadMoreListener.onPushEnable(enable);
            }
        } else {
            setOffset(0);
        }
    }

    private void onRelease() {
        // Strictly past the trigger distance parks and refreshes; anything shorter springs back to
        // 0.
        if (offset > 0 && offset >= triggerDistance(headerContainer)) {
            setRefreshing(true);
            // Called after setRefreshing(true), so the header is already parked when the listener
            // starts work.
            pullRefreshListener.onRefresh();
        } else if (offset < 0 && -offset >= triggerDistance(footerContainer)) {
            setLoadMore(true);
            // Pushing always reports false here; only the listener knows about paging.
            pushLoadMoreListener.onLoadMore(false);
        } else {
            setOffset(0);
        }
    }
}
