package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class AiAudioTranscriptionResponse extends NewBaseHeader {
    private String data;
    /** Seconds of transcription the user has left (sent when there are too few for the request). */
    private String lessTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLessTime() {
        return lessTime;
    }

}
