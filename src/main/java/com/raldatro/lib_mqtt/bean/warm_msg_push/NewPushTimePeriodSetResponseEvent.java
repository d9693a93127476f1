package com.raldatro.lib_mqtt.bean.warm_msg_push;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Holds the reply to the push schedule set command, typed as a ResponseEvent. It echoes every
 * field of NewPushTimePeriodSetParam and adds status, from_type and from_id. The fields are
 * declared in a different order from the other beans, but each is still reached only through its
 * own getter and setter, with no validation.
 */
public class NewPushTimePeriodSetResponseEvent implements ResponseEvent {
    /**
     * newmsg_push_schedule : {"cnt":4,"schedule":"6,12:0-10:0,10:0-55:0,1:1;0,12:0-10:0,10:0-55:0,1:1;"}
     * cmd : 3093
     * cmd_type : set
     * sessionid : 14
     * from_type : device
     * status : 200
     * msgpush_enable : 1
     */

    private ScheduleBean newmsg_push_schedule;
    private int cmd;
    /**
     * Not listed in the sample above, so it is null until setFrom_id is called.
     */
    private String from_id;
    private String cmd_type;
    private int sessionid;
    private String from_type;
    /**
     * A plain int: 200 in the sample, and 0 if it is never set.
     */
    private int status;
    /**
     * Same on/off key as in the request, and the sample reply shows 1.
     */
    private int msgpush_enable;

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public int getCmd() {
        return cmd;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getSessionid() {
        return sessionid;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getStatus() {
        return status;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }
}
