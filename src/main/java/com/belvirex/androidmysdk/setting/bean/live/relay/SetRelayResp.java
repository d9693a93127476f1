/*
 * Adds the single int the relay has after a set to the common answer fields; it is 0 until set.
 */
package com.belvirex.androidmysdk.setting.bean.live.relay;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The relay state after a set.
 */
public class SetRelayResp extends PublicMqttRespBean {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
