package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of devices that predate the feature map. The user's habits (per-device choices the
 * server keeps, such as "video_mark_red" + uid or "intercom_mode" + uid, and the account-wide
 * "device_list_sort") are cached here under habit name + device id as the main page reads them.
 * What an old model can do comes from the old-model table: feature name -> the models that have it
 * (setModels). A model the table does not name has none of the old features.
 */
public class OldDeviceConfig {
    /** habit name + device id (or the bare habit name for account-wide habits) -> habit. */
    public static Map<String, UserHabitInfoBean> mHabitInfoBeanList = new ConcurrentHashMap<>();

    /** feature name (the method's name) -> models that have it. */
    private static final Map<String, Set<String>> sModelTable = new ConcurrentHashMap<>();

    private OldDeviceConfig() {
    }

    /** Fills one row of the old-model table. */
    public static void setModels(String feature, Collection<String> models) {
        sModelTable.put(feature, Collections.unmodifiableSet(new HashSet<>(models)));
    }

    private static boolean has(String feature, String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        Set<String> models = sModelTable.get(feature);
        return models != null && models.contains(model);
    }

    private static String model(NewDeviceInfo info) {
        return info == null ? null : info.getDeviceModel();
    }

    public static boolean support4Bi3Definition(String model) { return has("support4Bi3Definition", model); }
    public static boolean isShowOldDefinitionText(String model) { return has("isShowOldDefinitionText", model); }
    public static boolean flipStatusIsOpposite(String model) { return has("flipStatusIsOpposite", model); }
    public static boolean supportQrCodeBind(String model) { return has("supportQrCodeBind", model); }
    public static boolean noVoiceDevice(String model) { return has("noVoiceDevice", model); }
    public static boolean notSupportImageFlip(String model) { return has("notSupportImageFlip", model); }
    public static boolean notSupportLight(String model) { return has("notSupportLight", model); }
    public static boolean support4GDetail(String model) { return has("support4GDetail", model); }
    public static boolean panoDevice(String model) { return has("panoDevice", model); }
    public static boolean supportWeaMaskVoiceAlarm(String model) { return has("supportWeaMaskVoiceAlarm", model); }
    public static boolean isSupportGetBattery(String model) { return has("isSupportGetBattery", model); }
    public static boolean supportHumanDetect(String model) { return has("supportHumanDetect", model); }
    public static boolean supportDetectionOption(String model) { return has("supportDetectionOption", model); }
    public static boolean supportFaceRecognition(String model) { return has("supportFaceRecognition", model); }
    public static boolean notSupportTalk(String model) { return has("notSupportTalk", model); }
    public static boolean notSupportAlarmPushTimePeriodSet(String model) { return has("notSupportAlarmPushTimePeriodSet", model); }
    public static boolean notSupportAreaDetectAlarm(String model) { return has("notSupportAreaDetectAlarm", model); }
    public static boolean notSupportCloudPlatform(String model) { return has("notSupportCloudPlatform", model); }
    public static boolean supportWakeup(String model) { return has("supportWakeup", model); }
    public static boolean supportPirAndPowerManage(String model) { return has("supportPirAndPowerManage", model); }
    public static boolean supportWhiteLightModel(String model) { return has("supportWhiteLightModel", model); }
    public static boolean supportYellowLightControl(String model) { return has("supportYellowLightControl", model); }
    public static boolean supportJiDianQi(String model) { return has("supportJiDianQi", model); }

    public static boolean supportCustomizedVoice(NewDeviceInfo info) { return has("supportCustomizedVoice", model(info)); }
    public static boolean isSupportVideoMarkRed(NewDeviceInfo info) { return has("isSupportVideoMarkRed", model(info)); }
    public static boolean supportPrivacyMaskMode(NewDeviceInfo info) { return has("supportPrivacyMaskMode", model(info)); }
    public static boolean supportEventVideoFullDayVideoSet(NewDeviceInfo info) { return has("supportEventVideoFullDayVideoSet", model(info)); }
    public static boolean supportZoom(NewDeviceInfo info) { return has("supportZoom", model(info)); }
    public static boolean supportRelaySwitchOne(NewDeviceInfo info) { return has("supportRelaySwitchOne", model(info)); }
    public static boolean supportRelaySwitchTwo(NewDeviceInfo info) { return has("supportRelaySwitchTwo", model(info)); }
    public static boolean supportPersonTrack(NewDeviceInfo info) { return has("supportPersonTrack", model(info)); }
    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo info) { return has("supportElevatorCallAlarmSwitch", model(info)); }

    /** A Belvirex device that supports red marking is marked red when the user's habit says so. */
    public static boolean isVideoMarkRed(NewDeviceInfo info) {
        if (!isSupportVideoMarkRed(info)) {
            return false;
        }
        UserHabitInfoBean bean = mHabitInfoBeanList.get("video_mark_red" + info.getUId());
        return bean != null && "1".equals(bean.getHabit_value());
    }

    public static boolean supportOptionVoiceAlarm(String model, String version) { return has("supportOptionVoiceAlarm", model); }
    public static boolean supportGarbageClassificationVoiceAlarm(String model, String version) { return has("supportGarbageClassificationVoiceAlarm", model); }

    public static boolean isTalkSimplex(String model, String uid) { return has("isTalkSimplex", model); }
    public static boolean supportAutoTrack(String model, List<Integer> featureList) { return has("supportAutoTrack", model); }

    /** Old devices follow the same display value as the feature map: null or "NOT_SUPPORT" hides cloud. */
    public static boolean notSupportCloudFunctionV2(String csDisplay) {
        return csDisplay == null || "NOT_SUPPORT".equalsIgnoreCase(csDisplay);
    }
}
