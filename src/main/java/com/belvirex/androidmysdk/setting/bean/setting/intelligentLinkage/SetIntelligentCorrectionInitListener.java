package com.belvirex.androidmysdk.setting.bean.setting.intelligentLinkage;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

/**
 * The device's answer to starting the linkage correction (lining up the linked cameras' pictures).
 */
public interface SetIntelligentCorrectionInitListener {
    void getResultData(@NonNull CommonPublicMqttRespBean result);
}
