package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The detection events switched on, as a bit mask; for an AI event (DetectionTypeBean) its
 * switch and sensitivity as the device now has them.
 */
public class SetDetectionEventResp extends PublicMqttRespBean {
    public int value;
    public int enable;
    public int sensitive;

    public int getEnable() {
        return enable;
    }

    public int getSensitive() {
        return sensitive;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
