/*
 * Serializable holder for a start time, a stop time and a list of Integer, used as the schedule of
 * PublicMsgPushScheduleOldBean.
 */
package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import java.io.Serializable;
import java.util.List;

public class CommonScheduleBean implements Serializable {
    /**
     * Times are kept as raw strings, and nothing here parses them or checks that start precedes
     * stop.
     */
    public String start_time;
    public String stop_time;
    public List<Integer> week;

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }
}
