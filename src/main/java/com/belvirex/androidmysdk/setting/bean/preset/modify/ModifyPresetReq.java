/*
 * Picks the preset by coordinateID and carries its new name, on top of PublicMqttBean;
 * coordinateID is 0 and name null until set, and nothing here checks either.
 */
package com.belvirex.androidmysdk.setting.bean.preset.modify;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * Renames a preset.
 */
public class ModifyPresetReq extends PublicMqttBean {
    private int coordinateID;
    private String name;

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
