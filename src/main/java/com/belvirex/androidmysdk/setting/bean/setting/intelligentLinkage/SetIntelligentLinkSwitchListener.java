package com.belvirex.androidmysdk.setting.bean.setting.intelligentLinkage;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

/**
 * The device's answer to switching the intelligent linkage (a camera following another's detections) on or off.
 */
public interface SetIntelligentLinkSwitchListener {
    void getResultData(@NonNull CommonPublicMqttRespBean bean);
}
