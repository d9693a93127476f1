package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.mqttlibrary.MqttCommand;

/** The AI detection events set with a DetectionTypeBean, each with the device command that sets it. */
public enum DetectionTypeNewEnum {
    FACE_RECOGNITION(MqttCommand.MQTTYPE_USER_IPCAM_SET_FACE_AUTHEN_REQ),
    FACE(MqttCommand.MQTTYPE_USER_IPCAM_SET_FACE_DET_REQ),
    FIRE(MqttCommand.MQTTYPE_USER_IPCAM_SET_FIRE_DET_REQ),
    GESTURE(MqttCommand.MQTTYPE_USER_IPCAM_SET_HANDPOSE_DET_REQ);

    private final int cmd;

    DetectionTypeNewEnum(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
