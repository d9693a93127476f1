package com.belvirex.androidmysdk.setting.bean.setting.autoFocus;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

/**
 * The device's answer to setting auto-focus (its value: 1 on, 0 off).
 */
public interface SetAutoFocusListener {
    void getResultData(CommonPublicMqttRespBean bean);
}
