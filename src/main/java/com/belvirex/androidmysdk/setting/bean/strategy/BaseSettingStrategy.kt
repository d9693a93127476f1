/*
 * Gives the setting commands it overrides a default body, so a concrete strategy for one transport
 * overrides only the commands that transport can carry. Each default calls unsupported with the
 * command's own name, which writes a warning through LogUtils and returns. No argument is read,
 * nothing is sent to the device, and the listener is never called back. Device setup goes through
 * the final initDeviceSetting, which hands the device to the subclass's doInitDeviceSetting. A
 * subclass must therefore implement that hook and cannot replace the entry point. The class
 * declares no fields, so it holds no state of its own.
 */
package com.belvirex.androidmysdk.setting.bean.strategy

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
import com.belvirex.sdk.logger.LogUtils

/**
 * Base of the setting strategies: keeps the device handed to initDeviceSetting (doInitDeviceSetting)
 * and answers every command a transport does not carry by logging it; such a call sends nothing and
 * its listener is not called.
 */
abstract class BaseSettingStrategy : MYSettingInterface {

    /**
     * Final, so every subclass's setup goes through this one entry; it forwards to
     * doInitDeviceSetting and does nothing before or after.
     */
    final override fun initDeviceSetting(deviceInfo: MYDeviceInfo) {
        doInitDeviceSetting(deviceInfo)
    }

    /**
     * The hook where a concrete strategy takes its device. Being abstract, it must be implemented
     * by each subclass, and it runs on every initDeviceSetting call, including a repeat call with
     * another device.
     */
    protected abstract fun doInitDeviceSetting(deviceInfo: MYDeviceInfo)

    /**
     * Shared body of every default below. It logs at warning level under the tag MYSDK-Setting,
     * with the strategy name from getStrategyName, a not-supported text and the command, then
     * returns without throwing, so the caller gets no error. Being protected, it can also be
     * called by subclasses.
     */
    protected fun unsupported(command: String) {
        // Each caller passes the command as a literal string equal to its method name, so a
        // renamed method keeps logging the old name until that literal is changed too.
        LogUtils.w("MYSDK-Setting", "${getStrategyName()} 不支持 $command")
    }

    /**
     * Preset defaults ignore the index, name and coordinate lists. The Multi variants are separate
     * methods that do not fall back to the single ones, so a strategy must override each preset
     * method it supports.
     */
    override fun addPresetPoint(index: Int?, name: String, listener: AddPresetListener?) {
        unsupported("addPresetPoint")
    }

    /**
     * The command-prefixed getters read device state. Here the listener is never called, so a
     * caller waiting on it gets no answer at all, not an error or a default value.
     */
    override fun commandGetAutoTrackSwitch(listener: GetAutoTrackSwitchListener?) {
        unsupported("commandGetAutoTrackSwitch")
    }

    override fun commandGetBuzzerStatus(listener: GetBuzzerStatusListener?) {
        unsupported("commandGetBuzzerStatus")
    }

    /**
     * The DetectionTypeEnum argument is not read, so one identical log line is written whatever
     * detection type is asked for; the same holds for the detection switch below.
     */
    override fun commandGetDetectionArea(type: DetectionTypeEnum, listener: GetDetectionAreaListener?) {
        unsupported("commandGetDetectionArea")
    }

    override fun commandGetDetectionSwitch(type: DetectionTypeEnum, listener: GetDetectionSwitchListener?) {
        unsupported("commandGetDetectionSwitch")
    }

    override fun commandGetDetectionType(listener: GetDetectionTypeListener?) {
        unsupported("commandGetDetectionType")
    }

    override fun commandGetDeviceInfo(listener: GetDeviceInfoListener?) {
        unsupported("commandGetDeviceInfo")
    }

    override fun commandGetDeviceVolume(listener: GetVolumeListener?) {
        unsupported("commandGetDeviceVolume")
    }

    override fun commandGetLedStatus(listener: LedStatusListener?) {
        unsupported("commandGetLedStatus")
    }

    override fun commandGetNetworkInfo(listener: GetNetworkIntoListener?) {
        unsupported("commandGetNetworkInfo")
    }

    override fun commandGetPirSetting(listener: GetPirResultListener?) {
        unsupported("commandGetPirSetting")
    }

    override fun commandGetSdCardRecordMode(listener: GetRecordModeListener?) {
        unsupported("commandGetSdCardRecordMode")
    }

    override fun commandGetSdCardRecordQuality(listener: GetRecordQualityListener?) {
        unsupported("commandGetSdCardRecordQuality")
    }

    override fun commandGetTimeZone(listener: MYGetTimeZoneListener?) {
        unsupported("commandGetTimeZone")
    }

    override fun commandGetWifiSSID(listener: GetWifiSSIDListener?) {
        unsupported("commandGetWifiSSID")
    }

    override fun commandSyncPoneTimeToDevice(listener: MYSettingListener?) {
        unsupported("commandSyncPoneTimeToDevice")
    }

    /**
     * Neither the list nor its PtzCoordinateBean items are read, so an empty list and a long one
     * each cost one log line.
     */
    override fun deletePresetModel(coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetListener?) {
        unsupported("deletePresetModel")
    }

    override fun deletePresetModelMulti(motIndex: Int, coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetMultiListener?) {
        unsupported("deletePresetModelMulti")
    }

    /**
     * Cruise defaults: the set methods take nullable beans that are never read, so passing null is
     * harmless here, and what null means is left to an override.
     */
    override fun getCruiseSettings(listener: GetCruiseSettingListener?) {
        unsupported("getCruiseSettings")
    }

    /**
     * getFlipMirror and setFlipMirror share FlipMirrorListener. An override of one leaves the
     * other still logging, so reads and writes only both work when both are overridden.
     */
    override fun getFlipMirror(listener: FlipMirrorListener?) {
        unsupported("getFlipMirror")
    }

    override fun getPresetData(listener: GetPresetListener?) {
        unsupported("getPresetData")
    }

    override fun getPresetDataMulti(listener: GetPresetMultiListener?) {
        unsupported("getPresetDataMulti")
    }

    override fun getPrivacyMaskStatus(listener: GetPrivacyMaskListener?) {
        unsupported("getPrivacyMaskStatus")
    }

    override fun getSDCapacity(listener: GetSdCapacityListener?) {
        unsupported("getSDCapacity")
    }

    override fun modifyPresetModel(coordinateId: Int, name: String, index: Int?, listener: ModifyPresetListener?) {
        unsupported("modifyPresetModel")
    }

    override fun movePresetModel(coordinateId: Int, index: Int?, listener: MovePresetListener?) {
        unsupported("movePresetModel")
    }

    /**
     * A null FixedTimeRebootBean and a filled one are treated alike: no reboot request of any kind
     * is sent.
     */
    override fun rebootCameraSystem(bean: FixedTimeRebootBean?, listener: RebootCameraListener?) {
        unsupported("rebootCameraSystem")
    }

    /**
     * The enum and the id are both nullable and both ignored. WarningVoiceEnum codes only matter
     * once an override builds a request from them.
     */
    override fun selectAlarmSound(warningVoiceEnum: WarningVoiceEnum?, id: Int?, listener: SelectWarningVoiceListener?) {
        unsupported("selectAlarmSound")
    }

    /**
     * No format request is sent here, so nothing on the card is touched and SdCardFormatListener
     * never fires.
     */
    override fun sendSDCardFormat(listener: SdCardFormatListener?) {
        unsupported("sendSDCardFormat")
    }

    /**
     * Each ScheduleBean plan setter (alarm sound, flash, push, video) has its own default, so
     * overriding one does not cover the others.
     */
    override fun setAlarmSoundPeriod(schedule: ScheduleBean, listener: SetAlarmSoundPeriodListener?) {
        unsupported("setAlarmSoundPeriod")
    }

    /**
     * Int switch values such as status, isOpen and enable are not range-checked in these defaults,
     * because they are never read.
     */
    override fun setAutoFocus(status: Int, listener: SetAutoFocusListener?) {
        unsupported("setAutoFocus")
    }

    override fun setAutoTrack(isOpen: Int, listener: AutoTrackListener?) {
        unsupported("setAutoTrack")
    }

    override fun setBuzzerStatus(isOpen: Int, listener: SetBuzzerStatusListener?) {
        unsupported("setBuzzerStatus")
    }

    override fun setCruiseSettings(bean: CruiseSettingBean?, listener: SetCruiseSettingListener?) {
        unsupported("setCruiseSettings")
    }

    override fun setCruiseSettingsMulti(bean: CruiseSettingBean?, secondBean: CruiseSettingBean?, listener: SetCruiseSettingMultiListener?) {
        unsupported("setCruiseSettingsMulti")
    }

    /**
     * Neither voiceId nor url nor the ADD or DELETE choice is read, so a null url passes without
     * effect.
     */
    override fun setCustomVoice(voiceId: Int, url: String?, customVoiceEnum: CustomVoiceEnum, listener: SetCustomVoiceListener?) {
        unsupported("setCustomVoice")
    }

    override fun setDetectType(value: Int, listener: SetMotionTypeListener?) {
        unsupported("setDetectType")
    }

    /**
     * Both area byte arrays are ignored, so this default checks no length or content rule and
     * accepts null for either.
     */
    override fun setDetectionArea(byteArray: ByteArray?, byteArray1: ByteArray?, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionAreaListener?) {
        unsupported("setDetectionArea")
    }

    override fun setDetectionSensitivity(value: Int, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionSensitivityListener?) {
        unsupported("setDetectionSensitivity")
    }

    override fun setDetectionSwitch(value: Int, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionSwitchListener?) {
        unsupported("setDetectionSwitch")
    }

    override fun setFlashPlanTimePeriod(schedule: ScheduleBean, listener: SetFlashPlanTimePeriodListener?) {
        unsupported("setFlashPlanTimePeriod")
    }

    /**
     * open is nullable and unread, and the FlipMirrorEnum selects no branch here.
     */
    override fun setFlipMirror(flipMirrorEnum: FlipMirrorEnum, open: Boolean?, listener: FlipMirrorListener?) {
        unsupported("setFlipMirror")
    }

    override fun setLedStatus(isOpen: Int, listener: LedStatusListener?) {
        unsupported("setLedStatus")
    }

    /**
     * The infrared, white and sound values are all unread, so any combination, negatives included,
     * only logs.
     */
    override fun setLightBrightness(infraredValue: Int, whiteValue: Int, soundValue: Int, listener: SetLightBrightnessListener?) {
        unsupported("setLightBrightness")
    }

    override fun setLightModeSchedule(bean: LightScheduleBean, listener: SetLightPatternTimeListener?) {
        unsupported("setLightModeSchedule")
    }

    override fun setLightPattern(value: Int, listener: SetLightPatternListener?) {
        unsupported("setLightPattern")
    }

    override fun setPushAlarmType(type: Int, listener: SetMessagePushTypeListener?) {
        unsupported("setPushAlarmType")
    }

    override fun setPushPlanTimePeriod(enable: Int, schedule: ScheduleBean, listener: MsgPushScheduleListener?) {
        unsupported("setPushPlanTimePeriod")
    }

    override fun setRecParameterExt(setRecTimeBean: SetRecTimeBean, listener: RecTimeListener?) {
        unsupported("setRecParameterExt")
    }

    override fun setRecStream(value: Int, listener: RecStreamListener?) {
        unsupported("setRecStream")
    }

    override fun setRecordType(type: Int, listener: SetRecTypeListener?) {
        unsupported("setRecordType")
    }

    /**
     * The new password is not stored, sent or logged: only the command name reaches the log.
     */
    override fun setSecurityEnhancePwd(pwd: String, listener: ModifySecurityPasswordListener?) {
        unsupported("setSecurityEnhancePwd")
    }

    override fun setStrobeLightMode(mode: Int, listener: SetStrobeLightModeListener?) {
        unsupported("setStrobeLightMode")
    }

    override fun setStrobeLightSwitch(enable: Int, listener: SetStrobeLightSwitchListener?) {
        unsupported("setStrobeLightSwitch")
    }

    /**
     * The time-zone string is not parsed or validated here, so an empty or malformed value logs
     * the same as a valid one.
     */
    override fun setTimeZone(timeZoneValue: String, listener: SetTimeZoneListener?) {
        unsupported("setTimeZone")
    }

    override fun setVideoPlanTimePeriod(type: Int, schedule: ScheduleBean, listener: SetVideoPlanTimePeriodListener?) {
        unsupported("setVideoPlanTimePeriod")
    }

    override fun setVideoRedMark(type: Int, listener: SetRecRedMarkListener?) {
        unsupported("setVideoRedMark")
    }

    override fun setWarmLight(enable: Int, listener: SetWarmLightListener?) {
        unsupported("setWarmLight")
    }

    /**
     * isOpenHdr is an Int flag that this default never reads, so SetWdrModeListener never receives
     * a mode.
     */
    override fun setWdrModeSwitch(isOpenHdr: Int, listener: SetWdrModeListener?) {
        unsupported("setWdrModeSwitch")
    }

    /**
     * Samba defaults: the list, add, modify and delete commands each log on their own, and their
     * request objects are not read, so their fields need no checks here.
     */
    override fun getSambaServiceList(listener: com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListListener?) {
        unsupported("getSambaServiceList")
    }

    override fun addSambaService(req: com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceReq, listener: com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceListener?) {
        unsupported("addSambaService")
    }

    override fun modifySambaService(req: com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceReq, listener: com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceListener?) {
        unsupported("modifySambaService")
    }

    override fun deleteSambaService(sambaName: String, listener: com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceListener?) {
        unsupported("deleteSambaService")
    }

    /**
     * Sensor defaults: addSensor takes only a listener, and deleteSensor ignores its Sensor433Bean
     * list whatever its size.
     */
    override fun getSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.GetSensorListener?) {
        unsupported("getSensor")
    }

    override fun addSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.AddSensorListener?) {
        unsupported("addSensor")
    }

    override fun deleteSensor(sensors: List<com.belvirex.androidmysdk.setting.bean.sensor.Sensor433Bean>, listener: com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorListener?) {
        unsupported("deleteSensor")
    }

    /**
     * With mifiSwitch, ssid and pwd all unread, no SetMiFiReq is built, and neither the hotspot
     * name nor its password reaches the log.
     */
    override fun setMiFi(mifiSwitch: Int, ssid: String?, pwd: String?, listener: com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMifiListener?) {
        unsupported("setMiFi")
    }

    /**
     * Face defaults ignore the file length, md5, url, serial and user id. facePushSetting's pushEn
     * is List<Any>, so any element type compiles and none is inspected.
     */
    override fun setFaceAuth(fileLen: String, md5: String, url: String, buzSn: String, userId: String?, listener: com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthListener?) {
        unsupported("setFaceAuth")
    }

    override fun deleteFaceId(faceIds: List<Int>, listener: com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsListener?) {
        unsupported("deleteFaceId")
    }

    override fun facePushSetting(pushAll: Int, pushEn: List<Any>, listener: com.belvirex.androidmysdk.setting.bean.face.FacePushListener?) {
        unsupported("facePushSetting")
    }
}
