/*
 * Receives a success/failure pair for each schedule kind, and each success method carries the
 * applied ScheduleBean. Wrappers with a device listener can call a success method twice for one
 * change: once from the reply and once from the device report.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public interface TimePeriodSetCallBack {


    public void setAlarmSoundTimePeriodSuccess(ScheduleBean schedule);

    public void setAlarmSoundTimePeriodFail();


    public void setVideoTimePeriodSuccess(ScheduleBean schedule);

    public void setVideoTimePeriodFail();


    public void setAlarmPushTimePeriodSuccess(ScheduleBean schedule);

    public void setAlarmPushTimePeriodFail();


    public void setFlashAlarmTimePeriodSuccess(ScheduleBean schedule);

    public void setFlashAlarmTimePeriodFail();

    public void setNewLightTimePeriodFail();

    public void setNewLightTimePeriodSuccess(ScheduleBean schedule);

    public void setTimePeriodShutdowSuccess(ScheduleBean schedule);

    public void setTimePeriodShutdowFail();

    public void setFillLightTimePeriodSuccess(ScheduleBean schedule);

    public void setFillLightTimePeriodFail();
}
