/*
 * Carries the lock's detection settings after a set, on top of the common answer fields of
 * PublicMqttRespBean; the getters and setters only read and write the two ints, which stay 0 until
 * set.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The lock's detection after a set: sensitivity and duration.
 */
public class SetLockSensitivityResp extends PublicMqttRespBean {
    public int detect_sensitivity;
    public int detect_duration;

    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public void setDetect_sensitivity(int detect_sensitivity) {
        this.detect_sensitivity = detect_sensitivity;
    }

    public int getDetect_duration() {
        return detect_duration;
    }

    public void setDetect_duration(int detect_duration) {
        this.detect_duration = detect_duration;
    }
}
