package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * The title row of one day in the visit records (date and weekday); item type 0, the records
 * below it are type 1.
 */
public class VisitRecordTitleItem extends QuickMultipleEntity {

    private String date;
    private String weekday;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
