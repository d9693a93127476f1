/*
 * Answers capability questions about one device by reading the string feature map carried by a
 * NewDeviceInfo, so display code can decide which functions to show. Each static method reads one
 * or two keys and turns the text into a boolean, an int, an array or a list; for most of them a
 * null bean or null feature map gives false, -1, 0 or an empty result. Flags are mostly "Y"
 * matched ignoring case, with some using "1". A few methods fall back to other data: the bean's
 * device info, its numeric feature list together with DeviceConfig.panoDevice, and the user-habit
 * store in OldDeviceConfig, which isTalkSimplex consults first. The class keeps no state of its
 * own, so the methods are independent and can be called in any order.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：由物模型相关字段决定的特性来做展示
 */

public class NewDeviceConfig {

    /**
     * 是否支持双镜头
     */
    public static boolean BinocularLensType(NewDeviceInfo bean) {
        // Both the bean and its feature map must be non-null. Otherwise, as with an absent or
        // empty binocular_lens_type value, the answer is false.
        if (bean != null && bean.getDeviceFeature() != null) {
            String hasBinocular = bean.getDeviceFeature().get("binocular_lens_type");
            if (hasBinocular != null && !TextUtils.isEmpty(hasBinocular)) {
                // The value must be a plain decimal integer; non-numeric text or text with spaces
                // makes Integer.parseInt throw NumberFormatException out of this method. Example:
                // "10" is in the set and gives true, "2" is not and gives false.
                int type = Integer.parseInt(hasBinocular);
                // The same set as BinocularLensType2.
                return type == 1 || type == 3 || type == 5 || type == 6 || type == 9 || type == 10 || type == 11 || type == 12 || type == 14 || type == 18 || type == 20 || type == 22 || type == 23;
            }
        }
        return false;
    }

    /**
     *  是否支持视频镜像翻转
     */
    public static final boolean GetScreenFlipping(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            String screen_flipping = bean.getDeviceFeature().get("screen_flipping");
            // equalsIgnoreCase returns false for null, so a missing key needs no separate check:
            // "Y" and "y" give true, while "N", "1" or an absent key give false. The other Y/N
            // flags below follow the same rule.
            return ("Y".equalsIgnoreCase(screen_flipping));
        }
        return false;
    }

    /**
     * Reads support_volume_setting as a Y/N flag; a null bean or a null feature map gives false.
     */
    public static boolean GetSupportVolume(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_volume_setting"));
        }
        return false;
    }

    /**
     * 是否支持Wi-Fi信号检测
     */
    public static boolean GetWifiDetect(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("wifi_detect"));
        }
        return false;
    }

    /**
     * 录像支持的算法，未配置时返回-1
     */
    public static int SupportAlgorithm(NewDeviceInfo bean) {
        // The parsed integer is returned unchanged, so -1 comes only from a null bean, a null map,
        // or an absent or empty value. An explicit "0" comes back as 0, distinct from -1.
        if (bean != null && bean.getDeviceFeature() != null) {
            String algorithm = bean.getDeviceFeature().get("record_algorithm_list");
            if (algorithm != null && !TextUtils.isEmpty(algorithm)) {
                // No catch surrounds this parse, so non-numeric text throws NumberFormatException
                // to the caller instead of falling back to -1.
                return Integer.parseInt(algorithm);
            }
        }
        return -1;
    }

    /**
     * Reads payment_cloud_storage; only "Y" in any case gives true.
     */
    public static boolean SupportCloudStorage(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("payment_cloud_storage"));
        }
        return false;
    }

    /**
     * 支持设置的推送消息类型，未配置时返回-1
     */
    public static int SupportPushMessageType(NewDeviceInfo bean) {
        // Same parse-or-minus-one scheme as SupportAlgorithm, applied to
        // support_set_push_message_type. Example: "3" gives 3, an empty value gives -1, and
        // non-numeric text throws.
        if (bean != null && bean.getDeviceFeature() != null) {
            String pushType = bean.getDeviceFeature().get("support_set_push_message_type");
            if (pushType != null && !TextUtils.isEmpty(pushType)) {
                return Integer.parseInt(pushType);
            }
        }

        return -1;
    }

    /**
     * Reads support_security_enhance as a Y/N flag.
     */
    public static boolean SupportSecurityEnhance(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return ("Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_security_enhance")));
        }
        return false;
    }

    /**
     * 声音报警类型，未配置时返回-1
     */
    public static int SupportSoundAlarmType(NewDeviceInfo bean) {
        // Same parse-or-minus-one scheme, on sound_alarm_type; the integer is passed through as
        // stored.
        if (bean != null && bean.getDeviceFeature() != null) {
            String soundAlarmType = bean.getDeviceFeature().get("sound_alarm_type");
            if (soundAlarmType != null && !TextUtils.isEmpty(soundAlarmType)) {
                return Integer.parseInt(soundAlarmType);
            }
        }
        return -1;
    }

    /**
     * 智能录像支持的算法，未配置时返回-1
     */
    public static int getSmartRecordSupportAlgorithm(NewDeviceInfo bean) {
        // Uses the same scheme as SupportAlgorithm but a different key,
        // smart_record_algorithm_list, so the two results can differ for the same device.
        if (bean != null && bean.getDeviceFeature() != null) {
            String algorithm = bean.getDeviceFeature().get("smart_record_algorithm_list");
            if (algorithm != null && !TextUtils.isEmpty(algorithm)) {
                return Integer.parseInt(algorithm);
            }
        }
        return -1;
    }

    /**
     * Returns true only when software_framework equals the expected framework name, ignoring case.
     * The result is a yes/no test, not the name itself, and any other name or a missing key gives
     * false.
     */
    public static final boolean getSoftwareFramework(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            String softwareFramework = bean.getDeviceFeature().get("software_framework");
            return "IRONMAN".equalsIgnoreCase(softwareFramework);
        }
        return false;
    }

    public static List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo bean) {
        List<String> fastPlaybackMultipleList = new ArrayList<>();
        if (bean != null && bean.getDeviceFeature() != null) {

            String value = bean.getDeviceFeature().get("playback_fast_forward");
            // This "N" test is case-sensitive, so a value of "n" is read as a list of multiples
            // and names none.
            if (!TextUtils.isEmpty(value) && !value.equals("N")) {
                // Each check calls isSupportFastPlaybackMultiple, which reads and splits the same
                // feature value again. Only 16, 4 and 2 are asked for, in that order, so a listed
                // multiple such as 8X never reaches this list.
                if (isSupportFastPlaybackMultiple(bean, "16")) {
                    fastPlaybackMultipleList.add("16X");
                }
                if (isSupportFastPlaybackMultiple(bean, "4")) {
                    fastPlaybackMultipleList.add("4X");
                }
                if (isSupportFastPlaybackMultiple(bean, "2")) {
                    fastPlaybackMultipleList.add("2X");
                }
            }
            // An empty value or "N" adds no multiple here.

        }

        // Appended in every case, so the returned list is never empty and "1X" is always last.
        // Example: a null bean gives ["1X"], and "2X|4X" gives ["4X", "2X", "1X"].
        fastPlaybackMultipleList.add("1X");
        return fastPlaybackMultipleList;
    }

    /**
     * 是否支持HDR模式切换
     */
    public static final boolean getSupportHdrMode(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {

            return ("Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_hdr_mode")));
        }
        return false;
    }

    /**
     * 是否支持隐藏智能识别(算法)开关
     */
    public static boolean getSupportHideSmartAlgoSwitch(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String isSupportHideSmartAlgoSwitch = bean.getDeviceFeature().get("support_hide_smart_algo_switch");
            // This key is matched against "1" rather than "Y", so a value of "Y" gives false here.
            return  ("1".equalsIgnoreCase(isSupportHideSmartAlgoSwitch));
        }
        return false;
    }

    /**
     * 是否支持多马达类型及个数，无法解析时返回0
     */
    public static  int getSupportMultiMotorType(NewDeviceInfo bean) {
        // Reads support_multi_motor and returns its integer value.
        if (bean != null && bean.getDeviceFeature() != null) {
            String  supportMultiMotorType = bean.getDeviceFeature().get("support_multi_motor");
            if (supportMultiMotorType != null && !TextUtils.isEmpty(supportMultiMotorType)) {
                try {
                    // A parse failure is caught and becomes 0, the same value returned for a
                    // missing key, so callers cannot tell an explicit "0" from an absent or
                    // malformed value. Example: "2" gives 2, "two" gives 0.
                    return Integer.parseInt(supportMultiMotorType);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * 是否支持关闭夜视模式开关
     */
    public static boolean getSupportNightModeOff(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return ("Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_turn_off_night_mode")));
        }
        return false;
    }

    /**
     * 是否支持智能录像和全天候录像显示选择开关
     */
    public static boolean getSupportSmartRecord(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String isSupportSmartRecord= bean.getDeviceFeature().get("support_smart_record_type");
            // Uses the "1" convention: only the exact string "1" enables the record-type selector.
            return  ("1".equalsIgnoreCase(isSupportSmartRecord));
        }
        return false;
    }

    /**
     * 是否支持对讲（未配置、双工或单工）
     */
    public static boolean intercomMode(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String intercom = bean.getDeviceFeature().get("intercom_model");
            // An absent or empty intercom_model counts as supported, so a device that does not
            // declare the key is treated as having intercom. Only a null bean or map, or a value
            // other than double or single (ignoring case), gives false.
            if (TextUtils.isEmpty(intercom)) {
                return true;
            }
            if ("double".equalsIgnoreCase(intercom) || "single".equalsIgnoreCase(intercom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是4G设备
     */
    public static boolean is4GDevice(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            // A "Y" feature decides at once. Any other value, including "N", falls through to the
            // device info flag instead of returning false, so the feature can only turn the answer
            // on.
            if ("Y".equalsIgnoreCase(bean.getDeviceFeature().get("whether_4G_device")))
                return true;
        }
        // Reached when the feature map is null or lacks "Y"; with no device info object the result
        // is false.
        if (bean != null && bean.getDeviceInfo() != null) {
            return bean.getDeviceInfo().isIs4GDevice();
        }

        return false;
    }

    /**
     * 是否支持PIR模组
     */
    public static boolean isPirModule(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String hasPirModule = bean.getDeviceFeature().get("pir_module");
            // pir_module uses the "1" convention; "Y" gives false.
            return  ("1".equalsIgnoreCase(hasPirModule));
        }
        return false;
    }

    /**
     * 设备是否支持通过TUTKP2P协议获取4G运营商和信号信息
     */
    public static boolean isSupport4gcarrierAndSignalByTutkp2p(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_4gcarrier_and_signal_by_tutkp2p"));
        }
        return false;
    }

    /**
     * 是否支持自动跟踪
     */
    public static  boolean isSupportAutoTracking(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("automatic_tracking"));
        }
        return false;
    }

    /**
     * 设备是否支持对应的快放倍数
     */
    public static boolean isSupportFastPlaybackMultiple(NewDeviceInfo bean, String multiple) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String value = bean.getDeviceFeature().get("playback_fast_forward");
            if (value != null && !TextUtils.isEmpty(value)) {
                // The value is split on a literal pipe, which is escaped because split takes a
                // regex. Each segment is then tested by substring for the multiple followed by X
                // or x. Example: "2X|4X" with multiple "4" matches the second segment and returns
                // true. Because the test is a substring match, a segment "16X" also matches
                // multiple "6".
                String[] playback_fast_forward_array = value.split("\\|");
                for (String playback_fast_forward : playback_fast_forward_array) {
                    if (playback_fast_forward.contains(multiple + "X") ||
                            playback_fast_forward.contains(multiple + "x")) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 是否是单工模式，用户习惯设置优先
     */
    public static boolean isTalkSimplex(NewDeviceInfo bean) {
        if (bean != null && OldDeviceConfig.mHabitInfoBeanList != null) {
            // A stored user habit takes precedence over the device feature. The habit store in
            // OldDeviceConfig is looked up under "intercom_mode" plus the device UId, and when an
            // entry exists its value alone decides the result.
            UserHabitInfoBean habitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("intercom_mode" + bean.getUId());
            if (habitInfoBean != null) {
                // The comparison is exact and case-sensitive: only "1" means simplex, and any
                // other value, including null, returns false without checking the feature map.
                if ("1".equals(habitInfoBean.getHabit_value())) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        // Without a habit entry, the device is simplex when intercom_model is "single" (ignoring
        // case) or when the device model string equals one specific model, whatever the feature
        // says.
        if (bean != null && bean.getDeviceFeature() != null) {
            String intercom = bean.getDeviceFeature().get("intercom_model");
            if ("single".equalsIgnoreCase(intercom) ||
                    bean.getDeviceModel().equals("JA-A10")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否既不支持可选语音报警也不支持蜂鸣器报警
     */
    public static boolean noVoiceDevice(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String optional_voice_alarm = bean.getDeviceFeature().get("optional_voice_alarm");
            String buzzer_alarm = bean.getDeviceFeature().get("buzzer_alarm");
            // Both keys must be present and equal to N, ignoring case. If either is missing or
            // "Y", the device is not reported as voiceless, so an absent key means voice support
            // is assumed.
            if ("N".equalsIgnoreCase(optional_voice_alarm) && "N".equalsIgnoreCase(buzzer_alarm)) {
                return true;
            }
        }
        return false;
    }

    /**
     *  设备是否只支持2X快放
     */
    public static boolean onlySupport2XFastPlayBack(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String value = bean.getDeviceFeature().get("playback_fast_forward");
            if (TextUtils.isEmpty(value)) {
                // With no playback_fast_forward value, the answer falls back to the numeric
                // feature list: true only when DeviceConfig.panoDevice reports false and the list
                // contains code 2041.
                return !DeviceConfig.panoDevice(bean) && bean.getFeatureList() != null && bean.getFeatureList().contains(2041);
            } else {
                // Otherwise the whole value must be "2x" ignoring case. A multi-entry value such
                // as "2X|4X" gives false even though it includes 2X.
                if (!TextUtils.isEmpty(value) && "2x".equalsIgnoreCase(value)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否是360全景设备
     */
    public static  boolean panoDevice(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            // The fast-playback and pause fallbacks in this class consult DeviceConfig.panoDevice,
            // not this method.
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("degree360_panoramic"));
        }
        return false;
    }

    /**
     * 隐私模式 (盖子
     */
    public static boolean privacyMaskMode(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("physical_privacy_cover"));
        }
        return false;
    }

    /**
     * 是否支持新版云
     */
    public static boolean showNewFace(NewDeviceInfo bean) {
        // Reads the device info object rather than the feature map, so a bean that has a feature
        // map but no device info gives false.
        if (bean != null && bean.getDeviceInfo() != null) {
            return bean.getDeviceInfo().getSupportNewCloud();
        }
        return false;
    }

    /**
     * 是否支持4G设备查看信号质量、Iccid和Imei
     */
    public static  boolean support4GDetail(NewDeviceInfo bean) {
        // The && chain short-circuits, so the map is read only after both null checks pass; the
        // result equals the if-based form used elsewhere.
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("network_signal_quality_iccid_imei_display"));
    }

    /**
     * 设置推送报警及提醒的时间段 （告警时间段的设置）
     */
    public static final boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("setting_the_time_period_for_pushing_alarm_messages"));
        }
        return false;
    }

    /**
     *  是否支持算法效果流
     */
    public static final boolean supportAlgoEftStream(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            String algoEftStream = bean.getDeviceFeature().get("support_algo_eft_stream");
            return ("Y".equalsIgnoreCase(algoEftStream));
        }
        return false;
    }

    /**
     * 是否支持抗频闪
     */
    public static boolean supportAntiFlicker(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("Anti_Flicker"));
        }
        return false;
    }

    /**
     * 区域检测报警
     */
    public static final boolean supportAreaDetectAlarm(NewDeviceInfo bean) {
        // Reads area_detection_and_alarm with the usual Y rule.
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("area_detection_and_alarm"));
    }

    /**
     *  是否支持电池电量
     */
    public static boolean supportBatteryPower(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String battery_power = bean.getDeviceFeature().get("support_battery_power");
            return  ("Y".equalsIgnoreCase(battery_power));
        }
        return false;
    }

    /**
     * 是否支持三档清晰度
     */
    public static boolean supportClarity3(NewDeviceInfo bean) {
        // clarity is compared as a whole string, so this and supportClarityAuto never both hold:
        // "third_order" makes only this one true, and "Auto_third_order" makes only the other
        // true.
        return bean != null && bean.getDeviceFeature() != null && "third_order".equalsIgnoreCase(bean.getDeviceFeature().get("clarity"));
    }

    /**
     * 是否支持带自动档的三档清晰度
     */
    public static boolean supportClarityAuto(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Auto_third_order".equalsIgnoreCase(bean.getDeviceFeature().get("clarity"));
    }

    /**
     * 是否支持云台控制
     */
    public static  boolean supportCloudPlatform(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("yuntai_control"));
    }

    /**
     * 是否支持巡航设置功能
     */
    public static boolean supportCruiseSet(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("cruise_setting"));
        }
        return false;
    }

    /**
     * 是否支持用户录制报警语音
     */
    public static final boolean supportCustomizedVoice(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("the_user_records_alarm_information"));
        }
        return false;
    }

    /**
     * 是否支持高级人形侦测
     */
    public static boolean supportDetectionOption(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("human_detection_two"));
    }

    /**
     * 设备是否支持诊断模式
     */
    public static boolean supportDiagnosisMode(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String support_diag_mode = bean.getDeviceFeature().get("support_diag_mode");
            // The value must be "1.0", with case ignored; "1" or "Y" give false.
            return  ("1.0".equalsIgnoreCase(support_diag_mode));
        }
        return false;
    }

    /**
     * 是否支持双流量卡软切换
     */
    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String hasDoubleFlow = bean.getDeviceFeature().get("support_double_flow_card_soft_switch");
            // Reads support_double_flow_card_soft_switch as a Y/N flag.
            return  ("Y".equalsIgnoreCase(hasDoubleFlow));
        }
        return false;
    }

    /**
     * 是否支持电梯呼叫报警开关
     */
    public static final boolean supportElevatorCallAlarmSwitch(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("elevator_call_alarm_switch"));
    }

    /**
     * 是否支持事件视频结束时间
     */
    public static boolean supportEventEndTime(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String support_event_end_time = bean.getDeviceFeature().get("support_event_end_time");
            return  ("Y".equalsIgnoreCase(support_event_end_time));
        }
        return false;
    }

    /**
     * 是否支持事件录像/全天录像选项设置
     */
    public static final boolean supportEventVideoFullDayVideoSet(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("event_video_full_day_video_options"));
        }
        return false;
    }

    /**
     * 是否支持人形侦测
     */
    public static boolean supportFaceRecognition(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("humanoid_detection_switch"));
    }

    /**
     * 是否支持假云台控制
     */
    public static final boolean supportFakePtzControl(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("false_yuntai_control"));
        }
        return false;
    }

    /**
     * 是否支持快放功能
     */
    public static boolean supportFastPlayback(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String value = bean.getDeviceFeature().get("playback_fast_forward");
            if (TextUtils.isEmpty(value)) {
                // Uses the same 2041 fallback as onlySupport2XFastPlayBack when no value is
                // stored.
                return !DeviceConfig.panoDevice(bean) && bean.getFeatureList() != null && bean.getFeatureList().contains(2041);
            } else {
                // Once a value is present, anything other than N (ignoring case) enables fast
                // playback, so "2X", "Y" or an unrecognised string all give true.
                return !"N".equalsIgnoreCase(value);
            }
        }
        return false;
    }

    /**
     * 获取支持的快放倍数
     */
    public static String[] supportFastPlaybackMultiple(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String value = bean.getDeviceFeature().get("playback_fast_forward");

            // Here "N" is matched ignoring case, unlike getSupportFastPlaybackMultipleList, so "n"
            // gives an empty array.
            if (TextUtils.isEmpty(value) || "N".equalsIgnoreCase(value)) {
                return new String[0];
            } else {
                // The raw segments are returned as written. Example: "2X|4X" gives {"2X", "4X"}.
                // String.split drops trailing empty segments, so "2X|" gives {"2X"}.
                return value.split("\\|");
            }
        }
        return new String[0];
    }

    /**
     * 快速接收通道切换类型，无法解析时返回0
     */
    public static int supportFastRecvChannelSwitch(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            String flag = bean.getDeviceFeature().get("support_fast_recv_channel_switch");
            try {
                // Nothing checks for emptiness before parsing. Integer.parseInt throws
                // NumberFormatException for a null or empty string, and that exception is caught,
                // so an absent key, an empty value and non-numeric text all yield 0.
                return Integer.parseInt(flag);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 是否支持全彩模式切换
     */
    public static boolean supportFillLightMode(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String fillLightModel= bean.getDeviceFeature().get("black_light_mode");
            // black_light_mode uses the "1" convention.
            return  ("1".equalsIgnoreCase(fillLightModel));
        }
        return false;
    }

    /**
     * 是否支持GB28181协议
     */
    public static boolean supportGb28181(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_gb28181"));
        }
        return false;
    }

    /**
     * 是否支持人形检测
     */
    public static final boolean supportHumanDetect(NewDeviceInfo bean) {
        // Reads the same humanoid_detection_switch key with the same rule as
        // supportFaceRecognition, so the two always agree.
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("humanoid_detection_switch"));
    }

    /**
     * 是否支持翻转
     */
    public static boolean supportImageFlip(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("image_rollovers"));
    }

    /**
     * 是否支持摄像头指示灯开关
     */
    public static boolean supportIndicatorLightSwitch(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("indicator_light_switch"));
    }

    /**
     * 是否支持智能联动
     */
    public static boolean supportIntelligentLinkage(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("support_intelligent_linkage"));
    }

    /**
     * 是否支持专属私有云
     */
    public static boolean supportLenovoPrivateCloud(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("lenovo_private_cloud"));
        }
        return false;
    }

    /**
     * 灯光设置多时间段
     */
    public static final boolean supportLightMultiTimePeroidSet(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("lighting_settings_for_multiple_time_periods"));
    }

    /**
     * 灯光亮度设置类型，无法解析时返回0
     */
    public static int supportLightingBrightnessSetting(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String supportLightingBrightnessSetting = bean.getDeviceFeature()
                    .get("support_lighting_brightness_setting");
            if (supportLightingBrightnessSetting != null && !TextUtils.isEmpty(supportLightingBrightnessSetting)) {
                try {
                    // Same catch-to-zero scheme as getSupportMultiMotorType: "3" gives 3, while an
                    // absent, empty or malformed value gives 0.
                    return Integer.parseInt(supportLightingBrightnessSetting);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * 是否支持实时画面和回放同通道
     */
    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_new_play_back"));
        }
        return false;
    }

    /**
     * 是否支持定位追踪
     */
    public static boolean supportLocationTracking(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("location_tracking"));
        }
        return false;
    }

    /**
     * 是否支持低功耗夜间模式
     */
    public static boolean supportLowPowerNightMode(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_low_power_night_mode"));
        }
        return false;
    }

    /**
     * 是否支持低功耗检测灵敏度
     */
    public static boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_low_power_detection_sensitivity"));
        }
        return false;
    }

    /**
     * 是否支持低功耗省电模式
     */
    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_low_power_power_saving_mode"));
        }
        return false;
    }

    /**
     * 是否支持低电压提醒
     */
    public static boolean supportLowVoltageReminder(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_low_voltage_reminder"));
        }
        return false;
    }

    /**
     * 是否支持多固件升级
     */
    public static final boolean supportMultiFirmware(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String firmware = bean.getDeviceFeature().get("multi_firmware");
            // multi_firmware uses the "1" convention.
            return  ("1".equalsIgnoreCase(firmware) );
        }
        return false;
    }

    /**
     * 是否支持新版推送告警时间设置
     */
    public static boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y"
                    .equalsIgnoreCase(bean.getDeviceFeature().get("newalarm_message_push_time_setting"));
        }
        return false;
    }

    /**
     * 支持新固件低功耗
     */
    public static boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y"
                    .equalsIgnoreCase(bean.getDeviceFeature().get("support_new_firmware_with_low_power_consumption"));
        }
        return false;
    }

    /**
     * 是否支持新版录像时间段设置
     */
    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y"
                    .equalsIgnoreCase(bean.getDeviceFeature().get("newvideo_time_setting"));
        }
        return false;

    }

    /**
     * 是否支持新版白光灯时间设置
     */
    public static final boolean supportNewWhiteLightTimeSet(NewDeviceInfo bean) {
        // Reads support_new_white_light_time_setting with the usual Y rule.
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_new_white_light_time_setting"));
    }

    /**
     * 是否支持可选语音报警
     */
    public static boolean supportOptionVoiceAlarm(NewDeviceInfo bean) {
        // Reads the same optional_voice_alarm key as noVoiceDevice. A missing key gives false
        // here, while there it keeps the device from counting as voiceless.
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("optional_voice_alarm"));
    }

    /**
     * 支持433寻呼器
     */
    public static boolean supportPager433(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("pager_433_switch"));
        }
        return false;
    }

    /**
     * Reads human_tracking as a Y/N flag; a null bean or map gives false.
     */
    public static final boolean supportPersonTrack(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("human_tracking"));
    }

    /**
     * 是否支持手机提醒功能
     */
    public static boolean supportPhoneReminder(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_phone_reminder"));
        }
        return false;
    }

    /**
     * 是否支持播放暂停
     */
    public static boolean supportPlayStop(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_play_stop"));
        }
        return false;
    }

    /**
     * 支持回放光标
     */
    public static boolean supportPlaybackCursor(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_playback_cursor"));
        }
        return false;
    }

    /**
     * 设备是否支持暂停功能
     */
    public static boolean supportPlaybackPause(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String value = bean.getDeviceFeature().get("playback_suspended");
            if (TextUtils.isEmpty(value)) {
                // Same fallback shape as supportFastPlayback, but on playback_suspended with
                // feature code 2025. Once a value is present only "Y" enables pause, so an
                // unrecognised value gives false, unlike fast playback.
                return !DeviceConfig.panoDevice(bean) && bean.getFeatureList() != null && bean.getFeatureList().contains(2025);
            } else {
                return "Y".equalsIgnoreCase(value);
            }
        }
        return false;
    }

    /**
     * 是否支持预布防开关
     */
    public static boolean supportPredistribution(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("predistribution_switch"));
        }
        return false;
    }

    /**
     * 是否支持预制位配置
     */
    public static boolean supportPresetPosition(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("preset_positions"));
        }
        return false;
    }

    /**
     * 隐私模式(盖子
     */
    public static final boolean supportPrivacyMaskMode(NewDeviceInfo bean) {
        // Reads the same physical_privacy_cover key with the same rule as privacyMaskMode, so the
        // two always agree.
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("physical_privacy_cover"));
    }

    /**
     * 支持PTZ校准
     */
    public static boolean supportPtzCalibrate(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_ptz_calibrate"));
        }
        return false;
    }

    /**
     * 是否支持ptz重置
     */
    public static boolean supportPtzReset(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("ptz_reset"));
        }
        return false;
    }

    /**
     * 是不是支持PTZ360°旋转
     */
    public static boolean supportPtzRotation(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            // When the key is absent, control reaches the outer return false; a present key is
            // judged by the Y rule.
            if (bean.getDeviceFeature().containsKey("ptz_rotation_360")) {
                return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("ptz_rotation_360"));
            }
        }
        return false;
    }

    public static boolean supportQrCodeBind(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String forward_sweep_code = bean.getDeviceFeature().get("forward_sweep_code");
            String echo_scan_code_binding_device = bean.getDeviceFeature().get("echo_scan_code_binding_device");
            // Either key set to "Y" is enough; if both are absent the result is false.
            return "Y".equalsIgnoreCase(forward_sweep_code) || "Y".equalsIgnoreCase(echo_scan_code_binding_device);
        }
        return false;
    }

    /**
     * 支持录像三档清晰度
     */
    public static boolean supportRecordClarity(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            // support_record_clarity is compared as a whole string; only "third_order" (ignoring
            // case) gives true.
            return "third_order".equalsIgnoreCase(bean.getDeviceFeature().get("support_record_clarity"));
        }
        return false;
    }

    /**
     * 设置录像多时间段
     */
    public static final boolean supportRecordMultiTimePeroidSet(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("multi_time_period_setting_for_recording"));
    }

    /**
     * 是否支持录像间隔设置
     */
    public static boolean supportRecordingIntervalSetting(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            String supportRecordingInterval = bean.getDeviceFeature().get("support_recording_interval");
            // An absent or empty value gives false; otherwise only "Y" in any case gives true.
            if (supportRecordingInterval != null && !TextUtils.isEmpty(supportRecordingInterval)) {
                try {
                    return "Y".equalsIgnoreCase(supportRecordingInterval);
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否在预览和回放页面支持一路开关继电器
     */
    public static final boolean supportRelaySwitchOne(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("relay_slip_switch_one"));
    }

    /**
     * 是否在预览和回放页面支持两路开关继电器
     */
    public static final boolean supportRelaySwitchTwo(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y"
                .equalsIgnoreCase(bean.getDeviceFeature().get("relay_slip_switch_two"));
    }

    /**
     * 是否支持300万像素截图
     */
    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_screenshot_3_million_pixels"));
        }
        return false;
    }

    /**
     * 是否支持500万像素截图
     */
    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_screenshot_5_million_pixels"));
        }
        return false;
    }

    /**
     * 是否支持滑动倍数切换
     */
    public static boolean supportSlidingMultipleSwitch(NewDeviceInfo bean) {

        // Reads sliding_multiple_switch with the usual Y rule.
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("sliding_multiple_switch"));
        }
        return false;
    }

    /**
     * 是否支持声音报警时间段设置
     */
    public static boolean supportSoundAlarmPeriodSet(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("sound_alarm_period_set"));
        }
        return false;
    }

    /**
     * 是否支持声光报警控制
     */
    public static boolean supportSoundFlashLightAlarm(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_flash_light_alarm"));
        }
        return false;
    }

    /**
     * 是否支持时间光标
     */
    public static boolean supportTimeCursor(NewDeviceInfo bean) {
        // Reads support_time_cursor, a different key from support_playback_cursor, so the two
        // cursor flags are independent.
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_time_cursor"));
        }
        return false;
    }

    /**
     * 是否支持定时重启
     */
    public static boolean supportTimingReboot(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_timing_reboot"));
        }
        return false;
    }

    /**
     * 是否支持视频红色标记
     */
    public static boolean supportVideoMarkRed(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("video_standard_red"));
    }

    /**
     * 是否支持视频录制开关
     */
    public static boolean supportVideoOnOff(NewDeviceInfo bean) {

        if (bean != null && bean.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("video_on_off"));
        }
        return false;
    }

    /**
     * 是否支持唤醒设备
     */
    public static boolean supportWakeUp(NewDeviceInfo bean) {
        if (bean != null && bean.getDeviceFeature() != null) {
            // This method and supportWakeup differ in name only by letter case, yet they read
            // different keys (support_cs_wakeup_device here, remote_wakening there), so the two
            // can disagree.
            return "Y".equalsIgnoreCase(bean.getDeviceFeature().get("support_cs_wakeup_device"));
        }
        return false;
    }

    /**
     * 远程唤醒
     */
    public static boolean supportWakeup(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("remote_wakening"));
    }

    /**
     * 是否支持白光灯灯光模式设置
     */
    public static final boolean supportWhiteLightModel(NewDeviceInfo bean) {
        // Reads white_light_lamp_light_mode with the usual Y rule.
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("white_light_lamp_light_mode"));
    }

    /**
     * 是否支持柔光灯 (黄光灯)
     */
    public static final boolean supportYellowLightControl(NewDeviceInfo bean) {
        // Reads soft_light_lamp_lighting_control with the usual Y rule.
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("soft_light_lamp_lighting_control"));
    }

    /**
     * 支持变焦
     */
    public static final boolean supportZoom(NewDeviceInfo bean) {
        return bean != null && bean.getDeviceFeature() != null && "Y".equalsIgnoreCase(bean.getDeviceFeature().get("zoom"));
    }

    /**
     * 按双镜头类型值判断是否支持双镜头
     */
    public static boolean BinocularLensType2(int binocular_lens_type) {
        // The same values that BinocularLensType checks against the feature map string.
        return binocular_lens_type == 1 || binocular_lens_type == 3 || binocular_lens_type == 5 || binocular_lens_type == 6 || binocular_lens_type == 9 || binocular_lens_type == 11 || binocular_lens_type == 10 || binocular_lens_type == 12 || binocular_lens_type == 14 || binocular_lens_type == 18 || binocular_lens_type == 20 || binocular_lens_type == 22 || binocular_lens_type == 23;
    }

    /**
     * 判断设备是否支持设置推送报警时间段
     */
    public static boolean supportAlarmPushTimePeriodSet(NewDeviceInfo devInfo) {
        // Returns true for every argument, null included, without reading the feature map.
        return true;
    }
}
