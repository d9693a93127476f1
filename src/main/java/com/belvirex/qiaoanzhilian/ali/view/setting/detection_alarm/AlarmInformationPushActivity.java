/*
 * Shows and changes one device's alarm message push settings: a device-side report switch, an app
 * notification switch, and rows that open the frequency, message type and push time screens.
 * onCreateStart runs parseIntent, which reads the DeviceSettingEntity from the launching intent,
 * builds the SettingHelp helper and wakes devices that support it. onCreate binds and wires the
 * views, and onStart queries the settings each time the screen becomes visible. The result is
 * cached in deviceSettingInfo and drives both switches. Toggling either switch sends the flipped
 * flag through SettingViewModel and writes the result back into that cache and into
 * mEntity.mDevice, which finish returns to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleOldResp;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleResp;
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.AlarmMessageTypeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.SetWarnMsgSwitchResponse;

public class AlarmInformationPushActivity extends AbstractSimpleActivity {

    private static final String TAG = "AlarmInformationPushActivity";

    /**
     * Device-side message push switch; its state is the properties msgpush_enable flag, and on Ali
     * devices it is hidden.
     */
    public SwitchItemView switchItemView;

    public View rl_alarm_push_period,rl_alarm_type;
    private DeviceSettingEntity mEntity;
    private SettingHelp mSettingHelp;
    public TextView tv_device_name;
    public View rl_alarm_push_rate;
    /**
     * Last settings snapshot from queryDeviceSettings, used as a local cache; null until the first
     * query returns, so the toggles and launch intents check it first.
     */
    public DeviceSettingResponse.DataBean deviceSettingInfo;
    private SettingViewModel settingViewModel;//用于新版本设置设备设置
    /**
     * App notification switch, fed from the warn message push setting of deviceSettingInfo.
     */
    private SwitchItemView appNotifySwitchView;//app推送通知开关

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog.dismiss(AlarmInformationPushActivity.this);
        }
    };

    private void bindViews() {
        switchItemView = findViewById(R.id.indicator_light_rl);
        rl_alarm_push_period = findViewById(R.id.rl_alarm_push_period_set);
        rl_alarm_type = findViewById(R.id.rl_alarm_type);
        rl_alarm_push_rate = findViewById(R.id.rl_alarm_push_rate);
        tv_device_name = findViewById(R.id.tv_device_name);

        findViewById(R.id.return_back).setOnClickListener(this::onButtonClick);
        rl_alarm_push_rate.setOnClickListener(this::onButtonClick);
        rl_alarm_type.setOnClickListener(this::onButtonClick);
    }

    /**
     * Runs from onStart, so the settings are fetched again each time the screen returns to the
     * foreground, including after a child screen closes.
     */
    private void getDeviceSettings() {
        LoadingDialog.show(this, LoadingConfig.create(ResUtils.getString(R.string.loading),true));
        settingViewModel.queryDeviceSettings(mEntity.mDevice.getDeviceid())
                .observe(this, new Observer<DeviceSettingResponse.DataBean>() {
                    @Override
                    public void onChanged(DeviceSettingResponse.DataBean dataBean) {
                        LoadingDialog.dismiss(AlarmInformationPushActivity.this);
                        // A null response or missing properties leaves the cache and the switches
                        // as they were; only the loading dialog is dismissed.
                        if (dataBean != null && dataBean.getProperties() != null){
                            deviceSettingInfo = dataBean;
                            DeviceSettingResponse.DataBean.PropertiesBean properties = dataBean.getProperties();
                            // The recording interval flag in the response is overwritten with the
                            // locally computed DeviceConfig answer, either Y or N, so later copies
                            // of deviceSettingInfo carry that value.
                            if(DeviceConfig.GetSupportRecordingIntervalSetting(mEntity.mDevice))
                            {
                                //兼容之前就支持录制间隔设置的，设备设备没返回录像间隔的版本
                                properties.setSupport_recording_interval("Y");
                            }else
                            {
                                properties.setSupport_recording_interval("N");
                            }
                            BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                            // Copies the fetched properties and MiFi info onto mEntity.mDevice, so
                            // the entity returned by finish reflects the server state.
                            mEntity.mDevice.getBelvirexInfo().setProperties(MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, properties));
                            DeviceSettingResponse.DataBean.MifiInfoBean mifiInfo = dataBean.getMifiInfo();
                            mEntity.mDevice.setMifiInfo(MainPageHelper.tranMiFiInfo(mifiInfo));

                            //更新界面
                            DeviceListUtil.getInstance().setSwitchItemViewState(deviceSettingInfo.getProperties().getMsgpush_enable(), switchItemView);

                            // The app switch is only updated when the response carries a warn
                            // message push setting; otherwise it keeps its previous state.
                            if(AlarmInformationPushActivity.this.deviceSettingInfo.getWarnMsgPushSetting() != null)
                            {
                                DeviceListUtil.getInstance().setSwitchItemViewState(dataBean.getWarnMsgPushSetting().getPushEnable(), appNotifySwitchView);
                                LogUtils.d(TAG,"appNotifySwitchView = " + dataBean.getWarnMsgPushSetting().getPushEnable());
                            }

                        }
                    }
                });

    }
    /**
     * Registered only for Ali devices, in onResume, and removed in onPause. It handles property
     * reports that arrive after a push switch change and shows the result on the UI thread.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String message) {
            AlarmInformationPushActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only /thing/properties messages whose items contain MsgPushSwitch are
                    // handled; a value of 1 means push is enabled, and any other value means it is
                    // disabled.
                    if("/thing/properties".equals(topic)){
                        JSONObject msgParamMap = (JSONObject) JSON.parseObject(message).get("items");
                        if(msgParamMap == null || !msgParamMap.containsKey("MsgPushSwitch"))return;
                        JSONObject MsgPushSwitch = (JSONObject) msgParamMap.get("MsgPushSwitch");
                        if(MsgPushSwitch != null){
                            int msgPushState = (Integer) MsgPushSwitch.get("value");
                            mEntity.mDevice.setMsgPushEnable(msgPushState==1);
                            ToastUtil.showToast(getString(R.string.set_success));
                            DeviceListUtil.getInstance().setSwitchItemViewState(msgPushState,
                                    switchItemView);
                        }else{
                            // A MsgPushSwitch key whose value is not an object counts as a failed
                            // setting.
                            ToastUtil.showToast(getString(R.string.set_fail));
                        }
                        mSettingHelp.dismissLoading();

                    }
                }
            });

        }
    };

    /**
     * Must run after bindViews, because it uses switchItemView and tv_device_name.
     */
    private void initview() {
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.alarm_information_push));

        View alarm_msg_layout = findViewById(R.id.alarm_msg_layout);
        View ll_app_msg_push = findViewById(R.id.ll_app_msg_push);
        appNotifySwitchView = findViewById(R.id.switch_view_app_notify);

        NewDeviceInfo newDeviceInfo = mEntity.mDevice;
        if(newDeviceInfo != null){
            tv_device_name.setText(newDeviceInfo.getNickName());
        }


        switchItemView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {

                // Ignores taps until the settings query has filled deviceSettingInfo, since the
                // new state is derived from its cached flag.
                if(deviceSettingInfo != null)
                {
                    operateReportSwitch();
                }
            }

            @Override
            public void onSwitchStateChange(boolean enable) {
                // For non-Ali devices the alarm message layout follows the switch and an analytics
                // event is reported; Ali devices skip this, because the block at the end of this
                // method keeps the layout visible.
                if(!mEntity.mDevice.isPlatformAli()){
                    String event = "";
                    if(enable){
                        alarm_msg_layout.setVisibility(View.VISIBLE);
                        event = "devices_setting_equipment_message_open";
                    }else{
                        alarm_msg_layout.setVisibility(View.GONE);
                        event = "devices_setting_equipment_message_close";
                    }
                    MainEventClsLogger.reportEvent("2",event, "devices_setting");
                }
            }
        });

        appNotifySwitchView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                // Unlike the device switch, there is no null check here; operateAppPushSwitch
                // itself does nothing until the warn message push setting has been loaded.
                operateAppPushSwitch();
            }

            @Override
            public void onSwitchStateChange(boolean enable) {
                String event = "";
                if(enable){
                    ll_app_msg_push.setVisibility(View.VISIBLE);//开启app通知
                    event = "devices_setting_app_message_open";
                }else{
                    ll_app_msg_push.setVisibility(View.GONE);
                    event = "devices_setting_app_message_close";
                }
                MainEventClsLogger.reportEvent("2",event, "devices_setting");

            }
        });

        // Ali devices hide the device report switch and always show the alarm message layout,
        // drawn with a white background and a corner radius of 12.
        if(mEntity.mDevice.isPlatformAli()){
            switchItemView.setVisibility(View.GONE);
            alarm_msg_layout.setVisibility(View.VISIBLE);
            alarm_msg_layout.setBackground(new ShapeBuilder()
                    .solid(R.color.white)
                    .corner(12).build());
        }
    }

    //更新APP通知状态
    private void operateAppPushSwitch() {

        // Sends the whole stored push setting back with only pushEnable flipped: (0 + 1) % 2 = 1
        // and (1 + 1) % 2 = 0. Rate and weekdays pass through unchanged.
        if(deviceSettingInfo != null && deviceSettingInfo.getWarnMsgPushSetting() != null)
        {
            LoadingDialog.show(AlarmInformationPushActivity.this, LoadingConfig.create(ResUtils.getString(R.string.setting),true));
            settingViewModel.setWarnMsgPutInfo(mEntity.mDevice.getDeviceid(),
                    (deviceSettingInfo.getWarnMsgPushSetting().getPushEnable() + 1) % 2,
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek1(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek2(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek3(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek4(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek5(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek6(),
                    deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek7()
                    ).observe(AlarmInformationPushActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            LoadingDialog.dismiss(AlarmInformationPushActivity.this);
                            if(aBoolean){
                                // The cache still holds the old flag here, so this recomputes the
                                // same value that was sent; updating the cache before this line
                                // would flip it back.
                                int state = (deviceSettingInfo.getWarnMsgPushSetting().getPushEnable() + 1) % 2;
                                deviceSettingInfo.getWarnMsgPushSetting().setPushEnable(state);//更新缓存

                                DeviceListUtil.getInstance().setSwitchItemViewState(state,
                                    appNotifySwitchView);
                                LogUtils.d(TAG,"appNotifySwitchView = " + state);
                                ToastUtil.showToast(ResUtils.getString(R.string.set_success));

                            }else{
                                ToastUtil.showToast(ResUtils.getString(R.string.set_fail));

                            }
                        }
                    });
        }

    }

    /**
     * 更新上报开关状态
     */
    private void operateReportSwitch()
    {
        LoadingDialog.show(AlarmInformationPushActivity.this, ResUtils.getString(R.string.setting));
        // Device type code sent with the request: 3 for lock door devices (checked first), 2 for
        // ling devices, otherwise 1.
        settingViewModel.setIsWarnMsgReport(mEntity.mDevice.getDeviceid(),
                DeviceConfig.isLockDoor(mEntity.mDevice) ? 3 : DeviceConfig.isLing(mEntity.mDevice) ? 2 : 1,
                (deviceSettingInfo.getProperties().getMsgpush_enable() + 1) % 2,
                null)
                .observe(AlarmInformationPushActivity.this, new Observer<SetWarnMsgSwitchResponse>() {
                    @Override
                    public void onChanged(SetWarnMsgSwitchResponse response) {

                        // A null response, or an error code other than "0", or missing data all
                        // count as failure, and the cached flag stays unchanged.
                        if(response != null){
                            if("0".equals(response.getError_code()) && response.getData() != null){
                                // Computed from the cache before setMsgpush_enable below; if the
                                // update ran first, the flag would be flipped twice and come back
                                // to its old value.
                                int state = (deviceSettingInfo.getProperties().getMsgpush_enable() + 1) % 2;

                                // Only when the server asks for it is the command sent to the
                                // device; the schedule callbacks may later overwrite the cached
                                // flag with the value in their responses.
                                if(response.getData().getNeedSendReportCommand() == 1){
                                    //调用实际下发指令设备上报开关命令
                                    setAlarmPush(state);

                                }

                                LoadingDialog.dismiss(AlarmInformationPushActivity.this);
                                // The state is applied locally right after the server accepts it,
                                // without waiting for any device command started above.
                                deviceSettingInfo.getProperties().setMsgpush_enable(state);//更新缓存

                                mEntity.mDevice.setMsgPushEnable(state==1);//流程设置不入DB，退出页面后才入DB
                                DeviceListUtil.getInstance().setSwitchItemViewState(state,
                                        switchItemView);
                                ToastUtil.showToast(getString(R.string.set_success));

                            }else{
                                LoadingDialog.dismiss(AlarmInformationPushActivity.this);
                                ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                            }
                        }else{
                            LoadingDialog.dismiss(AlarmInformationPushActivity.this);
                            ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                        }

                    }
                });
    }


    /**
     * Called from onCreateStart; a missing entity or device closes the screen at once.
     */
    private void parseIntent() {
        mEntity =
                (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        if (mEntity == null || mEntity.mDevice == null) {
            finish();
            return;
        }
        // SettingHelp is bound to the device present at this moment; later replacements of
        // mEntity.mDevice from onActivityResult do not rebuild it.
        mSettingHelp = new SettingHelp(mEntity.mDevice, false);

        if (mEntity != null && mEntity.mDevice != null) {
            // Devices that support sleep are woken so that any commands sent from this screen can
            // reach them.
            if (DeviceConfig.supportWakeUp(mEntity.mDevice)) {
                //处理设备休眠
                IPCManager.getInstance().getDevice(mEntity.mDevice.getDeviceid()).wakeUp();
            }
        }
    }

    /**
     * Sends the push state along with the stored schedule. Old Belvirex firmware gets nothing.
     * Multi-period devices get only the new schedule. Other Belvirex devices get the old schedule
     * and, when present, the new one. Ali devices use their own call.
     */
    private void setAlarmPush(int state) {
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (FirmwareUtil.isOldVersion()) {
            } else {
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(mEntity.mDevice)) {
                    ScheduleBean scheduleBean = deviceSettingInfo.getProperties().getNewmsg_push_schedule();
                    if (scheduleBean != null) {
                        mSettingHelp.setPushPlanTimePeriod(state,
                                scheduleBean, this::pushPlanTimePeriodResponse);
                    }
                } else {

                    // Guards against a stale index: with a device list of 2 entries and
                    // mDeviceIndex 2, nothing is sent.
                    if (MainPageHelper.getDeviceListData().size() <= mEntity.mDeviceIndex) {
                        return;
                    }
                    // The old schedule is sent even when it is null; null handling is left to
                    // SettingHelp.
                    CommonScheduleBean scheduleBean = deviceSettingInfo.getProperties().getMsgpush_schedule();
                    mSettingHelp.setMsgPushSchedule(state, scheduleBean,
                            this::msgPushScheduleResponse);
                    ScheduleBean newScheduleBean = deviceSettingInfo.getProperties().getNewmsg_push_schedule();
                    if (newScheduleBean != null) {
                        mSettingHelp.setPushPlanTimePeriod(state,
                                newScheduleBean, this::pushPlanTimePeriodResponse);
                    }
                }
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            mSettingHelp.setPushPlanTimePeriodAli(state);
        }
    }

    /**
     * Every exit, including the back button and the early finish in parseIntent, returns RESULT_OK
     * with the entity under DEVICE_INFO; after an early finish that entity is null.
     */
    @Override
    public void finish() {

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO",mEntity);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    public void msgPushScheduleResponse(MsgPushScheduleOldResp response) {
        // A null response leaves the loading dialog showing; a non-null one dismisses it whether
        // or not status is 0.
        if (response != null) {
            // Status 0 means success; the device's reported flag replaces the cache and the
            // switch, which can differ from the state that was requested.
            if (response.status == 0) {
                deviceSettingInfo.getProperties().setMsgpush_enable(response.getMsgpush_enable());
                mEntity.mDevice.setMsgPushEnable(response.getMsgpush_enable() == 1);//流程设置不入DB，退出页面后才入DB

                DeviceListUtil.getInstance().setSwitchItemViewState(response.getMsgpush_enable(),
                        switchItemView);
                ToastUtil.showShort(this.getString(R.string.set_success));
            } else {
                ToastUtil.showShort(this.getString(R.string.set_fail));
            }
            LoadingDialog.dismiss(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data != null){
            // For the push time (102), frequency (113) and type (115) screens, the returned device
            // replaces mEntity.mDevice whatever the result code, as long as DEVICE_INFO is
            // present.
            if (requestCode == 102 ||
                    requestCode == 113 ||
                    requestCode == 115) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if(newDeviceInfo != null){
                    mEntity.mDevice = newDeviceInfo;
                }
            } else if (requestCode == 106) {
                // Request 106 only accepts the returned device when the result is RESULT_OK.
                if (resultCode == RESULT_OK) {
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if(newDeviceInfo != null){
                        mEntity.mDevice = newDeviceInfo;
                    }
                }

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            //设置告警频率
            case R.id.rl_alarm_push_rate:
                MainEventClsLogger.reportEvent("2", "devices_setting_app_message_frequency",
                        "devices_setting");

                // The frequency screen gets the device, and a JSON copy of the settings snapshot
                // when one is loaded; its result comes back as request 113.
                Intent it = new Intent();
                it.setClass(this,AlarmFrequencyPushActivity.class);
                it.putExtra("DEVICE_INFO",mEntity.mDevice);
                if(deviceSettingInfo != null){
                    it.putExtra("deviceSettingInfo",new Gson().toJson(deviceSettingInfo));
                }
                startActivityForResult(it,113);

                break;
            case R.id.rl_alarm_type:
                MainEventClsLogger.reportEvent("2", "devices_setting_app_message_type",
                        "devices_setting");
                // The type screen gets only the device; its result comes back as request 115.
                Intent intent = new Intent(this,AlarmMessageTypeActivity.class);
                intent.putExtra("DEVICE_INFO",mEntity.mDevice);
                startActivityForResult(intent,115);
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is created before the entity check, so it exists even when view setup is
        // skipped.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // With no entity the views are neither bound nor wired.
        if(mEntity == null)return;
        bindViews();

        initview();

        // The message type row is shown only when SupportPushMessageType returns a positive value.
        if(DeviceConfig.SupportPushMessageType(mEntity.mDevice)>0){
            rl_alarm_type.setVisibility(View.VISIBLE);
        }else{
            rl_alarm_type.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.alarm_information_push;
    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
        parseIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is paired with onResume, so Ali property messages are only handled while
        // this screen is in the foreground.
        if(mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start queries again, so the switches reflect changes made on child screens.
        getDeviceSettings();
    }

    public void pushPlanTimePeriodResponse(MsgPushScheduleResp response) {
        // Null or non-zero status responses are dropped silently, and the loading dialog is left
        // as it is.
        if (response == null || response.status != 0) return;
        // Only responses that carry a new schedule update the cache, the device flag and the
        // switch, and then broadcast refresh_device.
        if (response.getNewmsg_push_schedule() != null && mEntity.mDevice != null) {
            Log.e("TAG", "设置推送时间计划111");
            deviceSettingInfo.getProperties().setMsgpush_enable(response.getMsgpush_enable());
            mEntity.mDevice.setMsgPushEnable(response.getMsgpush_enable() == 1);//流程设置不入DB，退出页面后才入DB
            DeviceListUtil.getInstance().setSwitchItemViewState(response.getMsgpush_enable(),
                    switchItemView);
            sendBroadcast(new Intent("refresh_device"));
        }
    }
    /**
     * Opens one of three push time editors, picked in order of capability; each returns through
     * request 102.
     */
    public void setWarmPushTime(View view) {
        if (mEntity.mDevice != null) {
            // Devices with the newest period editor get type 3 and title_name 1 plus a JSON copy
            // of the settings snapshot, when one is loaded.
            if (DeviceConfig.supportNewAlarmPushTimePeriodSet(mEntity.mDevice)) {
                Intent intent = new Intent();
                intent.setClass(this, TimePeriodPlanSetActivity.class);
                intent.putExtra("DEVICE_INFO",mEntity.mDevice);
                intent.putExtra("type",3);
                if(deviceSettingInfo != null){
                    intent.putExtra("deviceSettingInfo",new Gson().toJson(deviceSettingInfo));
                }
                intent.putExtra("title_name",1);
                this.startActivityForResult(intent, 102);
            } else if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(mEntity.mDevice)) {
                Intent intent = new Intent();
                intent.setClass(this, TimePlanSetActivity.class);
                intent.putExtra("DEVICE_INFO",mEntity.mDevice);
                intent.putExtra("schedule_type", 1);
                if(deviceSettingInfo != null){
                    intent.putExtra("deviceSettingInfo",new Gson().toJson(deviceSettingInfo));
                }
                this.startActivityForResult(intent, 102);
            } else {
                // All other devices get the simple push time screen with intentType 1; it receives
                // the whole entity instead of the device and the settings snapshot.
                Intent intent = new Intent(AlarmInformationPushActivity.this, NewPushTimeActivity.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
                this.startActivityForResult(intent, 102);
            }
        }
    }

}
