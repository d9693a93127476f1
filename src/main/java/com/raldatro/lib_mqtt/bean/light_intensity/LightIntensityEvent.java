/*
 * Holds a response event with a lighting mode, a lighting level and a list of LightingConfigs
 * beside command, status and sender fields. Every member is a direct accessor. The list is stored
 * and returned as the same object, so it is shared with whoever set or read it.
 */
package com.raldatro.lib_mqtt.bean.light_intensity;

import com.belvirex.androidmysdk.setting.bean.doorbell.LightingConfigs;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class LightIntensityEvent implements ResponseEvent {
    private String cmd_type;
    /**
     * The names form_id and form_type are kept as they stand, and renaming them changes the
     * accessor names that callers use.
     */
    private String form_id;
    private String form_type;
    /**
     * Mode and level are independent ints; nothing here keeps them consistent with each other or
     * with the configs list.
     */
    private int lighting_mode;
    private int lighting_level;
    private int cmd;
    private int status;
    /**
     * Null until set, and it may also be empty; readers should handle both before iterating.
     */
    private List<LightingConfigs> lighting_configs;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getForm_id() {
        return form_id;
    }

    public String getForm_type() {
        return form_type;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this event.
     */
    public List<LightingConfigs> getLighting_configs() {
        return lighting_configs;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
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

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * appear here.
     */
    public void setLighting_configs(List<LightingConfigs> lighting_configs) {
        this.lighting_configs = lighting_configs;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
