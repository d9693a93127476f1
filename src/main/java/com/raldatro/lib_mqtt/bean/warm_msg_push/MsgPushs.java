/*
 * Carries a set command that toggles message push and supplies its schedule, together with
 * sessionid, cmd and cmd_type, as plain mutable fields. Like VideoParam, it takes a
 * CommonScheduleBean that lists beg/end pairs. NewPushTimePeriodSetParam sends a ScheduleBean
 * string instead.
 */
package com.raldatro.lib_mqtt.bean.warm_msg_push;

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;

public class MsgPushs {

    /**
     * msgpush_enable : 2
     * sessionid : 0
     * cmd : 3021
     * cmd_type : set
     * msgpush_schedule : {"cnt":4,"schedule":[{"beg":0,"end":3},{"beg":4,"end":6},{"beg":8,"end":6},{"beg":6,"end":5}]}
     */

    private int msgpush_enable;
    private int sessionid;
    private int cmd;
    private String cmd_type;
    private CommonScheduleBean msgpush_schedule;

    public int getMsgpush_enable() {
        return msgpush_enable;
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

    public CommonScheduleBean getMsgpush_schedule() {
        return msgpush_schedule;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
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

    public void setMsgpush_schedule(CommonScheduleBean msgpush_schedule) {
        this.msgpush_schedule = msgpush_schedule;
    }
}
