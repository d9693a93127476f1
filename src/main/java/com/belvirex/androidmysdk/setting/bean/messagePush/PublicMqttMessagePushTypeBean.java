/*
 * Carries a single int of alarm types to push, on top of PublicMqttBean; the field is private, set
 * and read only through its setter and getter, and 0 until set.
 */
package com.belvirex.androidmysdk.setting.bean.messagePush;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * Sets which alarm types the device pushes (push_alarm_type).
 */
public class PublicMqttMessagePushTypeBean extends PublicMqttBean {
    private int push_alarm_type;

    public int getPush_alarm_type() {
        return push_alarm_type;
    }

    public void setPush_alarm_type(int push_alarm_type) {
        this.push_alarm_type = push_alarm_type;
    }
}
