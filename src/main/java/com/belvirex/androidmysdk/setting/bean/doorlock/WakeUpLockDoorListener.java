/*
 * Callback for waking a door lock. Like the upgrade progress listener, it receives the shared
 * CommonPublicMqttRespBean instead of a dedicated response.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface WakeUpLockDoorListener {

    void getResultData(@NotNull CommonPublicMqttRespBean publicMqttRespBean);
}
