/*
 * Holds a begin and end value for one day of the week; sorting orders sections by that day alone.
 */
package com.belvirex.qiaoanzhilian.ali.original.bean;

public class TimeSection implements Comparable<TimeSection> {

    private int begin;
    private Integer dayOfWeek;
    private int end;

    public int getBegin() {
        return begin;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public int getEnd() {
        return end;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * Same-day sections compare as equal regardless of begin and end; dayOfWeek must be non-null
     * on both.
     */
    public int compareTo(TimeSection timeSection) {
        return getDayOfWeek().compareTo(timeSection.getDayOfWeek());
    }
}
