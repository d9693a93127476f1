/*
 * Mutable reply record for the alarm sound schedule command. It carries the command fields, the
 * sender's type and id, a status code and the schedule sent back as a ScheduleBean. It implements
 * both ResponseEvent and Serializable. Every setter stores its value as given and every getter
 * returns it unchanged, with no validation.
 */
package com.raldatro.lib_mqtt.bean.alarm_sound_period;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.io.Serializable;

public class AlarmSoundPeriodSetResponseEvent implements ResponseEvent, Serializable {
    private int cmd;
    private String cmd_type;
    private String from_type;
    private String from_id;
    /**
     * Stays 0 when never set, so a zero here cannot be told apart from an absent status.
     */
    private int status;
    private ScheduleBean sound_alarm_schedule;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public int getStatus() {
        return status;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
