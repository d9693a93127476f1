/*
 * Bean extending PublicMqttBean that pairs an int flag with a single CommonScheduleBean window,
 * whereas PublicMsgPushScheduleBean uses a ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * 设备-消息推送日程 公共Bean
 */
public class PublicMsgPushScheduleOldBean extends PublicMqttBean {

    private int msgpush_enable;
    private CommonScheduleBean msgpush_schedule;

    /**
     * The accessors are named Msg_push_schedule while the field is msgpush_schedule. Both the
     * getter and the setter read and write that one field.
     */
    public CommonScheduleBean getMsg_push_schedule() {
        return msgpush_schedule;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }


    public void setMsg_push_schedule(CommonScheduleBean msgpush_schedule) {
        this.msgpush_schedule = msgpush_schedule;
    }

    public void setMsgpush_enable(int msg_push_enable) {
        this.msgpush_enable = msg_push_enable;
    }
}
