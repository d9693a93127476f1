package com.belvirex.androidmysdk.setting.bean.home.cameraSwitch;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The camera (privacy) switch after a set (1 on).
 */
public class CameraSwitchResp extends PublicMqttRespBean {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
