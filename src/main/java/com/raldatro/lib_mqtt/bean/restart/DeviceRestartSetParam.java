/*
 * Carries a set command whose fixed-time reboot setting (hour, minute, weekday string and mode,
 * per the sample) is held alongside cmd and cmd_type. The fields are plain and mutable, with no
 * validation.
 */
package com.raldatro.lib_mqtt.bean.restart;

import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean;

public class DeviceRestartSetParam {


    /**
     * cmd : 3375
     * cmd_type : set
     * fixed_time_reboot_setting : {"hour":59,"minute":59,"weekday":"1,1,1,1,1,1,1","mode":0}
     */

    private int cmd;
    private String cmd_type;
    /**
     * Null until setFixed_time_reboot_setting is called. The sample gives weekday as seven
     * comma-separated flags packed into one string.
     */
    private FixedTimeRebootBean fixed_time_reboot_setting;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }
}
