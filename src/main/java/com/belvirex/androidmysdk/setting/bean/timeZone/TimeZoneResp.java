/*
 * Holds the time zone a device reports as a private string, read through getTime_zone and left
 * uninterpreted here.
 */
package com.belvirex.androidmysdk.setting.bean.timeZone;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The time zone the device took.
 */
public class TimeZoneResp extends PublicMqttRespBean {
    private String time_zone;

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
