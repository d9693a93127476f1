/*
 * Mutable holder for a command that sets the alarm sound schedule: a command number, a
 * command-type string and one ScheduleBean, each read and written through plain accessors with no
 * checks.
 */
package com.raldatro.lib_mqtt.bean.alarm_sound_period;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

import java.io.Serializable;

public class AlarmSoundPeriodSetParam implements Serializable {
    private int cmd;
    private String cmd_type;
    /**
     * Java serialization of an instance throws NotSerializableException unless this ScheduleBean
     * is null or itself Serializable.
     */
    private ScheduleBean sound_alarm_schedule;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }
}
