// Stand-in for MPAndroidChart 3.x (not served): a bar chart View that keeps its data and axis settings,
// draws the bars of the visible x range with axis labels from the formatters, scrolls when dragged,
// and shows its marker at a tapped bar.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends View {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private IMarker mMarker;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    private boolean mDrawGridBackground = false;
    private boolean mFitBars = false;
    private float mScaleX = 1f;
    /** The smallest x value shown at the left edge. */
    private float mViewLeftX = 0f;
    private float mPhaseX = 1f, mPhaseY = 1f;
    private Highlight mHighlight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastTouchX;
    private boolean mDragged;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * No pinch, scale or double-tap gesture is handled here, so this flag and the two after it
     * change nothing, unlike MPAndroidChart, where they turn those zoom gestures on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return mData;
    }

    public BarData getBarData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        clampViewport();
        invalidate();
    }

    /** Multiplies the x zoom by scaleX (the y zoom is not used by the callers' bars). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pixel point x, y and scaleY are ignored: the zoom keeps the current left edge and
        // then clamps, while MPAndroidChart zooms both axes around that point.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        clampViewport();
        invalidate();
    }

    /** Scrolls so that xValue is at the left edge (as far as the data allows). */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        clampViewport();
        invalidate();
    }

    public void animateY(int durationMillis) {
        // With no easing, the ValueAnimator default (accelerate, then decelerate) applies, while
        // MPAndroidChart animates this overload linearly.
        animate(1f, durationMillis, null);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        animate(0f, durationMillisX, easingX);
        animate(1f, durationMillisY, easingY);
    }

    private void animate(float which, int duration, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (which == 0f) mPhaseX = phase;
            else mPhaseY = phase;
            invalidate();
        });
        animator.start();
    }

    private float xMin() {
        return (mData == null ? 0f : mData.getXMin()) - mXAxis.spaceMin() - (mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f);
    }

    private float xMax() {
        return (mData == null ? 0f : mData.getXMax()) + mXAxis.spaceMax() + (mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f);
    }

    private float visibleRange() {
        return Math.max(1e-3f, (xMax() - xMin()) / mScaleX);
    }

    private void clampViewport() {
        if (mData == null || mData.getDataSetCount() == 0 || mData.getXMax() < mData.getXMin()) {
            mViewLeftX = 0f;
            return;
        }
        float maxLeft = xMax() - visibleRange();
        mViewLeftX = Math.max(xMin(), Math.min(mViewLeftX, maxLeft));
    }

    private boolean hasValues() {
        if (mData == null) return false;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryCount() > 0) return true;
        }
        return false;
    }

    private float yMin() {
        return mAxisLeft.axisMinimum() != null ? mAxisLeft.axisMinimum() : Math.min(0f, mData.getYMin());
    }

    private float yMax() {
        if (mAxisLeft.axisMaximum() != null) return mAxisLeft.axisMaximum();
        float min = yMin();
        float max = Math.max(mData.getYMax(), min + 1f);
        return max + (max - min) * mAxisLeft.getSpaceTop() / 100f;
    }

    private float left() {
        return getPaddingLeft() + (mAxisLeft.isEnabled() && mAxisLeft.drawLabels() ? mPaint.getTextSize() * 3 : 0);
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - (mXAxis.isEnabled() && mXAxis.drawLabels() ? mPaint.getTextSize() * 2 : 0);
    }

    private float toPixelX(float x) {
        float right = getWidth() - getPaddingRight();
        // During an x animation the phase squeezes every bar toward the left edge, while
        // MPAndroidChart instead draws a growing share of the entries.
        return left() + (x - mViewLeftX) / visibleRange() * (right - left()) * mPhaseX;
    }

    private float toPixelY(float y) {
        float top = getPaddingTop() + mPaint.getTextSize();
        return bottom() - (y - yMin()) / (yMax() - yMin()) * (bottom() - top) * mPhaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValues()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float right = getWidth() - getPaddingRight();
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left(), getPaddingTop(), right, bottom(), mPaint);
        }
        // Only the left axis and the x axis are drawn; the legend, the description and the right
        // axis are kept but never drawn, while MPAndroidChart draws all three by default.
        drawYAxis(canvas, right);
        drawXAxis(canvas);
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = toPixelX(e.getX() - half), r = toPixelX(e.getX() + half);
                if (r < left() || l > right) continue;
                boolean picked = mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX();
                mPaint.setColor(picked && set.isHighlightEnabled() ? set.getHighLightColor() : set.getColor());
                canvas.drawRect(Math.max(l, left()), toPixelY(Math.max(e.getY(), yMin())), Math.min(r, right), toPixelY(yMin()), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // The raw float is printed, for example 12.0 for 12, and is not passed through
                    // the data set's value formatter as it is in MPAndroidChart.
                    canvas.drawText(String.valueOf(e.getY()), (l + r) / 2f, toPixelY(e.getY()) - 4f, mPaint);
                }
            }
        }
        if (mMarker != null && mHighlight != null) {
            mMarker.draw(canvas, toPixelX(mHighlight.getX()), toPixelY(mHighlight.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, float right) {
        if (!mAxisLeft.isEnabled()) return;
        int count = mAxisLeft.labelCount();
        float min = yMin(), max = yMax();
        // Labels start at yMin and step evenly, so min 0 and max 110 with 5 labels give 0, 27.5,
        // 55, 82.5 and 110; MPAndroidChart rounds the step to a round number and starts at a
        // multiple of it.
        float step = (max - min) / (count - 1);
        if (!mAxisLeft.forceLabels() && mAxisLeft.granularity() > 0) {
            step = Math.max(step, mAxisLeft.granularity());
        }
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = min; v <= max + step / 1000f; v += step) {
            float y = toPixelY(v);
            if (mAxisLeft.drawGridLines()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(left(), y, right, y, mPaint);
            }
            if (mAxisLeft.drawLabels()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft), left() - 4f, y, mPaint);
            }
        }
        if (mAxisLeft.drawAxisLine()) {
            mPaint.setColor(mAxisLeft.axisLineColor());
            canvas.drawLine(left(), getPaddingTop(), left(), bottom(), mPaint);
        }
    }

    /**
     * No vertical grid lines are drawn for the x axis, though MPAndroidChart draws them unless
     * they are turned off.
     */
    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float step = Math.max(1e-3f, mXAxis.granularity());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil(mViewLeftX / step) * step;
        for (float v = first; v <= mViewLeftX + visibleRange(); v += step) {
            float x = toPixelX(v);
            if (mXAxis.drawLabels()) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x, bottom() + mPaint.getTextSize() * 1.5f, mPaint);
            }
        }
        if (mXAxis.drawAxisLine()) {
            mPaint.setColor(mXAxis.axisLineColor());
            canvas.drawLine(left(), bottom(), getWidth() - getPaddingRight(), bottom(), mPaint);
        }
    }

    /** The highlight of the bar under pixel x, or null. */
    private Highlight highlightAt(float px) {
        if (!hasValues()) return null;
        float right = getWidth() - getPaddingRight();
        float x = mViewLeftX + (px - left()) / Math.max(1f, right - left()) * visibleRange();
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (set.isHighlightEnabled() && x >= e.getX() - half && x <= e.getX() + half) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasValues()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mDragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                if (mDragEnabled && (mDragged || Math.abs(dx) > 8f)) {
                    mDragged = true;
                    float right = getWidth() - getPaddingRight();
                    mViewLeftX -= dx / Math.max(1f, right - left()) * visibleRange();
                    mLastTouchX = event.getX();
                    clampViewport();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    Highlight h = highlightAt(event.getX());
                    mHighlight = h == null || (mHighlight != null && mHighlight.getX() == h.getX()) ? null : h;
                    if (mHighlight != null && mMarker != null) {
                        IBarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
                        for (int i = 0; i < set.getEntryCount(); i++) {
                            if (set.getEntryForIndex(i).getX() == mHighlight.getX()) {
                                mMarker.refreshContent(set.getEntryForIndex(i), mHighlight);
                                break;
                            }
                        }
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
