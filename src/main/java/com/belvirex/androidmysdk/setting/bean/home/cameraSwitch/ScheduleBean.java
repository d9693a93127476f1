/*
 * Serializable holder for one list of Integer and seven lists of String, exposed both as public
 * fields and through plain getters and setters. CameraSwitchPlanResp, MsgPushScheduleResp and
 * PublicMsgPushScheduleBean each carry one as their schedule.
 */
package com.belvirex.androidmysdk.setting.bean.home.cameraSwitch;

import java.io.Serializable;
import java.util.List;

public class ScheduleBean implements Serializable {
    /**
     * These fields are public and also reachable by accessor, so code can change them without
     * going through the setters. Every list stays null until it is assigned.
     */
    public List<Integer> week;
    public List<String> week1;
    public List<String> week2;
    public List<String> week3;
    public List<String> week4;
    public List<String> week5;
    public List<String> week6;
    public List<String> week7;

    public List<Integer> getWeek() {
        return week;
    }

    public List<String> getWeek1() {
        return week1;
    }

    public List<String> getWeek2() {
        return week2;
    }

    public List<String> getWeek3() {
        return week3;
    }

    public List<String> getWeek4() {
        return week4;
    }

    public List<String> getWeek5() {
        return week5;
    }

    public List<String> getWeek6() {
        return week6;
    }

    public List<String> getWeek7() {
        return week7;
    }

    /**
     * Each setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here.
     */
    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    public void setWeek1(List<String> week1) {
        this.week1 = week1;
    }

    public void setWeek2(List<String> week2) {
        this.week2 = week2;
    }

    public void setWeek3(List<String> week3) {
        this.week3 = week3;
    }

    public void setWeek4(List<String> week4) {
        this.week4 = week4;
    }

    public void setWeek5(List<String> week5) {
        this.week5 = week5;
    }

    public void setWeek6(List<String> week6) {
        this.week6 = week6;
    }

    public void setWeek7(List<String> week7) {
        this.week7 = week7;
    }

    @Override
    public String toString() {
        // Concatenation turns an unset list into the text null. For example, week=[1, 2] with
        // week1 unset gives ScheduleBean{week=[1, 2], week1=null, ...}.
        return "ScheduleBean{" +
                "week=" + week +
                ", week1=" + week1 +
                ", week2=" + week2 +
                ", week3=" + week3 +
                ", week4=" + week4 +
                ", week5=" + week5 +
                ", week6=" + week6 +
                ", week7=" + week7 +
                '}';
    }
}
