/*
 * Answers capability and type questions about a camera from its NewDeviceInfo, so callers can
 * decide which controls, settings and playback options to offer. Most methods share one dispatch:
 * when supportNewDeviceFeature finds a non-empty original feature map, local-mode devices are
 * answered by LocalModeDeviceConfig and the rest by NewDeviceConfig; otherwise the answer comes
 * from OldDeviceConfig (usually keyed by model) or is a fixed default. Type checks such as
 * FourCamera, isAov, isLing and isMiFi compare the number from supportEquipmentType, which reads
 * original key 10074 in local mode, reads the binocular lens type when isPlatformBelvirex holds,
 * and gives -1 otherwise. Composite answers such as getRtcCameraType and getPlayerDeviceVideoCount
 * chain BinocularLensType with these type checks. Besides the info object, a few methods read
 * shared state: the decode delay JSON in SharedPrefsManager, the user habit map held by
 * OldDeviceConfig, the P2P camera registry and a global cloud hide switch.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.SnapShotConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.tutk.IOTC.Camera;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static queries; apart from its two constants it keeps no fields, so every
 * answer is recomputed from the NewDeviceInfo passed in and follows any refresh of that object's
 * feature maps or properties.
 */
public class DeviceConfig {

    private static final String TAG = "DeviceConfig";

    /** Minutes of the day that must remain after the last listed event for the SD event list to load more. */
    public static final int EVENT_LIST_LOAD_MORE_TIME = 60;

    //id=2 Ling系列
    //id=7 A7B
    //id=13 mifi
    //id=14 lingDouble
    //id=16 门锁系列
    //id=17 mifi
    //id=24 linglite

    /*
     * 获取当前设备的多目类型
     * @param info
     * @return
     */
    public static int getRtcCameraType(NewDeviceInfo info) {
        // Order matters: ThreeCamera is tested before FourCamera, so a multi-lens device for which
        // both hold gets 4. Trace: a multi-lens device with equipment type 9 and no fake PTZ
        // support fails ThreeCamera, passes FourCamera and returns 2; a single-lens device returns
        // 0 without the other checks running.
        if (BinocularLensType(info)) {
            if (ThreeCamera(info)) {
                return 4;
            } else if (FourCamera(info)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /*
     * 判断是否为多目设备
     * @param info
     * @return
     */
    public static final boolean BinocularLensType(NewDeviceInfo info) {
        // Local-mode devices are answered entirely by LocalModeDeviceConfig, so the platform
        // checks below never see them. info must be non-null, since it is dereferenced at once.
        if (info.isLocalMode()) {
            return LocalModeDeviceConfig.BinocularLensType(info);
        }
        if (info.isPlatformBelvirex()) {
            // A Belvirex device without a feature map falls through to false, whatever its lens type.
            if(info.getDeviceFeature() != null){
                // The lens type number comes from getDeviceInfo, not from the feature map whose
                // presence was just checked, and NewDeviceConfig.BinocularLensType2 decides which
                // numbers count as multi-lens.
                return NewDeviceConfig.BinocularLensType2(info.getDeviceInfo().getBinocularLensType());
            }
        } else {
            // On this path a reported device type decides on its own: only the exact strings "NVR"
            // and "nvr" give true, so "Nvr" or any other type gives false even when the lens type
            // would count. Only a null device type falls back to the lens type.
            if (info.getAliInfo().getDevice_type() != null)
                return info.getAliInfo().getDevice_type().equals("NVR") || info.getAliInfo().getDevice_type().equals("nvr");
            else
                return NewDeviceConfig.BinocularLensType2(info.getDeviceInfo().getBinocularLensType());
        }
        return false;
    }

    /*
     * 判断是否为真三目设备
     * @param info
     * @return
     */
    public static boolean ThreeCamera(NewDeviceInfo info) {
        // True only when a software framework flag is set, either on info or as reported by
        // NewDeviceConfig, and supportFakePtzControl also holds. That last check needs the new
        // feature set, so a device without it is never treated as a true three-lens device here.
        if (info.getSoftwareFramework() || NewDeviceConfig.getSoftwareFramework(info))
            if (!supportFakePtzControl(info))
                return false;
            else
                return true;
        else
            return false;
    }

    /**
     * 判断设备是否为4目设备
     *
     * @param info 设备bean
     * @return 是否是4目
     */
    public static Boolean FourCamera(NewDeviceInfo info) {
        // Returns a boxed Boolean; a null info gives false before supportEquipmentType, which
        // would dereference it.
        if (info == null)
            return false;
        // supportEquipmentType may run up to four times; in local mode each call reparses key
        // 10074, so a non-numeric value throws NumberFormatException at the first comparison.
        // Types 20 and 22 are also matched by isAov.
        return supportEquipmentType(info) == 9
                || supportEquipmentType(info) == 10
                || supportEquipmentType(info) == 20
                || supportEquipmentType(info) == 22;
    }

    /**
     * 判断设备是5目
     *
     * @param info 设备bean
     * @return 是否是5目
     */
    public static Boolean FiveCamera(NewDeviceInfo info) {
        if (info == null)
            return false;
        // Only type 23 counts. That code is also in isAov but not in FourCamera's list, so
        // FourCamera and FiveCamera never both hold for the same device.
        return supportEquipmentType(info) == 23;
    }

    /*
     * 根据设备种类获取播放画面数量
     * @param info
     * @return
     */
    public static int getPlayerDeviceVideoCount(NewDeviceInfo info) {
        // For multi-lens devices the count is one less than the lens count: five-lens gives 4,
        // four-lens 3, any other multi-lens device 2. FiveCamera is checked first, but since its
        // type 23 is not among FourCamera's 9, 10, 20 and 22, the order does not change the
        // result.
        int videoCount;
        if (BinocularLensType(info)) {
            if (FiveCamera(info)) {
                videoCount = 4;
            } else if (FourCamera(info)) {
                videoCount = 3;
            } else {
                videoCount = 2;
            }

        } else if (!BinocularLensType(info) && !isLing(info)) {
            // A single-lens device whose equipment type is not 2 shows one picture.
            videoCount = 1;
        } else {
            // Reached only for a single-lens device with equipment type 2 (isLing), which gets 0
            // pictures.
            videoCount = 0;
        }
        return videoCount;
    }

    /**
     * 设备类型，本地模式取属性10074，Jooan平台取镜头类型，其他返回-1
     */
    public static int supportEquipmentType(NewDeviceInfo info) {
        // info must be non-null. In local mode the type is the integer value of original feature
        // key 10074; a missing map or key gives -1, and a value that is not a decimal integer
        // throws NumberFormatException to the caller.
        if (info.isLocalMode()) {
            if (info.getOriginalDeviceFeature() != null) {
                String type = info.getOriginalDeviceFeature().get("10074");
                if (type != null) {
                    return Integer.parseInt(type);
                }
            }
            return -1;
        }
        // Belvirex devices use the lens type. Every other case returns -1, so all the isX type checks
        // below are false for them.
        if (info.isPlatformBelvirex() && info.getDeviceInfo() != null) {
            return info.getDeviceInfo().getBinocularLensType();
        }
        info.isPlatformAli();
        return -1;
    }

    //===============================各设备特有属性===============================

    /**
     * 设备支持的算法类型，不支持新属性时返回-1
     */
    public static int SupportAlgorithm(NewDeviceInfo info) {
        // -1 marks devices without the new feature set, so callers such as supportVideoMarkRed,
        // which test for a value of 0 or less, treat them like devices with no algorithm.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.SupportAlgorithm(info);
            }else{
                return NewDeviceConfig.SupportAlgorithm(info);
            }
        }
        return -1;
    }

    /**
     * 是否是低功耗设备，门锁设备视为低功耗设备
     */
    public static Boolean isLowPowerDevice(NewDeviceInfo info) {
        // Door-lock devices (lens type 16 or 21 through isLockDoor) count as low power even when
        // info.isLowPowerDevice() is false; a null info gives false.
        return info != null && (isLockDoor(info) || info.isLowPowerDevice());
    }

    /**
     * 是否下发了新的设备属性集
     */
    public static boolean supportNewDeviceFeature(NewDeviceInfo info) {
        // This is the gate most methods use to choose between the feature-map configs and
        // OldDeviceConfig. It is also false for a null info, so methods that return a constant in
        // their else branch cope with null, while those that then read the model from info throw
        // NullPointerException.
        return info != null && info.getOriginalDeviceFeature() != null && info.getOriginalDeviceFeature().size() > 0;
    }

    /***
     * 播放画面比例
     *
     * @param info
     * @return 如 16:9、4:3
     */
    public static String getPlayRatio(NewDeviceInfo info) {
        // "16:9" is kept for a null info and for non-Belvirex devices without the new feature set.
        String ratio = "16:9";
        // With the feature set the ratio is read straight from the map (key 10006 in local mode,
        // play_the_proportion otherwise), and a missing key yields null instead of the 16:9
        // default; is4Bi3PlayRatio still works because it calls equals on the literal.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                ratio = info.getOriginalDeviceFeature().get("10006");
            }else{
                ratio = info.getDeviceFeature().get("play_the_proportion");
            }
        } else {
            // Without the feature set, only devices for which isPlatformBelvirex holds can change
            // the default: a resolution other than empty or "None" is used as is, for example
            // "4:3"; otherwise the 4:3 model list in OldDeviceConfig chooses between "4:3" and
            // "16:9".
            if (info != null && info.isPlatformBelvirex()) {
                String resolution = info.getBelvirexDeviceBean().getResolution();
                if (!TextUtils.isEmpty(resolution) && !"None".equals(resolution)) {
                    ratio = resolution;
                } else {
                    if (OldDeviceConfig.support4Bi3Definition(info.getDeviceModel())) {
                        ratio = "4:3";
                    } else {
                        ratio = "16:9";
                    }
                }
            }
        }
        return ratio;
    }

    //判断设备播放比例是否为 4:3
    public static boolean is4Bi3PlayRatio(NewDeviceInfo info){
        return "4:3".equals(getPlayRatio(info));
    }

    public static boolean isUltraHD_Device(NewDeviceInfo info) {
        // True for one fixed model string or for whatever isN62 matches; both comparisons are
        // exact and case-sensitive, and a null info or model gives false.
        return info != null && info.getDeviceModel() != null && (info.getDeviceModel().equals("JA-B1E") || isN62(info));
    }

    public static boolean isElectronicZoomDevice(NewDeviceInfo info) {
        // Reads the platform feature map only, never the local original map, and needs the exact
        // value "1"; a null info, map or key gives false.
        if (info != null && info.getDeviceFeature() != null) {
            return "1".equals(info.getDeviceFeature().get("support_ElectronicZoom"));
        } else {
            return false;
        }
    }

    public static boolean supportClarity3(NewDeviceInfo info) {
        // A null info fails both supportNewDeviceFeature and the platform check below, so it
        // returns false without throwing.
        if(supportNewDeviceFeature(info)){
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportClarity3(info);
            }else{
                return NewDeviceConfig.supportClarity3(info);
            }
        } else if (info != null && info.isPlatformBelvirex()) {
            // Old Belvirex devices reuse the 4:3 model list for the third clarity level, so both
            // features follow the same models.
            return OldDeviceConfig.support4Bi3Definition(info.getDeviceModel());
        } else {
            return false;
        }
    }

    public static boolean supportClarityAuto(NewDeviceInfo info){
        // Devices without the feature set have no fallback here and always get false.
        if(supportNewDeviceFeature(info)){
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportClarityAuto(info);
            }else{
                return NewDeviceConfig.supportClarityAuto(info);
            }
        }
        return false;
    }

    public static boolean isDetectEvent(NewDeviceInfo info) {
        // Needs both the time-cursor query and the event end-time query; each of them needs the
        // new feature set, so any device without it is false.
        return supportTimeCursor(info) && supportEventEndTime(info);
    }

    /**
     * 声音报警类型
     *
     * @param info
     * @return 不支持新属性时返回-1
     */
    public static final int SupportSoundAlarmType(NewDeviceInfo info) {
        // Returns -1 for devices without the feature set, the same marker SupportAlgorithm uses.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.SupportSoundAlarmType(info);
            }else{
                return NewDeviceConfig.SupportSoundAlarmType(info);
            }
        }
        return -1;
    }

    /**
     * 是否支持声音报警时间段设置
     */
    public static final boolean supportSoundAlarmPeriodSet(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportSoundAlarmPeriodSet(info);
            }else{
                return NewDeviceConfig.supportSoundAlarmPeriodSet(info);
            }
        }
        return false;
    }

    /**
     * 是否支持自定义语音
     */
    public static final boolean supportCustomizedVoice(NewDeviceInfo info) {
        // Local mode is tested before the feature gate, so a local device gets false even when it
        // has a feature set, and a null info throws here.
        if(info.isLocalMode()){
            return false;
        }else{
            if (supportNewDeviceFeature(info)) {
                return NewDeviceConfig.supportCustomizedVoice(info);
            } else {
                return OldDeviceConfig.supportCustomizedVoice(info);
            }
        }
    }

    /**
     * 是否支持获取服务器语音列表
     */
    public static final boolean supportGetVoiceListFromServer(NewDeviceInfo info) {
        // With the feature set this reuses the optional voice alarm answer; without it,
        // OldDeviceConfig.supportCustomizedVoice is asked for every device, local ones included,
        // so non-local devices without the feature set get the same answer as
        // supportCustomizedVoice.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportOptionVoiceAlarm(info);
            }else{
                return NewDeviceConfig.supportOptionVoiceAlarm(info);
            }
        } else {
            return OldDeviceConfig.supportCustomizedVoice(info);
        }
    }

    /**
     * 是否支持声光报警同时设置
     */
    public static final boolean supportSoundFlashlightAlarm(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportSoundFlashLightAlarm(info);
            }else{
                return NewDeviceConfig.supportSoundFlashLightAlarm(info);
            }
        }
        return false;
    }

    /**
     * 判断设备是否支持二维码绑定
     */
    public static boolean supportQrCodeBind(NewDeviceInfo info) {
        // The old path reads the model from info, so a null info throws there instead of returning
        // false.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportQrCodeBind(info);
            }else{
                return NewDeviceConfig.supportQrCodeBind(info);
            }
        } else {
            return OldDeviceConfig.supportQrCodeBind(info.getDeviceModel());
        }
    }

    /**
     * 是否支持隐私遮挡模式
     */
    public static final boolean supportPrivacyMaskMode(NewDeviceInfo info) {
        // Without the feature set, local devices get a fixed false before OldDeviceConfig is
        // asked; supportAutoTrack, supportRelaySwitchOne and supportWhiteLightModel follow the
        // same pattern.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportPrivacyMaskMode(info);
            }else{
                return NewDeviceConfig.supportPrivacyMaskMode(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.supportPrivacyMaskMode(info);
            }
        }
    }

    /**
     * 推送消息类型
     */
    public static final int SupportPushMessageType(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.SupportPushMessageType(info);
            }else{
                return NewDeviceConfig.SupportPushMessageType(info);
            }
        }
        return -1;
    }

    /**
     * 是否为无声音设备
     */
    public static boolean noVoiceDevice(NewDeviceInfo info) {
        // Without the feature set the answer depends on the model string alone, for local and
        // platform devices alike.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.noVoiceDevice(info);
            }else{
                return NewDeviceConfig.noVoiceDevice(info);
            }
        } else {
            return OldDeviceConfig.noVoiceDevice(info.getDeviceModel());
        }
    }

    /**
     * 是否支持音量设置
     */
    public static final boolean GetSupportVolume(NewDeviceInfo info) {
        // The local and platform configs use differently named checks, supportVolumeSetting and
        // GetSupportVolume; devices without the feature set get false.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportVolumeSetting(info);
            }else{
                return NewDeviceConfig.GetSupportVolume(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持画面翻转
     */
    public static boolean GetScreenFlipping(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.getScreenFlipping(info);
            }else{
                return NewDeviceConfig.GetScreenFlipping(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 补光灯亮度设置类型
     *
     * @param info
     * @return
     */
    public static int GetSupportLightingBrightnessSetting(NewDeviceInfo info) {
        // Returns a setting type, not a flag; devices without the feature set get 0 here, unlike
        // the -1 that SupportAlgorithm returns for them.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportLightingBrightnessSetting(info);
            }else{
                return NewDeviceConfig.supportLightingBrightnessSetting(info);
            }
        } else {
            return 0;
        }
    }

    /**
     * 是否支持录像时长设置
     *
     * @param info
     * @return
     */
    public static boolean GetSupportRecordingIntervalSetting(NewDeviceInfo info) {
        // There is no local-mode branch, so a local device with a feature set is answered by
        // NewDeviceConfig as well.
        if (supportNewDeviceFeature(info)) {
            return NewDeviceConfig.supportRecordingIntervalSetting(info);
        } else {
            return false;
        }
    }

    /**
     * 是否不支持翻转画面
     *
     * @return true-不支持翻转画面 false-支持翻转画面
     */
    public static boolean notSupportImageFlip(NewDeviceInfo info) {
        // The feature configs report support, so their answer is inverted. The old path already
        // returns the negative answer and is used as is, while local devices without the feature
        // set get false, meaning flip is offered.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return !LocalModeDeviceConfig.supportImageFlip(info);
            }else{
                return !NewDeviceConfig.supportImageFlip(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.notSupportImageFlip(info.getDeviceModel());
            }
        }
    }

    /**
     * 是否不支持指示灯开关
     */
    public static boolean notSupportLight(NewDeviceInfo info) {
        // Same inversion as notSupportImageFlip, but local devices without the feature set get
        // true, so the indicator switch is not offered for them.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return !LocalModeDeviceConfig.supportIndicatorLightSwitch(info);
            }else{
                return !NewDeviceConfig.supportIndicatorLightSwitch(info);
            }
        } else {
            if(info.isLocalMode()){
                return true;
            }else{
                return OldDeviceConfig.notSupportLight(info.getDeviceModel());
            }
        }
    }

    /**
     * ========================logic=========================
     */
    //========================================================
    public static Long getDecodeDelayTime(NewDeviceInfo info, MYDeviceTypeEnum type) {
        // Fallback of 2 * 1000, returned when nothing is stored, when parsing fails, or when no
        // key matches and there is no usable default entry.
        Long decodeDelayTime = 2 * 1000L;
        // The stored value is a JSON object string under decode_delay_time mapping keys to
        // numbers; an empty or absent string returns the fallback at once without parsing.
        String decodeDelayTimes = SharedPrefsManager.getString("decode_delay_time", "");

        LogUtils.i("DeviceConfig", "decodeDelayTime = " + decodeDelayTimes);

        if (TextUtils.isEmpty(decodeDelayTimes)) {
            return decodeDelayTime;
        }

        try {
            Gson gson = new Gson();
            // Values are kept as JsonElement so each is converted only when its key matches; a
            // malformed string throws here and is caught at the end, giving the fallback.
            Map<String, JsonElement> stringMap = gson.fromJson(
                    decodeDelayTimes,
                    new TypeToken<Map<String, JsonElement>>() {
                    }.getType()
            );

            if (stringMap == null) {
                return decodeDelayTime;
            }
            // A null info or empty model skips the whole loop, so threeLens and fourLens keys are
            // then ignored even if the type matches, and only default can apply.
            String modelName = info != null ? info.getDeviceModel() : null;
            // 按配置顺序匹配：设备型号、真三目、四目，先匹配到的生效
            if (!TextUtils.isEmpty(modelName)) {
                // Entries are tried in the order the map yields them and the first hit wins.
                // Example: {"default":3000,"threeLens":1500} with type CAMERA_REAL_THIRD and a
                // model that is not a key: default is skipped, threeLens matches and 1500 is
                // returned; for a CAMERA_FOURTH device nothing matches and 3000 is returned.
                for (Map.Entry<String, JsonElement> entry : stringMap.entrySet()) {
                    String key = entry.getKey();
                    JsonElement element = entry.getValue();
                    if ("default".equals(key)) continue;
                    if (element == null || element.isJsonNull()) continue;

                    // Model keys match case-insensitively, so a key "abc-1" applies to model
                    // "ABC-1".
                    if (modelName.equalsIgnoreCase(key)) {
                        LogUtils.d(TAG, "设备型号匹配 = " + element.getAsLong());
                        // getAsLong throws for a value that is not a number, for example the
                        // string "fast"; the catch then returns the fallback instead of trying the
                        // remaining keys or the default.
                        return element.getAsLong();
                    }
                    if (type == MYDeviceTypeEnum.CAMERA_REAL_THIRD && "threeLens".equalsIgnoreCase(key)) {
                        LogUtils.d(TAG, "真三目类型 = " + element.getAsLong());
                        return element.getAsLong();
                    }
                    if (type == MYDeviceTypeEnum.CAMERA_FOURTH && "fourLens".equalsIgnoreCase(key)) {
                        return element.getAsLong();
                    }
                }
            }

            // default
            JsonElement defaultElement = stringMap.get("default");
            // A default entry holding JSON null is ignored and leaves the fallback in place.
            if (defaultElement != null && !defaultElement.isJsonNull()) {
                return defaultElement.getAsLong();
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "getDecodeDelayTime parse error: " + e.getMessage());
        }

        return decodeDelayTime;
    }

    /**
     * Hides the video time for a fixed set of type codes: 4, 6, 11, 14, 18, 19, 20, 22 and 23.
     * Local devices read the code from original key 10074, others from binocular_lens_type in the
     * feature map; any other code, a missing value, or a device without the feature set gives
     * true.
     */
    public static boolean showVideoTime(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if (info.isLocalMode()) {
                if (info.getOriginalDeviceFeature() != null) {
                    return !"4".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"6".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"11".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"14".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"18".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"19".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"20".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"22".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) &&
                            !"23".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074"))
                    ;
                }
            } else {
                // A null platform feature map drops out of this branch and also ends in true.
                if (info.getDeviceFeature() != null) {
                    String BinocularLensType = info.getDeviceFeature().get("binocular_lens_type");
                    return BinocularLensType == null ||
                            !BinocularLensType.equals("4") && !BinocularLensType.equals("6") && !BinocularLensType.equals("11") &&
                            !BinocularLensType.equals("14") && !BinocularLensType.equals("18") && !BinocularLensType.equals("19") &&
                            !BinocularLensType.equals("20") && !BinocularLensType.equals("22") && !BinocularLensType.equals("23");
                }
            }
        }
        return true;
    }

    /**
     * 是否支持4G网络信号强度格数和运营商显示
     *
     * @param info info
     * @return true表示支持
     */
    public static boolean isSupport4gcarrierAndSignalByTutkp2p(NewDeviceInfo info) {
        // No feature-set gate: both configs are asked directly, and info must be non-null.
        if (info.isLocalMode()) {
            return LocalModeDeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(info);
        } else {
            return NewDeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(info);
        }
    }

    /**
     * 是否支持云台巡航设置
     */
    public static final boolean supportCruiseSet(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if (info.isLocalMode()) {
                return LocalModeDeviceConfig.supportCruiseSet(info);
            } else {
                return NewDeviceConfig.supportCruiseSet(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持强制中转
     */
    public static boolean supportForcedTransfer(NewDeviceInfo info) {
        // Relay status 1 or 2 counts as forced transfer; 0 or any other value, and a null info,
        // give false.
        return info != null && (info.getDevtutkrelaystatus() == 2 || info.getDevtutkrelaystatus() == 1);
    }


    /**
     * 是否有卡回放权限
     */
    public static boolean isSupportCardBack(NewDeviceInfo info) {
        // The owner always has card playback; a shared device needs PERMISSION_201_PLAYBACK_VIDEO
        // in its share permissions. info, and for non-owners that permission collection, must be
        // non-null.
        return info.selfDevice() || info.getSharePermission().contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO);
    }

    //是否支持4G流量卡充值
    public static final boolean supportFlowCardRecharge(NewDeviceInfo mDeviceInfo) {
        // Needs both an ICCID and a flow card type; either one empty or null makes it false.
        return mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && !TextUtils.isEmpty(mDeviceInfo.getFlowCardVasType());
    }

    //判断设备流量是否已用尽
    public static boolean is4GDataRunsOut(NewDeviceInfo bean) {
        // All three conditions below must hold: a listed carrier, network type "2", and no usage
        // left. BICS only counts while CommonManager.isCowelf() is true. Usage is compared as
        // text, so only "0" and "0.0" mean used up; "0.00" gives false.
        if (bean == null) {
            return false;
        }
        //“CU”=“中国联通” “CT”=“中国电信” “CM”=“中国移动”
        return (
                ("CU".equals(bean.getNetworkCarrier()) || "CT".equals(bean.getNetworkCarrier()) || ("CM".equals(bean.getNetworkCarrier())))
                        || ("BICS".equalsIgnoreCase(bean.getNetworkCarrier()) && CommonManager.isCowelf())
        )
                && "2".equals(bean.getNetworkType())
                && ("0".equals(bean.getLeftUsage()) || "0.0".equals(bean.getLeftUsage()));
    }

    //是否走流量套餐查询的运营商通道
    public static final boolean isCUQueryFlowPkg(NewDeviceInfo info) {
        // Each test relies on && binding tighter than ||: channel "4", "5" or "8" alone returns
        // true whatever the carrier, while channel "3" needs carrier CT and "6" needs CM. Example:
        // carrier CM with channel "3" fails all three and returns false. info must be non-null.
        if ("CU".equals(info.getNetworkCarrier()) || "4".equals(info.getFlowCardChannel())) {
            return true;
        }
        if ("CT".equals(info.getNetworkCarrier()) && "3".equals(info.getFlowCardChannel())
                || "5".equals(info.getFlowCardChannel())) {
            return true;
        }
        return "CM".equals(info.getNetworkCarrier()) && "6".equals(info.getFlowCardChannel())
                || "8".equals(info.getFlowCardChannel());
    }

    public static boolean isPirModule(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.isPirModule(info);
            }else{
                return NewDeviceConfig.isPirModule(info);
            }
        } else {
            return false;
        }
    }

    //设备摄像头是否已关闭
    public static boolean isCameraTurnedOff(NewDeviceInfo info) {
        // Calls NewDeviceConfig.supportVideoOnOff directly rather than the supportVideoOnOff
        // method here, so no local-mode branch applies; the camera counts as off only when the
        // switch value is exactly 1.
        return supportNewDeviceFeature(info) && NewDeviceConfig.supportVideoOnOff(info)
                && info.getVideoOnOffEnable() == 1;
    }

    //4G设备是否无可用流量套餐
    public static boolean is4GDeviceNoFlow(NewDeviceInfo deviceInfo) {
        // Package status 0 or 1 is treated as usable; any other value on a 4G device counts as no
        // flow. is4GDevice runs first and dereferences info, so a null info throws.
        return is4GDevice(deviceInfo) && deviceInfo.getFcPakcageStatus() != 0 && deviceInfo.getFcPakcageStatus() != 1;
    }

    public static boolean is4GDevice(NewDeviceInfo info) {
        // No feature-set gate: both configs are consulted directly and info must be non-null.
        if (info.isLocalMode()) {
            return LocalModeDeviceConfig.is4GDevice(info);
        } else {
            return NewDeviceConfig.is4GDevice(info);
        }
    }

    public static boolean support4GDetail(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.support4GDetail(info);
            }else{
                return NewDeviceConfig.support4GDetail(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.support4GDetail(info.getDeviceModel());
            }
        }
    }

    public static boolean panoDevice(NewDeviceInfo info) {
        // A null info returns false here, before the old path that would read its model.
        if (info == null) {
            return false;
        }
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.panoDevice(info);
            }else{
                return NewDeviceConfig.panoDevice(info);
            }
        } else {
            return OldDeviceConfig.panoDevice(info.getDeviceModel());
        }
    }

    public static final boolean onlySupport2XFastPlayBack(NewDeviceInfo info) {
        // Without the feature set this uses the same test as supportFastPlayback, not panoramic
        // and feature id 2041 present, so on that path the two methods give the same answer.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.onlySupport2XFastPlayBack(info);
            }else{
                return NewDeviceConfig.onlySupport2XFastPlayBack(info);
            }
        } else {
            return !panoDevice(info) && info.getFeatureList() != null && info.getFeatureList().contains(2041);
        }
    }

    /**
     * 是否支持快进回放
     */
    public static final boolean supportFastPlayback(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportFastPlayback(info);
            }else{
                return NewDeviceConfig.supportFastPlayback(info);
            }
        } else {
            return !panoDevice(info) && info.getFeatureList() != null && info.getFeatureList().contains(2041);
        }
    }

    public static final List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo info) {
        // Devices without the feature set get a new empty list rather than null, so callers can
        // iterate without a null check.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.getSupportFastPlaybackMultipleList(info);
            }else{
                return NewDeviceConfig.getSupportFastPlaybackMultipleList(info);
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 是否支持回放暂停
     */
    public static final boolean supportPlaybackPause(NewDeviceInfo info) {
        // The old path keys on feature id 2025 rather than 2041 and also excludes panoramic
        // devices; a null feature list gives false.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportPlaybackPause(info);
            }else{
                return NewDeviceConfig.supportPlaybackPause(info);
            }
        } else {
            return !panoDevice(info) && info.getFeatureList() != null && info.getFeatureList().contains(2025);
        }
    }

    /**
     * 是否支持回放游标
     */
    public static final boolean supportPlayblackCursor(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportPlaybackCursor(info);
            }else{
                return NewDeviceConfig.supportPlaybackCursor(info);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportPredistribution(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportPredistribution(info);
            }else{
                return NewDeviceConfig.supportPredistribution(info);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportPtzReset(NewDeviceInfo info) {
        // resetOpen is never reassigned, so devices without the feature set always get false.
        boolean resetOpen = false;
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportPtzReset(info);
            }else{
                return NewDeviceConfig.supportPtzReset(info);
            }
        }
        return resetOpen;
    }

    /**
     * 多电机类型
     *
     * @param info
     * @return
     */
    public static int getSupportMultiMotorType(NewDeviceInfo info) {
        // A null info is logged and gives 0. There is no feature-set gate, so both configs are
        // asked even for devices without a feature map.
        if (info == null) {
            LogUtils.w("oa", "device info null");
            return 0;
        }
        if (info.isLocalMode()) {
            return LocalModeDeviceConfig.getSupportMultiMotorType(info);
        } else {
            return NewDeviceConfig.getSupportMultiMotorType(info);
        }
    }

    /**
     * 是否支持关闭夜视模式
     */
    public static boolean getSupportNightModeOff(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportTurnOffNightMode(info);
            }else{
                return NewDeviceConfig.getSupportNightModeOff(info);
            }
        }
        return false;
    }

    /**
     * 智能录像支持的算法类型
     */
    public static int getSmartRecordSupportAlgorithm(NewDeviceInfo info) {
        // Returns -1 for devices without the feature set, matching SupportAlgorithm.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.getSmartRecordSupportAlgorithm(info);
            }else{
                return NewDeviceConfig.getSmartRecordSupportAlgorithm(info);
            }
        }
        return -1;
    }

    /**
     * 是否支持智能录像
     */
    public static boolean getSupportSmartRecord(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.getSupportSmartRecord(info);
            }else{
                return NewDeviceConfig.getSupportSmartRecord(info);
            }
        }
        return false;
    }

    /**
     * 视频消息是否标红
     *
     * @return
     */
    public static boolean isVideoMarkRed(NewDeviceInfo info) {
        if(supportNewDeviceFeature(info)){
            // With the feature set there are three paths. Local devices need local properties
            // before deferring to LocalModeDeviceConfig. Belvirex devices use
            // OldDeviceConfig.isVideoMarkRed. Other platforms are red only when the alarm label
            // red value is 1. Every other path ends in false.
            if (info != null) {
                if(info.isLocalMode()){
                    // In local mode, null local properties skip LocalModeDeviceConfig and the
                    // method ends in false.
                    if(info.getDeviceInfo().getLocalProperties() != null){
                        return LocalModeDeviceConfig.isVideoMarkRed(info);
                    }
                }else{
                    if (info.isPlatformBelvirex()) {
                        return OldDeviceConfig.isVideoMarkRed(info);
                    } else if (info.isPlatformAli() && info.getAliProperties() != null && info.getAliProperties().getAlarmLabelRed() != null && 1 == info.getAliProperties().getAlarmLabelRed().getValue()) {//红色
                        return true;
                    }
                }
            }
            return false;
        }else{
            // Without the feature set the support check itself is the answer, so an old device
            // that supports red marking always reports red.
            return OldDeviceConfig.isSupportVideoMarkRed(info);
        }
    }

    /**
     * 是否支持视频消息标红
     */
    public static boolean isSupportVideoMarkRed(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportVideoMarkRed(info);
            }else{
                return NewDeviceConfig.supportVideoMarkRed(info);
            }
        } else {
            return OldDeviceConfig.isSupportVideoMarkRed(info);
        }
    }

    /**
     * 无算法的设备按标红配置判断视频消息是否标红
     *
     * @return
     */
    public static boolean supportVideoMarkRed(NewDeviceInfo info) {
        // Example: a device without the feature set has SupportAlgorithm -1, so it passes the
        // first test and then needs isVideoMarkRed or the standard red flag on info; a device
        // whose algorithm value is 3 gives false whatever its red settings.
        return SupportAlgorithm(info) <= 0 && (isVideoMarkRed(info) || info.getVieoStandardRed());
    }

    /**
     * 用户是否打开了视频标红
     */
    public static boolean videoMarkRedIsOpen(NewDeviceInfo info) {
        // The user's habit wins: a habit under video_mark_red plus the device UID with value "1"
        // returns true. A habit of "0" does not force false; it falls through to the bean's
        // video_standard_red, which must equal 1.
        Map mHabitInfoBeanList = OldDeviceConfig.mHabitInfoBeanList;
        if (mHabitInfoBeanList != null && info != null) {
            UserHabitInfoBean bean = (UserHabitInfoBean) mHabitInfoBeanList.get("video_mark_red" + info.getUId());
            if (bean != null && "1".equals(bean.getHabit_value())) {
                return true;
            }
        }
        if (info != null && info.getBelvirexDeviceBean() != null) {
            return info.getBelvirexDeviceBean().getVideo_standard_red() == 1;
        }
        return false;
    }

    /**
     * 是否支持时间轴查询
     *
     * @return
     */
    public static boolean supportTimeCursor(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportTimeCursor(info);
            }else{
                return NewDeviceConfig.supportTimeCursor(info);
            }
        }
        return false;
    }

    /**
     * 是否支持结束时间查询
     *
     * @param info
     * @return
     */
    public static boolean supportEventEndTime(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportEventEndTime(info);
            }else{
                return NewDeviceConfig.supportEventEndTime(info);
            }
        } else {
            return false;
        }
    }

    /**
     * Without the feature set OldDeviceConfig answers for every device, local ones included.
     */
    public static final boolean supportEventVideoFullDayVideoSet(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportEventVideoFullDayVideoSet(info);
            }else{
                return NewDeviceConfig.supportEventVideoFullDayVideoSet(info);
            }
        } else {
            return OldDeviceConfig.supportEventVideoFullDayVideoSet(info);
        }
    }

    /**
     * These model checks are exact, case-sensitive string comparisons, and each gives false for a
     * null info or model.
     */
    public static boolean isG4S4(NewDeviceInfo info) {
        return info != null && info.getDeviceModel() != null && info.getDeviceModel().equals("JA-G4S4");
    }

    public static boolean isB14(NewDeviceInfo info) {
        return info != null && info.getDeviceModel() != null && info.getDeviceModel().equals("JA-B14");
    }

    public static boolean isB15(NewDeviceInfo info) {
        return info != null && info.getDeviceModel() != null && info.getDeviceModel().equals("JA-B15");
    }

    public static boolean isB1E(NewDeviceInfo info) {
        return info != null && info.getDeviceModel() != null && info.getDeviceModel().equals("JA-B1E");
    }

    public static boolean isB1H(NewDeviceInfo info) {
        return info != null && info.getDeviceModel() != null && info.getDeviceModel().equals("JA-B1H");
    }

    public static boolean isN62(NewDeviceInfo info) {
        return info != null && info.getDeviceModel() != null && info.getDeviceModel().equals("JA-N62");
    }

    /**
     * The caller picks the capacity source with isLocalDevice rather than info.isLocalMode().
     * Whichever source is used must give a non-empty capacity, and the equipment type must be 7.
     */
    public static Boolean isA7BBattery(NewDeviceInfo info, boolean isLocalDevice) {
        if (info == null) {
            return false;
        }
        String capacity = "";
        if (isLocalDevice) {
            if (info.getDeviceInfo().getLocalProperties() != null) {
                // A local capacity that prints as "0" leaves capacity empty, so the method returns
                // false; getDeviceInfo must be non-null on this path.
                String capacityAll = String.valueOf(info.getDeviceInfo().getLocalProperties().getCapacity());
                if (TextUtils.isEmpty(capacityAll) || !capacityAll.equals("0")) {
                    capacity = capacityAll;
                }
            }
        } else {
            if (info.getBelvirexInfo() != null && info.getBelvirexInfo().getProperties() != null) {
                capacity = info.getBelvirexInfo().getProperties().getCapacity();
            }
        }
        return supportEquipmentType(info) == 7 && !TextUtils.isEmpty(capacity);
    }

    /**
     * 设备类型为7或为mifi设备
     *
     * @param info
     * @return
     */
    public static Boolean isA7B(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        // Type 7, or type 13 through isMiFi; type 17, checked by isMiFi17, is not included.
        return supportEquipmentType(info) == 7 || isMiFi(info);
    }

    public static Boolean isMiFi(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 13;
    }

    public static Boolean isMiFi17(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 17;
    }

    public static Boolean isLingL3(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        // Types 24 and 14, so this overlaps both isLingNew and isLingDouble.
        return supportEquipmentType(info) == 24 || supportEquipmentType(info) == 14;
    }

    public static Boolean isLing(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 2;
    }

    public static Boolean isLingNew(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 24;
    }

    public static Boolean isA6K(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 11;
    }

    public static Boolean is5xZomm(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 12;
    }

    public static Boolean isS3(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 4;
    }

    public static Boolean isS6(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 6;
    }

    public static Boolean isAov(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 18 || supportEquipmentType(info) == 19 || supportEquipmentType(info) == 20
                || supportEquipmentType(info) == 22 || supportEquipmentType(info) == 23;
    }

    public static Boolean isDoorLing(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        // Covers types 2, 24 and 14 together; each check calls supportEquipmentType again.
        return isLing(info) || isLingNew(info) || isLingDouble(info);
    }

    public static Boolean isLingDouble(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        return supportEquipmentType(info) == 14;
    }

    //设备P2P会话是否已连接
    public static boolean isLingOnLine(NewDeviceInfo info) {
        // Looks up the live Camera in P2pCameraManager by UID; a device with no registered camera
        // counts as offline, and the answer reflects the session only at the moment of the call.
        // info must be non-null.
        Camera camera = P2pCameraManager.INSTANCE.getCameraById(info.getUId());
        if (camera != null) {
            return camera.TK_isSessionConnected();
        }
        return false;
    }

    public static Boolean isLockDoor(NewDeviceInfo info) {
        // Uses the raw binocular lens type from getDeviceInfo rather than supportEquipmentType, so
        // it answers the same way in local mode and on every platform, as long as getDeviceInfo is
        // non-null.
        return isLockDoorMA2(info) || isLockDoorMBQ(info);
    }

    /**
     * Compares the string with "16" and "21", the same numbers the NewDeviceInfo overloads test; a
     * null argument throws NullPointerException.
     */
    public static Boolean isLockDoor(String deviceModel) {
        return isLockDoorMA2(deviceModel) || isLockDoorMBQ(deviceModel);
    }

    public static Boolean isLockDoorMA2(String deviceModel) {
        return deviceModel.equals("16");
    }

    public static Boolean isLockDoorMBQ(String deviceModel) {
        return deviceModel.equals("21");
    }

    public static boolean isLockDoorDevice(String deviceModel) {
        // Case-sensitive prefix match on "MQA-" or "MQAA-"; empty or null gives false, and the
        // lens-type checks above play no part.
        return !TextUtils.isEmpty(deviceModel) && (deviceModel.startsWith("MQA-") || deviceModel.startsWith("MQAA-"));
    }

    public static Boolean isLockDoorMA2(NewDeviceInfo info) {
        if (info != null && info.getDeviceInfo() != null) {
            return info.getDeviceInfo().getBinocularLensType() == 16;
        }
        return false;
    }

    /**
     * 镜头类型为21的门锁设备
     *
     * @param info
     * @return
     */
    public static Boolean isLockDoorMBQ(NewDeviceInfo info) {
        if (info != null && info.getDeviceInfo() != null) {
            return info.getDeviceInfo().getBinocularLensType() == 21;
        }
        return false;
    }

    /**
     * Any exception, including one from a null info or device info, is swallowed and gives false;
     * the log line runs only when the read succeeds.
     */
    public static boolean isRadicalDevice(NewDeviceInfo info) {
        boolean isRadical = false;
        try {
            isRadical = info.getDeviceInfo().isRadical();
            LogUtils.d("isRadical:" + isRadical + " mDeviceInfo : " + info.getDeviceModel());
        } catch (Exception e) {
        }
        return isRadical;
    }

    public static boolean isS1Device(String deviceModel) {
        // Substring match, so any model containing "S1" anywhere counts, and null gives false.
        return containDevice(deviceModel, "S1");
    }

    private static boolean containDevice(String deviceModel, String point) {
        return deviceModel != null && deviceModel.contains(point);

    }

    /**
     * 是否支持垃圾分类语音报警
     */
    public static boolean supportGarbageClassificationVoiceAlarm(NewDeviceInfo info) {
        // No feature-set gate: always answered by OldDeviceConfig from the model and device
        // version, and info must be non-null.
        return OldDeviceConfig.supportGarbageClassificationVoiceAlarm(info.getDeviceModel(), info.getDeviceVersion());
    }

    /**
     * 是否支持口罩语音报警
     */
    public static boolean supportWeaMaskVoiceAlarm(NewDeviceInfo info) {
        return OldDeviceConfig.supportWeaMaskVoiceAlarm(info.getDeviceModel());
    }


    /**
     * 是否支持可选语音报警
     */
    public static boolean supportOptionVoiceAlarm(NewDeviceInfo info) {
        if(supportNewDeviceFeature(info)){
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportOptionVoiceAlarm(info);
            }else{
                return NewDeviceConfig.supportOptionVoiceAlarm(info);
            }
        }
        // Without the feature set, local devices get false and the rest are judged by model and
        // device version.
        if(info.isLocalMode()){
            return false;
        }else{
            return OldDeviceConfig.supportOptionVoiceAlarm(info.getDeviceModel(), info.getDeviceVersion());
        }
    }

    public static boolean supportNewTimeZone(NewDeviceInfo info) {
        // Feature id 2043 in the list is enough; otherwise getSupportIsDls decides.
        if (info.getFeatureList() != null && info.getFeatureList().contains(2043)) {
            return true;
        } else {
            return info.getSupportIsDls();
        }
    }

    public static boolean isTalkSimplex(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.isTalkSimplex(info);
            }else{
                return NewDeviceConfig.isTalkSimplex(info);
            }
        } else {
            // The old path is keyed by both model and UID.
            return OldDeviceConfig.isTalkSimplex(info.getDeviceModel(), info.getUId());
        }
    }

    /**
     * 是否支持获取电量
     */
    public static boolean isSupportGetBattery(NewDeviceInfo info) {
        // Inverted gate: any device with the feature set gets false, and only devices without it
        // are looked up by model.
        if (supportNewDeviceFeature(info)) {
            return false;
        } else {
            return OldDeviceConfig.isSupportGetBattery(info.getDeviceModel());
        }
    }

    /**
     * 是否支持显示Wifi强度
     */
    public static final boolean GetWifiDetect(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.SupportWifiDetect(info);
            }else{
                return NewDeviceConfig.GetWifiDetect(info);
            }
        } else {
            return false;
        }
    }

    //是否支持人形侦测
    public static boolean supportHumanDetect(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportHumanDetect(info);
            }else{
                return NewDeviceConfig.supportHumanDetect(info);
            }
        } else {
            return OldDeviceConfig.supportHumanDetect(info.getDeviceModel());
        }
    }

    /**
     * 是否支持侦测选项
     */
    public static boolean supportDetectionOption(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportDetectionOption(info);
            }else{
                return NewDeviceConfig.supportDetectionOption(info);
            }
        } else {
            return OldDeviceConfig.supportDetectionOption(info.getDeviceModel());
        }
    }

    /**
     * 人脸识别
     */
    public static boolean supportFaceRecognition(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportFaceRecognition(info);
            }else{
                return NewDeviceConfig.supportFaceRecognition(info);
            }
        } else {
            return OldDeviceConfig.supportFaceRecognition(info.getDeviceModel());
        }
    }

    /**
     * 是否隐藏智能算法开关
     */
    public static boolean getSupportHideSmartAlgoSwitch(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.getSupportHideSmartAlgoSwitch(info);
            }else{
                return NewDeviceConfig.getSupportHideSmartAlgoSwitch(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持自动追踪
     */
    public static boolean supportAutoTrack(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.isSupportAutoTracking(info);
            }else{
                return NewDeviceConfig.isSupportAutoTracking(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.supportAutoTrack(info.getDeviceModel(), info.getFeatureList());
            }
        }
    }

    /**
     * 是否支持人形追踪
     */
    public static final boolean supportPersonTrack(NewDeviceInfo info) {
        // supportIntelligent() vetoes person tracking before any config is consulted, so such
        // devices get false whatever their feature set says.
        if (info.supportIntelligent()) {
            return false;
        } else {
            if (supportNewDeviceFeature(info)) {
                if(info.isLocalMode()){
                    return LocalModeDeviceConfig.supportPersonTrack(info);
                }else{
                    return NewDeviceConfig.supportPersonTrack(info);
                }
            } else {
                if(info.isLocalMode()){
                    return false;
                }else{
                    return OldDeviceConfig.supportPersonTrack(info);
                }
            }
        }
    }

    /**
     * The feature configs report intercom support, which is inverted; the old path already returns
     * the negative answer.
     */
    public static boolean notSupportTalk(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return !LocalModeDeviceConfig.intercomMode(info);
            }else{
                return !NewDeviceConfig.intercomMode(info);
            }
        } else {
            return OldDeviceConfig.notSupportTalk(info.getDeviceModel());
        }
    }

    public static final boolean supportSlidingMultipleSwitch(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportSlidingMultipleSwitch(info);
            }else{
                return NewDeviceConfig.supportSlidingMultipleSwitch(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持定时重启
     */
    public static final boolean supportTimingReboot(NewDeviceInfo info) {
        // Only non-local devices with the feature set can get true; local devices are refused in
        // both branches, as in supportFillLightMode, supportPhoneReminder and supportVideoOnOff.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportTimingReboot(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持补光灯模式切换
     */
    public static boolean supportFillLightMode(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportFillLightMode(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持变焦
     */
    public static final boolean supportZoom(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportZoom(info);
            }else{
                // An empty variable zoom value refuses zoom before either config is asked, on both
                // the new and the old platform path; local devices do not look at it.
                if (TextUtils.isEmpty(info.getVariableZoom())) {
                    return false;
                } else {
                    return NewDeviceConfig.supportZoom(info);
                }
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                if (TextUtils.isEmpty(info.getVariableZoom())) {
                    return false;
                } else {
                    return OldDeviceConfig.supportZoom(info);
                }
            }
        }
    }

    /**
     * 是否为变焦枪球类设备
     */
    public static boolean supportZoomGunBall(NewDeviceInfo info) {
        // Local codes from key 10074 are 5, 9, 11, 12 and 22; the platform list also accepts 23.
        // For non-local devices the feature map is read without a null check, so it must be
        // present.
        if (info.isLocalMode()) {
            if (info.getOriginalDeviceFeature() != null) {
                return "5".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) ||
                        "9".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) ||
                        "11".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) ||
                        "12".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074")) ||
                        "22".equalsIgnoreCase(info.getOriginalDeviceFeature().get("10074"));
            }
        } else {
            String BinocularLensType = info.getDeviceFeature().get("binocular_lens_type");
            if (BinocularLensType != null) {
                return BinocularLensType.equals("5") || BinocularLensType.equals("9")
                        || BinocularLensType.equals("11") || BinocularLensType.equals("12")
                        || BinocularLensType.equals("22") || BinocularLensType.equals("23");
            }
        }
        return false;
    }


    /**
     * 是否不支持报警推送时间段设置
     */
    public static boolean notSupportAlarmPushTimePeriodSet(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return !LocalModeDeviceConfig.supportAlarmPushTimePeriodSet(info);
            }else{
                return !NewDeviceConfig.supportAlarmPushTimePeriodSet(info);
            }
        } else {
            return OldDeviceConfig.notSupportAlarmPushTimePeriodSet(info.getDeviceModel());
        }
    }

    /**
     * 是否支持报警推送多时间段设置
     */
    public static final boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo info) {
        // Devices for which isPlatformAli holds return true before any other check; info must be
        // non-null.
        if (info.isPlatformAli()) {
            return true;
        }
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportAlarmPushMultiTimePeroidSet(info);
            }else{
                return NewDeviceConfig.supportAlarmPushMultiTimePeroidSet(info);
            }
        }
        // Old Belvirex devices need feature id 2028 in the feature list.
        return info.isPlatformBelvirex() && info.getFeatureList() != null && info.getFeatureList().contains(2028);
    }

    public static final boolean supportLightMultiTimePeroidSet(NewDeviceInfo info) {
        // Same early true for isPlatformAli, but other devices without the feature set get false
        // instead of an old-path check.
        if (info.isPlatformAli()) {
            return true;
        }
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportLightMultiTimePeroidSet(info);
            }else{
                return NewDeviceConfig.supportLightMultiTimePeroidSet(info);
            }
        }
        return false;
    }

    public static final boolean supportRecordMultiTimePeroidSet(NewDeviceInfo info) {
        // Same rule as supportLightMultiTimePeroidSet, applied to record periods.
        if (info.isPlatformAli()) {
            return true;
        }
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportRecordMultiTimePeroidSet(info);
            }else{
                return NewDeviceConfig.supportRecordMultiTimePeroidSet(info);
            }
        }
        return false;
    }

    //是否不支持区域侦测报警
    public static final boolean notSupportAreaDetectAlarm(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return !LocalModeDeviceConfig.supportAreaDetectAlarm(info);
            }else{
                return !NewDeviceConfig.supportAreaDetectAlarm(info);
            }
        } else {
            return OldDeviceConfig.notSupportAreaDetectAlarm(info.getDeviceModel());
        }
    }

    /**
     * 是否不支持云服务
     */
    public static boolean notSupportCloudFunctionV2(NewDeviceInfo info) {
        // Checks run in order: local devices never get cloud; then, except for Ling (type 2) and
        // door locks, the global ControlFunctionsHelp.hideCloudFunction switch removes it; only
        // then does the device's cloud-storage display value decide.
        if(info.isLocalMode()){
            return true;
        }
        if ((!isLing(info) && !isLockDoor(info)) && ControlFunctionsHelp.hideCloudFunction()) {
            return true;
        }
        if (supportNewDeviceFeature(info)) {
            // A null or NOT_SUPPORT display value, in any case, hides cloud even when
            // NewDeviceConfig.SupportCloudStorage is true.
            if (info.getCSDisplay() == null
                    || "NOT_SUPPORT".equalsIgnoreCase(info.getCSDisplay())
                    || !NewDeviceConfig.SupportCloudStorage(info)) {
                return true;
            } else {
                return false;
            }
        } else {
            return OldDeviceConfig.notSupportCloudFunctionV2(info.getCSDisplay());
        }
    }

    /**
     * 是否不支持云平台
     */
    public static boolean notSupportCloudPlatform(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return !LocalModeDeviceConfig.supportCloudPlatform(info);
            }else{
                return !NewDeviceConfig.supportCloudPlatform(info);
            }
        } else {
            return OldDeviceConfig.notSupportCloudPlatform(info.getDeviceModel());
        }
    }

    public static final boolean supportPhoneReminder(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportPhoneReminder(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持摄像头开关
     */
    public static boolean supportVideoOnOff(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportVideoOnOff(info);
            }
        } else {
            return false;
        }
    }

    /**
     * The old path receives the whole info object rather than just the model.
     */
    public static final boolean supportRelaySwitchOne(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportRelaySwitchOne(info);
            }else{
                return NewDeviceConfig.supportRelaySwitchOne(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.supportRelaySwitchOne(info);
            }
        }
    }

    public static final boolean supportRelaySwitchTwo(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportRelaySwitchTwo(info);
            }else{
                return NewDeviceConfig.supportRelaySwitchTwo(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.supportRelaySwitchTwo(info);
            }
        }
    }

    /**
     * No local-mode branch: a local device with a feature set is answered by NewDeviceConfig.
     */
    public static final boolean supportMultiFirmware(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return NewDeviceConfig.supportMultiFirmware(deviceInfo);
        } else {
            return false;
        }
    }

    /**
     * 一键呼叫
     *
     * @param info
     * @return
     */
    public static final boolean supportElevatorCallAlarmSwitch(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportElevatorCallAlarmSwitch(info);
            }else{
                return NewDeviceConfig.supportElevatorCallAlarmSwitch(info);
            }
        } else {
            // Without the feature set OldDeviceConfig answers for local devices too.
            return OldDeviceConfig.supportElevatorCallAlarmSwitch(info);
        }
    }

    /**
     * 低电提醒
     *
     * @param info info
     * @return 是否支持
     */
    public static final boolean supportLowVoltageReminder(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportLowVoltageReminder(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持低电量停止录像开关
     */
    public static final boolean supportLowBatteryStopRecordSwitch(NewDeviceInfo info) {
        // Needs a non-local, non-Ling, non-door-lock device on the isPlatformBelvirex path whose
        // bean is present; a low_battery_push_switch of -1 gives false, and any other value, 0
        // included, gives true.
        return info != null && !info.isLocalMode() && !isLing(info) && !isLockDoor(info)
                && info.getBelvirexDeviceBean() != null && info.isPlatformBelvirex()
                && info.getBelvirexDeviceBean().getLow_battery_push_switch() != -1;
    }

    /**
     * 声源定位
     *
     * @param info info
     * @return 是否支持
     */
    public static boolean supportLocationTracking(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportLocationTracking(info);
            }else{
                return NewDeviceConfig.supportLocationTracking(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 滚轮控制云台
     *
     * @param info info
     * @return 是否支持
     */
    public static final boolean supportWheelControlPtz(NewDeviceInfo info) {
        // Platform devices read the feature map directly, without the supportNewDeviceFeature
        // gate, and accept "Y" in any case rather than the "1" that isElectronicZoomDevice
        // expects.
        if (info != null) {
            if(info.isLocalMode()) {
                if (supportNewDeviceFeature(info)) {
                    return LocalModeDeviceConfig.supportWheelControlPtz(info);
                } else {
                    return false;
                }
            }else{
                if (info.getDeviceFeature() != null) {
                    return "Y".equalsIgnoreCase(info.getDeviceFeature().get("support_wheel_control_ptz"));
                }
            }
        }
        return false;
    }

    /**
     * 透传唤醒
     *
     * @param info info
     * @return 是否支持
     */
    public static boolean supportWakeup(NewDeviceInfo info) {
        // Without the feature set the model alone decides, for local devices as well.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportWakeup(info);
            }else{
                return NewDeviceConfig.supportWakeup(info);
            }
        } else {
            return OldDeviceConfig.supportWakeup(info.getDeviceModel());
        }
    }

    /**
     * Differs from supportWakeup only in one letter's case: this one refuses local devices and
     * devices without the feature set, and asks NewDeviceConfig.supportWakeUp, so the two can
     * disagree for the same device.
     */
    public static final boolean supportWakeUp(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportWakeUp(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否处于省电模式
     *
     * @return true 省电模式
     */
    public static boolean isSavingPowerStatus(NewDeviceInfo info) {
        //省电模式值为1或2时视为省电状态
        if (info != null && info.getBelvirexInfo() != null && info.getBelvirexInfo().getProperties() != null) {
            String status = info.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(status) && (status.equals("1") || status.equals("2"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持低功耗新固件
     */
    public static final boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return LocalModeDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo);
            }else{
                return NewDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持低功耗-侦测灵敏度设置
     *
     * @return 是否支持低功耗-侦测灵敏度设置
     */
    public static final boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return LocalModeDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo);
            }else{
                return NewDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持安全增强
     */
    public static final boolean supportSecurityEnhance(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportSecurityEnhance(info);
            }else{
                return NewDeviceConfig.SupportSecurityEnhance(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 低功耗省电模式
     *
     * @return 是否支持
     */
    public static final boolean supportLowPowerPowerSavingMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return LocalModeDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo);
            }else{
                return NewDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportLowPowerNightMode(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportLowPowerNightMode(info);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportBatteryPower(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportBatteryPower(info);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportNewWhiteLightTimeSet(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportNewWhiteLightTimeSet(info);
            }else{
                return NewDeviceConfig.supportNewWhiteLightTimeSet(info);
            }
        } else {
            return false;
        }
    }


    public static final boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportNewAlarmPushTimePeriodSet(info);
            }else{
                return NewDeviceConfig.supportNewAlarmPushTimePeriodSet(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持录像清晰度
     */
    public static boolean supportRecordClarity(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportRecordClarity(info);
            }else{
                return NewDeviceConfig.supportRecordClarity(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持新的录像时间段设置
     */
    public static final boolean supportNewVideoTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return LocalModeDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo);
            }else{
                return NewDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * No feature-set gate: a null info gives false, then the local or platform HDR check answers.
     */
    public static boolean isSupportHdrMove(NewDeviceInfo info) {
        if (info == null) {
            return false;
        }
        if (info.isLocalMode()) {
            return LocalModeDeviceConfig.supportHdrMode(info);
        } else {
            return NewDeviceConfig.getSupportHdrMode(info);
        }
    }

    /**
     * 云台预置位
     */
    public static final boolean supportPresetPosition(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return LocalModeDeviceConfig.supportPresetPosition(deviceInfo);
            }else{
                return NewDeviceConfig.supportPresetPosition(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持双流量卡软切换
     *
     * @param info
     */
    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportDoubleFlowCardSoftSwitch(info);
            }else{
                return NewDeviceConfig.supportDoubleFlowCardSoftSwitch(info);
            }

        } else {
            return false;
        }
    }

    /**
     * 是否支持获取并展示 4G强度 和信号类型
     *
     * @return
     */
    public static boolean supportDisplayNetType(NewDeviceInfo info) {
        // Only the lens type string "8" in the platform feature map counts; local original
        // properties are never consulted, and info must be non-null.
        if (info.getDeviceFeature() != null) {
            String BinocularLensType = info.getDeviceFeature().get("binocular_lens_type");
            if (BinocularLensType != null) {
                return BinocularLensType.equals("8");
            }
        }
        return false;
    }

    public static boolean supportFastRecvChannelSwitch(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                // NewDeviceConfig returns a number here; only 1 means supported.
                return NewDeviceConfig.supportFastRecvChannelSwitch(info) == 1;
            }
        } else {
            return false;
        }
    }

    public static boolean supportGb28181(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportGb28181(info);
            }
        } else {
            return false;
        }
    }

    public static boolean supportIntelligentLinkage(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportIntelligentLinkage(info);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportLenovoPrivateCloud(NewDeviceInfo info) {
        // The local-mode test is folded into the gate, so local devices get false even when they
        // have a feature set.
        if (supportNewDeviceFeature(info) && !info.isLocalMode()) {
            return NewDeviceConfig.supportLenovoPrivateCloud(info);
        } else {
            return false;
        }
    }

    public static final boolean supportLivePlaybackSameChannel(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportLivePlaybackSameChannel(info);
            }else{
                return NewDeviceConfig.supportLivePlaybackSameChannel(info);
            }
        } else {
            return false;
        }
    }

    public static boolean supportPirAndPowerManage(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            // With the feature set only a model equal to "S1", ignoring case, qualifies; this is
            // an exact match, unlike the substring test in isS1Device.
            return "S1".equalsIgnoreCase(info.getDeviceModel());
        } else {
            return OldDeviceConfig.supportPirAndPowerManage(info.getDeviceModel());
        }
    }

    public static final boolean supportPlayStop(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportPlayStop(info);
            }else{
                return NewDeviceConfig.supportPlayStop(info);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportScreenshot3MillionPixels(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportScreenshot3MillionPixels(info);
            }else{
                return NewDeviceConfig.supportScreenshot3MillionPixels(info);
            }
        } else {
            return false;
        }
    }

    /**
     * A null info passes a null model to SnapShotConfig; if no config is found,
     * supportNewDeviceFeature then returns false for it without throwing.
     */
    public static final boolean supportScreenshot5MillionPixels(NewDeviceInfo info) {
        //有截图配置的型号直接视为支持
        if (SnapShotConfig.INSTANCE.getSnapShotConfig(info == null ? null : info.getDeviceModel()) != null) {
            return true;
        }
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportScreenshot5MillionPixels(info);
            }else{
                return NewDeviceConfig.supportScreenshot5MillionPixels(info);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持同步手机时间，仅本地模式
     */
    public static final boolean supportSyncPhoneTime(NewDeviceInfo info) {
        // Local devices without a feature set default to true; non-local devices never qualify,
        // and info must be non-null.
        if (info.isLocalMode()) {
            if (supportNewDeviceFeature(info)) {
                return LocalModeDeviceConfig.supportSyncPhoneTime(info);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static final boolean supportAlgoEftStream(NewDeviceInfo info) {
        // No local-mode branch: any device with a feature set is answered by NewDeviceConfig.
        if (supportNewDeviceFeature(info)) {
            return NewDeviceConfig.supportAlgoEftStream(info);
        } else {
            return false;
        }
    }

    public static final boolean supportWhiteLightModel(NewDeviceInfo info) {
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportWhiteLightModel(info);
            }else{
                return NewDeviceConfig.supportWhiteLightModel(info);
            }
        } else {
            if(info.isLocalMode()){
                return false;
            }else{
                // Without the feature set non-local devices are judged by model alone.
                return OldDeviceConfig.supportWhiteLightModel(info.getDeviceModel());
            }
        }
    }

    /**
     * 黄灯控制
     */
    public static final boolean supportYellowLightControl(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return LocalModeDeviceConfig.supportYellowLightControl(deviceInfo);
            }else{
                return NewDeviceConfig.supportYellowLightControl(deviceInfo);
            }
        } else {
            if(deviceInfo.isLocalMode()){
                return false;
            }else{
                return OldDeviceConfig.supportYellowLightControl(deviceInfo.getDeviceModel());
            }
        }
    }

    public static final boolean supportPager433(NewDeviceInfo deviceInfo) {
        // Only Belvirex platform devices with the feature set can qualify, and local ones still get
        // false.
        if (deviceInfo.isPlatformBelvirex() && supportNewDeviceFeature(deviceInfo)) {
            if(deviceInfo.isLocalMode()){
                return false;
            }else{
                return NewDeviceConfig.supportPager433(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportFakePtzControl(NewDeviceInfo info) {
        // Besides direct callers, ThreeCamera depends on this result, so changing it also changes
        // getRtcCameraType for multi-lens devices.
        if (supportNewDeviceFeature(info)) {
            if(info.isLocalMode()){
                return LocalModeDeviceConfig.supportFakePtzControl(info);
            }else{
                return NewDeviceConfig.supportFakePtzControl(info);
            }
        } else {
            return false;
        }
    }
}
