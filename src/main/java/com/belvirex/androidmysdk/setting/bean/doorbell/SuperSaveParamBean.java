/*
 * Serializable pair of integers for super save mode. Unlike the live-save and AOV beans, its
 * fields start at the non-zero defaults listed on them, not at 0. A new instance therefore carries
 * those values before any setter runs, and the setters overwrite them without checks.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import java.io.Serializable;

public class SuperSaveParamBean implements Serializable {

    /**
     * event_record_max_time : 15
     * event_record_interval : 30
     */

    private int event_record_max_time = 15;
    private int event_record_interval = 30;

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

    @Override
    public String toString() {
        // For a new instance this prints SuperSaveParamBean{event_record_max_time=15,
        // event_record_interval=30}.
        return "SuperSaveParamBean{" +
                "event_record_max_time=" + event_record_max_time +
                ", event_record_interval=" + event_record_interval +
                '}';
    }
}
