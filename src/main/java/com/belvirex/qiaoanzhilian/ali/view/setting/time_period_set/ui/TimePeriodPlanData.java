/*
 * Holds one cell of the weekly time-period plan: a row label, a time string, a week index and a
 * selection flag that TimePeriodPlanSetAdapter flips when the cell is tapped in edit mode.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

public class TimePeriodPlanData {
    private String row;
    private String time;
    private boolean isSelect;
    private int week;

    /**
     * The arguments come in a different order from the fields: time first, row last.
     */
    public TimePeriodPlanData(String time, boolean isSelect, int week, String row) {
        this.time = time;
        this.isSelect = isSelect;
        this.week = week;
        this.row = row;
    }

    public String getRow() {
        return row;
    }
    public String getTime() {
        return time;
    }
    public int getWeek() {
        return week;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setRow(String row) {
        this.row = row;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public void setWeek(int week) {
        this.week = week;
    }
}
