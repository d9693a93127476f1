package com.belvirex.androidmysdk.setting.bean.preset.add;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The preset the device stored: its id and name.
 */
public class AddPresetResp extends PublicMqttRespBean {
    private int coordinateID;
    private String name;
    /** Lens the preset belongs to (0 the main lens). */
    private int mot_index;

    public int getMot_index() {
        return mot_index;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
