/*
 * A HorizontalScrollView whose single LinearLayout holds a content view as wide as the screen and
 * a menu view after it, so the menu starts off-screen. Scrolling right reveals the menu. On
 * release it snaps open or shut depending on whether the scroll passed half the menu width, and
 * the open state is reported only when it changes. While dragging it asks the host RecyclerView
 * not to intercept, so the list does not steal a horizontal swipe. Dragging needs both a menu view
 * and touch enabled.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑露出删除按钮的列表条目：内容在左、菜单在右；松手时滑过菜单宽度一半就展开，否则收回。
 * 展开/收起变化时回调 StatusChangeListener；setOnTouch(false) 时不能滑动（点击照常）。
 */
public class LeftSlideRView extends HorizontalScrollView {

    public interface StatusChangeListener {
        void onStatusChange(boolean isOpen);
    }

    private final LinearLayout container;
    private View menuView;
    private RecyclerView recyclerView;
    private StatusChangeListener statusChangeListener;
    private boolean canTouch = true;
    private boolean open;

    public LeftSlideRView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void addContentView(View contentView) {
        // Index 0 keeps the content first even if the menu was added earlier, and screen width
        // pushes the menu off-screen.
        container.addView(contentView, 0, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void addMenuView(View menuView) {
        this.menuView = menuView;
        container.addView(menuView);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setStatusChangeLister(StatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnTouch(boolean canTouch) {
        this.canTouch = canTouch;
        if (!canTouch) {
            // Disabling touch also closes any open menu at once.
            resetDelStatus2();
        }
    }

    public boolean isOpen() {
        return open;
    }

    private int menuWidth() {
        // Reads zero until the menu has been laid out.
        return menuView == null ? 0 : menuView.getWidth();
    }

    /** 平滑收起 */
    public void resetDelStatus() {
        smoothScrollTo(0, 0);
        setOpen(false);
    }

    /** 立即收起 */
    public void resetDelStatus2() {
        scrollTo(0, 0);
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // Notifies only on an actual change, so repeated resets do not fire duplicate callbacks.
        if (this.open != open) {
            this.open = open;
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChange(open);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch disabled or no menu, intercepting is skipped, so children still get their
        // clicks.
        return canTouch && menuView != null && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouch || menuView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (recyclerView != null) {
                    // Sent on every DOWN and MOVE, so the RecyclerView never takes the gesture
                    // mid-swipe.
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the scroll view finish its own release handling first; the snap below then
                // overrides any fling.
                super.onTouchEvent(ev);
                if (recyclerView != null) {
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                }
                // E.g. with a 200px menu, a scroll of 120 exceeds 100 and opens, while 100 or less
                // closes.
                boolean shouldOpen = getScrollX() > menuWidth() / 2;
                smoothScrollTo(shouldOpen ? menuWidth() : 0, 0);
                setOpen(shouldOpen);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
