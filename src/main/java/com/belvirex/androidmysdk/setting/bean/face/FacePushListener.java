/*
 * Single-method callback receiving the shared CommonPublicMqttRespBean type rather than a
 * face-specific response, declared non-null.
 */
package com.belvirex.androidmysdk.setting.bean.face;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface FacePushListener {
    void getResultData(@NotNull CommonPublicMqttRespBean mqttBean);
}
