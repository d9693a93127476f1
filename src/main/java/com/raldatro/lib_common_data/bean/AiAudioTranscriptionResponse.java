package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class AiAudioTranscriptionResponse extends NewBaseHeader {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
