// Stand-in for the DateTimePicker view of com.loper7.date_time_picker (not served; the project has only its ext/).
// Columns (NumberPickers) for the display types asked for: 0 year, 1 month, 2 day, 3 hour, 4 minute,
// 5 second, 14 a ":00"/":30" selector. It keeps the chosen time within the min/max bounds.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the time held in mTime through one NumberPicker per shown type. build() drops all views,
 * reuses NumberPickers found in the given layout, in tree order, for the shown types in type
 * order, and adds new equal-width ones for the rest. A column change writes into mTime, then
 * clampAndRefresh() pulls it within mMin and mMax, where 0 means no bound, and refresh() resets
 * each column's range and value from mTime; the year column is always limited to 1900 to 2100. The
 * half-hour column only records mHalfHour and never changes mTime.
 */
public class DateTimePicker extends LinearLayout {
    public static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MIN = 4, SECOND = 5, HALF_HOUR = 14;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mTime = Calendar.getInstance();
    private long mMin = 0L;
    private long mMax = 0L; // 0 = no upper bound
    private int[] mDisplayType = {YEAR, MONTH, DAY, HOUR, MIN, SECOND};
    private int mLayoutId = 0;
    /** The column of each display type (index = type, 6 = half hour), null when not shown. */
    private final NumberPicker[] mColumns = new NumberPicker[7];
    private int mHalfHour = 0;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTime.set(Calendar.MILLISECOND, 0);
        build();
    }

    public void setLayout(int layoutId) {
        mLayoutId = layoutId;
        build();
    }

    public void setDisplayType(int[] types) {
        if (types != null && types.length > 0) {
            mDisplayType = types.clone();
            build();
        }
    }

    public void setMinMillisecond(long millisecond) {
        mMin = millisecond;
        clampAndRefresh();
    }

    public void setMaxMillisecond(long millisecond) {
        mMax = millisecond;
        clampAndRefresh();
    }

    public void setDefaultMillisecond(long millisecond) {
        mTime.setTimeInMillis(millisecond);
        mTime.set(Calendar.MILLISECOND, 0);
        clampAndRefresh();
    }

    public void set0or30Min(int value) {
        mHalfHour = value;
        refresh();
    }

    public int get0or30Min() {
        return mHalfHour;
    }

    /** The chosen time; fields finer than the finest shown column count as 0. */
    public long getMillisecond() {
        Calendar c = (Calendar) mTime.clone();
        int finest = -1;
        for (int type : mDisplayType) {
            if (type >= YEAR && type <= SECOND) finest = Math.max(finest, type);
        }
        for (int type = Math.max(finest + 1, HOUR); type <= SECOND; type++) {
            c.set(FIELDS[type], 0);
        }
        return c.getTimeInMillis();
    }

    private boolean shows(int type) {
        for (int t : mDisplayType) {
            if (t == type) return true;
        }
        return false;
    }

    private void build() {
        removeAllViews();
        java.util.Arrays.fill(mColumns, null);
        List<NumberPicker> given = new ArrayList<>();
        if (mLayoutId != 0) {
            View layout = LayoutInflater.from(getContext()).inflate(mLayoutId, this, false);
            addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            collectPickers(layout, given);
            for (NumberPicker p : given) p.setVisibility(GONE);
        }
        int next = 0;
        for (int type = YEAR; type <= HALF_HOUR; type++) {
            if ((type > SECOND && type != HALF_HOUR) || !shows(type)) continue;
            NumberPicker column;
            if (next < given.size()) {
                column = given.get(next++);
                column.setVisibility(VISIBLE);
            } else {
                column = new NumberPicker(getContext());
                addView(column, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            final int index = type == HALF_HOUR ? 6 : type;
            mColumns[index] = column;
            column.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged(index, newVal));
        }
        refresh();
    }

    private static void collectPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectPickers(group.getChildAt(i), out);
        }
    }

    private void onColumnChanged(int index, int value) {
        if (index == 6) {
            mHalfHour = value;
            return;
        }
        if (index == DAY || index == MONTH || index == YEAR) {
            if (index == YEAR) mTime.set(Calendar.YEAR, value);
            if (index == MONTH) {
                mTime.set(Calendar.DAY_OF_MONTH, 1);
                mTime.set(Calendar.MONTH, value - 1);
            }
            if (index == DAY) mTime.set(Calendar.DAY_OF_MONTH, value);
        } else {
            mTime.set(FIELDS[index], value);
        }
        clampAndRefresh();
    }

    private void clampAndRefresh() {
        long t = mTime.getTimeInMillis();
        if (mMin > 0 && t < mMin) mTime.setTimeInMillis(mMin);
        if (mMax > 0 && t > mMax) mTime.setTimeInMillis(mMax);
        refresh();
    }

    private void refresh() {
        setRange(mColumns[YEAR], 1900, 2100, mTime.get(Calendar.YEAR));
        setRange(mColumns[MONTH], 1, 12, mTime.get(Calendar.MONTH) + 1);
        setRange(mColumns[DAY], 1, mTime.getActualMaximum(Calendar.DAY_OF_MONTH), mTime.get(Calendar.DAY_OF_MONTH));
        setRange(mColumns[HOUR], 0, 23, mTime.get(Calendar.HOUR_OF_DAY));
        setRange(mColumns[MIN], 0, 59, mTime.get(Calendar.MINUTE));
        setRange(mColumns[SECOND], 0, 59, mTime.get(Calendar.SECOND));
        NumberPicker half = mColumns[6];
        if (half != null) {
            half.setDisplayedValues(null);
            half.setMinValue(0);
            half.setMaxValue(1);
            half.setDisplayedValues(new String[]{":00", ":30"});
            half.setValue(Math.max(0, Math.min(1, mHalfHour)));
        }
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        if (picker == null) return;
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }
}
