/*
 * Mutable request that sets several cruise entries in one command, holding a command number, a
 * command-type string and a list of CruiseSettingBean.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.google.gson.annotations.SerializedName;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;

import java.util.List;

public class MultipleCruiseSetParam{
    private int cmd;
    private String cmd_type;
    /**
     * Gson writes and reads this field under the key cruise_setting, the name CruiseSetParam uses
     * for one entry. Renaming the Java field leaves that key unchanged, while editing the
     * annotation changes it.
     */
    @SerializedName("cruise_setting")
    public List<CruiseSettingBean> multipleCruiseSetting;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public List<CruiseSettingBean> getMultipleCruiseSetting() {
        return multipleCruiseSetting;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setMultipleCruiseSetting(List<CruiseSettingBean> multipleCruiseSetting) {
        this.multipleCruiseSetting = multipleCruiseSetting;
    }
}
