// Stand-in for the AndroidSlidr library (not served): a slider that keeps a value between min and max
// (0..1000 here), follows the finger and reports each change; a tap without a drag is a bubble click.
package com.github.florent37.androidslidr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class Slidr extends FrameLayout {

    public interface Listener {
        void valueChanged(Slidr slidr, float currentValue);

        void bubbleClicked(Slidr slidr);
    }

    /**
     * Min and max stay 0 and 1000, because this stub has no setMin or setMax, which the library
     * has.
     */
    private float mMin = 0f;
    private float mMax = 1000f;
    private float mCurrentValue = 0f;
    private Listener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mMoved;

    public Slidr(Context context) {
        this(context, null);
    }

    public Slidr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slidr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setCurrentValue(float value) {
        float v = Math.max(mMin, Math.min(mMax, value));
        if (v != mCurrentValue) {
            mCurrentValue = v;
            invalidate();
            if (mListener != null) {
                mListener.valueChanged(this, mCurrentValue);
            }
        }
    }

    private float valueAt(float x) {
        float start = getPaddingLeft() + mThumbRadius;
        float end = getWidth() - getPaddingRight() - mThumbRadius;
        if (end <= start) return mCurrentValue;
        return mMin + Math.max(0f, Math.min(1f, (x - start) / (end - start))) * (mMax - mMin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMoved || Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mMoved = true;
                    setCurrentValue(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    setCurrentValue(valueAt(event.getX()));
                } else if (mListener != null) {
                    mListener.bubbleClicked(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = getPaddingLeft() + mThumbRadius;
        float end = getWidth() - getPaddingRight() - mThumbRadius;
        float cy = getHeight() / 2f;
        float x = start + (end - start) * (mCurrentValue - mMin) / (mMax - mMin);
        mPaint.setStrokeWidth(mThumbRadius / 2f);
        mPaint.setColor(0xFFCCCCCC);
        canvas.drawLine(start, cy, end, cy, mPaint);
        mPaint.setColor(0xFF0099FF);
        canvas.drawLine(start, cy, x, cy, mPaint);
        canvas.drawCircle(x, cy, mThumbRadius, mPaint);
    }
}
