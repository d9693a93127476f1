package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class AiAudioTranscriptionResponse extends NewBaseHeader {
    private String data;
    /** Transcription time (s) the account has left, sent when a request is refused for lack of it. */
    private String lessTime;

    public String getLessTime() {
        return lessTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
