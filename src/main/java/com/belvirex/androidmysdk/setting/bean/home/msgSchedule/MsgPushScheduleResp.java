/*
 * Response bean extending PublicMqttRespBean with an int flag and a ScheduleBean. Its fields match
 * those of PublicMsgPushScheduleBean, which extends PublicMqttBean instead.
 */
package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class MsgPushScheduleResp extends PublicMqttRespBean {
    private int msgpush_enable;
    /**
     * Null until set. The getter returns the stored instance itself.
     */
    private ScheduleBean newmsg_push_schedule;

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }
}
