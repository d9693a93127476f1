package com.belvirex.push;

/** The push services the app receives through; the code is what the server stores with a token. */
public enum PushChannel {
    A_LI("ali"),
    HUA_WEI("huawei"),
    HONOR("honor"),
    MEIZU("meizu"),
    VIVO("vivo");

    private final String code;

    PushChannel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
