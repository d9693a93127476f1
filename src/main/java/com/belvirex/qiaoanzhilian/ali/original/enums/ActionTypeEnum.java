package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * PTZ directions, coded as the Ali PTZActionControl service expects them.
 */
public enum ActionTypeEnum {
    LEFT(0),
    RIGHT(1),
    UP(2),
    DOWN(3);

    private final int code;

    ActionTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
