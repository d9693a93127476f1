/*
 * Holds a response event that carries a schedule bean along with command, status, session and
 * sender fields. Each getter returns its field unchanged and each setter overwrites it. Because
 * nothing is validated, unset ints read as 0 and unset references as null.
 */
package com.raldatro.lib_mqtt.bean.flash_alarm;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class FlashAlarmTimePeriodSetResponseEvent implements ResponseEvent {
    private String cmd_type;
    private String from_id;
    /**
     * Kept as an int rather than a boolean; any value is stored, so the reading code decides which
     * numbers count as enabled.
     */
    private int msgpush_enable;
    private int status;
    /**
     * 0 is also the value left when this was never set, so this class cannot tell an explicit 0
     * from a missing one.
     */
    private int sessionid;
    private String from_type;
    private int cmd;
    private ScheduleBean alarm_light_schedule;

    /**
     * Returns the same ScheduleBean instance that was set, or null if none was.
     */
    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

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

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public int getSessionid() {
        return sessionid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the caller's instance without copying it.
     */
    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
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

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
