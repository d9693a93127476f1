/*
 * Applies an alarm-sound time schedule to a device and reports the result through
 * TimePeriodSetCallBack. setTimePeriod passes the schedule to SettingHelp with
 * setAlarmSoundPeriodResponse as the reply handler. On Ali-platform devices, a ChannelManager
 * listener registered in onCreate and removed in onDestroy also sends SoundAlarmPlan property
 * updates to the same success method.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodResp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class AlarmSoundTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {


    private NewDeviceInfo mDevice;

    private TimePeriodSetCallBack callBack;

    private SettingHelp mSettingHelp;

    public AlarmSoundTimePeriodSetWrapper(NewDeviceInfo mDevice, TimePeriodSetCallBack callBack) {
        this.mDevice = mDevice;
        this.callBack = callBack;
        this.mSettingHelp = new SettingHelp(mDevice);
    }

    public void onCreate() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    public void onDestroy() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    // 监听设备返回的信息
    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {


        // Reacts only to /thing/properties messages that carry SoundAlarmPlan. That property's
        // value field holds the schedule as an embedded JSON string, which Gson turns into a
        // ScheduleBean.
        @Override
        public void onCommand(String command, String message) {
            if ("/thing/properties".equals(command)) {
                JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");

                if (jsonObject != null && jsonObject.containsKey("SoundAlarmPlan")) {
                    String payloadJson = ((JSONObject) jsonObject.get("SoundAlarmPlan")).getString("value");
                    //创建一个Gson的对象
                    Gson gson = new Gson();
                    //调用Gson对象的fromJson()方法将json字符串转变为Java对象
                    ScheduleBean schedule = gson.fromJson(payloadJson, ScheduleBean.class);

                    if (callBack != null) {
                        callBack.setAlarmSoundTimePeriodSuccess(schedule);
                    }
                    // The loading indicator is dismissed only here, after the device itself has
                    // reported the plan.
                    mSettingHelp.dismissLoading();
                }
            }
        }
    };



    /**
     * Status 0 reports the reply's sound alarm schedule as success, even when that schedule is
     * null. Any other status reports failure. A null reply is dropped and no callback fires.
     */
    public void setAlarmSoundPeriodResponse(SetAlarmSoundPeriodResp alarmSoundPeriodResp) {
        if (alarmSoundPeriodResp != null) {
            if (alarmSoundPeriodResp.status == 0) {
                callBack.setAlarmSoundTimePeriodSuccess(alarmSoundPeriodResp.getSound_alarm_schedule());
            } else {
                callBack.setAlarmSoundTimePeriodFail();
            }
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        // Only the schedule is sent; unlike the push and shutdown wrappers, no device flag goes
        // with it.
        mSettingHelp.setAlarmSoundPeriod(schedule, this::setAlarmSoundPeriodResponse);
    }


}
