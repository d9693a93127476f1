package com.belvirex.androidmysdk.setting.bean.preset.move;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The preset the PTZ turned to.
 */
public class MovePresetResp extends PublicMqttRespBean {
    private int coordinateID;
    /** Focal point (zoom) the lens moved to for this preset. */
    private int value;

    public int getValue() {
        return value;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }
}
