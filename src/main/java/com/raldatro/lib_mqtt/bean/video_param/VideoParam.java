/*
 * Carries a set command for a recording type, a sessionid and a record schedule as plain mutable
 * fields. Its schedule is a CommonScheduleBean, which the sample shows as cnt plus a JSON array of
 * beg/end objects. This contrasts with the single schedule string that NewVideoParam uses.
 */
package com.raldatro.lib_mqtt.bean.video_param;

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;

public class VideoParam {

    /**
     * record_type : 2
     * sessionid : 14
     * cmd : 3023
     * cmd_type : set
     * record_schedule : {"cnt":4,"schedule":[{"beg":0,"end":1},{"beg":2,"end":5},{"beg":6,"end":8},{"beg":9,"end":12}]}
     */

    private int record_type;
    private int sessionid;
    private int cmd;
    private String cmd_type;
    /**
     * In the sample, cnt is 4 and the array holds 4 entries, but nothing in this class keeps those
     * two in step.
     */
    private CommonScheduleBean record_schedule;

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

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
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

    public void setRecord_schedule(CommonScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }
}
