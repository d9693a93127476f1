/*
 * Mutable response bean extending PublicMqttRespBean that adds two int values and a ScheduleBean.
 * Each field is private and is reached only through its own getter and setter pair.
 */
package com.belvirex.androidmysdk.setting.bean.home.cameraSwitch;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

public class CameraSwitchPlanResp extends PublicMqttRespBean {

    private int video_on_off_enable;

    /**
     * Stays null until set. The getter returns this same instance, so changes made through it
     * alter this response.
     */
    private ScheduleBean video_on_off_schedule;

    private int video_on_off_switch;

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }
}
