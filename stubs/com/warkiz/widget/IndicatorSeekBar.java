// Stand-in for the IndicatorSeekBar 2.x library (not served): a horizontal seek bar that keeps its progress (0..100 by default),
// follows the finger and reports to its OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float mMin = 0f;
    private float mMax = 100f;
    private float mProgress = 0f;
    private OnSeekChangeListener mSeekListener;
    private com.warkiz.widget.OnClickListener mClickListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbRadius;
    private boolean mIndicatorStayAlways;
    private int mTickCount;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbRadius = SizeUtils.dp2px(context, 7);
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mProgress;
    }

    /** Sets the progress (clamped to the range); the listener hears of a change with fromUser = false. */
    public void setProgress(float progress) {
        applyProgress(progress, false);
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return mSeekListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mSeekListener = listener;
    }

    /** Keeps the progress indicator (the value above the thumb) shown, not only while dragging. */
    public void setIndicatorStayAlways(boolean stayAlways) {
        mIndicatorStayAlways = stayAlways;
        invalidate();
    }

    /** Marks the track for a 1X-5X zoom: five equal sections, the range itself stays as it is. */
    public void set5xZoom() {
        mTickCount = 5;
        invalidate();
    }

    public void setEnableClickListener(com.warkiz.widget.OnClickListener listener) {
        mClickListener = listener;
    }

    private void applyProgress(float progress, boolean fromUser) {
        float value = Math.max(mMin, Math.min(mMax, progress));
        if (value == mProgress) {
            return;
        }
        mProgress = value;
        invalidate();
        if (mSeekListener != null) {
            // Only progress, progressFloat and fromUser are filled in; the library's SeekParams
            // also carries thumbPosition and tickText, which this stub leaves out.
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = mProgress;
            params.fromUser = fromUser;
            mSeekListener.onSeeking(params);
        }
    }

    private float progressAt(float x) {
        float start = getPaddingLeft() + mThumbRadius;
        float end = getWidth() - getPaddingRight() - mThumbRadius;
        if (end <= start) {
            return mProgress;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - start) / (end - start)));
        return mMin + ratio * (mMax - mMin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                if (!isEnabled()) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSeekListener != null) {
                    mSeekListener.onStartTrackingTouch(this);
                }
                applyProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                applyProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applyProgress(progressAt(event.getX()), true);
                if (mSeekListener != null) {
                    mSeekListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + mThumbRadius * 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * This stub draws only a plain track, a round thumb, dots for set5xZoom and, with
     * setIndicatorStayAlways, a bare number; the IndicatorSeekBar library's indicator bubble, tick
     * texts and configurable colours and sizes are not drawn here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float start = getPaddingLeft() + mThumbRadius;
        float end = getWidth() - getPaddingRight() - mThumbRadius;
        float cy = getHeight() / 2f;
        float x = start + (end - start) * (mMax == mMin ? 0 : (mProgress - mMin) / (mMax - mMin));
        mPaint.setStrokeWidth(mThumbRadius / 2f);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(x, cy, end, cy, mPaint);
        mPaint.setColor(0xFF0099FF);
        canvas.drawLine(start, cy, x, cy, mPaint);
        canvas.drawCircle(x, cy, mThumbRadius, mPaint);
        for (int i = 1; i < mTickCount; i++) {
            canvas.drawCircle(start + (end - start) * i / mTickCount, cy, mThumbRadius / 3f, mPaint);
        }
        if (mIndicatorStayAlways) {
            mPaint.setTextSize(mThumbRadius * 1.5f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(getProgress()), x, cy - mThumbRadius * 1.2f, mPaint);
        }
    }
}
