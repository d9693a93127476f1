/*
 * Callback whose one method receives a non-null CommonPublicMqttRespBean, the same result type
 * SetMotionTypeListener gets.
 */
package com.belvirex.androidmysdk.setting.bean.recStream;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface SetRecTypeListener {
    void getResultData(@NotNull CommonPublicMqttRespBean result);
}
