/*
 * Carries a request that pairs a mode number and a schedule bean with the command fields and a
 * session number. Every member is a direct getter or setter, with no derived values and no checks.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class FillLightTimePeriodSetParam {
    private String cmd_type;
    private int cmd;
    /**
     * Any int is stored; this class does not limit which modes are allowed.
     */
    private int filllight_mode;
    private ScheduleBean filllight_time;
    /**
     * Defaults to 0 when never set, which callers cannot tell apart from an explicit 0.
     */
    private int sessionid;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getFilllight_mode() {
        return filllight_mode;
    }

    public ScheduleBean getFilllight_time() {
        return filllight_time;
    }

    public int getSessionid() {
        return sessionid;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFilllight_mode(int filllight_mode) {
        this.filllight_mode = filllight_mode;
    }

    /**
     * Keeps the caller's bean instance itself, not a copy.
     */
    public void setFilllight_time(ScheduleBean filllight_time) {
        this.filllight_time = filllight_time;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }
}
