/*
 * Implements the settings adapter for cameras reached over P2P, turning UI requests into
 * SettingHelp commands and routing the replies back to the screen. Query replies are wrapped as
 * Messages and posted to the caller's Handler with a GET_* code in what. Firmware, network and
 * relay results go straight to the DetailWrapperCallback or the SettingWrapperCallback. Device
 * model and firmware version learned from replies are stored on the shared DeviceSettingEntity,
 * and firmware lookups run on a background thread that writes
 * NewDeviceSettingActivity.fwUpdateInfo. onCreate must run before MQTT events can be received
 * because it registers with EventBus, and onDestroy unregisters and stops delivery to the Handler.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener;
import com.belvirex.androidmysdk.live.listener.MYSettingListener;
import com.belvirex.androidmysdk.setting.bean.NetworkInfo;
import com.belvirex.androidmysdk.setting.bean.OldDeviceInfo;
import com.belvirex.androidmysdk.setting.bean.detection.GetAutoTrackSwitchListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetBuzzerStatusListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetDeviceInfoListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetNetworkIntoListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordQualityListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetWifiSSIDListener;
import com.belvirex.androidmysdk.setting.bean.detection.SetBuzzerStatusListener;
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayListener;
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayResp;
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.StringUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.tutk.IOTC.Packet;

import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The GET_*, SET_BUZZER_STATUS and SYNC_PHONE_TIME constants are Message.what codes posted to
 * mHandler, while the ICAM_RET_* values are reply command codes compared against mHandlerNew
 * messages and relay responses.
 */
public class P2PSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    //设备信息
    private static final int GET_DEVICE_INFO = 2034 ;

    //网络信息
    private static final int GET_NETWORK = 2031 ;

    //图像翻转设置
    private static final int GET_FLIP_MIRROR = 2026 ;

    //SD卡录像质量
    private static final int GET_SD_CARD_RECORD_QUALITY = 2027 ;

    //LED 状态
    private static final int GET_LED_STATUS = 2028 ;

    //蜂鸣状态
    private static final int GET_BUZZER_STATUS = 2029 ;

    //自动跟踪状态
    private static final int GET_AUTO_TRACK_SWITCH = 2030 ;

    //获取当前 SSID
    private static final int GET_WIFI_SSID = 2032 ;

    //PIR 设置
    private static final int GET_PIR_SETTING = 2035 ;

    //设置蜂鸣状态
    private static final int SET_BUZZER_STATUS = 2036 ;

    //同步手机时间
    private static final int SYNC_PHONE_TIME = 2037 ;

    //设备版本信息返回
    private static final int ICAM_RET_GET_DEVICE_VERSION = 66353 ;

    //网络信息返回
    private static final int ICAM_RET_GET_NETWORK = 262200 ;

    //升级请求返回
    private static final int ICAM_RET_SET_DEV_UPGRADE = 262287 ;

    //继电器1 开关返回
    private static final int ICAM_RET_GET_RELAY1_SWITCH = 66472 ;

    //继电器2 开关返回
    private static final int ICAM_RET_GET_RELAY2_SWITCH = 66473 ;

    /**
     * Shared state: replies write deviceModel and deviceFirmwareVersion here, and
     * getFirmwareStates later reads them when newUpdate is false.
     */
    public DeviceSettingEntity mEntity ;

    /**
     * Used for LoadingDialog dismissal through a cast, so the activity passed in must be a
     * FragmentActivity or those casts throw ClassCastException.
     */
    private Activity mActivity ;

    private DetailWrapperCallback mCallback ;

    /**
     * Receives every query result; it is set to null in onDestroy, after which sendData2Target
     * drops results.
     */
    private Handler mHandler ;

    /**
     * Created once from entity.mDevice in the constructor; every device command in this class goes
     * through it.
     */
    private SettingHelp mSettingHelp ;

    /**
     * Receives UI refreshes for relay, flip, tracking, light, person tracking, HDR and LCD
     * results.
     */
    private SettingWrapperCallback mActionCallback ;

    public P2PSettingWrapper(DeviceSettingEntity entity , Handler handler , SettingWrapperCallback actionCallback ,
                             Activity activity , DetailWrapperCallback callback){
        this.mEntity = entity ;
        this.mHandler = handler ;
        this.mActionCallback = actionCallback ;
        this.mActivity = activity ;
        this.mCallback = callback ;
        // entity must be non-null here; its mDevice is handed to SettingHelp as is.
        this.mSettingHelp = new SettingHelp(entity.mDevice) ;
    }

    /**
     * Dispatches raw reply buffers carried in the Bundle under the key data: version replies go to
     * the byte[] overload of checkNewFirmware, network replies go to getNetworkCallback and
     * upgrade replies go to upgradeRequest; any other what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerNew = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData() ;
            // May be null if the bundle lacks the key; each handler below returns early on null or
            // on arrays of 3 bytes or fewer.
            byte[] result = bundle.getByteArray("data") ;
            switch (msg.what){
                case ICAM_RET_GET_DEVICE_VERSION:
                    LoadingDialog.dismiss( (FragmentActivity) mActivity);
                    // 检查是否有新固件
                    checkNewFirmware(result) ;
                    break ;

                case ICAM_RET_GET_NETWORK:
                    LoadingDialog.dismiss( (FragmentActivity) mActivity);
                    getNetworkCallback(result) ;
                    break ;

                case ICAM_RET_SET_DEV_UPGRADE:
                    // No dismissal here because upgradeRequest dismisses the dialog itself before
                    // checking the data.
                    upgradeRequest(result) ;
                    break ;
            }
        }
    } ;

    @Override
    @Deprecated
    public void imgFlip(boolean mirror, boolean flip, DeviceSettingAdapter.ImgFlipCallback callback) {
    }

    /**
     * Ignores the entity and callback arguments and works from this wrapper's own mEntity and
     * mCallback.
     */
    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity entity, GetFirmwareCallback callback) {
        getFirmwareStates(activity) ;
    }

    @Override
    public void getNasAddedList() {}

    /**
     * Shows a loading dialog on the given activity; the network path dismisses it when its reply
     * arrives, and the firmware path dismisses it straight away.
     */
    public void getFirmwareStates(Activity activity) {
        LoadingDialog.show((FragmentActivity) activity, activity.getString(R.string.data_loading_please_wait));

        // Local mode or an old device version only refreshes network info and does no firmware
        // check.
        if (mEntity.mLocalMode || FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion())) {
            commandGetNetwork() ;
        } else {
            // With a null version nothing else runs in this method, so the dialog shown above
            // remains until something else dismisses it.
            if (mEntity.mDevice.getDeviceVersion() != null) {
               // newUpdate sends a one-element list holding this device's uid, plus the formatted
               // version, to the shared presenter; otherwise the model and version cached by an
               // earlier device-info reply are checked, and an empty model makes that check return
               // at once.
               if( mEntity.newUpdate ){
                   ArrayList<String> list = new ArrayList<>() ;
                   list.add(mEntity.mDevice.getUId()) ;
                   NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(list, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion())) ;
               }else{
                   checkNewFirmware(mEntity.deviceFirmwareVersion , mEntity.deviceModel) ;
               }
                // Dismisses through mActivity, not through the activity argument that showed the
                // dialog.
                LoadingDialog.dismiss( (FragmentActivity) mActivity);
            }
        }
    }

    @Override
    public void querySdCard() {}

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy; this enables the two @Subscribe handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {
        if( mHandler != null ) {
            // A null token removes every pending message and callback, so queued results are not
            // delivered after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null ;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {}

    @Override
    public void setDeviceId(String deviceId) {}

    /**
     * Three paths: a local connection hides items, inits the UI and queries device info and flip
     * state over P2P; a device that is not old only inits the UI, hiding items when a model is
     * known, and sends no queries; an old device runs the full P2P query set.
     */
    @Override
    public void initDeviceStatus(Activity activity, boolean isLocal, InitCallback callback) {
        if(isLocal){
            // In this path hideSomeItems runs before initUIStatus, while in the online path it
            // runs after.
            callback.hideSomeItems();
            callback.initUIStatus();

            LoadingDialog.show((FragmentActivity) activity , activity.getString(R.string.data_getting));
            localInitDeviceStatusByP2P();
            return;
        }
        // Uses the no-argument isOldVersion, while getFirmwareStates passes the device version.
        if(!FirmwareUtil.isOldVersion()){
            callback.initUIStatus();
            if( StringUtil.isNotNone(mEntity.mDevice.getDeviceModel()) ) {
                callback.hideSomeItems();
            }
            return;
        }
        //旧版
        LoadingDialog.show((FragmentActivity) activity , activity.getString(R.string.data_getting));
        initDeviceStatusByP2P();
    }

    @Override
    public void initGetNetWorkWiFi() {
        // The SSID string is posted as the message obj under GET_WIFI_SSID.
        mSettingHelp.commandGetWifiName(new GetWifiSSIDListener() {
            @Override
            public void onResult(@NonNull String ssid) {
                sendData2Target(GET_WIFI_SSID, ssid) ;
            }
        });
    }

    @Override
    public void syncPhoneTime() {
        mSettingHelp.commandSyncPoneTimeToDevice(new MYSettingListener() {
            @Override
            public void onSuccess() {
                // Only onSuccess is overridden, so only a successful sync reaches the handler,
                // with obj set to 0.
                sendData2Target(SYNC_PHONE_TIME, 0);
            }
        });
    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean open) {
        // Only the dialog is closed; the open flag has no effect in this wrapper.
        callback.dismissDialog();
    }

    @Override
    public void automaticTrack(int switchValue, DeviceSettingAdapter.AutomaticTrackCallback callback) {
    }

    @Override
    public void lightSwitch(int switchValue, DeviceSettingAdapter.LightSwitchCallback callback) {
    }

    @Override
    public void buzzerAlarmClick(int switchValue, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
        // A value of -1 reports paramFail and sends nothing; any other value is passed to the
        // device as it is.
        if (switchValue != -1) {
            callback.dismissDialog();
            mSettingHelp.setBuzzerStatus(switchValue, new SetBuzzerStatusListener() {
                @Override
                public void onResult(boolean success) {
                    // The boolean outcome is posted as obj under SET_BUZZER_STATUS.
                    sendData2Target(SET_BUZZER_STATUS, success) ;
                }
            }) ;
        } else {
            callback.paramFail();
        }
    }

    @Override
    public void personTrack(int value, DeviceSettingAdapter.PersonTrackCallback callback) {}

    @Override
    public void doUpgrade() {}

    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {}

    @Override
    public void supportHdrMode(boolean supportHdr, boolean hdrOpen, DeviceSettingAdapter.HdrModeCallback callback) {
    }

    @Override
    public void supportLcdRotation(boolean support, boolean isOpen, DeviceSettingAdapter.LcdRotationCallback callback) {
    }

    /**
     * Toggles relay 1 on interface 1: a stored value of 1 sends 0 and any other number sends 1.
     * When the device or its stored value is missing, nothing happens and the dialog stays open; a
     * non-numeric value dismisses the dialog but sends nothing.
     */
    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
        NewDeviceInfo device = mEntity.mDevice ;
        if( device != null && !TextUtils.isEmpty(device.getRelay1Switch()) ){
            callback.dismissDialog();
            try {
                if( Integer.parseInt(mEntity.mDevice.getRelay1Switch()) == 1 ){
                    mSettingHelp.setRelaySwitch(0 , 1 , new SetRelayListener() { //0：开关值 1：接口号
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp) ;
                        }
                    }) ;
                }else{
                    mSettingHelp.setRelaySwitch(1 , 1 , new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp) ;
                        }
                    }) ;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same toggle as relaySwitch1, but on interface 2, reading relay2Switch.
     */
    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
        NewDeviceInfo device = mEntity.mDevice ;
        if( device != null && !TextUtils.isEmpty(device.getRelay2Switch()) ){
            callback.dismissDialog();
            try {
                if( Integer.parseInt(mEntity.mDevice.getRelay2Switch()) == 1 ){
                    mSettingHelp.setRelaySwitch(0 , 2 , new SetRelayListener() { //0：开关值 2：接口号
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp) ;
                        }
                    }) ;
                }else{
                    mSettingHelp.setRelaySwitch(1 , 2 , new SetRelayListener() {
                        @Override
                        public void getResultData(@NonNull SetRelayResp setRelayResp) {
                            setRelaySwitchResponse(setRelayResp) ;
                        }
                    }) ;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the returned value back onto the device by matching cmd against the two relay reply
     * codes, so the next toggle reads the new state; for example, a relay 1 reply with value 0
     * stores "0", and the next relaySwitch1 then sends 1. The UI refresh runs even when cmd
     * matches neither code.
     */
    public void setRelaySwitchResponse(SetRelayResp setRelayResp){
        if( mEntity.mDevice != null && ICAM_RET_GET_RELAY1_SWITCH == setRelayResp.cmd ){
            mEntity.mDevice.setRelay1Switch(String.valueOf(setRelayResp.getValue())) ;
        }
        if( mEntity.mDevice != null && ICAM_RET_GET_RELAY2_SWITCH == setRelayResp.cmd ){
            mEntity.mDevice.setRelay2Switch(String.valueOf(setRelayResp.getValue())) ;
        }
        mActionCallback.updateRelaySwitchUI() ;
    }

    /**
     * Fires every query at once without waiting; replies arrive independently, in any order, each
     * tagged with its own what code.
     */
    private void initDeviceStatusByP2P(){
        commandGetDeviceInfo() ;
        mSettingHelp.getFlipMirror(new FlipMirrorListener() { //获取图像翻转设置
            @Override
            public void getResultData(@NonNull FlipMirrorEnum flipMirrorEnum) {
                sendData2Target(GET_FLIP_MIRROR, flipMirrorEnum == FlipMirrorEnum.OPEN) ;
            }
        }) ;

        mSettingHelp.commandGetSdCardRecordQuality(new GetRecordQualityListener() { //获取SD卡录像质量
            @Override
            public void onResult(int quality) {
                sendData2Target(GET_SD_CARD_RECORD_QUALITY, quality) ;
            }
        }) ;

        mSettingHelp.commandGetBuzzerStatus(new GetBuzzerStatusListener() { //获取蜂鸣状态
            @Override
            public void onResult(int status) {
                sendData2Target(GET_BUZZER_STATUS, status) ;
            }
        }) ;

        mSettingHelp.commandGetAutoTractSwitch(new GetAutoTrackSwitchListener() { //获取自动跟踪状态
            @Override
            public void onResult(int status) {
                sendData2Target(GET_AUTO_TRACK_SWITCH, status) ;
            }
        }) ;

        mSettingHelp.commandGetLedStatus(new LedStatusListener() { //LED 状态
            @Override
            public void getResultData(int level) {
                sendData2Target(GET_LED_STATUS , level) ;
            }
        });

        // Besides posting GET_NETWORK, the reply also updates mCallback directly.
        commandGetNetwork() ;

        mSettingHelp.commandOldGetTimeZone(new MYGetTimeZoneListener() {
            @Override
            public void onGetTimeZone(@NonNull TimeZone mytimeZone) {
            }
        });

        // PIR results travel in arg1 and arg2 rather than obj, so the receiver must read those
        // fields for GET_PIR_SETTING.
        mSettingHelp.commandGetPirSetting(new GetPirResultListener() {
            @Override
            public void onResult(int arg1, int arg2) {
                Message message = Message.obtain() ;
                message.what = GET_PIR_SETTING ;
                message.arg1 = arg1 ;
                message.arg2 = arg2 ;
                // Local copy, for the same reason as in sendData2Target.
                Handler handler = mHandler ;
                if( handler != null ) {
                    handler.sendMessage(message) ;
                }
            }
        });
    }

    /**
     * Local connections fetch only device info and flip state.
     */
    private void localInitDeviceStatusByP2P(){
        commandGetDeviceInfo() ;

        mSettingHelp.getFlipMirror(new FlipMirrorListener() { //获取图像翻转设置
            @Override
            public void getResultData(@NonNull FlipMirrorEnum flipMirrorEnum) {
                sendData2Target(GET_FLIP_MIRROR, flipMirrorEnum == FlipMirrorEnum.OPEN) ;
            }
        }) ;
    }


    /**
     * Wraps a result in a pooled Message as obj under the given what code.
     */
    private void sendData2Target(int what , Object result){
        Message m = Message.obtain() ;
        m.what = what ;
        m.obj = result ;
        // The local copy keeps a concurrent onDestroy, which nulls mHandler, from causing a
        // NullPointerException between the check and the send; once the field is null, the result
        // is dropped.
        Handler handler = mHandler ;
        if( handler != null ) {
            handler.sendMessage(m) ;
        }
    }

    /**
     * The reply goes to the handler and also refreshes entity state: model and version are stored
     * before the firmware check that reads them, and then mCallback receives the model.
     */
    private void commandGetDeviceInfo(){
        mSettingHelp.commandGetDeviceInfo(new GetDeviceInfoListener() {
            @Override
            public void onResult(@NonNull OldDeviceInfo oldDeviceInfo) {
                sendData2Target(GET_DEVICE_INFO, oldDeviceInfo) ;
                LoadingDialog.dismiss((FragmentActivity) mActivity);
                mEntity.deviceModel = oldDeviceInfo.getDeviceModel() ;
                LogUtils.i("设备信息：设备型号：" + mEntity.deviceModel);
                mEntity.deviceFirmwareVersion = oldDeviceInfo.getFirmwareVersion() ;
                checkNewFirmware(mEntity.deviceFirmwareVersion , mEntity.deviceModel) ;
                mCallback.updateFirmwareInfo(mEntity.deviceModel);
            }
        });
    }

    /**
     * Returns at once for an empty model. Otherwise a single-thread pool looks up the update XML
     * URL for the model, parses update info for the given version into the static
     * NewDeviceSettingActivity.fwUpdateInfo, and notifies mCallback only when a result exists;
     * that notification runs on the worker thread, and any exception is only printed.
     */
    private void checkNewFirmware(String version , String model){
        if( TextUtils.isEmpty(model)){
            return;
        }
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = FirmwareUpdateUtil.getFwXmlUrlByModel( model ) ;
                                        // The static field is overwritten on every check,
                                        // including with null.
                                        NewDeviceSettingActivity.fwUpdateInfo = (new FirmwareUpdateXmlParser()).getFwUpdateInfo(url , version , model);
                    if(NewDeviceSettingActivity.fwUpdateInfo != null){
                        mCallback.updateFirmwareStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void commandGetNetwork(){
        mSettingHelp.commandGetNetworkInfo(new GetNetworkIntoListener() {
            @Override
            public void onResult(@NonNull NetworkInfo networkInfo) {
                sendData2Target(GET_NETWORK , networkInfo) ;
                LoadingDialog.dismiss((FragmentActivity) mActivity);
                mCallback.updateNetworkInfo(networkInfo.getIp() , networkInfo.getMac());
            }
        });
    }

    /**
     * Reads a fixed layout: bytes 16 to 31 hold the host name and bytes 64 to 83 hold the MAC,
     * both converted with MainUtil.getString. A buffer shorter than 84 bytes passes the length
     * check, but arraycopy then throws, and the catch prints the exception.
     */
    private void getNetworkCallback(byte[] result){
        if(result == null || result.length <= 3) {
            return;
        }
        try {
            byte[] devicename = new byte[16];
            System.arraycopy(result , 16 , devicename , 0 , 16) ;

            byte[] mac = new byte[20];
            System.arraycopy(result , 64 , mac , 0 , 20);

            String tempHost = MainUtil.getString(devicename);
            String tempMac = MainUtil.getString(mac);
            mCallback.updateNetworkInfo(tempHost , tempMac);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads a fixed layout: the model sits in bytes 0 to 15 and the firmware version is a
     * little-endian int at offset 32. For example, bytes 01 00 00 00 there read as 1, which
     * becomes the text "1" before versionFormat runs; the string-based check then uses the stored
     * values.
     */
    private void checkNewFirmware(byte[] result){
        if(result == null || result.length <= 3) {
            return;
        }
        try {
            //设备型号
            byte[] devicename = new byte[16];
            System.arraycopy(result, 0, devicename, 0, 16);
            mEntity.deviceModel = MainUtil.getString(devicename) ;
            LogUtils.i("设备信息：设备型号：" + mEntity.deviceModel);
            //固件版本号
            int firmwareVersion = Packet.byteArrayToInt_Little(result, 32) ;
            mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(String.valueOf( firmwareVersion ) );

            checkNewFirmware(mEntity.deviceFirmwareVersion , mEntity.deviceModel) ;

            mCallback.updateFirmwareInfo(MainUtil.getString(devicename));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads a little-endian int from the first 4 bytes: 0 opens the progress dialog, 1 shows a
     * toast saying the version is already the latest, and -1 shows an unknown-error toast; any
     * other value is only logged.
     */
    private void upgradeRequest(byte[] data){
        // Dismissed first, so every outcome, including a rejected buffer, closes the dialog.
        LoadingDialog.dismiss((FragmentActivity) mActivity);
        if(data == null || data.length <= 3) {
            return;
        }
        try {
            int result = Packet.byteArrayToInt_Little(data, 0);
            LogUtils.i("升级请求结果：" + result);
            if( result == 0 ){
                mCallback.openProgressDialog();
                return;
            }
            if( result == 1 ){
                int tips_resId = R.string.current_latest_version_no_need_upgrade ;
                ToastUtil.showToast(tips_resId , Toast.LENGTH_SHORT);
                return;
            }
            if( result == -1 ){
                ToastUtil.showToast(R.string.unknown_error , Toast.LENGTH_SHORT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Each command code is acted on only when status is 0, and the
     * upgrade-progress code is only logged. The loading dialog is dismissed for every event,
     * whether or not it matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event){
        LogUtils.i("FifthCommandResponseEvent.getStatus() = " + event.getStatus() + ", cmd = "+event.getCmd());
        if( MqttCommand.FLIP_MIRROR == event.getCmd() && event.getStatus() == 0 ){
            // Any non-zero value counts as on.
            boolean isOpen = event.getValue() != 0;
            mActionCallback.updateImageFlipUI(isOpen);
        }
        //自动跟踪
        if( MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ == event.getCmd() && event.getStatus() == 0 ){
            mActionCallback.updateAutoTrack(event.getValue());
        }
        //状态灯
        if( MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ == event.getCmd() && event.getStatus() == 0 ){
            mActionCallback.updateLightSwitch(event.getValue());
        }

        if( MqttCommand.MQTTYPE_USER_IPCAM_SET_PERSON_TRACK == event.getCmd() && event.getStatus() == 0 ){ //66479
            mActionCallback.updatePersonTrackSwitchUI(event.getValue());
        }

        if( MqttCommand.MQTTYPE_USER_IPCAM_UPGRADE_PROGRESS_REQ == event.getCmd() && event.getStatus() == 0 ) { //66401 查询升级进度回调
            Log.i("upgrade", "MQTT 查询升级进度回调 status = " + event.getStatus());
        }

        if( MqttCommand.MQTTYPE_USER_IPCAM_SET_HDR_REQ == event.getCmd() && event.getStatus() == 0 ) {
            mActionCallback.updateHdrMode(event.getValue());
        }
        LoadingDialog.dismiss((FragmentActivity) mActivity);
    }

    /**
     * LCD rotation replies update the UI only when status is 0; the dialog is dismissed for every
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event){ //设置屏幕反转返回值
        if( MqttCommand.MQTTYPE_USER_IPCAM_SET_LCD_ROTATION_REQ == event.getCmd() && event.getStatus() == 0 ) {
            Log.e("TAG" , "设置LCD屏幕图像翻转--回调");
            mActionCallback.updateLcdRotation(event.getValue());
        }
        LoadingDialog.dismiss((FragmentActivity) mActivity);
    }

    /**
     * Callbacks that initDeviceStatus invokes to adjust the settings list; the order of the two
     * calls differs between the local and the online path.
     */
    public interface InitCallback {
        void hideSomeItems();
        void initUIStatus();
    }
}
