/*
 * Declares the setting operations a caller runs against one device at a time. initDeviceSetting
 * fixes the device, and no later call takes a device parameter, so it must come first and again
 * whenever the device changes. The calls fall into reads (commandGet… and most get…), writes
 * (set…), and preset, cruise, Samba, 433 MHz sensor and face operations. Every listener parameter
 * is nullable. Several operations come in pairs whose Multi variant takes extra input, such as
 * motIndex or a second CruiseSettingBean, and answers through its own listener type.
 */
package com.belvirex.androidmysdk.setting.iface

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

/**
 * Device settings, one strategy per transport (MQTT, P2P, CGI; SettingStrategyFactory picks one
 * for a device and sets it up with initDeviceSetting). Each call answers through its listener.
 */
interface MYSettingInterface {

    /** Makes the strategy act for this device until the next call. */
    fun initDeviceSetting(deviceInfo: MYDeviceInfo)

    /** The transport's name, as logs show it. */
    fun getStrategyName(): String

    /**
     * index is nullable, as in modifyPresetModel and movePresetModel.
     */
    fun addPresetPoint(index: Int?, name: String, listener: AddPresetListener?)

    /**
     * In SettingP2pHelper, getAutoTrackSwitch reads this with code SET_AUTO_TRACK + 2 and passes
     * on the echoed int, or -1 for a short answer.
     */
    fun commandGetAutoTrackSwitch(listener: GetAutoTrackSwitchListener?)

    fun commandGetBuzzerStatus(listener: GetBuzzerStatusListener?)

    /**
     * In SettingP2pHelper, getDetectionArea gives onResult the block plus a fence that is null
     * when absent, and makes no call at all for a malformed answer.
     */
    fun commandGetDetectionArea(type: DetectionTypeEnum, listener: GetDetectionAreaListener?)

    fun commandGetDetectionSwitch(type: DetectionTypeEnum, listener: GetDetectionSwitchListener?)

    fun commandGetDetectionType(listener: GetDetectionTypeListener?)

    /**
     * SettingP2pHelper's getDeviceInfo fills an OldDeviceInfo and takes the model from
     * MYDeviceInfo when the device sends none.
     */
    fun commandGetDeviceInfo(listener: GetDeviceInfoListener?)

    /**
     * In SettingP2pHelper's getDeviceVolume, a short answer goes to onGetVolumeFailure instead of
     * being dropped.
     */
    fun commandGetDeviceVolume(listener: GetVolumeListener?)

    fun commandGetLedStatus(listener: LedStatusListener?)

    fun commandGetNetworkInfo(listener: GetNetworkIntoListener?)

    /**
     * SettingP2pHelper's getDevicePirSetting hands two ints to onResult, each -1 when the answer
     * is too short.
     */
    fun commandGetPirSetting(listener: GetPirResultListener?)

    /**
     * SettingP2pHelper's getSdCardRecordMode always passes a schedule, which is empty when none
     * parses, and keeps the raw answer bytes as well.
     */
    fun commandGetSdCardRecordMode(listener: GetRecordModeListener?)

    fun commandGetSdCardRecordQuality(listener: GetRecordQualityListener?)

    /**
     * No zone is passed in. In SettingP2pHelper the read is getOldDeviceTimeZone, which hands a
     * java.util.TimeZone to the listener.
     */
    fun commandGetTimeZone(listener: MYGetTimeZoneListener?)

    fun commandGetWifiSSID(listener: GetWifiSSIDListener?)

    /**
     * SettingP2pHelper's syncPhoneTime2Device sends the phone time in seconds and calls onSuccess
     * only when the answer's first byte is 0.
     */
    fun commandSyncPoneTimeToDevice(listener: MYSettingListener?)

    /**
     * coordinateIDList lists the presets to remove. The Multi variant adds motIndex and reports to
     * DeletePresetMultiListener.
     */
    fun deletePresetModel(coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetListener?)

    fun deletePresetModelMulti(motIndex: Int, coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetMultiListener?)

    fun getCruiseSettings(listener: GetCruiseSettingListener?)

    fun getFlipMirror(listener: FlipMirrorListener?)

    fun getPresetData(listener: GetPresetListener?)

    /**
     * Reports to GetPresetMultiListener instead of the GetPresetListener used by getPresetData.
     */
    fun getPresetDataMulti(listener: GetPresetMultiListener?)

    fun getPrivacyMaskStatus(listener: GetPrivacyMaskListener?)

    fun getSDCapacity(listener: GetSdCapacityListener?)

    /**
     * coordinateId picks the preset to rename; index may be null.
     */
    fun modifyPresetModel(coordinateId: Int, name: String, index: Int?, listener: ModifyPresetListener?)

    fun movePresetModel(coordinateId: Int, index: Int?, listener: MovePresetListener?)

    fun rebootCameraSystem(bean: FixedTimeRebootBean?, listener: RebootCameraListener?)

    fun selectAlarmSound(warningVoiceEnum: WarningVoiceEnum?, id: Int?, listener: SelectWarningVoiceListener?)

    /**
     * In SettingP2pHelper, sendSDCardFormat reports the int at answer offset 0, not offset 4 like
     * the setting calls.
     */
    fun sendSDCardFormat(listener: SdCardFormatListener?)

    fun setAlarmSoundPeriod(schedule: ScheduleBean, listener: SetAlarmSoundPeriodListener?)

    fun setAutoFocus(status: Int, listener: SetAutoFocusListener?)

    /**
     * SettingP2pHelper's counterpart is setAutoTrackWithValue, which sends isOpen and reports the
     * int the device echoes.
     */
    fun setAutoTrack(isOpen: Int, listener: AutoTrackListener?)

    /**
     * SettingP2pHelper's setBuzzerStatus reports true only when the device echoes isOpen back.
     */
    fun setBuzzerStatus(isOpen: Int, listener: SetBuzzerStatusListener?)

    fun setCruiseSettings(bean: CruiseSettingBean?, listener: SetCruiseSettingListener?)

    /**
     * Takes a second nullable CruiseSettingBean next to the first and answers through
     * SetCruiseSettingMultiListener.
     */
    fun setCruiseSettingsMulti(bean: CruiseSettingBean?, secondBean: CruiseSettingBean?, listener: SetCruiseSettingMultiListener?)

    fun setCustomVoice(voiceId: Int, url: String?, customVoiceEnum: CustomVoiceEnum, listener: SetCustomVoiceListener?)

    /**
     * SettingP2pHelper's setDetectType reports a CommonPublicMqttRespBean whose status is 0 when
     * the echoed value matches and -1 otherwise.
     */
    fun setDetectType(value: Int, listener: SetMotionTypeListener?)

    /**
     * byteArray and byteArray1 line up with block and fence in SettingP2pHelper.setDetectionArea,
     * where either may be null and is then sent as an empty section.
     */
    fun setDetectionArea(byteArray: ByteArray?, byteArray1: ByteArray?, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionAreaListener?)

    fun setDetectionSensitivity(value: Int, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionSensitivityListener?)

    fun setDetectionSwitch(value: Int, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionSwitchListener?)

    fun setFlashPlanTimePeriod(schedule: ScheduleBean, listener: SetFlashPlanTimePeriodListener?)

    /**
     * open has no counterpart in SettingP2pHelper.setFlipMirror, which sends only the enum's code.
     */
    fun setFlipMirror(flipMirrorEnum: FlipMirrorEnum, open: Boolean?, listener: FlipMirrorListener?)

    /**
     * The same LedStatusListener type serves both this call and commandGetLedStatus.
     */
    fun setLedStatus(isOpen: Int, listener: LedStatusListener?)

    /**
     * SettingP2pHelper sends the three levels as one 16-byte packet after a leading 0 int.
     */
    fun setLightBrightness(infraredValue: Int, whiteValue: Int, soundValue: Int, listener: SetLightBrightnessListener?)

    fun setLightModeSchedule(bean: LightScheduleBean, listener: SetLightPatternTimeListener?)

    fun setLightPattern(value: Int, listener: SetLightPatternListener?)

    fun setPushAlarmType(type: Int, listener: SetMessagePushTypeListener?)

    /**
     * enable travels together with the schedule here, unlike setAlarmSoundPeriod and
     * setFlashPlanTimePeriod, which take the schedule alone.
     */
    fun setPushPlanTimePeriod(enable: Int, schedule: ScheduleBean, listener: MsgPushScheduleListener?)

    /**
     * SettingP2pHelper sends the record type and the schedule as JSON in one packet, and parses
     * both back from the answer.
     */
    fun setRecParameterExt(setRecTimeBean: SetRecTimeBean, listener: RecTimeListener?)

    fun setRecStream(value: Int, listener: RecStreamListener?)

    fun setRecordType(type: Int, listener: SetRecTypeListener?)

    fun setSecurityEnhancePwd(pwd: String, listener: ModifySecurityPasswordListener?)

    fun setStrobeLightMode(mode: Int, listener: SetStrobeLightModeListener?)

    fun setStrobeLightSwitch(enable: Int, listener: SetStrobeLightSwitchListener?)

    /**
     * SettingP2pHelper sends at most 63 bytes of timeZoneValue, inside a 64-byte field.
     */
    fun setTimeZone(timeZoneValue: String, listener: SetTimeZoneListener?)

    fun setVideoPlanTimePeriod(type: Int, schedule: ScheduleBean, listener: SetVideoPlanTimePeriodListener?)

    fun setVideoRedMark(type: Int, listener: SetRecRedMarkListener?)

    fun setWarmLight(enable: Int, listener: SetWarmLightListener?)

    fun setWdrModeSwitch(isOpenHdr: Int, listener: SetWdrModeListener?)

    // ---- Samba (NAS) services
    fun getSambaServiceList(listener: com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListListener?)

    /**
     * Adding and modifying take request beans, while deleteSambaService takes only sambaName.
     */
    fun addSambaService(req: com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceReq, listener: com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceListener?)

    fun modifySambaService(req: com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceReq, listener: com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceListener?)

    fun deleteSambaService(sambaName: String, listener: com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceListener?)

    // ---- 433 MHz sensors
    fun getSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.GetSensorListener?)

    /**
     * addSensor carries no sensor data, only a listener; deleteSensor takes the list of
     * Sensor433Bean to remove.
     */
    fun addSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.AddSensorListener?)

    fun deleteSensor(sensors: List<com.belvirex.androidmysdk.setting.bean.sensor.Sensor433Bean>, listener: com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorListener?)

    /** The 4G hotspot (MiFi): switch, name and password. */
    fun setMiFi(mifiSwitch: Int, ssid: String?, pwd: String?, listener: com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMifiListener?)

    // ---- faces
    /** Enrols the face picture at [url] ([fileLen] bytes, [md5]) for the user. */
    fun setFaceAuth(fileLen: String, md5: String, url: String, buzSn: String, userId: String?, listener: com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthListener?)

    /**
     * Faces are removed by integer id, with several ids allowed in one call.
     */
    fun deleteFaceId(faceIds: List<Int>, listener: com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsListener?)

    /** [pushAll] 1/0 switches all faces; -1 with [pushEn] the listed faces one by one. */
    fun facePushSetting(pushAll: Int, pushEn: List<Any>, listener: com.belvirex.androidmysdk.setting.bean.face.FacePushListener?)
}
