// Stand-in for MPAndroidChart 3.x (not served): the settings of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mValueFormatter;
    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mAxisLineColor = Color.GRAY;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;
    protected float mGranularity = 1f;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        // With no formatter set, this gives a plain ValueFormatter, whereas MPAndroidChart
        // supplies a DefaultAxisValueFormatter that rounds to the axis decimals.
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * The stub only stores the value, and null means unset; the library also marks the minimum as
     * custom and recomputes the axis range.
     */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The number of labels; with force the labels are spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public boolean drawLabels() {
        return mDrawLabels;
    }

    public boolean drawGridLines() {
        return mDrawGridLines;
    }

    public boolean drawAxisLine() {
        return mDrawAxisLine;
    }

    public int axisLineColor() {
        return mAxisLineColor;
    }

    public float spaceMin() {
        return mSpaceMin;
    }

    public float spaceMax() {
        return mSpaceMax;
    }

    public float granularity() {
        return mGranularity;
    }

    public Float axisMinimum() {
        return mAxisMinimum;
    }

    public Float axisMaximum() {
        return mAxisMaximum;
    }

    public int labelCount() {
        return mLabelCount;
    }

    public boolean forceLabels() {
        return mForceLabels;
    }
}
