package com.belvirex.androidmysdk.setting.bean.warningVoice;

/**
 * The built-in warning voices; code is the number the device plays.
 */
public enum WarningVoiceEnum {
    ALARM(0),
    WARNING(1),
    WELCOME(2),
    DOG(3);

    private final int code;

    WarningVoiceEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
