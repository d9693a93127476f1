/*
 * Mutable reply to a cruise list query, implementing ResponseEvent: sender type and id, command
 * fields, a status code and a list of CruiseSettingBean entries. The list is stored and returned
 * by reference, and toString renders every field for logging.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class CruiseGetListResponseEvent implements ResponseEvent {
    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show through getCruise_setting.
     */
    private List<CruiseSettingBean> cruise_setting;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public List<CruiseSettingBean> getCruise_setting() {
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

    public void setCruise_setting(List<CruiseSettingBean> cruise_setting) {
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

    /**
     * Prints fields in a different order from their declaration, with status last, and wraps
     * strings in single quotes, so an unset from_type prints as from_type='null'; the list prints
     * through its own toString.
     */
    @Override
    public String toString() {
        return "CruiseGetListResponseEvent{" +
                "from_type='" + from_type + '\'' +
                ", from_id='" + from_id + '\'' +
                ", cmd_type='" + cmd_type + '\'' +
                ", cmd=" + cmd +
                ", cruise_setting=" + cruise_setting +
                ", status=" + status +
                '}';
    }
}
