/*
 * Callback whose single method receives a non-null CommonPublicMqttRespBean rather than a result
 * type of its own.
 */
package com.belvirex.androidmysdk.setting.bean.motionType;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface SetMotionTypeListener {
    void getResultData(@NotNull CommonPublicMqttRespBean result);
}
