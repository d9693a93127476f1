package com.belvirex.calendar.datepicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The days of a calendar grid: whole weeks (Sunday first) around one month, with the days of the
 * neighbouring months, days after today disabled, the selected day and marked days flagged.
 */
public final class CalendarMonth {

    private CalendarMonth() {
    }

    public static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static DayInfo day(Calendar c, boolean currentMonth) {
        String display = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(c.getTime());
        return new DayInfo(format(c), display, c.get(Calendar.DAY_OF_MONTH), currentMonth);
    }

    /** month0: 0 = January. today: yyyy-MM-dd. */
    public static List<DayInfo> build(int year, int month0, String selectDay, Collection<String> markers, String today) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month0, 1);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(year, month0, 1);
        last.add(Calendar.MONTH, 1);
        List<DayInfo> days = new ArrayList<>();
        while (c.before(last) || days.size() % 7 != 0) {
            DayInfo d = day(c, c.get(Calendar.MONTH) == month0);
            d.setSelected(d.getDate().equals(selectDay));
            d.setMarked(markers != null && markers.contains(d.getDate()));
            d.setEnabled(d.isCurrentMonth() && d.getDate().compareTo(today) <= 0);
            days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The count days up to and including today (the oldest first). */
    public static List<DayInfo> lastDays(Calendar today, int count) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DAY_OF_MONTH, -(count - 1));
        List<DayInfo> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(day(c, true));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
