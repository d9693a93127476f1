/*
 * Echoes the voice_id and action of a custom-voice request, so an answer can be matched to the
 * SetCustomVoiceReq that caused it. Both fields are private and are reached only through their
 * getter and setter pairs.
 */
package com.belvirex.androidmysdk.setting.bean.warningVoice;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The custom voice the device stored or deleted.
 */
public class SetCustomVoiceResp extends PublicMqttRespBean {
    private int voice_id;
    private String action;

    public int getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
