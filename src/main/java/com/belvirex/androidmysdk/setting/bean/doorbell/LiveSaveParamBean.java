/*
 * Mutable Serializable pair of integers, event record interval and max time, carried as
 * live_save_param by the power-mode request and response. Unlike SuperSaveParamBean it has no
 * non-zero defaults and no toString.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import java.io.Serializable;

public class LiveSaveParamBean implements Serializable {

    private int event_record_interval;
    private int event_record_max_time;

    public int getEvent_record_interval() {
        return event_record_interval;
    }

    public int getEvent_record_max_time() {
        return event_record_max_time;
    }

    public void setEvent_record_interval(int event_record_interval) {
        this.event_record_interval = event_record_interval;
    }

    public void setEvent_record_max_time(int event_record_max_time) {
        this.event_record_max_time = event_record_max_time;
    }
}
