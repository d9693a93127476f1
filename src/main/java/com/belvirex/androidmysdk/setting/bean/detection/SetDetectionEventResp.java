package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The detection events switched on, as a bit mask; or, for one AI detection event, its state.
 */
public class SetDetectionEventResp extends PublicMqttRespBean {
    public int value;
    /** For an AI detection event (DetectionTypeNewEnum): its state after the change, on (non-zero) and sensitivity. */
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
