/*
 * Request type that adds a record_type int and a CommonScheduleBean schedule to what
 * PublicMqttBean holds; both keep their defaults, 0 and null, until a setter runs.
 */
package com.belvirex.androidmysdk.setting.bean.recStream;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;

public class SetRecTimeBean extends PublicMqttBean {

    private int record_type; //录制方式

    /**
     * Null until set; the setter stores the given object itself, not a copy.
     */
    private CommonScheduleBean record_schedule;

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_schedule(CommonScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }
}
