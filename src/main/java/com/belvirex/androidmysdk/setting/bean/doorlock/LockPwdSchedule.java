/*
 * Holds the window in which a temporary lock password works as public fields, with getters and
 * setters that read and write them directly and check nothing. Being Serializable, it goes through
 * Java serialization whole, arrays included.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import java.io.Serializable;

/**
 * When a temporary lock password works: dates (epoch seconds), daily times, week days and month days.
 */
public class LockPwdSchedule implements Serializable {
    /**
     * Both dates stay 0 until set, and nothing here keeps effective_date before expiration_date.
     */
    public long effective_date;
    public long expiration_date;
    public String start_time;
    public String stop_time;
    /**
     * week and month are null until set; the getters and setters pass the array itself, so
     * changing a returned array changes this schedule too.
     */
    public int[] week;
    public int[] month;

    public long getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(long effective_date) {
        this.effective_date = effective_date;
    }

    public long getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(long expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public int[] getMonth() {
        return month;
    }

    public void setMonth(int[] month) {
        this.month = month;
    }
}
