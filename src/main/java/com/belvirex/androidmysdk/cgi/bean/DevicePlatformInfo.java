/*
 * Holds the JSON reply of the platform-info request. With GsonConverterFactory's default settings,
 * JSON keys match field names exactly, so the fields keep the device's snake_case keys such as
 * id2_id and firmware_solution. Renaming a field without an annotation leaves it null.
 */
package com.belvirex.androidmysdk.cgi.bean;

/**
 * Answer of getPlatformID: the platform identity the device was given (product key, device name, token) and the ids its firmware reports.
 */
public class DevicePlatformInfo {
    /**
     * The status text is kept as the raw string; nothing in this class interprets it.
     */
    private String result;
    private String pk;
    private String dn;
    private String token;
    private String tutkid;
    private String id2_id;
    private String firmware_solution;
    /**
     * pwderr and ble_keep_on are plain strings, not booleans, so callers compare text and a
     * missing key reads as null.
     */
    private String pwderr;
    private String ble_keep_on;

    public DevicePlatformInfo() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getId2_id() {
        return id2_id;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    public String getFirmware_solution() {
        return firmware_solution;
    }

    public void setFirmware_solution(String firmware_solution) {
        this.firmware_solution = firmware_solution;
    }

    public String getPwderr() {
        return pwderr;
    }

    public void setPwderr(String pwderr) {
        this.pwderr = pwderr;
    }

    public String getBle_keep_on() {
        return ble_keep_on;
    }

    public void setBle_keep_on(String ble_keep_on) {
        this.ble_keep_on = ble_keep_on;
    }
}
