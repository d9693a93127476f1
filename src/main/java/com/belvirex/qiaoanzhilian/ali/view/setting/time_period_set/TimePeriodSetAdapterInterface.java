/*
 * Lifecycle and apply contract shared by every schedule wrapper and the type-dispatching adapter.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

public interface TimePeriodSetAdapterInterface {


    public void onCreate();

    public void onDestroy();

    public void setTimePeriod(ScheduleBean schedule);
}
