/*
 * Mutable request that sets a single cruise entry: a command number, a command-type string and one
 * CruiseSettingBean.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;

public class CruiseSetParam {
    private String cmd_type;
    private int cmd;
    /**
     * Public as well as wrapped by accessors, so it can be assigned directly;
     * MultipleCruiseSetParam serializes a list under this same name.
     */
    public CruiseSettingBean cruise_setting;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setCruise_setting(CruiseSettingBean cruise_setting) {
        this.cruise_setting = cruise_setting;
    }
}
