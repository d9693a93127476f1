/*
 * Holds the device's AP-mode support reply, filled from JSON by field name. It is Serializable, so
 * it can travel in an Intent extra or a Bundle. The primitive rtspAuth and supportQueryFeatures
 * default to 0 and false when the reply omits them.
 */
package com.belvirex.androidmysdk.cgi.bean;

import java.io.Serializable;

/**
 * Answer of the device web server's getAPLanP2PSupport (AP mode): the device's id, model, picture resolution, RTSP auth state and whether it answers feature queries.
 */
public class LocalApResult implements Serializable {
    private String result;
    private String device_id;
    private String model;
    private String resolution;
    /**
     * A missing key and an explicit 0 look the same here. A non-numeric value makes Gson's parse
     * fail rather than default.
     */
    private int rtspAuth;
    private boolean supportQueryFeatures;

    public LocalApResult() {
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getRtspAuth() {
        return rtspAuth;
    }

    public void setRtspAuth(int rtspAuth) {
        this.rtspAuth = rtspAuth;
    }

    public boolean isSupportQueryFeatures() {
        return supportQueryFeatures;
    }

    public void setSupportQueryFeatures(boolean supportQueryFeatures) {
        this.supportQueryFeatures = supportQueryFeatures;
    }
}
