/*
 * Carries a request made of command fields, a schedule bean and a session number, using only
 * direct getters and setters with no checks or derived values.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class NewLightTimePeriodSetParam {
    private String cmd_type;
    private int cmd;
    /**
     * Null until set; the class does not require a schedule before it is read.
     */
    private ScheduleBean newflood_light_schedule;
    /**
     * Left at 0 unless a setter assigns it.
     */
    private int sessionid;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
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

    /**
     * Keeps the reference as given, so later edits to that bean show through here.
     */
    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }
}
