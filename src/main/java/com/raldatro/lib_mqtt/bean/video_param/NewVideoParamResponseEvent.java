/*
 * Holds the reply to the recording schedule set command that NewVideoParam sends. It echoes
 * record_type, sessionid, cmd, cmd_type and the ScheduleBean schedule, and adds status, from_type
 * and from_id. Every field is set and read only through plain accessors with no checks, so values
 * stay exactly as they were delivered.
 */
package com.raldatro.lib_mqtt.bean.video_param;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class NewVideoParamResponseEvent implements ResponseEvent {


    /**
     * cmd_type : set
     * status : 200
     * from_type : device
     * record_type : 2
     * sessionid : 14
     * cmd : 3091
     * newrecord_schedule : {"cnt":4,"schedule":"6,0:0-10:0,10:0-22:0,60:60;0,12:0-10:0,10:0-22:0,123:123;"}
     */

    private String cmd_type;
    private int status;
    private String from_type;
    /**
     * No from_id key appears in the sample, so this field is null until setFrom_id runs.
     */
    private String from_id;
    private int record_type;
    /**
     * Matches NewVideoParam's sessionid by name and type, and the samples show 14 on both sides.
     */
    private int sessionid;
    private int cmd;
    /**
     * The schedule string is stored unparsed. The sample's groups have four comma-separated parts,
     * against three in the request sample.
     */
    private ScheduleBean newrecord_schedule;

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

    public int getRecord_type() {
        return record_type;
    }

    public int getSessionid() {
        return sessionid;
    }

    public int getCmd() {
        return cmd;
    }

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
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

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }
}
