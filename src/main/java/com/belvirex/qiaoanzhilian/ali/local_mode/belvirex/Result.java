package com.belvirex.qiaoanzhilian.ali.local_mode.belvirex;

/** The device web server's answer to a play / playback command: "success" and the RTSP address to open. */
public class Result {
    private String result;
    private String url;

    public String getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }
}
