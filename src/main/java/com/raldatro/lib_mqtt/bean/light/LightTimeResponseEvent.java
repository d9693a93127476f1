/*
 * Holds a response event whose payload is a CommonScheduleBean, together with command, status and
 * sender fields. The sibling light events in this package use ScheduleBean instead. Every member
 * is a plain accessor with no checks.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class LightTimeResponseEvent implements ResponseEvent {
    private String cmd_type;
    private int status;
    /**
     * Typed as CommonScheduleBean, so code written for the ScheduleBean payloads of the other
     * events cannot take this value directly.
     */
    private CommonScheduleBean light_schedule;
    private int cmd;
    private String from_id;
    private String from_type;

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
     * Returns the stored instance, or null if it was never set.
     */
    public CommonScheduleBean getLight_schedule() {
        return light_schedule;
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

    public void setLight_schedule(CommonScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }

    /**
     * Accepts any int without a range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
