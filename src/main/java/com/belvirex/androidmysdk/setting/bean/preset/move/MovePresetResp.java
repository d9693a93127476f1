package com.belvirex.androidmysdk.setting.bean.preset.move;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The preset the PTZ turned to.
 */
public class MovePresetResp extends PublicMqttRespBean {
    private int coordinateID;

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }
}
