package com.belvirex.androidmysdk.setting.bean.rebootCamera;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Result type that adds a nested FixedTimeRebootBean, null until set, to the fields it inherits
 * from PublicMqttRespBean.
 */
public class RebootCameraResp extends PublicMqttRespBean {

    public FixedTimeRebootBean fixed_time_reboot_setting;

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }
}
