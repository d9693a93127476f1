/*
 * Detection types, each carrying an integer code from 0 to 8 that equals its declaration position.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public enum DetectionTypeEnum {
    MOVE(0),
    HUMAN(1),
    CAR(2),
    VOICE(3),
    PET(4),
    CRY(5),
    HUMAN_TRACK(6),
    PACKAGE(7),
    FACE(8);

    private final int code;

    DetectionTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
