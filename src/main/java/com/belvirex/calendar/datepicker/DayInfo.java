/*
 * Holds one calendar day as CalendarMonth builds it: the date key, a display string, the day
 * number and whether it lies in the shown month, all fixed at construction, plus flags set
 * afterwards. Views compare getDate with yyyy-MM-dd strings, so date must keep that form for
 * selection, markers and grid lookups to match.
 */
package com.belvirex.calendar.datepicker;

import java.io.Serializable;

/**
 * A day of a calendar: its date as yyyy-MM-dd, the same date written for display, and its state
 * (in the shown month, selected, marked as having recordings, bird / other events).
 */
public class DayInfo implements Serializable {
    private String date;
    /**
     * The long date form of the default locale, from CalendarMonth; only shown, never compared.
     */
    private String datenew;
    private int day;
    private boolean currentMonth;
    private boolean selected;
    private boolean marked;
    /**
     * True unless changed: CalendarMonth.build sets it for every day of the grid, while lastDays
     * leaves it true.
     */
    private boolean enabled = true;
    private boolean bird;
    private boolean other;

    public DayInfo(String date, String datenew, int day, boolean currentMonth) {
        this.date = date;
        this.datenew = datenew;
        this.day = day;
        this.currentMonth = currentMonth;
    }

    public String getDate() {
        return date;
    }

    public String getDatenew() {
        return datenew;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isBird() {
        return bird;
    }

    public void setBird(boolean bird) {
        this.bird = bird;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }
}
