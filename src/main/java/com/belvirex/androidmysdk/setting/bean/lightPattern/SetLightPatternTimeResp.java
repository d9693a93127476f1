/*
 * Uses the same LightScheduleBean as the request side, so the schedule read here has the same
 * fields as one sent; the field is private, reached through its getter and setter, and null until
 * set.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The light schedule the device keeps.
 */
public class SetLightPatternTimeResp extends PublicMqttRespBean {
    private LightScheduleBean light_schedule;

    public LightScheduleBean getLight_schedule() {
        return light_schedule;
    }

    public void setLight_schedule(LightScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }
}
