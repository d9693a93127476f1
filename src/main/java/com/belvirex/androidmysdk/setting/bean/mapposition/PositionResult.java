/*
 * Holds a map position beside the common answer fields: the coordinates as strings, the datum they
 * use and an address text.
 */
package com.belvirex.androidmysdk.setting.bean.mapposition;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The device's map position.
 */
public class PositionResult extends PublicMqttRespBean {
    /**
     * The coordinates are kept as text, so callers parse them before use. Only these two fields
     * have setters; coord_type and desc have getters alone.
     */
    public String longitude;
    public String latitude;
    /** 0: WGS-84 (GPS) coordinates, else already GCJ-02. */
    public int coord_type;
    /** Address text of the position. */
    public String desc;

    public int getCoord_type() {
        return coord_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
