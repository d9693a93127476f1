/*
 * The selected voice arrives as a plain int that defaults to 0, which is also
 * WarningVoiceEnum.ALARM's code.
 */
package com.belvirex.androidmysdk.setting.bean.warningVoice;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The warning voice now selected.
 */
public class SelectWarningVoiceResp extends PublicMqttRespBean {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
