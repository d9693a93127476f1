package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device's online state as it reports it (device_status 1 = online).
 */
public class CameraOnlineStatusResp extends PublicMqttRespBean {
    public int device_status;

    public int getDevice_status() {
        return device_status;
    }
}
