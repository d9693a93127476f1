/*
 * Carries a time zone, a district and the start and end of daylight saving time as strings, mapped
 * by fastjson to capitalized JSON keys.
 */
package com.belvirex.qiaoanzhilian.ali.original.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class TimeZoneInfo {
    /**
     * The JSONField names fix the JSON key to these exact capitalized spellings.
     */
    @JSONField(name = "District")
    public String District;
    /**
     * Kept as text; no daylight saving time format is parsed or checked here.
     */
    @JSONField(name = "DstBeginTime")
    public String DstBeginTime;
    @JSONField(name = "DstEndTime")
    public String DstEndTime;
    @JSONField(name = "TimeZone")
    public String TimeZone;

    /**
     * The parameter order differs from the field order: time zone first, district last.
     */
    public TimeZoneInfo(String timeZone, String dstBeginTime, String dstEndTime, String district) {
        this.TimeZone = timeZone;
        this.DstBeginTime = dstBeginTime;
        this.DstEndTime = dstEndTime;
        this.District = district;
    }

    public String getDistrict() {
        return this.District;
    }

    public String getDstBeginTime() {
        return this.DstBeginTime;
    }

    public String getDstEndTime() {
        return this.DstEndTime;
    }

    public String getTimeZone() {
        return this.TimeZone;
    }

    public void setDistrict(String district) {
        this.District = district;
    }

    public void setDstBeginTime(String dstBeginTime) {
        this.DstBeginTime = dstBeginTime;
    }

    public void setDstEndTime(String dstEndTime) {
        this.DstEndTime = dstEndTime;
    }

    public void setTimeZone(String timeZone) {
        this.TimeZone = timeZone;
    }
}
