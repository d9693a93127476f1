/*
 * Applies the camera's video on/off time schedule and reports the outcome through
 * TimePeriodSetCallBack. setTimePeriod sends the device's current video on/off switch together
 * with the schedule through SettingHelp. setShuttingDownTimePeriodResponse then turns the reply
 * into a success or failure call. On Ali-platform devices, a ChannelManager listener that is live
 * between onCreate and onDestroy also reports video_on_off_schedule property updates through the
 * same success method and clears the loading indicator.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetShuttingDownTimePeriodResp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CameraTimePeriodShutdowWrapper implements TimePeriodSetAdapterInterface {


    private NewDeviceInfo mDevice;

    private TimePeriodSetCallBack callBack;

    private SettingHelp mSettingHelp;

    public CameraTimePeriodShutdowWrapper(NewDeviceInfo mDevice, TimePeriodSetCallBack callBack) {
        this.mDevice = mDevice;
        this.callBack = callBack;
        this.mSettingHelp = new SettingHelp(mDevice);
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


        // Filters on both the /thing/properties command and the video_on_off_schedule key; any
        // other command or key falls through untouched.
        @Override
        public void onCommand(String command, String message) {
            if ("/thing/properties".equals(command)) {
                JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");

                if (jsonObject != null && jsonObject.containsKey("video_on_off_schedule")) {
                    // The property's value is a JSON string rather than an object, so it is read
                    // with getString and then parsed a second time by Gson.
                    String payloadJson = ((JSONObject) jsonObject.get("video_on_off_schedule")).getString("value");
                    //创建一个Gson的对象
                    Gson gson = new Gson();
                    //调用Gson对象的fromJson()方法将json字符串转变为Java对象
                    ScheduleBean schedule = gson.fromJson(payloadJson, ScheduleBean.class);

                    if (callBack != null) {
                        // Logs at error level each time a device report reaches the callback.
                        Log.e("TAG","时间设置回调");
                        callBack.setTimePeriodShutdowSuccess(schedule);
                    }

                    mSettingHelp.dismissLoading();
                }
            }
        }
    };




    /**
     * Status 0 forwards the reply's schedule as success, even when it is null. Other statuses
     * report failure. A null reply produces no callback.
     */
    public void setShuttingDownTimePeriodResponse(SetShuttingDownTimePeriodResp shuttingDownTimePeriodResp) {
        if (shuttingDownTimePeriodResp != null) {
            if (shuttingDownTimePeriodResp.status == 0) {
                ScheduleBean schedule = shuttingDownTimePeriodResp.getVideo_on_off_schedule();
                if (callBack != null) {
                    callBack.setTimePeriodShutdowSuccess(schedule);
                }

            } else {
                if (callBack != null) {
                    callBack.setTimePeriodShutdowFail();
                }
            }
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean schedule) {
        // The switch value is read from mDevice at call time and sent alongside the schedule.
        mSettingHelp.setShuttingDownTimePeriod(mDevice.getVideoOnOffSwitch(), schedule, this::setShuttingDownTimePeriodResponse);
    }
}
