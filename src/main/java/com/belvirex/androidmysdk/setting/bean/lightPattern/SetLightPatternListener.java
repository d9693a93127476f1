/*
 * Single-method callback receiving the shared CommonPublicMqttRespBean rather than a dedicated
 * response type, declared non-null.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface SetLightPatternListener {
    void getResultData(@NotNull CommonPublicMqttRespBean  commonResp);
}
