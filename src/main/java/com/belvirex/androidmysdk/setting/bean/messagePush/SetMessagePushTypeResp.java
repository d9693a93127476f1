/*
 * Result type that adds one int, push_alarm_type, to the fields inherited from PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.messagePush;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

public class SetMessagePushTypeResp extends PublicMqttRespBean {

    /**
     * Starts at 0 until set; being public, it can change without going through the setter.
     */
    public int push_alarm_type;

    public int getPush_alarm_type() {
        return push_alarm_type;
    }

    public void setPush_alarm_type(int push_alarm_type) {
        this.push_alarm_type = push_alarm_type;
    }
}
