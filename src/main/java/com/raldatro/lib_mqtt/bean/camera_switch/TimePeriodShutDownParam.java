/*
 * Mutable request for the time-period camera shutdown command: a command number and type, an
 * on/off switch value, a session id and the on/off ScheduleBean. Unlike AlarmSoundPeriodSetParam,
 * it does not implement Serializable.
 */
package com.raldatro.lib_mqtt.bean.camera_switch;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public class TimePeriodShutDownParam {
    private int cmd;
    private String cmd_type;
    private int video_on_off_switch;//开关
    /**
     * Only this request carries a session id; TimePeriodShutdownResponseEvent has no matching
     * field.
     */
    private int sessionid;
    private ScheduleBean video_on_off_schedule;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getSessionid() {
        return sessionid;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }
}
