/*
 * Applies a fill-light time schedule through SettingHelp.setFillLightMode and reports the outcome
 * through TimePeriodSetCallBack. It registers no device listener, so onCreate and onDestroy do
 * nothing and the reply handler is the only route to a callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeResp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class FillLightTimePeriodWrapper implements TimePeriodSetAdapterInterface {


    private NewDeviceInfo mDevice;

    private TimePeriodSetCallBack callBack;

    private SettingHelp mSettingHelp;

    public FillLightTimePeriodWrapper(NewDeviceInfo mDevice, TimePeriodSetCallBack callBack) {
        this.mDevice = mDevice;
        this.callBack = callBack;
        this.mSettingHelp = new SettingHelp(mDevice);
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }


    /**
     * Success needs status 0 and a non-null fill-light schedule. Status 0 without that schedule,
     * or any other status, reports failure. A null reply reports nothing.
     */
    public void setFillLightModeResponse(SetFillLightModeResp fillLightModeResp) {
        if (fillLightModeResp != null){
            if (fillLightModeResp.status == 0) {
                if (fillLightModeResp.getFilllight_time() != null) {
                    ScheduleBean schedule = fillLightModeResp.getFilllight_time();
                    if (callBack != null) {
                        callBack.setFillLightTimePeriodSuccess(schedule);
                    }

                }else{
                    if (callBack != null) {
                        callBack.setFillLightTimePeriodFail();
                    }
                }
            } else if (callBack != null) {
                callBack.setFillLightTimePeriodFail();
            }
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        // An exception thrown while issuing the request becomes a failure callback instead of
        // reaching the caller.
        try {
            mSettingHelp.setFillLightMode(2, schedule, this::setFillLightModeResponse);
        } catch (Exception e) {
            if (callBack != null) {
                callBack.setFillLightTimePeriodFail();
            }
        }
    }


}
