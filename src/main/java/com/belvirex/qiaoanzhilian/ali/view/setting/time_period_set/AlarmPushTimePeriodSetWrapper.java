/*
 * Applies a message-push time schedule to a device and reports the outcome through
 * TimePeriodSetCallBack. setTimePeriod passes the schedule to SettingHelp and names
 * pushPlanTimePeriodResponse as the reply handler. On Ali-platform devices, a ChannelManager
 * listener also watches property reports for MsgPushPlan and sends the parsed schedule to the same
 * success method. Call onCreate before the request so the listener is in place, and call onDestroy
 * afterwards so the same listener instance is unregistered.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleResp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class AlarmPushTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {

    private NewDeviceInfo mDevice;

    private TimePeriodSetCallBack callBack;

    private SettingHelp mSettingHelp;


    public AlarmPushTimePeriodSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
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


        // Handles only /thing/properties messages. A report whose items lack MsgPushPlan is
        // ignored, so unrelated property reports leave the loading state alone.
        @Override
        public void onCommand(String command, String message) {
            if ("/thing/properties".equals(command)) {
                // items holds one object per property, and each property's value is itself a JSON
                // string, as in items {"MsgPushPlan":{"value":"{...}"}}. That is why Gson parses
                // it a second time below.
                JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");

                if (jsonObject != null && jsonObject.containsKey("MsgPushPlan")) {
                    String payloadJson = ((JSONObject) jsonObject.get("MsgPushPlan")).getString("value");
                    //创建一个Gson的对象
                    Gson gson = new Gson();
                    //调用Gson对象的fromJson()方法将json字符串转变为Java对象
                    ScheduleBean schedule = gson.fromJson(payloadJson, ScheduleBean.class);

                    if (callBack != null) {
                        callBack.setAlarmPushTimePeriodSuccess(schedule);
                    }

                    // Only this device-report path dismisses the loading indicator;
                    // pushPlanTimePeriodResponse does not.
                    mSettingHelp.dismissLoading();
                }
            }
        }
    };


    /**
     * Status 0 with a non-null schedule reports success. Status 0 without a schedule, or any other
     * status, reports failure. A null reply calls neither method.
     */
    public void pushPlanTimePeriodResponse(MsgPushScheduleResp pushScheduleResp) {
        if (pushScheduleResp != null){
            if (pushScheduleResp.status == 0) {
                if (pushScheduleResp.getNewmsg_push_schedule() != null) {
                    ScheduleBean schedule = pushScheduleResp.getNewmsg_push_schedule();
                    if (callBack != null) {
                        callBack.setAlarmPushTimePeriodSuccess(schedule);
                    }

                }else{
                    if (callBack != null) {
                        callBack.setAlarmPushTimePeriodFail();
                    }
                }
            }else{
                if (callBack != null) {
                    callBack.setAlarmPushTimePeriodFail();
                }
            }
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        // The device's current message-push enable value is read at call time and sent along with
        // the new schedule.
        mSettingHelp.setPushPlanTimePeriod(mDevice.getMsgPushEnableValue(), schedule, this::pushPlanTimePeriodResponse);
    }
}
