/*
 * Callback interface for reporting video call state; it receives the shared generic MQTT response
 * bean instead of a dedicated response type.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

/**
 *  上报视频呼叫状态回调
 */
public interface ReportVideoCallStateListener {

    void getResultData(@NotNull CommonPublicMqttRespBean commonPublicMqttRespBean);
}
