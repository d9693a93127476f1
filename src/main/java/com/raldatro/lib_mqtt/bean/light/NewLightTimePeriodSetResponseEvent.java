/*
 * Holds a response event that carries the same schedule field name as NewLightTimePeriodSetParam,
 * plus command, status and sender fields. Values pass through the accessors unchanged. It has no
 * sessionid, unlike that request class.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class NewLightTimePeriodSetResponseEvent implements ResponseEvent {

    private String cmd_type;
    private String from_id;
    /**
     * Any int is stored; no value is treated specially in this class.
     */
    private int status;
    private ScheduleBean newflood_light_schedule;
    private String from_type;
    private int cmd;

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

    /**
     * Returns the stored bean or null, never a copy.
     */
    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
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

    /**
     * Overwrites the previous reference, and null is accepted.
     */
    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
