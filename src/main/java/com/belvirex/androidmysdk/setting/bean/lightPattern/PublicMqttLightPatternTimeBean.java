/*
 * Wraps one LightScheduleBean in a request built on PublicMqttBean; the schedule is private,
 * reached only through its getter and setter, and null until set.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * Sets the light schedule.
 */
public class PublicMqttLightPatternTimeBean extends PublicMqttBean {
    private LightScheduleBean light_schedule;

    public LightScheduleBean getLight_schedule() {
        return light_schedule;
    }

    public void setLight_schedule(LightScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }
}
