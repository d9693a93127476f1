/*
 * Forwards setting reads and writes for one device to SettingP2pHelper, serving as the
 * BaseSettingStrategy whose name is "RTC_P2P". doInitDeviceSetting stores a MYDeviceInfo in a
 * single lateinit field. Every other override reads that field and hands it, with its own
 * arguments and listener, to one helper call. Because the class is a Kotlin object, that field is
 * shared by every caller in the process, so it must be set before the first command, and a later
 * initialisation sends all following commands to the new device. No override returns a value;
 * anything the caller learns comes through the listener handed to the helper.
 */
package com.belvirex.androidmysdk.setting.impl

import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.live.listener.MYSettingListener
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
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessListener
import com.belvirex.androidmysdk.setting.bean.motionType.SetMotionTypeListener
import com.belvirex.androidmysdk.setting.bean.recStream.RecStreamListener
import com.belvirex.androidmysdk.setting.bean.recStream.RecTimeListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBean
import com.belvirex.androidmysdk.setting.bean.sdCapacity.GetSdCapacityListener
import com.belvirex.androidmysdk.setting.bean.sdCardFormat.SdCardFormatListener
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.setting.bean.setting.hdr.SetWdrModeListener
import com.belvirex.androidmysdk.setting.bean.strategy.BaseSettingStrategy
import com.belvirex.androidmysdk.setting.bean.timeZone.SetTimeZoneListener
import com.belvirex.androidmysdk.setting.help.SettingP2pHelper

/**
 * As a Kotlin object there is exactly one instance, created lazily on first access, so no caller
 * can hold a strategy bound to a different device.
 */
object SettingP2pImpl : BaseSettingStrategy() {

    /**
     * Holds the device targeted by every command; reading it before doInitDeviceSetting throws
     * UninitializedPropertyAccessException, so each command method fails in that state instead of
     * reaching the helper.
     */
    private lateinit var deviceInfo: MYDeviceInfo

    /**
     * Each getter below follows the same shape: the stored device plus the caller's nullable
     * listener go to the helper unchanged, with no null check here, so a null listener is passed
     * through as is.
     */
    override fun commandGetAutoTrackSwitch(listener: GetAutoTrackSwitchListener?) {
        SettingP2pHelper.getAutoTrackSwitch(deviceInfo, listener)
    }

    override fun commandGetBuzzerStatus(listener: GetBuzzerStatusListener?) {
        SettingP2pHelper.getBuzzerStatus(deviceInfo, listener)
    }

    /**
     * The detection type picks which detection's area is read and is forwarded untouched alongside
     * the device.
     */
    override fun commandGetDetectionArea(
        type: DetectionTypeEnum,
        listener: GetDetectionAreaListener?
    ) {
        SettingP2pHelper.getDetectionArea(deviceInfo, type, listener)
    }

    override fun commandGetDetectionSwitch(
        type: DetectionTypeEnum,
        listener: GetDetectionSwitchListener?
    ) {
        SettingP2pHelper.getDetectionSwitch(deviceInfo, type, listener)
    }

    override fun commandGetDetectionType(listener: GetDetectionTypeListener?) {
        SettingP2pHelper.getDetectionType(deviceInfo, listener)
    }

    override fun commandGetDeviceInfo(listener: GetDeviceInfoListener?) {
        SettingP2pHelper.getDeviceInfo(deviceInfo, listener)
    }

    override fun commandGetDeviceVolume(listener: GetVolumeListener?) {
        SettingP2pHelper.getDeviceVolume(deviceInfo, listener)
    }

    override fun commandGetLedStatus(listener: LedStatusListener?) {
        SettingP2pHelper.getLedStatus(deviceInfo, listener)
    }

    /**
     * Dispatches to the helper's getNetworkStatus, the one getter here whose helper method differs
     * in name from the override beyond its prefix.
     */
    override fun commandGetNetworkInfo(listener: GetNetworkIntoListener?) {
        SettingP2pHelper.getNetworkStatus(deviceInfo, listener)
    }

    override fun commandGetPirSetting(listener: GetPirResultListener?) {
        SettingP2pHelper.getDevicePirSetting(deviceInfo, listener)
    }

    override fun commandGetSdCardRecordMode(listener: GetRecordModeListener?) {
        SettingP2pHelper.getSdCardRecordMode(deviceInfo, listener)
    }

    override fun commandGetSdCardRecordQuality(listener: GetRecordQualityListener?) {
        SettingP2pHelper.getSdCardRecordQuality(deviceInfo, listener)
    }

    /**
     * Dispatches to getOldDeviceTimeZone; any other time zone query the helper may offer is not
     * used on this path.
     */
    override fun commandGetTimeZone(listener: MYGetTimeZoneListener?) {
        SettingP2pHelper.getOldDeviceTimeZone(deviceInfo, listener)
    }

    override fun commandGetWifiSSID(listener: GetWifiSSIDListener?) {
        SettingP2pHelper.getWifiSSID(deviceInfo, listener)
    }

    /**
     * The request carries only the device and listener; no time value is taken from the caller
     * here.
     */
    override fun commandSyncPoneTimeToDevice(listener: MYSettingListener?) {
        SettingP2pHelper.syncPhoneTime2Device(deviceInfo, listener)
    }

    /**
     * Overwrites the shared device on every call; calling it twice with different devices leaves
     * only the second in effect for all later commands.
     */
    override fun doInitDeviceSetting(deviceInfo: MYDeviceInfo) {
        this.deviceInfo = deviceInfo
    }

    override fun getFlipMirror(listener: FlipMirrorListener?) {
        SettingP2pHelper.getFlipMirror(deviceInfo, listener)
    }

    override fun getSDCapacity(listener: GetSdCapacityListener?) {
        SettingP2pHelper.getSDCapacity(deviceInfo, listener)
    }

    override fun sendSDCardFormat(listener: SdCardFormatListener?) {
        SettingP2pHelper.sendSDCardFormat(deviceInfo, listener)
    }

    /**
     * The Int is forwarded without conversion or range check, so for example setAutoTrack(1, l)
     * reaches setAutoTrackWithValue as 1, and any other integer reaches it the same way.
     */
    override fun setAutoTrack(isOpen: Int, listener: AutoTrackListener?) {
        SettingP2pHelper.setAutoTrackWithValue(deviceInfo, isOpen, listener)
    }

    override fun setBuzzerStatus(isOpen: Int, listener: SetBuzzerStatusListener?) {
        SettingP2pHelper.setBuzzerStatus(deviceInfo, isOpen, listener)
    }

    override fun setDetectType(value: Int, listener: SetMotionTypeListener?) {
        SettingP2pHelper.setDetectType(deviceInfo, value, listener)
    }

    /**
     * Both byte arrays may be null and are passed in the same order they arrive, byteArray before
     * byteArray1, so swapping them at the call site changes what the helper receives.
     */
    override fun setDetectionArea(
        byteArray: ByteArray?,
        byteArray1: ByteArray?,
        detectionTypeEnum: DetectionTypeEnum,
        listener: SetDetectionAreaListener?
    ) {
        SettingP2pHelper.setDetectionArea(
            deviceInfo,
            byteArray,
            byteArray1,
            detectionTypeEnum,
            listener
        )
    }

    /**
     * Sensitivity value and detection type go through in the helper's order: device, value, type,
     * listener.
     */
    override fun setDetectionSensitivity(
        value: Int,
        detectionTypeEnum: DetectionTypeEnum,
        listener: SetDetectionSensitivityListener?
    ) {
        SettingP2pHelper.setDetectionSensitivity(deviceInfo, value, detectionTypeEnum, listener)

    }

    override fun setDetectionSwitch(
        value: Int,
        detectionTypeEnum: DetectionTypeEnum,
        listener: SetDetectionSwitchListener?
    ) {
        SettingP2pHelper.setDetectionSwitch(deviceInfo, value, detectionTypeEnum, listener)
    }

    /**
     * Only the device, the enum and the listener are forwarded to the helper.
     */
    override fun setFlipMirror(
        flipMirrorEnum: FlipMirrorEnum,
        open: Boolean?,
        listener: FlipMirrorListener?
    ) {
        SettingP2pHelper.setFlipMirror(deviceInfo, flipMirrorEnum, listener)

    }

    /**
     * Like setAutoTrack, the Int reaches setLedStatusWithValue unchanged; no mapping to on or off
     * happens here.
     */
    override fun setLedStatus(isOpen: Int, listener: LedStatusListener?) {
        SettingP2pHelper.setLedStatusWithValue(deviceInfo, isOpen, listener)
    }

    /**
     * Three separate values are forwarded in fixed positional order, infrared, white, sound, so
     * callers must match that order since all share the Int type.
     */
    override fun setLightBrightness(
        infraredValue: Int,
        whiteValue: Int,
        soundValue: Int,
        listener: SetLightBrightnessListener?
    ) {
        SettingP2pHelper.setLightBrightness(
            deviceInfo,
            infraredValue,
            whiteValue,
            soundValue,
            listener
        )
    }

    /**
     * The bean is forwarded by reference; this method neither reads nor checks any of its fields.
     */
    override fun setRecParameterExt(
        setRecTimeBean: SetRecTimeBean,
        listener: RecTimeListener?
    ) {
        SettingP2pHelper.setRecParameterExt(deviceInfo, setRecTimeBean, listener)
    }

    override fun setRecStream(value: Int, listener: RecStreamListener?) {
        SettingP2pHelper.setRecStream(deviceInfo, value, listener)
    }

    /**
     * The time zone string is forwarded unchecked, so an empty or malformed value is left for the
     * helper to handle.
     */
    override fun setTimeZone(
        timeZoneValue: String,
        listener: SetTimeZoneListener?
    ) {
        SettingP2pHelper.setTimeZone(deviceInfo, timeZoneValue, listener)
    }

    /**
     * The Int reaches setWdrModeSwitch as given; for example 0 stays 0.
     */
    override fun setWdrModeSwitch(
        isOpenHdr: Int,
        listener: SetWdrModeListener?
    ) {
        SettingP2pHelper.setWdrModeSwitch(deviceInfo, isOpenHdr, listener)
    }

    /**
     * Returns the same constant on every call, independent of whether a device has been
     * initialised, so it is callable before doInitDeviceSetting.
     */
    override fun getStrategyName(): String {
        return "RTC_P2P"
    }

}
