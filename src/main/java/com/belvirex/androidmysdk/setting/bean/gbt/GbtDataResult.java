/*
 * Wraps one GbtDataBean under the field gbt, on top of the common answer fields; the getter
 * returns null until gbt is set.
 */
package com.belvirex.androidmysdk.setting.bean.gbt;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The GB/T 28181 settings the device answered with.
 */
public class GbtDataResult extends PublicMqttRespBean {
    public GbtDataBean gbt;

    public GbtDataBean getGbt() {
        return gbt;
    }

    public void setGbt(GbtDataBean gbt) {
        this.gbt = gbt;
    }
}
