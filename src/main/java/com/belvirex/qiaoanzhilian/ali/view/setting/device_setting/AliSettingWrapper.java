/*
 * Bridges the device-settings screen to an Alibaba-linked camera. Each user action is sent one of
 * two ways: through the local-mode controller when the device is in local mode (image flip instead
 * uses the caller's LAN flag), or as a one-key property map through the settings controller.
 * Replies also arrive two ways. Property pushes reach the channel listener, which is registered in
 * onResume and removed in onPause, and they are forwarded to the screen callback. Command
 * responses arrive as EventBus events between onCreate and onDestroy, and they are routed to the
 * per-action callbacks saved by the most recent request. SD card and NAS queries write their
 * results into the shared entity instead of calling back. setDeviceId must run before onResume or
 * any cloud update; otherwise the empty default id is sent.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.nas.NasAddedListResponseEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    private static final String TAG = "AliSettingWrapper";
    public SettingWrapperCallback mSetCallback;
    private SettingAliFirmwareUpgrade mUpgradePresenter;
    private DeviceSettingAdapter.AutomaticTrackCallback mActionCallback;
    /**
     * Starts empty and is replaced only by setDeviceId. Property reads and most cloud updates are
     * keyed by this value.
     */
    private String mIotId = "";
    private DeviceSettingAdapter.LightSwitchCallback mLightSwitchCallback;
    public DeviceSettingEntity mEntity;
    /**
     * Runs for every message on the channel while registered. Because it calls mSetCallback
     * without a null check, the constructor's callback must be non-null.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtils.i(TAG, "阿里回调IMobileMsgListener    topic:" + topic + "     msg:" + msg);
            // Only the properties topic is parsed. Every other topic is logged and then ignored.
            if ("/thing/properties".equals(topic)) {
                JSONObject jsonObject = JSON.parseObject(msg);
                JSONObject data = (JSONObject) jsonObject.get("items");
                // A message without an "items" object changes nothing.
                if (data == null) {
                    return;
                }
                if (data.containsKey("StatusLightSwitch")) {
                    JSONObject light = (JSONObject) data.get("StatusLightSwitch");
                    if (light != null) {
                        // The int cast requires fastjson to have parsed "value" as an Integer; a
                        // non-integer value throws ClassCastException from the listener.
                        int value = (int) light.get("value");
                        mSetCallback.updateLightSwitch(value);
                    }
                }
                // The light, low-battery and flip keys are checked with independent ifs, so one
                // push can update all three.
                if (data.containsKey("LowBatteryStopRecordSwitch")) {
                    JSONObject light = (JSONObject) data.get("LowBatteryStopRecordSwitch");
                    if (light != null) {
                        int value = (int) light.get("value");
                        mSetCallback.updateLowBatteryStopRecordSwitch(value);
                    }
                }
                if (data.containsKey("ImageFlipState")) {
                    JSONObject imageFlip = (JSONObject) data.get("ImageFlipState");
                    if (imageFlip != null) {
                        // Any nonzero value means flipped. For example, a value of 1 gives true
                        // and a value of 0 gives false.
                        boolean value = ((int) imageFlip.get("value")) != 0;
                        mSetCallback.updateImageFlipUI(value);
                    }
                }
                // From here the keys form an else-if chain, so only the first key present is
                // examined. For example, a push holding both PersonTrackerSwitch and
                // AutoTrackSwitch updates only person tracking.
                if (data.containsKey("StorageRecordSelect")) {
                    JSONObject storageRecordModel = (JSONObject) data.get("StorageRecordSelect");
                    if (storageRecordModel != null) {
                        int typeSelect = (int) storageRecordModel.get("value");
                    }
                } else if (data.containsKey("AudibleAlarmSwitch")) {
                    JSONObject audibleAlarmSwitchModel = (JSONObject) data.get("AudibleAlarmSwitch");
                    if (audibleAlarmSwitchModel != null) {
                        int closeVoiceAlarm = (int) audibleAlarmSwitchModel.get("value");
                    }
                } else if (data.containsKey("PersonTrackerSwitch")) {
                    //人形追踪开关
                    JSONObject personTracker = (JSONObject) data.get("PersonTrackerSwitch");
                    if (personTracker != null) {
                        int switchValue = (int) personTracker.get("value");
                        mSetCallback.updatePersonTrackSwitchUI(switchValue);
                    }
                } else if (data.containsKey("PersonDetectSensitivity")) {
                    //人体侦测灵敏度
                    JSONObject model = (JSONObject) data.get("PersonDetectSensitivity");
                    if (model != null) {
                        int value = (int) model.get("value");
                    }
                } else if (data.containsKey("AutoTrackSwitch")) {
                    //自动跟踪
                    JSONObject model = (JSONObject) data.get("AutoTrackSwitch");
                    if (model != null) {
                        int value = (int) model.get("value");
                        mSetCallback.updateAutoTrack(value);
                    }
                }
            }
        }
    };

    public DeviceSettingAdapter.PersonTrackCallback personTrackCallback;

    /**
     * The entity is shared and mutated by querySdCard and getNasAddedList. The callback receives
     * property pushes.
     */
    public AliSettingWrapper(DeviceSettingEntity entity, SettingWrapperCallback callback) {
        mEntity = entity;
        mSetCallback = callback;
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
    }

    @Override
    public void initDeviceStatus(Activity activity, boolean enableUpdate, P2PSettingWrapper.InitCallback callback) {
        // UI status is initialised before items are hidden. No device query happens here.
        callback.initUIStatus(); //初始化UI状态
        callback.hideSomeItems();    //隐藏一些item
    }

    @Override
    public void onResume() {
        // Asks for the current properties each time the screen resumes. It also registers the
        // listener, so both the reply and later pushes reach the UI.
        SettingsCtrl.getInstance().getProperties(mIotId);
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with onResume, so no pushes update the screen while it is
        // paused.
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    @Override
    public void initGetNetWorkWiFi() {

    }

    @Override
    public void doUpgrade() {

    }

    @Override
    public void syncPhoneTime() {
        // Converts milliseconds to whole seconds by integer division. For example, 1,000,999 ms
        // becomes 1,000.
        int time = (int) (System.currentTimeMillis() / 1000);
        AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
    }

    @Override
    public void automaticTrack(final int trackValue, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        // The callback is saved before the checks, so onResponse can reach it even if this request
        // is rejected.
        this.mActionCallback = callback;

        // Only turning tracking on (trackValue 1) can be rejected here. Two rules apply, and
        // neither applies to software-framework devices: a device without the optional voice alarm
        // is rejected if its buzzer is 1, and one with it is rejected if an alarm sound is
        // selected. Turning tracking off always passes.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1 && trackValue == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getAlarmSoundSelect() != 0 && trackValue == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }


        // Local mode goes to the local controller. Otherwise the switch is sent as a single
        // AutoTrackSwitch property under mIotId.
        if (mEntity.mDevice.isLocalMode()) {
            //局域网模式
            AliLocalModeSettingsCtrl.getInstance().setAutomaticTrack(trackValue);
        } else {
            Map<String, Object> items = new HashMap<>();
            items.put("AutoTrackSwitch", trackValue);
            SettingsCtrl.getInstance().updateSettings(mIotId, items);
        }

    }

    @Override
    public void supportLcdRotation(boolean firmware, boolean lcdScreenBoolean, DeviceSettingAdapter.LcdRotationCallback callback) {

    }

    @Override
    public void supportHdrMode(boolean firmware, boolean lcdScreenBoolean, DeviceSettingAdapter.HdrModeCallback callback) {

    }

    @Override
    public void imgFlip(boolean flip, boolean isLanFlag, DeviceSettingAdapter.ImgFlipCallback callback) {
        // The boolean becomes the 0/1 form the device uses in both transport paths.
        int flipInt = flip ? 1 : 0;
        LogUtils.d(TAG, "flipInt = " + flipInt + " ,isLocalMonitor = " + isLanFlag);
        // This method takes the caller's LAN flag instead of reading the entity's local-mode
        // state, unlike the other setters.
        if (isLanFlag) {
            AliLocalModeSettingsCtrl.getInstance().setImageFlip(flipInt);
        } else {
            Map<String, Object> items = new HashMap<>();
            items.put("ImageFlipState", flipInt);
            SettingsCtrl.getInstance().updateSettings(mIotId, items);
        }

    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity entity,GetFirmwareCallback callback) {
        // A fresh presenter is created on every call. Results go only to the supplied callback.
        mUpgradePresenter = new SettingAliFirmwareUpgradeImpl();
        mUpgradePresenter.getFirmware(entity, callback);
    }

    @Override
    public void lightSwitch(final int lightSwitch, DeviceSettingAdapter.LightSwitchCallback callback) {
        // Saved so that onResponse can report the LED status the device confirms.
        mLightSwitchCallback = callback;

        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setIndicatorSwitch(lightSwitch);
        } else {
            Map<String, Object> item = new HashMap<>();
            item.put("StatusLightSwitch", lightSwitch);
            SettingsCtrl.getInstance().updateSettings(mIotId, item);
        }

    }

    @Override
    public void querySdCard() {
        // The device is looked up by uid, and the reply arrives asynchronously in onComplete.
        IPCManager.getInstance().getDevice(mEntity.mDevice.getUId()).getSdCardInfo(new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object response) {
                // A failed call or a null response leaves the entity's SD-card fields untouched.
                if (isSucceed && response != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.toString());
                        JSONObject data = object.getJSONObject("data");
                        /**
                         * "data": {
                         *   "StorageTotalCapacity": 0,   //存储卡（SD，U盘等）总容量
                         *   "StorageRemainCapacity": 0   //存储卡（SD，U盘等）总剩余容量
                         * }
                         */
                        int total = data.getInteger("StorageTotalCapacity");
                        int remain = data.getInteger("StorageRemainCapacity");
                        // The entity is marked as having SD info only after both capacities have
                        // been read.
                        mEntity.mSDCardIsGet = true;
                        mEntity.mIsNewSDCard = false;
                        mEntity.storageTotalCapacity = total;
                        mEntity.storageRemainCapacity = remain;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getNasAddedList() {

        // The NAS list is requested asynchronously from the device found by uid.
        IPCManager.getInstance().getDevice(mEntity.mDevice.getUId()).getNasAddedList(new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, @Nullable Object response) {
                if (isSucceed && response != null) {
                    try {

                        JSONObject object = JSON.parseObject(response.toString());
                        JSONObject data = object.getJSONObject("data");
                        /**
                         * "data": {
                         *   "samba_list": "NAS设备" //json数组
                         * }
                         */
                        if (data.containsKey("samba_list")) {
                            // The "samba_list" string is itself JSON and is parsed a second time
                            // with Gson.
                            String listStr = data.getString("samba_list");
                            Gson gson = new Gson();
                            NasAddedListResponseEvent responseEvent = gson.fromJson(listStr, NasAddedListResponseEvent.class);
                            // The fetched flag is set only when the key is present. A reply
                            // without it leaves both NAS flags unchanged.
                            mEntity.mIsGetNas = true;
                            // NAS counts as added only for a non-empty list. A null or empty list
                            // clears the flag.
                            if (responseEvent.getSamba_list() != null && responseEvent.getSamba_list().size() > 0) {
                                mEntity.mIsNasAdded = true;
                            } else {
                                mEntity.mIsNasAdded = false;
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error is printed and swallowed, so the entity keeps its
                        // earlier NAS state.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration pairs with the unregister in onDestroy, so onResponse receives events only
        // while this wrapper is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. Each branch acts only on status 0, and each per-action callback
     * stays null until its action method has run once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        LogUtils.i("FifthCommandResponseEvent.getStatus() = " + event.getStatus() + ", cmd = " + event.getCmd());
        //获取图像翻转数据
        if (MqttCommand.FLIP_MIRROR == event.getCmd() && event.getStatus() == 0) {
            boolean value = event.getValue() != 0;
            mSetCallback.updateImageFlipUI(value);
        }
        //自动跟踪
        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ == event.getCmd() && event.getStatus() == 0) {
            if (mActionCallback != null) {
                mActionCallback.updateAutoTrack(event.getValue());
            }
        }
        //设置成功
        if (66482 == event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.set_success);
        }
        //更新状态灯状态
        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ == event.getCmd() && event.getStatus() == 0) {
            if (mLightSwitchCallback != null) {
                mLightSwitchCallback.updateStatus(event.getValue());
            }
        }

        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_PERSON_TRACK == event.getCmd() && event.getStatus() == 0) {
            if (personTrackCallback != null) {
                personTrackCallback.updatePersonTrack(event.getValue());
            }
        }

    }

    @Override
    public void setDeviceId(String iotId) {
        mIotId = iotId;
    }

    @Override
    public void personTrack(final int trackValue, DeviceSettingAdapter.PersonTrackCallback callback) {
        // Stored before validation, so a later person-track response still reaches this callback.
        this.personTrackCallback = callback;
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1 && trackValue == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getAlarmSoundSelect() != 0 && trackValue == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        // Turning tracking on is also refused while cruise is on, for devices that support cruise.
        // The result is a distinct cruise error.
        if (DeviceConfig.supportCruiseSet(mEntity.mDevice) && mEntity.mDevice.getCruise_switch() == 1 && trackValue == 1) {
            callback.cruiseOpenCannotSetError(); // 巡检中无法的开启人形追踪
            return;
        }

        if (mEntity.mDevice.isLocalMode()) {
            //局域网模式
            AliLocalModeSettingsCtrl.getInstance().setPersonTrack(trackValue);
        } else {
            Map<String, Object> items = new HashMap<>();
            items.put("PersonTrackerSwitch", trackValue);
            // This cloud update is keyed by the device uid rather than by mIotId.
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), items);
        }

        // The dialog is dismissed only after a request was sent. Each rejection above returns
        // without dismissing it.
        callback.dismissDialog();
    }

    @Override
    public void buzzerAlarmClick(int supportAlarmVoice, DeviceSettingAdapter.BuzzerAlarmCallback callback) {

    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean openPush) {

    }

    @Override
    public void release() {

    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {

    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {

    }
}
