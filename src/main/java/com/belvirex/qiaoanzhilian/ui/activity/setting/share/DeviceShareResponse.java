package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import java.io.Serializable;

/** Answer of a share request: error_code, data (the server's message) and isDncrypt (1: the shared user sees decrypted video). */
public class DeviceShareResponse implements Serializable {
    private String error_code;
    private String error_msg;
    private String data;
    private int isDncrypt;

    public String getError_code() {
        return error_code;
    }

    public String getData() {
        return data;
    }

    public int getIsDncrypt() {
        return isDncrypt;
    }
}
