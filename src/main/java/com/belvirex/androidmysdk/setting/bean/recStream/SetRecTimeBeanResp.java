/*
 * Result counterpart of SetRecTimeBean with the same record_type and record_schedule fields, but
 * built on PublicMqttRespBean; RecTimeListener is handed an instance of it.
 */
package com.belvirex.androidmysdk.setting.bean.recStream;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;

public class SetRecTimeBeanResp extends PublicMqttRespBean {

    private int record_type; //录制方式

    /**
     * Null until set; setRecord_schedule keeps a reference to the passed object, so later changes
     * to it are visible here.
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
