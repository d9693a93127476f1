/*
 * Mutable reply for the time-period shutdown command, implementing ResponseEvent. Besides the
 * sender's type and id, the command fields and a status code, it holds both an enable flag and a
 * switch value for video on/off, plus the ScheduleBean. It therefore reports more than
 * TimePeriodShutDownParam sends. Setters store values as given and getters return them unchanged.
 */
package com.raldatro.lib_mqtt.bean.camera_switch;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class TimePeriodShutdownResponseEvent implements ResponseEvent {
    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    private int status;
    /**
     * Has no counterpart in TimePeriodShutDownParam, which sends only the switch value; it stays 0
     * unless set.
     */
    private int video_on_off_enable;//视频on_off使能
    private int video_on_off_switch;//视频on_off开关
    /**
     * Null until set; the getter returns the same ScheduleBean reference the setter stored, not a
     * copy.
     */
    private ScheduleBean video_on_off_schedule;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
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

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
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

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }
}
