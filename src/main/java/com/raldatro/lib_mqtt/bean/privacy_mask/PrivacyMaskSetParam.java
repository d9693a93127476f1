/*
 * Carries the fields of an outgoing "set" command for the PTZ hide mode and its schedule as plain
 * mutable fields with no validation. Callers fill it through the setters and read it back through
 * the getters. The field names are spelled exactly as the keys of the sample message below.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class PrivacyMaskSetParam {

    /**
     * cmd : 5053
     * cmd_type : set
     * ptz_hide_mode : 1
     * ptz_hide_schedule : {}
     */

    private int cmd;
    private String cmd_type;
    private int ptz_hide_mode;
    /**
     * Null until setPtz_hide_schedule is called, while the int fields default to 0.
     */
    private ScheduleBean ptz_hide_schedule;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public void setPtz_hide_schedule(ScheduleBean ptz_hide_schedule) {
        this.ptz_hide_schedule = ptz_hide_schedule;
    }
}
