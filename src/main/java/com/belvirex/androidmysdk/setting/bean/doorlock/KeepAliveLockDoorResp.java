/*
 * A keep-alive answer from the lock; Gson fills value from the JSON, and it is 0 when the reply
 * has none.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The lock stayed awake.
 */
public class KeepAliveLockDoorResp extends PublicMqttRespBean {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
