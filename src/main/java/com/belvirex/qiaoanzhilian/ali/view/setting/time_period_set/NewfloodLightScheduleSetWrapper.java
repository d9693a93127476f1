/*
 * Applies a light-mode time schedule and reports the outcome through the NewLight pair of
 * TimePeriodSetCallBack. setTimePeriod sends only the schedule via SettingHelp.setLightTimePeriod,
 * and setLightTimePeriodResponse maps the reply. On Ali-platform devices, a ChannelManager
 * listener kept between onCreate and onDestroy also picks up LightModePlan property reports. It
 * sends them to the same success method and closes the loading indicator.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodResp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class NewfloodLightScheduleSetWrapper implements TimePeriodSetAdapterInterface {


    private NewDeviceInfo mDevice;

    private TimePeriodSetCallBack callBack;

    private SettingHelp mSettingHelp;

    public NewfloodLightScheduleSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
        mSettingHelp = new SettingHelp(device);
    }

    @Override
    public void onCreate() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onDestroy() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    // 监听设备返回的信息
    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {


        // Acts only on /thing/properties messages whose items contain LightModePlan; every other
        // message is ignored.
        @Override
        public void onCommand(String command, String message) {
            if ("/thing/properties".equals(command)) {
                JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");

                if (jsonObject != null && jsonObject.containsKey("LightModePlan")) {
                    // LightModePlan's value is a nested JSON string, so it is read as text and
                    // then parsed by Gson into a ScheduleBean.
                    String payloadJson = ((JSONObject) jsonObject.get("LightModePlan")).getString("value");
                    //创建一个Gson的对象
                    Gson gson = new Gson();
                    //调用Gson对象的fromJson()方法将json字符串转变为Java对象
                    ScheduleBean schedule = gson.fromJson(payloadJson, ScheduleBean.class);

                    if (callBack != null) {
                        callBack.setNewLightTimePeriodSuccess(schedule);
                    }

                    // Only this device-report path dismisses the loading indicator; the reply
                    // handler below does not.
                    mSettingHelp.dismissLoading();
                }
            }
        }
    };


    /**
     * Status 0 forwards the reply's flood-light schedule as success, even if it is null. Any other
     * status reports failure. A null reply produces no callback at all.
     */
    public void setLightTimePeriodResponse(SetLightTimePeriodResp lightTimePeriodResp) {
        if (lightTimePeriodResp != null) {
            if (lightTimePeriodResp.status == 0) {
                ScheduleBean schedule = lightTimePeriodResp.getNewflood_light_schedule();
                if (callBack != null) {
                    callBack.setNewLightTimePeriodSuccess(schedule);
                }

            } else {
                if (callBack != null) {
                    callBack.setNewLightTimePeriodFail();
                }
            }
        }

    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        mSettingHelp.setLightTimePeriod(schedule, this::setLightTimePeriodResponse);
    }
}
