package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Install progress of an intelligent (AI) algorithm on the device, in percent.
 */
public class IntelligentInstallProgressResp extends PublicMqttRespBean {
    public int progress;

    public int getProgress() {
        return progress;
    }

    /** The algorithm-store (AS) install progress, as the screens read it. */
    public int getASProgress() {
        return progress;
    }
}
