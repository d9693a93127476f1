package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device moved to another P2P solution: the old and the new type.
 */
public class DeviceSolutionSwitchingResp extends PublicMqttRespBean {
    public int old_type;
    public int new_type;
    public String solution;
    /** How urgently the app must follow the switch (0: when the device list is shown next). */
    public int switch_level;

    public int getOld_type() {
        return old_type;
    }

    public int getNew_type() {
        return new_type;
    }

    public String getSolution() {
        return solution;
    }
}
