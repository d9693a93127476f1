/*
 * Mutable reply to setting one cruise entry, implementing ResponseEvent: sender type and id,
 * command fields, a status code and a single CruiseSettingBean where the list replies hold a List.
 * It declares no toString, so logging an instance shows only Object's default class-name-and-hash
 * form.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class CruiseSetResponseEvent implements ResponseEvent {
    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    /**
     * A single entry, unlike the List in CruiseSetListResponseEvent; stored and returned by
     * reference.
     */
    private CruiseSettingBean cruise_setting;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getStatus() {
        return status;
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

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
