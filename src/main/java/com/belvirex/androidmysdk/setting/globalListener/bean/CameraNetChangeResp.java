package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device changed its network (net_type: 1 Wi-Fi, 2 4G, 3 wired).
 */
public class CameraNetChangeResp extends PublicMqttRespBean {
    public int net_type;

    public int getNet_type() {
        return net_type;
    }
}
