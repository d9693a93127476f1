/*
 * Builds its whole layout in code: a header row, a row of week days and a grid that render
 * rebuilds from scratch out of CalendarMonth.build. The state kept between calls is shownMonth
 * (held at day 1 of the month in view), selectDay, markers and the highlight colour; the setters
 * for selection, markers and colour each re-render. days keeps the last built list, so
 * MonthRect.getSlot can map a date to its cell. Clicking an enabled day selects it, re-renders,
 * then calls the item listener; the arrows move one month and then call the month listener.
 */
package com.belvirex.calendar.datepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.calendar.datepicker.CalendarMonth;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.dialog.CalendarOnItemClickListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Month calendar: a header (previous / month / next / close), the week days and a grid of days.
 * Days with recordings (the marker list, yyyy-MM-dd) are shown in bold with a dot; the selected day
 * takes the highlight colour; days after today and of other months cannot be picked.
 */
public class DatePickerView extends LinearLayout {

    public interface OnMonthChangeListener {
        /** The first day of the month now shown, as yyyy-M-d (no zero padding). */
        void onMonthChange(String month);
    }

    public interface CloseClickListener {
        void onClose();
    }

    /**
     * Full alpha in the top byte; used while no colour resource is set.
     */
    private static final int DEFAULT_HIGHLIGHT = 0xFF3486D9;

    /**
     * Kept at day 1, so onMonthChange always reports day 1 and adding months never has to cut a
     * day such as the 31st.
     */
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * A set, so the same date given twice counts once in getMarkerListSize.
     */
    private final Set<String> markers = new HashSet<>();
    private final TextView title;
    private final LinearLayout grid;
    private String selectDay;
    private Integer layoutSelectHighlightColor;
    private CalendarOnItemClickListener<DayInfo> onItemClickListener;
    private OnMonthChangeListener onMonthChangeListener;
    private CloseClickListener closeClickListener;
    /**
     * Replaced on each render; the constructor's render fills it before any lookup.
     */
    private List<DayInfo> days = new ArrayList<>();
    /** Where the days of the shown month sit in the 7-column grid. */
    public final MonthRect monthRect = new MonthRect();

    /** A grid cell: row 0 is the first week shown, column 0 is Sunday. */
    public static final class Slot {
        public final int row;
        public final int column;

        Slot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public final class MonthRect {
        /** The cell of day (yyyy-MM-dd...); row and column are -1 when the day is not shown. */
        public Slot getSlot(String day) {
            // Only the first 10 characters are compared, so "2024-03-05 12:00" finds the cell of
            // 2024-03-05.
            if (day != null && day.length() >= 10) {
                String date = day.substring(0, 10);
                for (int i = 0; i < days.size(); i++) {
                    if (date.equals(days.get(i).getDate())) {
                        // Seven columns: index 9 gives row 1, column 2, the Tuesday of the second
                        // week shown.
                        return new Slot(i / 7, i % 7);
                    }
                }
            }
            // Also returned for null or strings shorter than 10 characters.
            return new Slot(-1, -1);
        }
    }

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell("‹");
        title = cell("");
        TextView next = cell("›");
        TextView close = cell("×");
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(close, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        prev.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        close.setOnClickListener(v -> {
            if (closeClickListener != null) {
                closeClickListener.onClose();
            }
        });
        LinearLayout week = new LinearLayout(context);
        // The array is indexed by the Calendar day constants and entry 0 is empty, hence the loop
        // from SUNDAY (1) to SATURDAY (7).
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            week.addView(cell(names[i]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        // Today is selected at first; shownMonth already holds the current month.
        selectDay = CalendarMonth.format(Calendar.getInstance());
        // Must happen before render, which reads shownMonth.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        // 8 dp turned into pixels for the screen's density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        return t;
    }

    private void moveMonth(int delta) {
        shownMonth.add(Calendar.MONTH, delta);
        render();
        if (onMonthChangeListener != null) {
            // One-based month with no padding: March 2024 gives "2024-3-1".
            onMonthChangeListener.onMonthChange(shownMonth.get(Calendar.YEAR) + "-"
                    + (shownMonth.get(Calendar.MONTH) + 1) + "-" + shownMonth.get(Calendar.DAY_OF_MONTH));
        }
    }

    private int highlight() {
        // The field holds a colour resource id, resolved on each render; null means the default.
        return layoutSelectHighlightColor == null ? DEFAULT_HIGHLIGHT
                : ContextCompat.getColor(getContext(), layoutSelectHighlightColor);
    }

    private void render() {
        // The title pads the month ("2024-03"), unlike the string the month listener gets.
        title.setText(String.format(Locale.getDefault(), "%d-%02d",
                shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1));
        days = CalendarMonth.build(shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH),
                selectDay, markers, CalendarMonth.format(Calendar.getInstance()));
        grid.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            // build always returns a multiple of 7 days, so every row is full, and row is set at i
            // = 0 before first use.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            final DayInfo d = days.get(i);
            final int position = i;
            TextView t = cell(d.isMarked() ? d.getDay() + "\n•" : String.valueOf(d.getDay()));
            t.setTypeface(null, d.isMarked() ? Typeface.BOLD : Typeface.NORMAL);
            if (d.isSelected()) {
                // The highlight wins over the enabled or disabled text colour.
                t.setBackgroundColor(highlight());
                t.setTextColor(Color.WHITE);
            } else {
                t.setTextColor(d.isEnabled() ? Color.BLACK : Color.LTGRAY);
            }
            if (d.isEnabled()) {
                // Enabled days all lie in the shown month, so setSelectDay keeps that month and
                // position still indexes the rebuilt days.
                t.setOnClickListener(v -> {
                    setSelectDay(d.getDate());
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, d);
                    }
                });
            }
            row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** yyyy-MM-dd; the month of that day is shown. */
    public void setSelectDay(String day) {
        if (day == null || day.length() < 10) {
            return;
        }
        // Anything after the date is dropped; Integer.parseInt throws NumberFormatException if the
        // year or month places are not digits.
        selectDay = day.substring(0, 10);
        // Cleared first so no time fields remain, then set to day 1 of the selected day's month.
        shownMonth.clear();
        shownMonth.set(Integer.parseInt(selectDay.substring(0, 4)), Integer.parseInt(selectDay.substring(5, 7)) - 1, 1);
        render();
    }

    public String getSelectDay() {
        return selectDay;
    }

    /** A colour resource, or null for the default colour. */
    public void setLayoutSelectHighlightColor(Integer layoutSelectHighlightColor) {
        this.layoutSelectHighlightColor = layoutSelectHighlightColor;
        render();
    }

    public Integer getLayoutSelectHighlightColor() {
        return layoutSelectHighlightColor;
    }

    public void setMarkerList(List<String> markerList) {
        // A null list clears all markers.
        markers.clear();
        if (markerList != null) {
            markers.addAll(markerList);
        }
        render();
    }

    public int getMarkerListSize() {
        return markers.size();
    }

    public void setOnItemClickListener(CalendarOnItemClickListener<DayInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    public void setOnCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }
}
