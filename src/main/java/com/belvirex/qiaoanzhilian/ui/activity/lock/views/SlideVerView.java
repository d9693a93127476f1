/*
 * Keeps two pieces of state: mKnobX, the knob's left edge in pixels, and mLocked. onTouchEvent
 * drags the knob, and on release it either finishes or snaps back through resetLockStatus. onDraw
 * then paints the track, the filled part and the knob from those values. The knob is a square as
 * tall as the view. Once locked, the view ignores touches until resetLockStatus(false) is called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.OnSlideVerListener;

/**
 * Slide-to-unlock bar: a round knob dragged along a track. Released within the last tenth of the track it stays
 * there and the listener hears locked(true); released earlier it springs back to the start. resetLockStatus puts
 * the knob back (false) or at the end (true).
 */
public class SlideVerView extends View {

    /**
     * Example: width 500 and height 60 give maxKnobX 440, so a release at 396 px or more counts as
     * done.
     */
    private static final float DONE_FRACTION = 0.9f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnSlideVerListener mListener;
    /**
     * Stays within 0..maxKnobX(), because the ACTION_MOVE clamp and resetLockStatus are the only
     * writers.
     */
    private float mKnobX;
    /**
     * The finger's distance from the knob's left edge at press time, so the knob does not jump
     * under the finger when dragging starts.
     */
    private float mDownX;
    private boolean mLocked;

    public SlideVerView(Context context) {
        this(context, null);
    }

    public SlideVerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mDonePaint.setColor(Color.parseColor("#FF0099FF"));
        mKnobPaint.setColor(Color.WHITE);
    }

    public void setOnLockListener(OnSlideVerListener listener) {
        mListener = listener;
    }

    /**
     * Never calls the listener; only a finished drag in onTouchEvent does.
     */
    public void resetLockStatus(boolean locked) {
        mLocked = locked;
        mKnobX = locked ? maxKnobX() : 0;
        invalidate();
    }

    private float knobSize() {
        return getHeight();
    }

    private float maxKnobX() {
        // The zero floor keeps the knob at 0 when the view is narrower than it is tall.
        return Math.max(0, getWidth() - knobSize());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // resetLockStatus(true) before layout sees width 0 and puts the knob at 0. This moves it
        // to the real end once the size is known.
        if (mLocked) {
            mKnobX = maxKnobX();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // The filled part ends at the knob's right edge, so it trails the knob.
        mRect.set(0, 0, mKnobX + knobSize(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mDonePaint);
        // The knob's radius is 85% of half the height, leaving a rim of the filled colour around
        // it.
        canvas.drawCircle(mKnobX + radius, radius, radius * 0.85f, mKnobPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here, on ACTION_DOWN, means the view receives none of the rest of that
        // gesture.
        if (mLocked || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press to the right of the knob is refused. A press on the knob or on the
                // filled part to its left starts a drag.
                if (event.getX() > mKnobX + knobSize()) {
                    return false;
                }
                mDownX = event.getX() - mKnobX;
                // Stops a scrolling parent from taking over the horizontal moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a press at x=30 with the knob at 0 gives mDownX 30. A move to x=230
                // puts the knob at 200, clamped to 0..maxKnobX().
                mKnobX = Math.max(0, Math.min(maxKnobX(), event.getX() - mDownX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The maxKnobX() > 0 test is needed because on a track with no room, 0 >= 0 would
                // make every release count as done.
                boolean done = maxKnobX() > 0 && mKnobX >= maxKnobX() * DONE_FRACTION;
                resetLockStatus(done);
                if (done && mListener != null) {
                    // This is the only call to the listener, and it always passes true.
                    mListener.locked(true);
                }
                return true;
            default:
                return false;
        }
    }
}
