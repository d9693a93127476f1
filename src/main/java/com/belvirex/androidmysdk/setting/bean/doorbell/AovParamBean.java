/*
 * Mutable Serializable holder for three integer settings, event record max time, event record
 * interval and AOV interval. Each starts at 0 and is set without range checks. The power-mode
 * request and response beans nest it as aov_param. It declares no serialVersionUID, so adding,
 * removing or renaming a field changes how older serialized copies are read back.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import java.io.Serializable;

public class AovParamBean implements Serializable {

    private int event_record_max_time;
    private int event_record_interval;
    private int aov_interval;

    public int getAov_interval() {
        return aov_interval;
    }

    public int getEvent_record_interval() {
        return event_record_interval;
    }

    public int getEvent_record_max_time() {
        return event_record_max_time;
    }

    public void setAov_interval(int aov_interval) {
        this.aov_interval = aov_interval;
    }

    public void setEvent_record_interval(int event_record_interval) {
        this.event_record_interval = event_record_interval;
    }

    public void setEvent_record_max_time(int event_record_max_time) {
        this.event_record_max_time = event_record_max_time;
    }

    @Override
    public String toString() {
        // Lists all three fields in declaration order, for example
        // AovParamBean{event_record_max_time=0, event_record_interval=0, aov_interval=0} for a new
        // instance.
        return "AovParamBean{" +
                "event_record_max_time=" + event_record_max_time +
                ", event_record_interval=" + event_record_interval +
                ", aov_interval=" + aov_interval +
                '}';
    }
}
