/*
 * Answers feature questions for a device reached in local mode, all as static methods taking a
 * NewDeviceInfo. Most methods hand info unchanged to the NewDeviceConfig method of the same or a
 * close name and return its answer, so their null handling and defaults are those of
 * NewDeviceConfig. Four read the info here instead: the binocular lens type, the red-mark setting
 * from the local properties, and phone-time sync and wheel PTZ control from the feature map; each
 * of these returns false for a null info.
 */
package com.belvirex.biz_dm.config;

import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Feature checks of a device reached in local mode (over its own AP, no account). The device
 * reports the same feature map over its web server as it does to the cloud, and LocalConnectUtil
 * stores it where a cloud device keeps its features, so each check reads the map the same way
 * NewDeviceConfig does; only the checks that depend on the local properties read those.
 */
public class LocalModeDeviceConfig {

    /**
     * Private constructor: the class only groups static checks and is never instantiated.
     */
    private LocalModeDeviceConfig() {
    }

    /**
     * Reads the lens type carried in the device info, not the feature map; false when info or its
     * device info is null, otherwise whatever BinocularLensType2 makes of that value.
     */
    public static boolean BinocularLensType(NewDeviceInfo info) {
        // the lens type arrives with the device info in local mode as well
        return info != null && info.getDeviceInfo() != null
                && NewDeviceConfig.BinocularLensType2(info.getDeviceInfo().getBinocularLensType());
    }

    /**
     * Like the other int-returning checks here (push message type, sound alarm type, smart-record
     * algorithm, multi-motor type, lighting brightness), passes NewDeviceConfig's number back
     * untouched; its meaning is settled there.
     */
    public static int SupportAlgorithm(NewDeviceInfo info) {
        return NewDeviceConfig.SupportAlgorithm(info);
    }

    public static int SupportPushMessageType(NewDeviceInfo info) {
        return NewDeviceConfig.SupportPushMessageType(info);
    }

    public static int SupportSoundAlarmType(NewDeviceInfo info) {
        return NewDeviceConfig.SupportSoundAlarmType(info);
    }

    /**
     * The delegate's name differs: GetWifiDetect. Several wrappers are renamed this way
     * (getScreenFlipping, supportHdrMode, supportSecurityEnhance, supportTurnOffNightMode,
     * supportVolumeSetting), so a search for a feature must follow the delegate's name as well.
     */
    public static boolean SupportWifiDetect(NewDeviceInfo info) {
        return NewDeviceConfig.GetWifiDetect(info);
    }

    public static boolean getScreenFlipping(NewDeviceInfo info) {
        return NewDeviceConfig.GetScreenFlipping(info);
    }

    public static int getSmartRecordSupportAlgorithm(NewDeviceInfo info) {
        return NewDeviceConfig.getSmartRecordSupportAlgorithm(info);
    }

    /**
     * Returns the list NewDeviceConfig gives for info; nothing is filtered or added here.
     */
    public static List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo info) {
        return NewDeviceConfig.getSupportFastPlaybackMultipleList(info);
    }

    public static boolean getSupportHideSmartAlgoSwitch(NewDeviceInfo info) {
        return NewDeviceConfig.getSupportHideSmartAlgoSwitch(info);
    }

    public static int getSupportMultiMotorType(NewDeviceInfo info) {
        return NewDeviceConfig.getSupportMultiMotorType(info);
    }

    public static boolean getSupportSmartRecord(NewDeviceInfo info) {
        return NewDeviceConfig.getSupportSmartRecord(info);
    }

    public static boolean intercomMode(NewDeviceInfo info) {
        return NewDeviceConfig.intercomMode(info);
    }

    public static boolean is4GDevice(NewDeviceInfo info) {
        return NewDeviceConfig.is4GDevice(info);
    }

    public static boolean isPirModule(NewDeviceInfo info) {
        return NewDeviceConfig.isPirModule(info);
    }

    public static boolean isSupport4gcarrierAndSignalByTutkp2p(NewDeviceInfo info) {
        return NewDeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(info);
    }

    public static boolean isSupportAutoTracking(NewDeviceInfo info) {
        return NewDeviceConfig.isSupportAutoTracking(info);
    }

    public static boolean isTalkSimplex(NewDeviceInfo info) {
        return NewDeviceConfig.isTalkSimplex(info);
    }

    /**
     * Reads only the local properties, never the feature map; supportVideoMarkRed further down is
     * the one that goes through NewDeviceConfig.
     */
    public static boolean isVideoMarkRed(NewDeviceInfo info) {
        // the device's own red-mark setting, read from it over the AP (get_video_standard_red)
        LocalModeDeviceProperties properties = info == null || info.getDeviceInfo() == null ? null : info.getDeviceInfo().getLocalProperties();
        // Only the exact string "1" counts as on: "1" gives true, while "0", " 1", a null value or
        // missing properties give false.
        return properties != null && "1".equals(properties.getVideo_standard_red());
    }

    public static boolean noVoiceDevice(NewDeviceInfo info) {
        return NewDeviceConfig.noVoiceDevice(info);
    }

    public static boolean onlySupport2XFastPlayBack(NewDeviceInfo info) {
        return NewDeviceConfig.onlySupport2XFastPlayBack(info);
    }

    public static boolean panoDevice(NewDeviceInfo info) {
        return NewDeviceConfig.panoDevice(info);
    }

    public static boolean support4GDetail(NewDeviceInfo info) {
        return NewDeviceConfig.support4GDetail(info);
    }

    public static boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportAlarmPushMultiTimePeroidSet(info);
    }

    public static boolean supportAlarmPushTimePeriodSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportAlarmPushTimePeriodSet(info);
    }

    public static boolean supportAreaDetectAlarm(NewDeviceInfo info) {
        return NewDeviceConfig.supportAreaDetectAlarm(info);
    }

    public static boolean supportClarity3(NewDeviceInfo info) {
        return NewDeviceConfig.supportClarity3(info);
    }

    public static boolean supportClarityAuto(NewDeviceInfo info) {
        return NewDeviceConfig.supportClarityAuto(info);
    }

    public static boolean supportCloudPlatform(NewDeviceInfo info) {
        return NewDeviceConfig.supportCloudPlatform(info);
    }

    public static boolean supportCruiseSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportCruiseSet(info);
    }

    public static boolean supportDetectionOption(NewDeviceInfo info) {
        return NewDeviceConfig.supportDetectionOption(info);
    }

    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo info) {
        return NewDeviceConfig.supportDoubleFlowCardSoftSwitch(info);
    }

    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo info) {
        return NewDeviceConfig.supportElevatorCallAlarmSwitch(info);
    }

    public static boolean supportEventEndTime(NewDeviceInfo info) {
        return NewDeviceConfig.supportEventEndTime(info);
    }

    public static boolean supportEventVideoFullDayVideoSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportEventVideoFullDayVideoSet(info);
    }

    public static boolean supportFaceRecognition(NewDeviceInfo info) {
        return NewDeviceConfig.supportFaceRecognition(info);
    }

    public static boolean supportFakePtzControl(NewDeviceInfo info) {
        return NewDeviceConfig.supportFakePtzControl(info);
    }

    public static boolean supportFastPlayback(NewDeviceInfo info) {
        return NewDeviceConfig.supportFastPlayback(info);
    }

    /**
     * Delegate is getSupportHdrMode.
     */
    public static boolean supportHdrMode(NewDeviceInfo info) {
        return NewDeviceConfig.getSupportHdrMode(info);
    }

    public static boolean supportHumanDetect(NewDeviceInfo info) {
        return NewDeviceConfig.supportHumanDetect(info);
    }

    public static boolean supportImageFlip(NewDeviceInfo info) {
        return NewDeviceConfig.supportImageFlip(info);
    }

    public static boolean supportIndicatorLightSwitch(NewDeviceInfo info) {
        return NewDeviceConfig.supportIndicatorLightSwitch(info);
    }

    public static boolean supportLightMultiTimePeroidSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportLightMultiTimePeroidSet(info);
    }

    public static int supportLightingBrightnessSetting(NewDeviceInfo info) {
        return NewDeviceConfig.supportLightingBrightnessSetting(info);
    }

    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo info) {
        return NewDeviceConfig.supportLivePlaybackSameChannel(info);
    }

    public static boolean supportLocationTracking(NewDeviceInfo info) {
        return NewDeviceConfig.supportLocationTracking(info);
    }

    public static boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo info) {
        return NewDeviceConfig.supportLowPowerPowerDetectionSensitivity(info);
    }

    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo info) {
        return NewDeviceConfig.supportLowPowerPowerSavingMode(info);
    }

    public static boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportNewAlarmPushTimePeriodSet(info);
    }

    public static boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo info) {
        return NewDeviceConfig.supportNewFirmwareWithLowPowerConsumption(info);
    }

    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportNewVideoTimePeriodSet(info);
    }

    public static boolean supportNewWhiteLightTimeSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportNewWhiteLightTimeSet(info);
    }

    public static boolean supportOptionVoiceAlarm(NewDeviceInfo info) {
        return NewDeviceConfig.supportOptionVoiceAlarm(info);
    }

    public static boolean supportPersonTrack(NewDeviceInfo info) {
        return NewDeviceConfig.supportPersonTrack(info);
    }

    public static boolean supportPlayStop(NewDeviceInfo info) {
        return NewDeviceConfig.supportPlayStop(info);
    }

    public static boolean supportPlaybackCursor(NewDeviceInfo info) {
        return NewDeviceConfig.supportPlaybackCursor(info);
    }

    public static boolean supportPlaybackPause(NewDeviceInfo info) {
        return NewDeviceConfig.supportPlaybackPause(info);
    }

    public static boolean supportPredistribution(NewDeviceInfo info) {
        return NewDeviceConfig.supportPredistribution(info);
    }

    public static boolean supportPresetPosition(NewDeviceInfo info) {
        return NewDeviceConfig.supportPresetPosition(info);
    }

    public static boolean supportPrivacyMaskMode(NewDeviceInfo info) {
        return NewDeviceConfig.supportPrivacyMaskMode(info);
    }

    public static boolean supportPtzReset(NewDeviceInfo info) {
        return NewDeviceConfig.supportPtzReset(info);
    }

    public static boolean supportQrCodeBind(NewDeviceInfo info) {
        return NewDeviceConfig.supportQrCodeBind(info);
    }

    public static boolean supportRecordClarity(NewDeviceInfo info) {
        return NewDeviceConfig.supportRecordClarity(info);
    }

    public static boolean supportRecordMultiTimePeroidSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportRecordMultiTimePeroidSet(info);
    }

    public static boolean supportRelaySwitchOne(NewDeviceInfo info) {
        return NewDeviceConfig.supportRelaySwitchOne(info);
    }

    public static boolean supportRelaySwitchTwo(NewDeviceInfo info) {
        return NewDeviceConfig.supportRelaySwitchTwo(info);
    }

    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo info) {
        return NewDeviceConfig.supportScreenshot3MillionPixels(info);
    }

    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo info) {
        return NewDeviceConfig.supportScreenshot5MillionPixels(info);
    }

    /**
     * Delegate is SupportSecurityEnhance, with a capital S.
     */
    public static boolean supportSecurityEnhance(NewDeviceInfo info) {
        return NewDeviceConfig.SupportSecurityEnhance(info);
    }

    public static boolean supportSlidingMultipleSwitch(NewDeviceInfo info) {
        return NewDeviceConfig.supportSlidingMultipleSwitch(info);
    }

    public static boolean supportSoundAlarmPeriodSet(NewDeviceInfo info) {
        return NewDeviceConfig.supportSoundAlarmPeriodSet(info);
    }

    public static boolean supportSoundFlashLightAlarm(NewDeviceInfo info) {
        return NewDeviceConfig.supportSoundFlashLightAlarm(info);
    }

    /**
     * Default is the opposite of supportWheelControlPtz: a feature map without sync_phone_time
     * gives true, because get returns null and "N".equalsIgnoreCase(null) is false. Only "N" or
     * "n" turns it off; a null info or a null feature map gives false.
     */
    public static boolean supportSyncPhoneTime(NewDeviceInfo info) {
        // a device without a clock source of its own takes the phone's time; it says so unless it has "N"
        return info != null && info.getDeviceFeature() != null
                && !"N".equalsIgnoreCase(info.getDeviceFeature().get("sync_phone_time"));
    }

    public static boolean supportTimeCursor(NewDeviceInfo info) {
        return NewDeviceConfig.supportTimeCursor(info);
    }

    /**
     * Delegate is getSupportNightModeOff.
     */
    public static boolean supportTurnOffNightMode(NewDeviceInfo info) {
        return NewDeviceConfig.getSupportNightModeOff(info);
    }

    /**
     * Feature check through NewDeviceConfig; the device's current red-mark value comes from
     * isVideoMarkRed instead.
     */
    public static boolean supportVideoMarkRed(NewDeviceInfo info) {
        return NewDeviceConfig.supportVideoMarkRed(info);
    }

    /**
     * Delegate is GetSupportVolume.
     */
    public static boolean supportVolumeSetting(NewDeviceInfo info) {
        return NewDeviceConfig.GetSupportVolume(info);
    }

    public static boolean supportWakeup(NewDeviceInfo info) {
        return NewDeviceConfig.supportWakeup(info);
    }

    /**
     * Read here from the feature map rather than through NewDeviceConfig; only "Y" in any case
     * gives true, so a missing key, a null map or a null info gives false.
     */
    public static boolean supportWheelControlPtz(NewDeviceInfo info) {
        return info != null && info.getDeviceFeature() != null
                && "Y".equalsIgnoreCase(info.getDeviceFeature().get("support_wheel_control_ptz"));
    }

    public static boolean supportWhiteLightModel(NewDeviceInfo info) {
        return NewDeviceConfig.supportWhiteLightModel(info);
    }

    public static boolean supportYellowLightControl(NewDeviceInfo info) {
        return NewDeviceConfig.supportYellowLightControl(info);
    }

    public static boolean supportZoom(NewDeviceInfo info) {
        return NewDeviceConfig.supportZoom(info);
    }
}
