/*
 * Holds four strings for a district and its time zone, including daylight-saving begin and end
 * times, with no parsing or validation.
 */
package com.raldatro.lib_common_data.bean.ali;

public class AliTimeZone {

    /**
     * The fields are public, so they can be set directly as well as through setters that assign
     * without checks.
     */
    public String District;
    public String DstBeginTime;
    public String DstEndTime;
    public String TimeZone;

    public String getDistrict() {
        return District;
    }

    public String getDstBeginTime() {
        return DstBeginTime;
    }

    public String getDstEndTime() {
        return DstEndTime;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setDstBeginTime(String dstBeginTime) {
        DstBeginTime = dstBeginTime;
    }

    public void setDstEndTime(String dstEndTime) {
        DstEndTime = dstEndTime;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }
}
