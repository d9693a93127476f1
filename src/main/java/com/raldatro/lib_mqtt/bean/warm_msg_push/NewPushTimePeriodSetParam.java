/*
 * Carries a set command for message push: the on/off flag, sessionid, cmd, cmd_type and a
 * ScheduleBean under newmsg_push_schedule. It mirrors MsgPushs except for the schedule's key and
 * type. Every field here reappears in NewPushTimePeriodSetResponseEvent.
 */
package com.raldatro.lib_mqtt.bean.warm_msg_push;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class NewPushTimePeriodSetParam {
    private int msgpush_enable;  //消息推送 1：开 2：关
    private int sessionid;  //sessionId（自定义 A-Z）（仅应答获取用）
    private int cmd;
    private String cmd_type;
    /**
     * Null until setNewmsg_push_schedule is called. The int fields default to 0, which is neither
     * of the documented push values.
     */
    private ScheduleBean newmsg_push_schedule;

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

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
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

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }
}
