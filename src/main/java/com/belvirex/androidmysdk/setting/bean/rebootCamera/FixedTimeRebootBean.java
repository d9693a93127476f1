/*
 * Serializable holder for a fixed-time reboot schedule: a reboot time point and start and stop
 * times as strings, an int switch, and a list of weekly repeat entries; RebootCameraResp and
 * TimingRestartBean each carry one.
 */
package com.belvirex.androidmysdk.setting.bean.rebootCamera;

import java.io.Serializable;
import java.util.List;

public class FixedTimeRebootBean implements Serializable {
    public String fixed_reboot_time;   //定时重启时间点
    public String start_time; //计划开始时间
    public String stop_time;  //计划结束时间
    /**
     * Initialised to 1, so a new instance starts with the switch at 1 rather than the int default
     * 0.
     */
    public int switch_enable = 1;//定时重启开关
    /**
     * Null until set; setWeek stores the given list itself, so later changes to that list show
     * through getWeek.
     */
    public List<Integer> week; //每周重复配置

    public String getFixed_reboot_time() {
        return fixed_reboot_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public int getSwitch_enable() {
        return switch_enable;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setFixed_reboot_time(String fixed_reboot_time) {
        this.fixed_reboot_time = fixed_reboot_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setSwitch_enable(int switch_enable) {
        this.switch_enable = switch_enable;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }
}
