/*
 * Carries the position and feature strings of a face enrolment answer, on top of the common answer
 * fields; both are plain text with direct getters and setters, null until set.
 */
package com.belvirex.androidmysdk.setting.bean.face;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Answer to a face enrolment: position and feature data.
 */
public class SetFaceAuthResp extends PublicMqttRespBean {
    public String pos;
    public String feature;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}
