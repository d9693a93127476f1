/*
 * Carries a URL, an action string and an integer voice id in one mutable holder, set together by
 * the constructor.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

public class CustomizedVoiceSetBean {

    public String url;
    public String action;
    /**
     * A primitive int, so an instance whose id was never given a real value reads 0 here, never
     * null.
     */
    public int voice_id;

    public CustomizedVoiceSetBean(String url, String action, int voice_id) {
        this.url = url;
        this.action = action;
        this.voice_id = voice_id;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getVoice_id() {
        return voice_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }
}
