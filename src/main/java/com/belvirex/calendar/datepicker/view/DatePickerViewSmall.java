package com.belvirex.calendar.datepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.calendar.datepicker.CalendarMonth;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.dialog.CalendarOnItemClickListener;

import java.util.Calendar;
import java.util.List;

/**
 * A strip of the last seven days, today last and selected at first. Days with bird events carry a
 * green dot, days with other events a grey one (see updateDateView). A tap sooner than
 * {@link #FAST_CLICK_MS} after the last accepted one goes to the fast-click listener instead.
 */
public class DatePickerViewSmall extends LinearLayout {

    public interface OnFastClickListener {
        void onFastClick();
    }

    static final long FAST_CLICK_MS = 1000;
    private static final int SELECTED = 0xFF3486D9;

    private List<DayInfo> dayList;
    private CalendarOnItemClickListener<DayInfo> onItemClickListener;
    private OnFastClickListener onFastClickListener;
    private long lastClick = -FAST_CLICK_MS;

    public DatePickerViewSmall(Context context) {
        this(context, null);
    }

    public DatePickerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayList = CalendarMonth.lastDays(Calendar.getInstance(), 7);
        dayList.get(dayList.size() - 1).setSelected(true);
        render();
    }

    private void render() {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dayList.size(); i++) {
            final DayInfo d = dayList.get(i);
            final int position = i;
            TextView t = new TextView(getContext());
            String dot = d.isBird() ? "\n●" : d.isOther() ? "\n•" : "\n ";
            t.setText(d.getDay() + dot);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, pad, 0, pad);
            t.setTextColor(d.isSelected() ? Color.WHITE : d.isBird() ? 0xFF2E9E4F : Color.DKGRAY);
            if (d.isSelected()) {
                t.setBackgroundColor(SELECTED);
            }
            t.setOnClickListener(v -> {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < FAST_CLICK_MS) {
                    if (onFastClickListener != null) {
                        onFastClickListener.onFastClick();
                    }
                    return;
                }
                lastClick = now;
                for (DayInfo other : dayList) {
                    other.setSelected(other == d);
                }
                render();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, d);
                }
            });
            addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public List<DayInfo> getDayList() {
        return dayList;
    }

    /** The first day of the strip as yyyyMMdd (the form the event-tag query takes). */
    public String getFirstDate() {
        return dayList.get(0).getDate().replace("-", "");
    }

    /** The last day of the strip (today) as yyyyMMdd. */
    public String getLastDate() {
        return dayList.get(dayList.size() - 1).getDate().replace("-", "");
    }

    /** Marks the days (yyyy-MM-dd) that have events with the grey dot. */
    public void refreshDayListMarker(List<String> markers) {
        for (DayInfo d : dayList) {
            d.setOther(markers != null && markers.contains(d.getDate()));
        }
        render();
    }

    /** Shows the days again after their bird / other flags changed. */
    public void updateDateView(List<DayInfo> days) {
        dayList = days;
        render();
    }

    public void setOnItemClickListener(CalendarOnItemClickListener<DayInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnFastClickListener(OnFastClickListener onFastClickListener) {
        this.onFastClickListener = onFastClickListener;
    }
}
