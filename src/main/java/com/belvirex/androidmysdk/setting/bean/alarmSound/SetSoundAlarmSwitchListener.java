/*
 * Callback receiving the MQTT response after switching sound alarm on or off.
 */
package com.belvirex.androidmysdk.setting.bean.alarmSound;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface SetSoundAlarmSwitchListener {
    void getResultData(@NotNull CommonPublicMqttRespBean mqttMessage);
}
