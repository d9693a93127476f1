package com.belvirex.qiaoanzhilian.ali.local_mode.data;

/** The device web server's answer to checkApModelPassword: "success" when the AP password is right. */
public class CheckPwdResult {
    private String result;

    public String getResult() {
        return result;
    }
}
