/*
 * Carries a request as two command fields and one schedule bean, with plain getters and setters
 * and no checks; cmd stays 0 and the other two fields stay null until set.
 */
package com.raldatro.lib_mqtt.bean.flash_alarm;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class FlashAlarmTimePeriodSetParam {
    private String cmd_type;
    private int cmd;
    /**
     * Held by reference, so later changes to the passed schedule are visible through this object.
     */
    private ScheduleBean alarm_light_schedule;

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }
}
