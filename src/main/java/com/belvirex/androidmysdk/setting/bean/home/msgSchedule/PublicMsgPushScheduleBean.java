/*
 * Bean extending PublicMqttBean with the same int flag and ScheduleBean as MsgPushScheduleResp, so
 * one schedule object can be moved between the two by getter and setter.
 */
package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

/**
 * 设备-消息推送日程 公共Bean
 */
public class PublicMsgPushScheduleBean extends PublicMqttBean {
    private int msgpush_enable;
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

    /**
     * Keeps the passed reference, so the ScheduleBean stays shared with wherever it came from.
     */
    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }
}
