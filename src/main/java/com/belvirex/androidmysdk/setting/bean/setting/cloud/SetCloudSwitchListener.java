package com.belvirex.androidmysdk.setting.bean.setting.cloud;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

/**
 * The device's answer to switching cloud recording on or off: its value is the state now in force.
 */
public interface SetCloudSwitchListener {
    void getResultData(@NotNull CommonPublicMqttRespBean bean);
}
