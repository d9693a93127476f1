/*
 * Carries only the coordinateID of the preset to turn to, on top of PublicMqttBean; it is 0 until
 * set.
 */
package com.belvirex.androidmysdk.setting.bean.preset.move;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * Turns the PTZ to a preset.
 */
public class MovePresetReq extends PublicMqttBean {
    private int coordinateID;

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }
}
