/*
 * Holds a reply to the PTZ hide set command and is typed as a ResponseEvent. It echoes cmd,
 * cmd_type, the mode and the schedule, and adds status, from_type and from_id. Each setter stores
 * its argument unchanged and each getter returns the stored value or reference, so no field is
 * checked or converted here.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class PrivacyMaskSetResponseEvent implements ResponseEvent {


    /**
     * cmd_type : set
     * status : 200
     * from_type : device
     * cmd : 5053
     * ptz_hide_mode : 1
     * ptz_hide_schedule : {"cnt":4,"schedule":"6,15:0-10:0,10:30-15:30;0,6:0-9:0,9:30-15:30"}
     */

    private String cmd_type;
    /**
     * A plain int with no range check: the sample shows 200, and a status that is never set reads
     * as 0.
     */
    private int status;
    private String from_type;
    /**
     * This key does not appear in the sample above, so the field is null until setFrom_id is
     * called.
     */
    private String from_id;
    private int cmd;
    private int ptz_hide_mode;
    /**
     * This is the same ScheduleBean type as the request's field. Its sample carries "schedule" as
     * a single string of semicolon-separated groups, which this class stores without parsing.
     */
    private ScheduleBean ptz_hide_schedule;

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

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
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

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public void setPtz_hide_schedule(ScheduleBean ptz_hide_schedule) {
        this.ptz_hide_schedule = ptz_hide_schedule;
    }
}
