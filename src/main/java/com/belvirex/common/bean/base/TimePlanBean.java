/*
 * Describes one time plan as a start time and an end time, both kept as plain strings with no
 * format check, plus a list of week values. toString prints all three.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * 单个时间计划
 */
public class TimePlanBean implements Serializable {

    public String startTime;
    public String endTime;
    public List<Integer> week;

    /**
     * Stores the given list itself rather than a copy, so later edits by the caller show up in
     * week. Java serialization of this bean also requires that list's class to be serializable.
     */
    public TimePlanBean(String startTime, String endTime, List<Integer> week) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.week = week;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "TimePlanBean{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", week=" + week +
                '}';
    }
}
