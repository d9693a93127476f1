/*
 * Pairs a week value with a selected flag that setSelect can change; the constructor takes the
 * flag first and the week second.
 */
package com.belvirex.common.bean.base;

public class WeekBean {

    public int week;

    /**
     * 是否被选中
     */
    public boolean isSelect;

    public WeekBean(boolean isSelect, int week) {
        this.isSelect = isSelect;
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
