package com.belvirex.androidmysdk.setting.bean.detection;

/**
 * The AI detection events set through setDetectionEvent (installed algorithms), beside the built-in ones of
 * DetectionTypeEnum. The codes go on from DetectionTypeEnum's (this build's numbering); use getCode, not ordinal().
 */
public enum DetectionTypeNewEnum {
    FACE(8),
    FACE_RECOGNITION(9),
    FIRE(10),
    GESTURE(11);

    private final int code;

    DetectionTypeNewEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
