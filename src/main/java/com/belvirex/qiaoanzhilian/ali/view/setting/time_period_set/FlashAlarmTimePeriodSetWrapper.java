/*
 * Applies an alarm-light time schedule and reports the outcome through TimePeriodSetCallBack.
 * setTimePeriod sends only the schedule via SettingHelp.setFlashPlanTimePeriod, and
 * setFlashPlanTimePeriodResponse handles the reply. On Ali-platform devices, a ChannelManager
 * listener registered by onCreate and removed by onDestroy watches property reports for
 * alarm_light_schedule. It reports the parsed schedule through the same success method, so one
 * change can produce a success call from each path.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodResp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class FlashAlarmTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {


    private NewDeviceInfo mDevice;

    private TimePeriodSetCallBack callBack;

    private SettingHelp mSettingHelp;

    public FlashAlarmTimePeriodSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
        mSettingHelp = new SettingHelp(device);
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


        // Ignores any command other than /thing/properties and any report whose items lack
        // alarm_light_schedule.
        @Override
        public void onCommand(String command, String message) {
            if ("/thing/properties".equals(command)) {
                JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");

                if (jsonObject != null && jsonObject.containsKey("alarm_light_schedule")) {
                    // The schedule arrives as a JSON string inside the property's value field,
                    // which is why Gson parses it a second time.
                    String payloadJson = ((JSONObject) jsonObject.get("alarm_light_schedule")).getString("value");
                    //创建一个Gson的对象
                    Gson gson = new Gson();
                    //调用Gson对象的fromJson()方法将json字符串转变为Java对象
                    ScheduleBean schedule = gson.fromJson(payloadJson, ScheduleBean.class);

                    if (callBack != null) {
                        callBack.setFlashAlarmTimePeriodSuccess(schedule);
                    }

                    // The loading indicator is dismissed only when the device reports the plan,
                    // not when the request reply arrives.
                    mSettingHelp.dismissLoading();
                }
            }
        }
    };


    /**
     * Status 0 reports the reply's alarm-light schedule as success and passes it on even when it
     * is null. Other statuses report failure. A null reply triggers nothing.
     */
    public void setFlashPlanTimePeriodResponse(SetFlashPlanTimePeriodResp flashPlanTimePeriodResp) {
        if (flashPlanTimePeriodResp != null) {
            if (flashPlanTimePeriodResp.status == 0) {
                ScheduleBean schedule = flashPlanTimePeriodResp.getAlarm_light_schedule();
                if (callBack != null) {
                    callBack.setFlashAlarmTimePeriodSuccess(schedule);
                }

            } else {
                if (callBack != null) {
                    callBack.setFlashAlarmTimePeriodFail();
                }
            }
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        mSettingHelp.setFlashPlanTimePeriod(schedule, this::setFlashPlanTimePeriodResponse);
    }
}
