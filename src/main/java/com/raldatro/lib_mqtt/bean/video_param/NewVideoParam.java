/*
 * Carries a set command for a recording type, its schedule and a sessionid as plain mutable
 * fields. Unlike VideoParam, the schedule here is a ScheduleBean under the key newrecord_schedule.
 * Its sample packs the whole schedule into one string rather than a list of beg/end pairs.
 */
package com.raldatro.lib_mqtt.bean.video_param;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class NewVideoParam {

    /**
     * record_type : 2
     * sessionid : 14
     * cmd : 3091
     * cmd_type : set
     * newrecord_schedule : {"cnt":4,"schedule":"6,12:0-9:0,9:20-15:40;0,15:50-9:0,9:20-15:40;"}
     */

    private int record_type;
    /**
     * An int with no checks; the sample reply in NewVideoParamResponseEvent carries the same
     * value, 14.
     */
    private int sessionid;
    private int cmd;
    private String cmd_type;
    private ScheduleBean newrecord_schedule;

    public int getRecord_type() {
        return record_type;
    }

    public int getSessionid() {
        return sessionid;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }
}
