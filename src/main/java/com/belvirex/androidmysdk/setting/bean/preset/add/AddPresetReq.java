package com.belvirex.androidmysdk.setting.bean.preset.add;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * Adds the PTZ's current position as a preset with this name.
 */
public class AddPresetReq extends PublicMqttBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
