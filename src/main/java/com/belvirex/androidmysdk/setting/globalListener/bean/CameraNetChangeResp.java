package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device changed its network (network_type: 1 Wi-Fi, 2 4G, 3 wired).
 */
public class CameraNetChangeResp extends PublicMqttRespBean {
    public String network_type;

    public String getNetwork_type() {
        return network_type;
    }
}
