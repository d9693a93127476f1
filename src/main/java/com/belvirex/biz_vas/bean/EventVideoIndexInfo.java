package com.belvirex.biz_vas.bean;

import java.io.Serializable;

/** One event video in the cloud: where to play it and how long it is (seconds, as text). */
public class EventVideoIndexInfo implements Serializable {
    public String play_url;
    public String play_duration;

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }
}
