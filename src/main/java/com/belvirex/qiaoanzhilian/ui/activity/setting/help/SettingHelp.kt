/*
 * Gives a screen the settings commands and pushed reports of one device. Every instance command
 * first calls setting(), which initialises the shared SettingMqttImpl with this device through
 * myDeviceInfo. Wrapped set commands also take an operation from loadingManager, so the dialog and
 * timeout run until the wrapper hands the answer to loadingListenerWrapper. Raw commands go
 * through send, sendFor or sendBean. These register a listener for the cmd with
 * MessageListenerHandler before SettingMqttHelper sends, and sendFor and sendBean convert the JSON
 * answer with answerOf. The companion subscribes to reports the device sends unasked and ends each
 * subscription when its lifecycle owner is destroyed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceListener
import com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceReq
import com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceListener
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListListener
import com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceListener
import com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceReq
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.live.listener.MYSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.GetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingMultiListener
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.detection.GetAutoTrackSwitchListener
import com.belvirex.androidmysdk.setting.bean.detection.GetBuzzerStatusListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionAreaListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionTypeListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDeviceInfoListener
import com.belvirex.androidmysdk.setting.bean.detection.GetNetworkIntoListener
import com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordModeListener
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordQualityListener
import com.belvirex.androidmysdk.setting.bean.detection.GetWifiSSIDListener
import com.belvirex.androidmysdk.setting.bean.detection.SetBuzzerStatusListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionAreaListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleListener
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.LightScheduleBean
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternTimeListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetWarmLightListener
import com.belvirex.androidmysdk.setting.bean.messagePush.SetMessagePushTypeListener
import com.belvirex.androidmysdk.setting.bean.motionType.SetMotionTypeListener
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetListener
import com.belvirex.androidmysdk.setting.bean.pricacyMask.GetPrivacyMaskListener
import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean
import com.belvirex.androidmysdk.setting.bean.rebootCamera.RebootCameraListener
import com.belvirex.androidmysdk.setting.bean.recStream.RecStreamListener
import com.belvirex.androidmysdk.setting.bean.recStream.RecTimeListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecRedMarkListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBean
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTypeListener
import com.belvirex.androidmysdk.setting.bean.sdCapacity.GetSdCapacityListener
import com.belvirex.androidmysdk.setting.bean.sdCardFormat.SdCardFormatListener
import com.belvirex.androidmysdk.setting.bean.setting.autoFocus.SetAutoFocusListener
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.setting.bean.setting.hdr.SetWdrModeListener
import com.belvirex.androidmysdk.setting.bean.setting.safety.ModifySecurityPasswordListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightModeListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timeZone.SetTimeZoneListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.CustomVoiceEnum
import com.belvirex.androidmysdk.setting.bean.warningVoice.SelectWarningVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SetCustomVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.WarningVoiceEnum
import com.belvirex.androidmysdk.setting.iface.MYSettingInterface
import com.belvirex.androidmysdk.setting.globalListener.GlobalListenerHelper
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomListener
import com.belvirex.androidmysdk.setting.globalListener.bean.GetCameraOnlineStatusListener
import com.belvirex.androidmysdk.setting.impl.SettingMqttImpl
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler
import com.belvirex.androidmysdk.setting.bean.doorlock.QueryLockUpgradeProgressListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchListener
import com.belvirex.androidmysdk.setting.bean.doorlock.WakeUpLockDoorListener
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayListener
import com.belvirex.androidmysdk.setting.bean.setting.cloud.SetCloudSwitchListener
import com.belvirex.androidmysdk.setting.bean.gbt.GbtDataBean
import com.belvirex.androidmysdk.setting.bean.gbt.GetGbtResultListener
import com.belvirex.androidmysdk.setting.bean.gbt.SetGbtResultListener
import com.belvirex.androidmysdk.setting.bean.updateFirmware.SubVersion
import com.belvirex.androidmysdk.setting.bean.updateFirmware.UpdateFirmwareListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingListener
import com.belvirex.androidmysdk.setting.help.SettingMqttHelper
import com.belvirex.androidmysdk.setting.iface.LowBatteryStopRecordStatusListener
import com.belvirex.mqttlibrary.MqttCommand
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetPowerResp
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp
import com.belvirex.androidmysdk.setting.bean.doorlock.GetDoorLockInfoResp
import com.belvirex.androidmysdk.setting.bean.doorlock.DeleteLockUserPwdIdResp
import com.belvirex.androidmysdk.setting.bean.doorlock.LockDoorRecordModeResp
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockNightModelResp
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushSwitchResp
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushTypeResp
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockSensitivityResp
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockScreenSettingsListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockOutDoorRemindResp
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp
import com.belvirex.androidmysdk.setting.bean.mapposition.GetMapPositionListener
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateListener
import com.belvirex.androidmysdk.setting.bean.live.ptz.PtzCalibrateListener
import com.belvirex.androidmysdk.setting.bean.live.web.GetWebLivePasswordListener
import com.belvirex.androidmysdk.setting.bean.live.web.SetWebLivePasswordListener
import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiInfoResp
import com.belvirex.androidmysdk.setting.bean.wifiSetting.WifiListResp
import com.belvirex.androidmysdk.setting.bean.wifiSetting.SetWifiResp
import com.belvirex.androidmysdk.setting.bean.intelligent.IntelligentInstallListener
import com.belvirex.androidmysdk.setting.bean.videoCall.QueryVideoCallStateResp
import com.belvirex.androidmysdk.setting.bean.videoCall.ServerPushResp
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp
import com.belvirex.androidmysdk.setting.bean.doorbell.SetDoorbellAttrResp
import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeResp
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodResp
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetShuttingDownTimePeriodResp
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleOldResp
import com.belvirex.androidmysdk.setting.bean.pricacyMask.SetPrivacyMaskListener
import com.belvirex.androidmysdk.setting.bean.samba.SetSambaStoreSwitchResp
import com.belvirex.androidmysdk.setting.bean.samba.SetSambaStoreTimeResp
import com.belvirex.androidmysdk.setting.bean.alarmSound.SetSoundAlarmTypeResp
import com.belvirex.androidmysdk.setting.bean.alarmSound.SetAlarmSoundListener
import com.belvirex.androidmysdk.setting.bean.alarmSound.SetAlarmSoundReq
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeBean
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeNewEnum
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionEventResp
import com.belvirex.androidmysdk.setting.bean.setting.intelligentLinkage.SetIntelligentCorrectionInitListener
import com.belvirex.androidmysdk.setting.globalListener.bean.GetDeviceShareInfoResp
import com.belvirex.androidmysdk.setting.globalListener.bean.IntelligentInstallProgressResp
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraNetChangeResp
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/** A callback the SDK's global listeners answer through. */
typealias Callback<T> = (T) -> Unit

/**
 * The settings of one device as the screens use them: each command goes to the device over the
 * transport the SDK picks for it, with a loading dialog while the answer is awaited (if [showLoading]),
 * and [failTip] shown when no answer comes in time. The answer reaches the caller's listener through
 * the wrapper of its kind (DetectionSwitchWrapper ...), which hands it over by [loadingListenerWrapper].
 */
class SettingHelp @JvmOverloads constructor(
    val deviceInfo: NewDeviceInfo?,
    showLoading: Boolean = true,
    failTip: String? = null,
    activity: Activity? = null
) {
    /** For screens that know only the device's uid (web guard): the device of the list. */
    constructor(devUID: String?) : this(MainPageHelper.getDeviceInfoById(devUID))

    /**
     * There is one manager for the whole instance, and every wrapped command of this SettingHelp
     * adds to its pending set. A single dialog therefore stays up until the last of them is
     * answered, timed out or dismissed.
     */
    private val loadingManager = LoadingOperationManager(showLoading, failTip, activity)
    /**
     * This handler is used only to move answer delivery onto the main thread in
     * LoadingListenerWrapper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Hands a device answer to the caller's listener once, on the main thread, and ends its operation. */
    inner class LoadingListenerWrapper {
        // finish is synchronized and returns true only once per operation. When an answer races
        // the timeout, or two answers arrive, only the first gets through. If the timeout won, it
        // has already logged and shown any fail tip, and the answer is only logged here. A null
        // operation skips the check and is always delivered.
        fun handleSuccessCallback(operation: LoadingOperationManager.LoadingOperation?, listener: Any, delivery: () -> Unit) {
            if (operation != null && !loadingManager.finish(operation)) {
                LogUtils.d("SettingHelp: late answer for ${operation.name} dropped (${listener.javaClass.simpleName})")
                return
            }
            // On the main thread the delivery runs inline, before this returns. From any other
            // thread it is posted and runs later, in main-looper order, so the listener is only
            // ever called on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) delivery() else mainHandler.post(delivery)
        }
    }

    val loadingListenerWrapper = LoadingListenerWrapper()

    private fun myDeviceInfo(): MYDeviceInfo {
        val device = deviceInfo
        // A null device gives an empty uid, name, password and model. Version, mode, cluster and
        // server then keep MYDeviceInfo's own defaults, because they are copied only from a
        // non-null device.
        val info = MYDeviceInfo(device?.uId ?: "", device?.nickName ?: "", device?.devicePasswd ?: "", device?.deviceModel ?: "")
        if (device != null) {
            info.deviceVersion = device.deviceVersion
            info.isLocalMode = device.isLocalMode
            info.lowPowerDevice = device.isLowPowerDevice
            info.clusterId = device.clusterId
            info.mongoClusterId = device.mongoClusterId
            info.serverUri = device.mqttUrl
        }
        return info
    }

    /**
     * The transport for this device. The SDK's SettingStrategyFactory (P2P for local mode, CGI) is not
     * in the build yet, so the commands go over MQTT.
     */
    private fun setting(): MYSettingInterface {
        // setting() returns the same SettingMqttImpl whichever device this is, so it is
        // initialised with this device on every call, just before the command. Methods that send
        // through SettingMqttHelper themselves still call setting() first, for this step alone.
        SettingMqttImpl.initDeviceSetting(myDeviceInfo())
        return SettingMqttImpl
    }

    /**
     * Starts the timeout (DEFAULT_TIMEOUT_MS, 10 000 ms) and, with showLoading, posts the dialog.
     * It is used as an argument of the wrapper, so it runs after setting() has been evaluated as
     * the receiver and before the SDK call sends the command.
     */
    private fun operation(name: String) = loadingManager.start(name)

    /**
     * Every waiting operation is marked finished and its timeout removed. Answers that still
     * arrive for them are dropped by handleSuccessCallback, and no fail tip follows.
     */
    fun dismissLoading() = loadingManager.dismissAll()

    // ---- faces (the face screens show their own loading and time-out)
    fun setFaceAuth(fileLen: String, md5: String, url: String, buzSn: String, userId: String?, listener: com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthListener) =
        setting().setFaceAuth(fileLen, md5, url, buzSn, userId, listener)

    /**
     * Like setFaceAuth, this is unwrapped. No operation starts, so this class shows no dialog and
     * no timeout tip for it.
     */
    fun deleteFaceId(faceIds: List<Int>, listener: com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsListener) =
        setting().deleteFaceId(faceIds, listener)

    /**
     * pushEn goes to the SDK as given, next to the pushAll switch.
     */
    fun facePushSetting(pushAll: Int, pushEn: List<Any>, listener: com.belvirex.androidmysdk.setting.bean.face.FacePushListener) =
        setting().facePushSetting(pushAll, pushEn, listener)

    // ---- detection
    fun setDetectionSwitch(value: Int, type: DetectionTypeEnum, listener: SetDetectionSwitchListener) =
        setting().setDetectionSwitch(value, type, DetectionSwitchWrapper(this, operation("setDetectionSwitch"), listener))

    /**
     * The operation starts even for a null listener. The dialog therefore stays up until the
     * answer arrives or the 10 s timeout shows the fail tip.
     */
    fun setDetectionSensitivity(value: Int, type: DetectionTypeEnum, listener: SetDetectionSensitivityListener?) =
        setting().setDetectionSensitivity(value, type, DetectionSensitivityWrapper(this, operation("setDetectionSensitivity"), listener))

    /**
     * Reads pass the caller's listener straight to the SDK. There is no operation, no dialog and
     * no fail tip from this class.
     */
    fun commandGetDetectionSwitch(type: DetectionTypeEnum, listener: GetDetectionSwitchListener?) =
        setting().commandGetDetectionSwitch(type, listener)

    fun commandGetDetectionArea(type: DetectionTypeEnum, listener: GetDetectionAreaListener?) =
        setting().commandGetDetectionArea(type, listener)

    fun commandGetDetectionType(listener: GetDetectionTypeListener?) = setting().commandGetDetectionType(listener)

    /**
     * Another plain read, so it gets no loading. Its wrapped counterpart is setAutoTrack below.
     */
    fun commandGetAutoTractSwitch(listener: GetAutoTrackSwitchListener?) = setting().commandGetAutoTrackSwitch(listener)

    fun setAutoTrack(isOpen: Int, listener: AutoTrackListener) =
        setting().setAutoTrack(isOpen, SetAutoTrackListenerWrapper(this, operation("setAutoTrack"), listener))

    /**
     * A plain read. The wrapped buzzer setter follows it.
     */
    fun commandGetBuzzerStatus(listener: GetBuzzerStatusListener?) = setting().commandGetBuzzerStatus(listener)

    /**
     * Wrapped, so it shows loading. setSoundAlarmSwitch sends
     * MQTTYPE_USER_IPCAM_SET_BUZZER_STATUS_REQ raw through send, without an operation.
     */
    fun setBuzzerStatus(isOpen: Int, listener: SetBuzzerStatusListener) =
        setting().setBuzzerStatus(isOpen, BuzzerStatusWrappedListener(this, operation("setBuzzerStatus"), listener))

    /**
     * The schedule has the shape TimePeriodSetActivity.toSchedule builds: the days in week, and
     * each day's "start-end" strings in week1 to week7.
     */
    fun setAlarmSoundPeriod(schedule: ScheduleBean, listener: SetAlarmSoundPeriodListener) =
        setting().setAlarmSoundPeriod(schedule, SetAlarmSoundPeriodListenerWrapper(this, operation("setAlarmSoundPeriod"), listener))

    /**
     * Takes the same ScheduleBean shape as setAlarmSoundPeriod, with its own named operation.
     */
    fun setFlashPlanTimePeriod(schedule: ScheduleBean, listener: SetFlashPlanTimePeriodListener) =
        setting().setFlashPlanTimePeriod(schedule, FlashPlanTimePeriodWrapper(this, operation("setFlashPlanTimePeriod"), listener))

    /**
     * enable is passed on unchanged, and the wrapper's operation shows the dialog until the answer
     * or the timeout.
     */
    fun setStrobeLightSwitch(enable: Int, listener: SetStrobeLightSwitchListener) =
        setting().setStrobeLightSwitch(enable, StrobeLightSwitchWrappedListener(this, operation("setStrobeLightSwitch"), listener))

    // ---- push
    fun setPushPlanTimePeriod(enable: Int, schedule: ScheduleBean, listener: MsgPushScheduleListener) =
        setting().setPushPlanTimePeriod(enable, schedule, PushPlanTimePeriodWrapper(this, operation("setPushPlanTimePeriod"), listener))

    /** Ali devices: the push switch alone (1 on, 0 off), as a property of the device; the schedule stays. */
    fun setPushPlanTimePeriodAli(value: Int) =
        com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl.getInstance()
            .updateSettings(deviceInfo?.uId, hashMapOf<String, Any>("MsgPushSwitch" to value))

    // ---- device, time, network
    fun commandGetDeviceInfo(listener: GetDeviceInfoListener?) = setting().commandGetDeviceInfo(listener)

    /**
     * Reads here and below are unwrapped, so their screens get no dialog and no fail tip from this
     * class.
     */
    fun commandGetNetworkInfo(listener: GetNetworkIntoListener?) = setting().commandGetNetworkInfo(listener)

    fun commandGetWifiName(listener: GetWifiSSIDListener?) = setting().commandGetWifiSSID(listener)

    fun commandGetPirSetting(listener: GetPirResultListener?) = setting().commandGetPirSetting(listener)

    /**
     * The SDK's commandGetTimeZone answers this one, under a different name here.
     */
    fun commandOldGetTimeZone(listener: MYGetTimeZoneListener?) = setting().commandGetTimeZone(listener)

    /**
     * timeZoneValue is passed on as the string the caller built. Its answer ends the setTimeZone
     * operation through the wrapper.
     */
    fun setTimeZone(timeZoneValue: String, listener: SetTimeZoneListener) =
        setting().setTimeZone(timeZoneValue, TimeZoneWrappedListener(this, operation("setTimeZone"), listener))

    /**
     * The name given to operation appears in the log line written when no answer comes, for
     * example "SettingHelp: no answer to commandSyncPoneTimeToDevice".
     */
    fun commandSyncPoneTimeToDevice(listener: MYSettingListener) =
        setting().commandSyncPoneTimeToDevice(SyncPoneTimeLoadingListener(this, operation("commandSyncPoneTimeToDevice"), listener))

    /**
     * Unlike the companion's getCameraOnlineStatus, this one neither calls setting() nor ties the
     * subscription to a lifecycle.
     */
    fun getCameraOnlineStatus(listener: GetCameraOnlineStatusListener?) {
        GlobalListenerHelper.getCameraOnlineStatus(CameraOnlineStatusCallback(listener))
    }

    // ---- image, lights
    fun getFlipMirror(listener: FlipMirrorListener?) = setting().getFlipMirror(listener)

    /**
     * open is nullable and reaches the SDK unchanged, together with the FlipMirrorEnum.
     */
    fun setFlipMirror(flipMirrorEnum: FlipMirrorEnum, open: Boolean?, listener: FlipMirrorListener) =
        setting().setFlipMirror(flipMirrorEnum, open, FlipMirrorWrapper(this, operation("setFlipMirror"), listener))

    fun setWdrModeSwitch(isOpenHdr: Int, listener: SetWdrModeListener) =
        setting().setWdrModeSwitch(isOpenHdr, WdrModeSwitchWrappedListener(this, operation("setWdrModeSwitch"), listener))

    /**
     * A plain read. setLedStatus below is the wrapped write for the same state.
     */
    fun commandGetLedStatus(listener: LedStatusListener?) = setting().commandGetLedStatus(listener)

    fun setLightPattern(value: Int, listener: SetLightPatternListener) =
        setting().setLightPattern(value, LightPatternWrapper(this, operation("setLightPattern"), listener))

    fun setLedStatus(isOpen: Int, listener: LedStatusListener) =
        setting().setLedStatus(isOpen, LedStatusWrapper(this, operation("setLedStatus"), listener))

    /**
     * The three values go out as one command with no operation, so nothing here shows loading for
     * it.
     */
    fun setLightBrightness(infraredValue: Int, whiteValue: Int, soundValue: Int, listener: SetLightBrightnessListener?) =
        setting().setLightBrightness(infraredValue, whiteValue, soundValue, listener)

    /**
     * A plain read. setPrivacyMask further down sends the write raw through send.
     */
    fun getPrivacyMaskStatus(listener: GetPrivacyMaskListener?) = setting().getPrivacyMaskStatus(listener)

    // ---- recording, SD card
    fun commandGetSdCardRecordMode(listener: GetRecordModeListener?) = setting().commandGetSdCardRecordMode(listener)

    fun commandGetSdCardRecordQuality(listener: GetRecordQualityListener?) = setting().commandGetSdCardRecordQuality(listener)

    /**
     * Passed straight to the SDK without an operation, so no dialog and no fail tip come from this
     * class.
     */
    fun setRecStream(value: Int, listener: RecStreamListener?) = setting().setRecStream(value, listener)

    /** Record mode: 1 event, 2 all day, 3 timed, 4 smart. */
    fun setRecordType(type: Int, listener: SetRecTypeListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE, type, true, listener)

    /** The old single-period record plan: [bean]'s record_type with its record_schedule. */
    fun setRecParameterExt(bean: SetRecTimeBean, listener: RecTimeListener?) {
        // Called only for its side effect: the SDK is initialised with this device before the bean
        // is sent directly through SettingMqttHelper.
        setting()
        // The cmd is set on the bean first, because the listener is registered under bean.cmd in
        // the next step.
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_RECORD_SCHEDULE_EXT_REQ
        MessageListenerHandler.setListener(bean.cmd, listener)
        // true here plays the part that isSet plays in send, marking a set command.
        SettingMqttHelper.sendCommand(bean, true)
    }

    /** Which alarms the device pushes to the app (push_alarm_type). */
    fun setPushAlarmType(type: Int, listener: SetMessagePushTypeListener?) {
        setting()
        // The bean is built here rather than through the settings interface, and only
        // push_alarm_type is filled in.
        val bean = com.belvirex.androidmysdk.setting.bean.messagePush.PublicMqttMessagePushTypeBean()
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE
        bean.setPush_alarm_type(type)
        // The listener is registered before sending, so it is in place by the time an answer can
        // come.
        MessageListenerHandler.setListener(bean.cmd, listener)
        SettingMqttHelper.sendCommand(bean, true)
    }

    /**
     * type is passed on unchanged, and the wrapper's operation covers the wait for the answer.
     */
    fun setVideoRedMark(type: Int, listener: SetRecRedMarkListener) =
        setting().setVideoRedMark(type, VideoRedMarkWrappedListener(this, operation("setVideoRedMark"), listener))

    /**
     * The schedule is sent with its type, in the same ScheduleBean shape as the alarm and flash
     * plans.
     */
    fun setVideoPlanTimePeriod(type: Int, schedule: ScheduleBean, listener: SetVideoPlanTimePeriodListener) =
        setting().setVideoPlanTimePeriod(type, schedule, VideoPlanTimePeriodWrappedListener(this, operation("setVideoPlanTimePeriod"), listener))

    /**
     * A plain read with no operation.
     */
    fun getSDCapacity(listener: GetSdCapacityListener?) = setting().getSDCapacity(listener)

    /** Formats the SD card; the answer's status is 0 once the device has started formatting. */
    fun sendSDCardFormat(listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SDCARD_FORMAT_REQ, null, true, CommonPublicMqttRespBean::class.java, listener)

    // ---- Samba (NAS) services
    fun getSambaServiceList(listener: GetSambaServiceListListener) =
        setting().getSambaServiceList(GetSambaServiceListListenerWrapper(this, operation("getSambaServiceList"), listener))

    /**
     * The four values go into one AddSambaServiceReq. modifySambaService below sends no ip.
     */
    fun addSambaService(name: String, userName: String, password: String, ip: String, listener: AddSambaServiceListener) =
        setting().addSambaService(AddSambaServiceReq(name, userName, password, ip),
            AddSambaServiceLoadingListener(this, operation("addSambaService"), listener))

    /**
     * The NAS is named by name, and only the user name and password are sent with it.
     */
    fun modifySambaService(name: String, userName: String, password: String, listener: ModifySambaServiceListener) =
        setting().modifySambaService(ModifySambaServiceReq(name, userName, password),
            ModifySambaServiceListenerWrapper(this, operation("modifySambaService"), listener))

    /**
     * Only the name identifies the NAS to delete.
     */
    fun deleteSambaService(name: String, listener: DeleteSambaServiceListener) =
        setting().deleteSambaService(name, DeleteSambaServiceListenerWrapper(this, operation("deleteSambaService"), listener))

    /** The directories of the NAS [name] under [node] ("" for the NAS the device stores to, from its root). */
    fun searchSambaService(name: String?, node: String?, listener: SettingResult<com.belvirex.androidmysdk.setting.bean.samba.SearchSambaServiceResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SEARCH_SAMBA_DIRECTORY_LIST, params("samba_name" to name, "node" to node), false,
            com.belvirex.androidmysdk.setting.bean.samba.SearchSambaServiceResp::class.java, listener)

    /** Stores the recordings under directory [node] of the NAS; [type] as the storage screen passes it. */
    fun setSambaStorePath(node: String?, type: Int, listener: SettingResult<com.belvirex.androidmysdk.setting.bean.samba.SetSambaStorePathResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_SAMBA_STORE_PATH, params("node" to node, "type" to type), true,
            com.belvirex.androidmysdk.setting.bean.samba.SetSambaStorePathResp::class.java, listener)

    /** Where and how the device stores to its NAS (name, user, directory, switch, times). */
    fun getSambaStoreConfig(listener: SettingResult<com.belvirex.androidmysdk.setting.bean.samba.GetSambaStoreConfigResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_SAMBA_STORE_PATH, null, false,
            com.belvirex.androidmysdk.setting.bean.samba.GetSambaStoreConfigResp::class.java, listener)

    // ---- 433 MHz sensors
    fun getSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.GetSensorListener) =
        setting().getSensor(GetSensorListenerWrapper(this, operation("getSensor"), listener))

    /**
     * addSensor sends no sensor data. The wrapper's operation still drops the wait with the fail
     * tip after 10 s if no answer comes.
     */
    fun addSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.AddSensorListener) =
        setting().addSensor(AddSensorLoadingListener(this, operation("addSensor"), listener))

    /**
     * The list of Sensor433Bean goes to the SDK unchanged, as one command.
     */
    fun deleteSensor(sensors: List<com.belvirex.androidmysdk.setting.bean.sensor.Sensor433Bean>, listener: com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorListener) =
        setting().deleteSensor(sensors, DeleteSensorListenerWrapper(this, operation("deleteSensor"), listener))

    // ---- 4G hotspot
    fun setMiFi(mifiSwitch: Int, ssid: String?, pwd: String?, listener: com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMifiListener) =
        setting().setMiFi(mifiSwitch, ssid, pwd, MiFiWrapper(this, operation("setMiFi"), listener))

    // ---- PTZ presets and cruise
    fun getPresetData(listener: GetPresetListener?) = setting().getPresetData(listener)

    /**
     * A plain read like getPresetData, through the SDK's Multi variant.
     */
    fun getPresetDataMulti(listener: GetPresetMultiListener?) = setting().getPresetDataMulti(listener)

    /**
     * index is nullable and passed on unchanged. Unlike movePresetModel, this call is wrapped, so
     * it shows the dialog.
     */
    fun addPresetPoint(index: Int?, name: String, listener: AddPresetListener) =
        setting().addPresetPoint(index, name, AddPresetPointLoadingListener(this, operation("addPresetPoint"), listener))

    /**
     * coordinateId names the preset, and index is nullable as in addPresetPoint.
     */
    fun modifyPresetModel(coordinateId: Int, name: String, index: Int?, listener: ModifyPresetListener) =
        setting().modifyPresetModel(coordinateId, name, index, ModifyPresetModelListenerWrapper(this, operation("modifyPresetModel"), listener))

    /**
     * No operation, so this class shows no dialog and no timeout tip for a move.
     */
    fun movePresetModel(coordinateId: Int, index: Int?, listener: MovePresetListener?) =
        setting().movePresetModel(coordinateId, index, listener)

    /**
     * Deletes all the listed presets in one command.
     */
    fun deletePresetModel(coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetListener) =
        setting().deletePresetModel(coordinateIDList, DeletePresetListenerWrapper(this, operation("deletePresetModel"), listener))

    /**
     * motIndex goes to the SDK with the list, and the answer ends the deletePresetModelMulti
     * operation.
     */
    fun deletePresetModelMulti(motIndex: Int, coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetMultiListener) =
        setting().deletePresetModelMulti(motIndex, coordinateIDList, DeletePresetMultiListenerWrapper(this, operation("deletePresetModelMulti"), listener))

    /**
     * A plain read. The wrapped writes follow it.
     */
    fun getCruiseSettings(listener: GetCruiseSettingListener?) = setting().getCruiseSettings(listener)

    fun setCruiseSettings(bean: CruiseSettingBean?, listener: SetCruiseSettingListener) =
        setting().setCruiseSettings(bean, CruiseSettingsWrappedListener(this, operation("setCruiseSettings"), listener))

    /**
     * Both cruise beans go out in one command, and either may be null.
     */
    fun setCruiseSettingsMulti(bean: CruiseSettingBean?, secondBean: CruiseSettingBean?, listener: SetCruiseSettingMultiListener) =
        setting().setCruiseSettingsMulti(bean, secondBean, CruiseSettingsMultiWrappedListener(this, operation("setCruiseSettingsMulti"), listener))

    // ---- device commands sent as they are (cmd + value); the answer goes to the listener waiting for the cmd
    private fun send(cmd: Int, value: Any?, isSet: Boolean, listener: Any?) {
        // Here setting() only initialises the SDK. The listener is registered for cmd, so the
        // answer that comes back for that cmd reaches it.
        setting()
        MessageListenerHandler.setListener(cmd, listener)
        // A value that already is a PublicMqttBean is sent unchanged. Anything else, null
        // included, is wrapped. For example, setRelaySwitch(1, 2, l) sends
        // PublicMqttBean(MQTTYPE_USER_SET_DEV_NO_RELAYS, {relay=2, value=1}).
        SettingMqttHelper.sendCommand(value as? PublicMqttBean ?: PublicMqttBean(cmd, value), isSet)
    }

    /**
     * This goes through send, so there is no operation, no dialog and no fail tip. The listener
     * gets the answer for the child lock cmd.
     */
    fun setChildModeSwitch(value: Int, listener: SetChildModeSwitchListener?) =
        send(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_CHILD_LOCK_REQ, value, true, listener)

    /** Wakes the sleeping lock, then keeps it awake for [seconds]. */
    fun wakeUpLockDoor(listener: WakeUpLockDoorListener?) =
        send(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_WAKE_UP_PACKET, null, true, listener)

    /**
     * The number of seconds travels as the bare value of the command.
     */
    fun keepAliveLockDoor(seconds: Int, listener: WakeUpLockDoorListener?) =
        send(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_KEEPALIVE_PACKET, seconds, true, listener)

    /**
     * isSet is false: this is a query, like the other reads sent through send.
     */
    fun queryLockUpgradeProgress(listener: QueryLockUpgradeProgressListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_QUERY_UPGRADE_REALITY_PROGRESS, null, false, listener)

    /** Relay [relayNo] (1 or 2) on (1) or off (0). */
    fun setRelaySwitch(state: Int, relayNo: Int, listener: SetRelayListener?) =
        send(MqttCommand.MQTTYPE_USER_SET_DEV_NO_RELAYS, mapOf("relay" to relayNo, "value" to state), true, listener)

    /**
     * The switch value goes bare, with no operation.
     */
    fun setLowBatteryStopRecordSwitch(value: Int, listener: LowBatteryStopRecordStatusListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_LOW_BATTERY_STOP_RECORD_STATUS_REQ, value, true, listener)

    /** The sound (buzzer) part of the alarm on (1) or off (0). */
    fun setSoundAlarmSwitch(value: Int, listener: SetBuzzerStatusListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_BUZZER_STATUS_REQ, value, true, listener)

    /**
     * The value goes bare, and the answer goes to the listener for
     * MQTTYPE_USER_IPCAM_CLOUD_SETSTATUS.
     */
    fun setCloudSwitch(value: Int, listener: SetCloudSwitchListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_CLOUD_SETSTATUS, value, true, listener)

    /** The device's GB/T 28181 registration settings (answered as gbt). */
    fun getGbtData(listener: GetGbtResultListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_GET_GB28181_CONFIG, null, false, listener)

    /** Sends the changed GB/T 28181 settings; the answer's status (0 = kept) goes to [listener]. */
    fun setGbtData(bean: GbtDataBean, listener: SetGbtResultListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_GB28181_CONFIG, bean, true, listener)

    /** Tells the device to fetch and install firmware [version] from [url]. */
    fun updateFirmwareVersion(url: String?, version: String?, md5: String?, subVersion: SubVersion?, listener: UpdateFirmwareListener?) {
        // An ordered map sends the fields as url, version, md5, subversion. A null url, version or
        // md5 stays as a key, while subversion is left out when it is null.
        val value = LinkedHashMap<String, Any?>()
        value["url"] = url
        value["version"] = version
        value["md5"] = md5
        if (subVersion != null) value["subversion"] = subVersion
        // Sent through send, so the listener gets the answer to this cmd and no dialog or timeout
        // starts.
        send(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ, value, true, listener)
    }


    // ---- commands whose answer the caller takes as its own answer type
    // public: MessageListenerHandler (another package) calls it by reflection
    interface RawAnswer {
        /**
         * Receives the answer as the raw JsonObject. sendFor, sendBean and the inline listeners of
         * setDoorbellRingAttr and setDetectionEvent convert it with answerOf before calling a
         * SettingResult.
         */
        fun getResultData(json: JsonObject)
    }

    private fun <T> sendFor(cmd: Int, value: Any?, isSet: Boolean, type: Class<T>, listener: SettingResult<T>?) {
        // A null listener registers null for the cmd and builds no conversion, so the answer is
        // not parsed here.
        val raw = if (listener == null) null else object : RawAnswer {
            // Nothing here posts to the main thread, so the listener runs on whatever thread calls
            // getResultData. No operation starts either, so there is no dialog or timeout.
            override fun getResultData(json: JsonObject) = listener.getResultData(answerOf(json, type))
        }
        send(cmd, value, isSet, raw)
    }

    /**
     * linkedMapOf keeps the pairs in the order given and keeps null values as entries. For
     * example, params("samba_name" to "a", "node" to null) is {samba_name=a, node=null}.
     */
    private fun params(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

    /**
     * No value is sent, and the answer is parsed as the shared CommonPublicMqttRespBean.
     */
    fun clearHistoryVideo(listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_CLEAR_HISTORY_VIDEO, null, true, CommonPublicMqttRespBean::class.java, listener)

    fun deleteLockUserPwdId(count: Int, pwdId: Any?, smartLockUserId: Any?, buzType: Int, listener: SettingResult<DeleteLockUserPwdIdResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_DEL_USER_PWD_REQ,
            params("count" to count, "pwd_id" to pwdId, "smart_lock_user_id" to smartLockUserId, "buz_type" to buzType),
            true, DeleteLockUserPwdIdResp::class.java, listener)

    /**
     * Adapts GetBatteryListener into a SettingResult, so the BatteryResp parsed by answerOf
     * reaches it. A null listener registers null for the cmd.
     */
    fun getBattery(owner: Any?, listener: GetBatteryListener?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_QUERY_BATTERY_STATUS, null, false, BatteryResp::class.java,
            listener?.let { l -> SettingResult<BatteryResp> { l.getResultData(it) } })

    /**
     * A read with no value, and the answer is parsed into GetPowerResp by Gson.
     */
    fun getPowers(listener: SettingResult<GetPowerResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_POWER_REQ, null, false, GetPowerResp::class.java, listener)

    /**
     * This reads with the same cmd that setShuttingDownTimePeriod writes with. Here isSet is false
     * and no value goes out, while the setter sends the switch and schedule, and both register
     * under that one cmd.
     */
    fun getCameraSwitchPlan(listener: SettingResult<CameraSwitchPlanResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_DEVICE_VIDEO_ON_OFF_SCHEDULE, null, false, CameraSwitchPlanResp::class.java, listener)

    /**
     * value goes bare, and the answer is parsed as CameraSwitchResp.
     */
    fun setCameraSwitch(value: Int, listener: SettingResult<CameraSwitchResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_ON_OFF, value, true, CameraSwitchResp::class.java, listener)

    /**
     * schedule is sent as given, of any type, next to video_on_off_switch in one ordered map.
     */
    fun setShuttingDownTimePeriod(enable: Int, schedule: Any?, listener: SettingResult<SetShuttingDownTimePeriodResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_DEVICE_VIDEO_ON_OFF_SCHEDULE, params("video_on_off_switch" to enable, "video_on_off_schedule" to schedule),
            true, SetShuttingDownTimePeriodResp::class.java, listener)

    /**
     * Uses the same cmd the companion's getLockDoorDeviceInfoListener listens on through
     * GlobalListenerHelper.
     */
    fun getLockDoorDeviceInfo(listener: SettingResult<GetDoorLockInfoResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_GET_DEV_INFO_REQ, null, false, GetDoorLockInfoResp::class.java, listener)

    fun getMapPosition(listener: GetMapPositionListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_GET_MAP_POSITION, null, false, listener)

    /**
     * A read with no value, sent through send, so no answerOf conversion takes place here.
     */
    fun getPtzRotationState(listener: GetPtzStateListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_ROTATION_INFO, null, false, listener)

    /**
     * Sent as a set command with no value and no operation.
     */
    fun ptzCalibrate(listener: PtzCalibrateListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_PTZ_CALIBRATE, null, true, listener)

    /**
     * month is sent unchanged as the command's value. If it is a PublicMqttBean, it goes out
     * unchanged.
     */
    fun getSDCalendarMonth(month: Any?, listener: SettingResult<CalendarMonthResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_RECORD_MONTH_LIST, month, false, CalendarMonthResp::class.java, listener)

    /** The formatting progress of the SD card (its exception reason while it runs). */
    fun getSDCardFormatProgress(listener: SettingResult<Int>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_SDCARD_FORMAT_PROG, null, false, Int::class.javaObjectType, listener)

    /**
     * type is the value of a read command here, not a setting.
     */
    fun getWebLivePassword(type: Int, listener: GetWebLivePasswordListener?) =
        send(MqttCommand.MQTTYPE_USER_GET_IPCAM_OPEN_WEB_VIDEO_PASSWARD, type, false, listener)

    /**
     * The password goes as the bare value of a set command.
     */
    fun setWebLivePassword(password: String?, listener: SetWebLivePasswordListener?) =
        send(MqttCommand.MQTTYPE_USER_SET_IPCAM_OPEN_WEB_VIDEO_PASSWARD, password, true, listener)

    /**
     * A read with no value, parsed as GetWifiInfoResp.
     */
    fun getWifiInfo(listener: SettingResult<GetWifiInfoResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_WIFI_INFO, null, false, GetWifiInfoResp::class.java, listener)

    /**
     * The access-point list is parsed as WifiListResp.
     */
    fun getWifiList(listener: SettingResult<WifiListResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_LISTWIFIAP_REQ, null, false, WifiListResp::class.java, listener)

    /**
     * The three Wi-Fi fields go out in the order enctype, ssid, password, null ones included.
     */
    fun setWifiWithSSID(enctype: String?, ssid: String?, password: String?, listener: SettingResult<SetWifiResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SETWIFI_REQ, params("enctype" to enctype, "ssid" to ssid, "password" to password),
            true, SetWifiResp::class.java, listener)

    /**
     * All eight values, null ones included, go in one ordered map. No operation starts, so the
     * install's answer comes only through the listener.
     */
    fun intelligentInstall(algorithmId: Any?, version: Any?, packageFlash: Any?, packageRam: Any?, packageMd5: Any?, downloadUrl: Any?,
                           buzSn: Any?, userId: Any?, listener: IntelligentInstallListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_ALGOSTORE_INSTALL_REQ,
            params("algorithm_id" to algorithmId, "version" to version, "package_flash" to packageFlash, "package_ram" to packageRam,
                "package_md5" to packageMd5, "download_url" to downloadUrl, "buz_sn" to buzSn, "user_id" to userId), true, listener)

    /**
     * Shares its cmd with reportVideoCallState, which sends a state as a set, and with the
     * companion's getVideoCallStateToStopIntercom.
     */
    fun queryVideoCallState(listener: SettingResult<QueryVideoCallStateResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_VIDEOCALL_STATUS, null, false, QueryVideoCallStateResp::class.java, listener)

    /** Tells the device the app's side of a video call (1 answered, 2 hung up ...). */
    fun reportVideoCallState(state: Int) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_GET_VIDEOCALL_STATUS, state, true, null)

    /** Tells the server how the app ended the doorbell call [messageId] of key [keyNo] (2 rejected). */
    fun reportCallInfo(state: Int, keyNo: Int, messageId: String?) =
        send(MqttCommand.INSTANCE.getMQTTYPE_DEVICE_KEY_CALL_UP_STATUS(),
            params("status" to state, "key_no" to keyNo, "message_id" to messageId), true, null)

    /** The doorbell's anti-tamper alarm on (1) or off (0). */
    fun setDismantleAlarmSwitch(value: Int, listener: com.belvirex.androidmysdk.setting.bean.doorbell.SetDismantleAlarmSwitchListener) {
        // The listener is registered under the cmd constant, and req.cmd is set to that same
        // constant below, so the wrapper gets the answer. setting() only initialises the SDK
        // first.
        setting()
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_SET_TAMPER_ALARM_SWITCH,
            DismantleAlarmSwitchWrapper(this, operation("setDismantleAlarmSwitch"), listener))
        val req = com.belvirex.androidmysdk.setting.bean.doorbell.SetDismantleAlarmSwitchReq(value)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_TAMPER_ALARM_SWITCH
        SettingMqttHelper.sendCommand(req, true)
    }

    /** The screen's LCD setting (display type, lock time, wallpaper), sent whole. */
    fun setLcdDisplay(req: com.belvirex.androidmysdk.setting.bean.videoCall.SetLcdDisplayReq,
                      listener: com.belvirex.androidmysdk.setting.bean.videoCall.SetLcdDisplayListener) {
        // setting() runs first, then req.cmd is set, so the listener below is registered under the
        // number the request carries.
        setting()
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_LCD_DISPLAY_SETTING
        MessageListenerHandler.setListener(req.cmd, LcdDisplayWrapper(this, operation("setLcdDisplay"), listener))
        SettingMqttHelper.sendCommand(req, true)
    }

    /** Restarts the device now ([bean] null), or sets its timed restart to [bean]. */
    fun rebootCameraSystem(bean: FixedTimeRebootBean?, listener: RebootCameraListener) {
        setting()
        // A null bean restarts the device at once, and any bean sets the timed restart. The
        // wrapper is registered under the chosen cmd, so both cases end the same
        // rebootCameraSystem operation.
        val cmd = if (bean == null) MqttCommand.MQTTYPE_USER_IPCAM_REBOOT_SYSTEM_REQ else MqttCommand.MQTTYPE_USER_IPCAM_SET_DEVICE_FIXED_TIME_REBOOT
        MessageListenerHandler.setListener(cmd, RebootCameraListenerWrapper(this, operation("rebootCameraSystem"), listener))
        if (bean == null) {
            // An immediate restart carries no value, only the cmd.
            SettingMqttHelper.sendCommand(PublicMqttBean(cmd, null), true)
        } else {
            // The FixedTimeRebootBean goes inside a TimingRestartBean through
            // setFixed_time_reboot_setting, and the wrapper bean carries the cmd.
            val req = com.belvirex.androidmysdk.setting.bean.rebootCamera.TimingRestartBean()
            req.cmd = cmd
            req.setFixed_time_reboot_setting(bean)
            SettingMqttHelper.sendCommand(req, true)
        }
    }

    /** The device's 4G signal (CSQ) in value. */
    fun get4GSignal(listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_GET_GETG4SIG, null, false, CommonPublicMqttRespBean::class.java, listener)

    /** The doorbell's ringtone: [volume] and [type] as the ringtone screens number them. */
    fun setDoorbellRingAttr(volume: Int, type: Int, listener: SettingResult<SetDoorbellAttrResp>?) {
        // These are the steps of sendBean written out: the request carries its own cmd, and the
        // answer is parsed as SetDoorbellAttrResp.
        setting()
        val req = com.belvirex.androidmysdk.setting.bean.doorbell.SetDoorbellAttrReq(volume, type)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_DOORBELL_ATTR
        // A null listener registers null, and the answer is then not parsed.
        MessageListenerHandler.setListener(req.cmd, if (listener == null) null else object : RawAnswer {
            override fun getResultData(json: JsonObject) = listener.getResultData(answerOf(json, SetDoorbellAttrResp::class.java))
        })
        SettingMqttHelper.sendCommand(req, true)
    }

    /**
     * The value goes bare, and the shared CommonPublicMqttRespBean is the answer type.
     */
    fun setAlgoEffectiveStream(value: Int, listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_ALGO_EFFECTIVE_STREAM_REQ, value, true, CommonPublicMqttRespBean::class.java, listener)

    /**
     * Same shape as setAlgoEffectiveStream, on the anti-flicker cmd.
     */
    fun setAntiFlickerValue(value: Int, listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_ANTI_FLICKER_REQ, value, true, CommonPublicMqttRespBean::class.java, listener)

    /** Switches the device to its other SIM card. */
    fun setCardSwitch(listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_SIM_CARD_SWITCH_REQ, null, true, CommonPublicMqttRespBean::class.java, listener)

    /**
     * The cmd comes from DetectionTypeNewEnum, so one DetectionTypeBean shape serves every
     * detection kind the enum lists.
     */
    fun setDetectionEvent(bean: DetectionTypeBean, type: DetectionTypeNewEnum, listener: SettingResult<SetDetectionEventResp>?) {
        bean.cmd = type.cmd
        // setting() comes after bean.cmd is set. Only its initialisation of the SDK is needed, and
        // it still happens before the send.
        setting()
        MessageListenerHandler.setListener(type.cmd, if (listener == null) null else object : RawAnswer {
            override fun getResultData(json: JsonObject) = listener.getResultData(answerOf(json, SetDetectionEventResp::class.java))
        })
        SettingMqttHelper.sendCommand(bean, true)
    }

    /**
     * detect_sensitivity then duration, in one ordered map.
     */
    fun setDetectionSensitivityLock(sensitivity: Int, duration: Int, listener: SettingResult<SetLockSensitivityResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_DETECTSET_REQ, params("detect_sensitivity" to sensitivity, "duration" to duration),
            true, SetLockSensitivityResp::class.java, listener)

    /** Switches the device's relays (the press of the open-door key). */
    fun setDevNoRelays() = send(MqttCommand.MQTTYPE_USER_SET_DEV_NO_RELAYS, null, true, null)

    /** Sent under the names the device's answer carries (filllight_mode, filllight_time). */
    fun setFillLightMode(mode: Int, schedule: Any?, listener: SettingResult<SetFillLightModeResp>?) =
        sendBean(com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeReq(mode, schedule as? ScheduleBean),
            MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE, SetFillLightModeResp::class.java, listener)

    /** A request bean sent as it is (its fields named as the answer names them); the answer as [type]. */
    private fun <T> sendBean(req: PublicMqttBean, cmd: Int, type: Class<T>, listener: SettingResult<T>?) {
        // Initialises the SDK, sets the cmd on the request, registers a converting listener (or
        // null), then sends as a set command.
        setting()
        req.cmd = cmd
        // The listener is registered under the cmd just set, so the answer to this request reaches
        // the converting listener.
        MessageListenerHandler.setListener(cmd, if (listener == null) null else object : RawAnswer {
            override fun getResultData(json: JsonObject) = listener.getResultData(answerOf(json, type))
        })
        SettingMqttHelper.sendCommand(req, true)
    }

    /**
     * Goes through send, so SetIntelligentCorrectionInitListener is registered directly, without
     * an answerOf conversion here.
     */
    fun setIntelligentCorrectionInit(gun: Int, type: Int, listener: SetIntelligentCorrectionInitListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_CORRECTION_INIT_REQ, params("gun" to gun, "type" to type), true, listener)

    /**
     * x and y are passed as given (Any?), after gun, in one ordered map.
     */
    fun setIntelligentCorrectionHand(gun: Int, pointX: Any?, pointY: Any?, listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_MANUAL_CORRECTION_REQ, params("gun" to gun, "x" to pointX, "y" to pointY),
            true, CommonPublicMqttRespBean::class.java, listener)

    /**
     * The switch value goes bare, with the shared answer type.
     */
    fun setIntelligentLinkageSwitch(value: Int, listener: SettingResult<CommonPublicMqttRespBean>?) =
        sendFor(MqttCommand.MQTTYPE_INTELLIGENT_LINKAGE, value, true, CommonPublicMqttRespBean::class.java, listener)

    /**
     * schedule is cast without ?, so it must be a non-null ScheduleBean or the cast throws.
     * setFillLightMode uses as? and sends null instead.
     */
    fun setLightTimePeriod(schedule: Any?, listener: SettingResult<SetLightTimePeriodResp>?) =
        sendBean(com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodReq(schedule as ScheduleBean),
            MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE_EXT, SetLightTimePeriodResp::class.java, listener)

    /**
     * type then duration, in one ordered map.
     */
    fun setLockDoorRecordMode(type: Int, duration: Int, listener: SettingResult<LockDoorRecordModeResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_RECORDER_MODE_REQ, params("type" to type, "duration" to duration), true, LockDoorRecordModeResp::class.java, listener)

    /**
     * night_mode then night_strategy go together, so each call sets both.
     */
    fun setLockNightModel(mode: Int, strategy: Int, listener: SettingResult<SetLockNightModelResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_NIGHT_VISION_REQ, params("night_mode" to mode, "night_strategy" to strategy),
            true, SetLockNightModelResp::class.java, listener)

    /**
     * switch, voice_id and url go together, null ones included.
     */
    fun setLockOutDoorRemind(onOff: Int, voiceId: Any?, url: String?, listener: SettingResult<SetLockOutDoorRemindResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_OUT_REMINDER_REQ, params("switch" to onOff, "voice_id" to voiceId, "url" to url),
            true, SetLockOutDoorRemindResp::class.java, listener)

    /**
     * The three push switches go out together, so each call sets all three.
     */
    fun setLockPushSwitch(remindSwitch: Int, alarmSwitch: Int, openDoorSwitch: Int, listener: SettingResult<SetLockPushSwitchResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_PUSH_CLASS_REQ,
            params("remind_switch" to remindSwitch, "alarm_switch" to alarmSwitch, "open_door_switch" to openDoorSwitch),
            true, SetLockPushSwitchResp::class.java, listener)

    fun setLockPushTypeSwitch(pushType: Int, listener: SettingResult<SetLockPushTypeResp>?, showLoading: Boolean) =
        sendFor(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_SUBDIVIDE_PUSH_REQ, pushType, true, SetLockPushTypeResp::class.java, listener)

    /**
     * status then duration, through send, with no answerOf conversion.
     */
    fun setLockScreenSettings(status: Int, duration: Int, listener: SetLockScreenSettingsListener?) =
        send(MqttCommand.MQTTYPE_USER_DOORLOCK_SET_LCDSET_REQ, params("status" to status, "duration" to duration), true, listener)

    /**
     * enable and the schedule go together, and the schedule may be of any type, passed as given.
     */
    fun setMsgPushSchedule(enable: Int, schedule: Any?, listener: SettingResult<MsgPushScheduleOldResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_REQ, params("msgpush_enable" to enable, "msgpush_schedule" to schedule),
            true, MsgPushScheduleOldResp::class.java, listener)

    /**
     * The request bean is built with its cmd already set, so send passes it on unchanged rather
     * than wrapping it. a, b and c must each be null or of the bean type named in its cast, or the
     * cast throws.
     */
    fun setPowerMode(mode: Int, a: Any?, b: Any?, c: Any?, listener: SettingResult<SetPowerModeResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_POWER_SAVING_MODE, com.belvirex.androidmysdk.setting.bean.doorbell.PublicSetPowerModeBean().apply {
            cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_POWER_SAVING_MODE; power_saving_mode = mode
            aovParam = a as com.belvirex.androidmysdk.setting.bean.doorbell.AovParamBean?
            superSaveParam = b as com.belvirex.androidmysdk.setting.bean.doorbell.SuperSaveParamBean?
            liveSaveParam = c as com.belvirex.androidmysdk.setting.bean.doorbell.LiveSaveParamBean?
        }, true, SetPowerModeResp::class.java, listener)

    fun setPrivacyMask(value: Int, extra: Any?, listener: SetPrivacyMaskListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_PTZ_KEY_COVER_REQ, value, true, listener)

    /**
     * item goes out as the value, or unchanged if it already is a PublicMqttBean.
     */
    fun setQuickReplyState(item: Any?, listener: SetQuickReplyListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_QUICK_VOICE_REPLY, item, true, listener)

    /**
     * The switch value goes bare, and the answer is parsed as SetSambaStoreSwitchResp.
     */
    fun setSambaStoreSwitch(value: Int, listener: SettingResult<SetSambaStoreSwitchResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_SAMBA_STORE_SWITCH, value, true, SetSambaStoreSwitchResp::class.java, listener)

    /**
     * The number of seconds goes bare as the value.
     */
    fun setSambaStoreTime(seconds: Int, listener: SettingResult<SetSambaStoreTimeResp>?) =
        sendFor(MqttCommand.MQTTYPE_USER_IPCAM_SET_SAMBA_STORE_TIME, seconds, true, SetSambaStoreTimeResp::class.java, listener)

    /**
     * The cmd is set on the request as well, so it carries the number even when send passes it on
     * unchanged.
     */
    fun setSelectAlarmSoundValue(volume: Int, replayTimes: Int, listener: SetAlarmSoundListener?) =
        send(MqttCommand.MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_VOLUME, SetAlarmSoundReq(volume, replayTimes)
            .apply { cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_VOLUME }, true, listener)

    /** Sent under the name the device's answer carries (sound_alarm_type). */
    fun setSoundAlarmType(type: Int, listener: SettingResult<SetSoundAlarmTypeResp>?) =
        sendBean(com.belvirex.androidmysdk.setting.bean.alarmSound.SetSoundAlarmTypeReq(type),
            MqttCommand.MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_TYPE, SetSoundAlarmTypeResp::class.java, listener)

    companion object {
        // One Gson serves every instance, and answerOf uses it for every answer type other than
        // Int.
        private val answerGson = Gson()

        /** The answer JSON as [type]; a plain number answer is its "value" (else "status"). */
        @Suppress("UNCHECKED_CAST")
        private fun <T> answerOf(json: JsonObject, type: Class<T>): T =
            if (type == Int::class.javaObjectType) {
                ((json.get("value")?.takeIf { it.isJsonPrimitive } ?: json.get("status"))?.asInt ?: 0) as T
            } else {
                // Any other type is read from the whole answer object. For Int, the branch above
                // gives: {status: 0, value: 35} → 35; {status: 2, value: {...}} → 2, since that
                // value is not a primitive; {} → 0.
                answerGson.fromJson(json, type)
            }

        /** Reports a device sends of itself, as [type], for as long as [owner] lives (when it has a lifecycle). */
        private fun <T> listen(owner: Any?, cmd: Int, type: Class<T>, listener: SettingResult<T>) {
            // Each subscription gets its own main-thread handler, so answerOf and the listener
            // both run on the main thread.
            val handler = Handler(Looper.getMainLooper())
            // GlobalListenerHelper.listen returns a function that ends this subscription, and only
            // the onDestroy below calls it. An owner that is not a LifecycleOwner, null included,
            // adds no observer, so this code never ends that subscription.
            val remove = GlobalListenerHelper.listen(cmd) { json -> handler.post { listener.getResultData(answerOf(json, type)) } }
            (owner as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = remove()
            })
        }

        // Static, so a screen can listen without building a SettingHelp. The owner alone decides
        // how long the subscription lasts.
        @JvmStatic
        fun getDeviceShareInfo(owner: Any?, listener: SettingResult<GetDeviceShareInfoResp>) =
            listen(owner, GlobalListenerHelper.CMD_DEVICE_SHARE_INFO, GetDeviceShareInfoResp::class.java, listener)

        // Listens on the cmd that getLockDoorDeviceInfo also sends, with reports parsed as
        // GetDoorLockInfoResp.
        @JvmStatic
        fun getLockDoorDeviceInfoListener(owner: Any?, listener: SettingResult<GetDoorLockInfoResp>) =
            listen(owner, MqttCommand.MQTTYPE_USER_DOORLOCK_GET_DEV_INFO_REQ, GetDoorLockInfoResp::class.java, listener)

        // Reports of CMD_SERVER_PUSH are parsed as ServerPushResp and handed over on the main
        // thread.
        @JvmStatic
        fun getServicePushState(owner: Any?, listener: SettingResult<ServerPushResp>) =
            listen(owner, GlobalListenerHelper.CMD_SERVER_PUSH, ServerPushResp::class.java, listener)

        // Uses ServerPushResp like getServicePushState, but on the video call cmd.
        @JvmStatic
        fun getServiceVideoCallState(owner: Any?, listener: SettingResult<ServerPushResp>) =
            listen(owner, GlobalListenerHelper.CMD_SERVER_VIDEO_CALL, ServerPushResp::class.java, listener)

        // Adapts the listener into a SettingResult, so listen can post the parsed answer to it.
        @JvmStatic
        fun getVideoCallStateToStopIntercom(owner: Any?, listener: VideoCallStateToStopIntercomListener) =
            listen(owner, MqttCommand.MQTTYPE_USER_IPCAM_GET_VIDEOCALL_STATUS, VideoCallStateToStopIntercomResp::class.java,
                SettingResult { listener.getResultData(it) })

        /** The online state the device reports of itself, for as long as [owner] lives. */
        @JvmStatic
        fun getCameraOnlineStatus(owner: Any?, listener: GetCameraOnlineStatusListener) =
            listen(owner, GlobalListenerHelper.CMD_CAMERA_ONLINE_STATUS, CameraOnlineStatusResp::class.java,
                SettingResult { listener.getResultData(it) })

        // Installation progress arrives as repeated reports for as long as the owner lives, parsed
        // as IntelligentInstallProgressResp.
        @JvmStatic
        fun intelligentInstallProgress(owner: Any?, listener: SettingResult<IntelligentInstallProgressResp>) =
            listen(owner, MqttCommand.MQTTYPE_DEVICE_PUBLISH_ALGOPROGRESS, IntelligentInstallProgressResp::class.java, listener)

        // Reports of CMD_CAMERA_NET_CHANGE are parsed as CameraNetChangeResp on the main thread.
        @JvmStatic
        fun observeDeviceNetChange(owner: Any?, listener: SettingResult<CameraNetChangeResp>) =
            listen(owner, GlobalListenerHelper.CMD_CAMERA_NET_CHANGE, CameraNetChangeResp::class.java, listener)

        /** Reports of the device moving to another P2P solution, for as long as [owner] lives. */
        @JvmStatic
        fun deviceSolutionSwitching(owner: LifecycleOwner, listener: DeviceSolutionSwitchingListener) {
            // Unlike listen, the response comes already typed from GlobalListenerHelper, so there
            // is no answerOf step.
            val handler = Handler(Looper.getMainLooper())
            val remove = GlobalListenerHelper.deviceSolutionSwitching { resp -> handler.post { listener.getResultData(resp) } }
            // owner is a LifecycleOwner here, so this subscription always ends at onDestroy.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = remove()
            })
        }
    }
}
