package com.belvirex.androidmysdk.setting.bean.live.date;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The days of a month with SD-card recordings: month ("yyyy-MM") and one flag character per day ('1' = recorded).
 */
public class CalendarMonthResp extends PublicMqttRespBean {
    public String month;
    public String recordFlags;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getRecordFlags() {
        return recordFlags;
    }

    public void setRecordFlags(String recordFlags) {
        this.recordFlags = recordFlags;
    }
}
