package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device changed its network (net_type: 1 Wi-Fi, 2 4G, 3 wired).
 */
public class CameraNetChangeResp extends PublicMqttRespBean {
    public int net_type;
    /** The new network type as the device reports it in the push (a number as text). */
    public String network_type;

    public String getNetwork_type() {
        return network_type;
    }

    public int getNet_type() {
        return net_type;
    }
}
