package com.belvirex.androidmysdk.setting.bean.warningVoice;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/**
 * Sets (action set, with the voice file URL) or deletes (action del) a custom warning voice.
 */
public class SetCustomVoiceReq extends PublicMqttBean {
    private int voice_id;
    private String url;
    private String action;

    public int getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
