package com.belvirex.androidmysdk.setting.bean.lightPattern;

/**
 * When the light is on: switch, start and end ("HH:mm") and the week days (bit 0 = Sunday).
 */
public class LightScheduleBean {
    private int enable;
    private String start_time;
    private String end_time;
    private int week;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
