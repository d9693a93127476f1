package com.belvirex.androidmysdk.live.bean.mqtt;

/**
 * The answer of the simple commands that carry one int value (switches, levels, modes).
 */
public class CommonPublicMqttRespBean extends PublicMqttRespBean {
    public int value;

    public CommonPublicMqttRespBean() {
    }

    /** The answer's status code (0 = done). */
    public int getCode() {
        return status;
    }
}
