/*
 * Maps the property report of an Aliyun device. alarmLabelRed and streamVideoQuality are nested
 * IntProperty objects bound through @SerializedName to their capitalized keys, while
 * network_carrier, iccid and imei bind by their field names. A property missing from the report
 * leaves its field null.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Properties an Aliyun LV device reports. */
public class AliProperties implements Serializable {
    /** An Aliyun property as the device reports it: {"AlarmLabelRed":{"value":1}}. */
    public static class IntProperty implements Serializable {
        /**
         * Reads 0 when the "value" key is missing, the same as a real 0.
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    @SerializedName("AlarmLabelRed")
    private IntProperty alarmLabelRed;
    /** Definition of the live stream ("StreamVideoQuality"): 0 smooth, 1 SD, 2 HD. */
    @SerializedName("StreamVideoQuality")
    private IntProperty streamVideoQuality;
    private String network_carrier;
    private String iccid;
    private String imei;

    public IntProperty getAlarmLabelRed() {
        return alarmLabelRed;
    }

    public void setAlarmLabelRed(IntProperty alarmLabelRed) {
        this.alarmLabelRed = alarmLabelRed;
    }

    /**
     * There is no setter, so inside this class only deserialization or reflection can fill the
     * field; it stays null otherwise.
     */
    public IntProperty getStreamVideoQuality() {
        return streamVideoQuality;
    }

    public String getNetwork_carrier() {
        return network_carrier;
    }

    public void setNetwork_carrier(String network_carrier) {
        this.network_carrier = network_carrier;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

}
