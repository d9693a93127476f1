/*
 * Holds a LAN device's reply to an id query, filled from JSON by field name. Each field is a
 * string that stays null when the reply lacks that key.
 */
package com.belvirex.androidmysdk.cgi.bean;

/**
 * Answer of a LAN device's id query.
 */
public class GetDeviceIdBean {
    private String result;
    /**
     * Snake_case names mirror the reply's JSON keys, so renaming a field breaks the mapping unless
     * it is annotated.
     */
    private String device_id;
    private String id2_id;
    private String model;

    public GetDeviceIdBean() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getId2_id() {
        return id2_id;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
