/*
 * Holds the reply to the fixed-time reboot set command, typed as a ResponseEvent. It echoes cmd,
 * cmd_type and the reboot setting, and adds status, from_type and from_id. The getter returns the
 * stored FixedTimeRebootBean reference itself, so a caller that mutates the returned bean changes
 * this event's state as well.
 */
package com.raldatro.lib_mqtt.bean.restart;

import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class DeviceRestartSetResponseEvent implements ResponseEvent {


    /**
     * cmd_type : set
     * status : 200
     * from_type : device
     * cmd : 3375
     * fixed_time_reboot_setting : {"mode":0,"hour":1,"minute":1,"weekday":"1,1,1,1,1,1,1"}
     */

    private String cmd_type;
    private int status;
    private String from_type;
    /**
     * Absent from the sample above, and null until set.
     */
    private String from_id;
    private int cmd;
    /**
     * Same type and key as in DeviceRestartSetParam, so one bean class serves both the request and
     * the reply.
     */
    private FixedTimeRebootBean fixed_time_reboot_setting;

    public String getCmd_type() {
        return cmd_type;
    }

    public int getStatus() {
        return status;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getCmd() {
        return cmd;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }
}
