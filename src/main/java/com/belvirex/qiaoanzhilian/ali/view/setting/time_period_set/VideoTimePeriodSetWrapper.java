/*
 * Sends a device's video recording schedule through SettingHelp and reports the outcome to
 * TimePeriodSetCallBack. Replies arrive in setVideoPlanTimePeriodResponse. On Ali-platform
 * devices, a listener on the shared ChannelManager also turns StorageRecordPlan property pushes
 * into the same success callback. onCreate and onDestroy must be called as a pair so that listener
 * is removed again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodResp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class VideoTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private TimePeriodSetCallBack callBack;

    public VideoTimePeriodSetWrapper(NewDeviceInfo deviceInfo, TimePeriodSetCallBack callBack) {
        this.mDevice = deviceInfo;
        this.callBack = callBack;
        this.mSettingHelp = new SettingHelp(deviceInfo);
    }

    @Override
    public void onCreate() {
        // Only Ali-platform devices get the push listener; onDestroy checks the same flag so
        // register and unregister stay matched.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    /**
     * Field initialisers run at construction, so this is already set when onCreate registers it.
     */
    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            if ("/thing/properties".equals(topic)) {
                // Pushes on this topic carry their properties under "items"; pushes without
                // StorageRecordPlan are ignored.
                JSONObject jsonAllAttr = (JSONObject) JSON.parseObject(msg).get("items");
                if (jsonAllAttr != null && jsonAllAttr.containsKey("StorageRecordPlan")) {
                    mSettingHelp.dismissLoading();
                    JSONObject jsonBc = (JSONObject) jsonAllAttr.get("StorageRecordPlan");
                    // The plan's "value" is itself a JSON string, so it is decoded a second time
                    // with Gson into a ScheduleBean.
                    String StorageRecordPlan = jsonBc.getString("value");
                    ScheduleBean scheduleBean = new Gson().fromJson(StorageRecordPlan, ScheduleBean.class);
                    if (callBack != null) {
                        callBack.setVideoTimePeriodSuccess(scheduleBean);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        mSettingHelp.setVideoPlanTimePeriod(mDevice.getRecordType(), scheduleBean, this::setVideoPlanTimePeriodResponse);
    }

    /**
     * Status 0 reports the schedule the device returned, any other status reports failure, and a
     * null response triggers neither callback.
     */
    public void setVideoPlanTimePeriodResponse(SetVideoPlanTimePeriodResp resp) {
        if (resp != null) {
            if (0 == resp.status) {
                ScheduleBean scheduleBean = resp.getNewrecord_schedule();
                if (callBack != null) {
                    callBack.setVideoTimePeriodSuccess(scheduleBean);
                }
            } else {
                if (callBack != null) {
                    callBack.setVideoTimePeriodFail();
                }
            }
        }
    }
}
