/*
 * Holds a response event reporting a mode number and a schedule bean, plus command, status and
 * sender fields. Fields are read and written only through direct accessors, with no conversion or
 * checking. Unlike FillLightTimePeriodSetParam, it has no sessionid field.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class FillLightTimeResponseEvent implements ResponseEvent {

    private String cmd_type;
    private int filllight_mode;
    private ScheduleBean filllight_time;
    private String from_id;
    private int cmd;
    private String from_type;
    /**
     * A raw int; nothing here maps it to success or failure.
     */
    private int status;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getFilllight_mode() {
        return filllight_mode;
    }

    /**
     * May be null if never set, so callers should check it before reading the schedule.
     */
    public ScheduleBean getFilllight_time() {
        return filllight_time;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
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

    public void setFilllight_mode(int filllight_mode) {
        this.filllight_mode = filllight_mode;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setFilllight_time(ScheduleBean filllight_time) {
        this.filllight_time = filllight_time;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
