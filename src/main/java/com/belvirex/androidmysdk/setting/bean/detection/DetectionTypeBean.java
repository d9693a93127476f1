package com.belvirex.androidmysdk.setting.bean.detection;

/**
 * One AI detection event's settings as sent to the device (setDetectionEvent): on/off, sensitivity, area, the
 * installed algorithm's buzSn and the user who changes it. The screens resend the current values with only the
 * changed one replaced.
 */
public class DetectionTypeBean {
    private final int enable;
    private final int sensitivity;
    private final int area;
    private final String buzSn;
    private final String userId;

    public DetectionTypeBean(int enable, int sensitivity, int area, String buzSn, String userId) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.area = area;
        this.buzSn = buzSn;
        this.userId = userId;
    }

    public int getEnable() {
        return enable;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getArea() {
        return area;
    }

    public String getBuzSn() {
        return buzSn;
    }

    public String getUserId() {
        return userId;
    }
}
