/*
 * Takes every touch away from its children and decides in onTouchEvent between a tap and a drag.
 * The down records the raw finger position and the current translation. A move beyond touch slop,
 * only while dragging is enabled, becomes a drag that sets the translation to the start value plus
 * finger travel, clamped to the parent. An up without a drag hit-tests the visible children and
 * reports the matching child's 1-based index.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The small-window container of the multi-lens players: a tap on one of its visible children is reported
 * with the child's 1-based position (topmost child first); while dragging is enabled the whole container
 * can be moved inside its parent.
 */
public class ConfigurableFrameLayout extends FrameLayout {

    public interface OnChildClickListener {
        void onChildClick(int index);
    }

    private OnChildClickListener onChildClickListener;
    private boolean enableDrag;
    private final int touchSlop;
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    public ConfigurableFrameLayout(Context context) {
        this(context, null);
    }

    public ConfigurableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so every gesture lands in this view's onTouchEvent and the children's own
        // click listeners never fire.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the travel measurement independent of this view's
                // own translation, which changes during the drag.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Once set, dragging stays on until up or cancel, so the gesture cannot fall back
                // to a tap. Example: slop 8, dx 6, dy 6 gives a distance of about 8.49, which is
                // more than 8, so the drag starts.
                if (!dragging && enableDrag && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startTx + dx, startTy + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Local coordinates match the children's hit rects; a result of 0 means no
                    // child was hit and nothing is reported.
                    int index = childAt((int) ev.getX(), (int) ev.getY());
                    if (index > 0 && onChildClickListener != null) {
                        onChildClickListener.onChildClick(index);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** 1-based position of the topmost visible child under (x, y), or 0. */
    private int childAt(int x, int y) {
        Rect r = new Rect();
        // Walks from the last child, which is drawn on top, so that child wins where children
        // overlap; children that are not VISIBLE are skipped.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(r);
            if (r.contains(x, y)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Moves the container, kept inside its parent. */
    private void moveTo(float tx, float ty) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Keeps the box inside the parent. Example: left 100, right 300 and parent width 1080
            // limit tx to the range -100..780. With no parent, the value is used unclamped.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
