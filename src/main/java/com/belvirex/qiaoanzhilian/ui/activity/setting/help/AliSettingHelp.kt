/*
 * Turns single camera setting changes into one-entry maps keyed by device property names, and
 * passes each map with the target device id to updateSettings on the shared SettingsCtrl instance.
 * Scalar switches and levels go in as Int values. Schedules and composite settings are turned into
 * JSON text first, with Gson, fastjson's JSON or ObjectToJson depending on the method, while the
 * custom voice and time zone settings put bean objects in the map directly. Detection areas are
 * packed into one integer by tranArea. No method keeps state between calls, so calls can come in
 * any order, but several methods share a property key.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean
import com.belvirex.androidmysdk.setting.bean.lightPattern.LightScheduleBean
import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBean
import com.belvirex.androidmysdk.setting.bean.warningVoice.CustomVoiceEnum
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.qiaoanzhilian.ali.data.bean.CustomizedVoiceSetBean
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.SchedulePlan
import com.raldatro.lib_common_data.bean.TimeZoneClass
import com.raldatro.lib_common_data.bean.ali.AliWifiSetBean
import com.raldatro.lib_mqtt.command.util.ObjectToJson
import java.util.HashMap

/**
 * Declared as a Kotlin object, so callers use these helpers without creating an instance, and the
 * helpers share no fields.
 */
object AliSettingHelp {
    /**
     * 获取wifi信息的消息  getwifiinfo
     */
    fun getWifiInfo(deviceId: String?) {
        // The map holds only this key with a fixed value, so every call sends the same request for
        // the given device.
        val map = HashMap<String, Any>()
        map["WIFIDetect"] = ""
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 查询搜索wifi列表
     */
    fun getWifiList(deviceId: String?) {
        val map = HashMap<String, Any>()
        // Same pattern as getWifiInfo: one fixed key with a constant value, so the request is the
        // same for every call.
        map["GetWifiListInfo"] = ""
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置FixedTimeReboot
     */
    fun rebootCameraSystem(bean: FixedTimeRebootBean?, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Gson turns a null bean into the text null, and that text is still sent under
        // FixedTimeReboot.
        val beanStr = Gson().toJson(bean)
        // replace 的结果未被使用，发送的是原始 JSON
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        // The value stored is a JSON string, not the bean object, so the device receives the
        // schedule as text under FixedTimeReboot.
        map["FixedTimeReboot"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置SoundAlarmPlan
     */
    fun setAlarmSoundPeriod(scheduleBean: ScheduleBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Serialized with a new Gson instance on each call, like the other schedule setters in
        // this object.
        val beanStr = Gson().toJson(scheduleBean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        map["SoundAlarmPlan"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置全局自动对焦
     */
    fun setAutoFocus(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // The value goes through unchanged; this method does no range check, so the caller must
        // pass a value the device accepts.
        map["AutoFocusCtrl"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }


    /**
     * 自动追踪
     */
    fun setAutoTrack(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["AutoTrackSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * Stop the camera video sending/ 停用摄像头的视频发送
     */
    fun setCameraSwitch(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // This key is snake_case, unlike most keys here; setShuttingDownTimePeriod sends its
        // schedule under video_on_off_schedule.
        map["video_on_off_enable"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 巡航
     */
    fun setCruiseSettings(deviceId: String?, bean: CruiseSettingBean?) {
        val map = HashMap<String, Any>()
        val beanStr = Gson().toJson(bean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        // The cruise bean is sent as Gson JSON text under CruiseSchedule; a null bean becomes the
        // text null.
        map["CruiseSchedule"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置自定义音频
     */
    fun setCustomVoice(
        value: Int,
        downloadUrl: String,
        customVoiceEnum: CustomVoiceEnum,
        deviceId: String?
    ) {
        // The action string is "set" only for CustomVoiceEnum.ADD, and any other enum value yields
        // "del"; downloadUrl and value are passed through unchanged.
        val bean = CustomizedVoiceSetBean(
            downloadUrl, if (customVoiceEnum == CustomVoiceEnum.ADD) "set" else "del", value
        )
        val map = HashMap<String, Any>()
        // The bean object goes into the map as is, unlike the schedule setters, which store JSON
        // strings.
        map["CustomizedVoice"] = bean
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置哭声检测状态
     */
    fun setDetectType(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Sends the given Int as DetectType with no mapping or validation here.
        map["DetectType"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置频闪灯时间段
     */
    fun setFlashPlanTimePeriod(scheduleBean: ScheduleBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        val beanStr = Gson().toJson(scheduleBean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        // The strobe light schedule uses the snake_case key alarm_light_schedule, matching
        // alarm_light_mode and alarm_light_switch below.
        map["alarm_light_schedule"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 改变方向
     */
    fun setFlipMirror(flipMirrorEnum: FlipMirrorEnum, deviceId: String?) {
        // Only FlipMirrorEnum.OPEN maps to 1, and every other enum value maps to 0.
        val value =
            if (flipMirrorEnum == FlipMirrorEnum.OPEN) 1
            else 0
        val map = HashMap<String, Any>()
        map["ImageFlipState"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置人体检测区域
     */
    fun setHumanDetectionArea(
        bs: ByteArray?,
        bs1: ByteArray?,
        deviceId: String?
    ) {
        // Both arrays are required: if either is null the method returns without sending anything
        // and without reporting it.
        if (bs == null) return
        if (bs1 == null) return

        // bs is passed as enableArea and bs1 as reserved, so bs1's bytes come first and form the
        // leading characters of the bit string tranArea builds.
        val value = tranArea(bs, bs1)
        val map = HashMap<String, Any>()
        map["PersonDetectArea"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置人体侦测灵敏度
     */
    fun setHumanDetectionSensitivity(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["PersonDetectSensitivity"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 人形侦测开关
     */
    fun setHumanDetectionSwitch(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["PersonDetectSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 指示灯
     */
    fun setLedStatus(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["StatusLightSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 灯光模式
     */
    fun setLightModeSchedule(lightScheduleBean: LightScheduleBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Serialized with ObjectToJson rather than Gson, and sent under LightModeSwitch, the same
        // key setLightPattern fills with a plain Int, so the device gets either JSON text or a
        // number depending on which method ran.
        val beanStr: String = ObjectToJson.javabeanToJson(lightScheduleBean)
        map["LightModeSwitch"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置灯光状态
     */
    fun setLightPattern(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Shares the LightModeSwitch key with setLightModeSchedule, but sends only the Int mode
        // value.
        map["LightModeSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置灯光周期
     */
    fun setLightTimePeriod(scheduleBean: ScheduleBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        val beanStr = Gson().toJson(scheduleBean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        // The light schedule goes under LightModePlan as Gson JSON text, separate from the
        // LightModeSwitch key.
        map["LightModePlan"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 电量低到一定值时候停止录像开关
     */
    fun setLowBatteryStopRecordSwitch(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["LowBatteryStopRecordSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置移动侦测灵敏度
     */
    fun setMoveDetection(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["MotionDetectSensitivity"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置移动侦测区域
     */
    fun setMoveDetectionArea(
        bs: ByteArray?,
        bs1: ByteArray?,
        deviceId: String?
    ) {
        if (bs == null) return
        if (bs1 == null) return

        // Same packing as setHumanDetectionArea: bs1 supplies the leading bits and bs the trailing
        // ones.
        val value = tranArea(bs, bs1)
        val map = HashMap<String, Any>()
        map["MotionDetectArea"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 智能追踪
     */
    fun setPersonTrackWithValue(value: Int, z: Boolean, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["PersonTrackerSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }


    /**
     * 设置宠物侦测灵敏度
     */
    fun setPetDetectionSensitive(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["PetDetectionSensitivity"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 隐私遮蔽设置（指令）
     */
    fun setPrivacyMask(deviceId: String?, mode: Int, bean: ScheduleBean? = null) {
        val map = HashMap<String, Any>()
        val schedulePlan = SchedulePlan()
        // The run block returns the receiver, so schedulePlan.bean is the passed bean or stays
        // null when the default is used.
        schedulePlan.bean = bean?.run { this }
        schedulePlan.mode = mode
        // The whole SchedulePlan, holding mode and the optional schedule, is serialized as one
        // object and sent under the key PtzCovrePlan.
        val beanStr: String = ObjectToJson.javabeanToJson(schedulePlan)

        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)

        map["PtzCovrePlan"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置推送时间段
     */
    fun setPushPlanTimePeriod(
        value: Int,
        bean: ScheduleBean? = null,
        enabled: Boolean?,
        deviceId: String?
    ) {
        val map = HashMap<String, Any>()
        // Only enabled == true sends the switch; false and null both take the schedule branch,
        // where value is not sent.
        if (enabled == true) {
            map["MsgPushSwitch"] = value
        } else {
            // With the default null bean, Gson produces the text null, and that text is sent as
            // MsgPushPlan.
            val beanStr = Gson().toJson(bean)
            beanStr.replace("\"", "'", false)
            beanStr.replace("{", "\"", false)
            beanStr.replace("}", "\"", false)
            map["MsgPushPlan"] = beanStr
        }
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置SetRecTimeBean
     */
    fun setRecParameterExt(setRecTimeBean: SetRecTimeBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        // StorageRecordPlan is also the key setVideoPlanTimePeriod uses, but here it carries a
        // serialized SetRecTimeBean instead of a ScheduleBean.
        val beanStr = Gson().toJson(setRecTimeBean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)

        map["StorageRecordPlan"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 录像流类型设置
     */
    fun setRecStream(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // StorageRecordSelect picks the stream and StorageRecordMode below picks the mode; each is
        // sent by its own call.
        map["StorageRecordSelect"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 录像模式选择
     */
    fun setRecordType(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["StorageRecordMode"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置增强密码
     */
    fun setSecurityEnhancePwd(password: String, deviceId: String?) {
        val map = HashMap<String, Any>()
        // The password string is placed in the map unchanged and sent as the value of
        // security_password.
        map["security_password"] = password
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置安全增强开关
     */
    fun setSecurityEnhanceSwitch(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["security_enhanced_switch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }


    /**
     * 智能检测-声音侦测--声音报警开关
     */
    fun setSelectAlarmSound(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Sends the same AudibleAlarmSwitch key as setSoundAlarmSwitch, so both methods change the
        // same device property.
        map["AudibleAlarmSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 智能检测-声音侦测--声音侦测报警音量
     * CameraAlarmVolume: JSON 字符串 {
     * AlarmVolume: int, listening_test: int
     * }
     */
    fun setSelectAlarmSoundValue(volume: Int, listeningTest: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // The two fields go into a nested map that fastjson renders as JSON text; volume 50 with
        // listeningTest 1 gives an object with AlarmVolume 50 and listening_test 1, and key order
        // follows HashMap iteration.
        val valueMap = HashMap<String, Any>()
        valueMap["AlarmVolume"] = volume
        valueMap["listening_test"] = listeningTest
        // The value is sent as the JSON string, not as the nested map.
        map["CameraAlarmVolume"] = JSON.toJSON(valueMap).toString()
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 摄像头关机时间段
     */
    fun setShuttingDownTimePeriod(scheduleBean: ScheduleBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        val beanStr = Gson().toJson(scheduleBean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        map["video_on_off_schedule"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置声音侦测开关
     */
    fun setSoundAlarmSwitch(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["AudibleAlarmSwitch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 频闪灯模式
     */
    fun setStrobeLightMode(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["alarm_light_mode"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 频闪灯开关
     */
    fun setStrobeLightSwitch(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["alarm_light_switch"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设置时区
     */
    fun setTimeZone(timeZoneClass: TimeZoneClass, deviceId: String?) {
        // Uses an insertion-ordered map, unlike the other setters, though it holds only one entry.
        val map = linkedMapOf<String, Any>()

        // The DST start and end are used only when exactly two entries come back; any other count
        // sends empty strings for both.
        val arrName = CommonUtil.getDstStartTimeAndEndTime()
        val timeZoneInfo = if (arrName.size == 2) {
            // The bean takes timeZoneClass.time, the two DST entries in array order, and the zone
            // id from CommonUtil.getTimeZoneId().
            TimeZoneInfo(
                timeZoneClass.time, arrName[0],
                arrName[1], CommonUtil.getTimeZoneId()
            )

        } else {
            TimeZoneInfo(timeZoneClass.time, "", "", CommonUtil.getTimeZoneId())
        }

        // The TimeZoneInfo object itself is stored, not a JSON string.
        map["TimeZoneInfo"] = timeZoneInfo
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 视频录制周期
     */
    fun setVideoPlanTimePeriod(scheduleBean: ScheduleBean, deviceId: String?) {
        val map = HashMap<String, Any>()
        val beanStr = Gson().toJson(scheduleBean)
        beanStr.replace("\"", "'", false)
        beanStr.replace("{", "\"", false)
        beanStr.replace("}", "\"", false)
        // Writes the same StorageRecordPlan key as setRecParameterExt, so whichever call runs last
        // sets the device's recording plan.
        map["StorageRecordPlan"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 设备支持画面显示红色标记
     */
    fun setVideoRedMark(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        map["AlarmLabelRed"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 声音侦测灵敏度
     */
    fun setVoiceDetection(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Voice detection sensitivity is sent as a plain Int, like the person and pet sensitivity
        // setters.
        map["VoiceDetectionSensitivity"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 暖光
     */
    fun setWarmLight(value: Int, deviceId: String?) {
        val map = HashMap<String, Any>()
        // The warm light level or state is sent as YellowLightCtrl exactly as given.
        map["YellowLightCtrl"] = value
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    /**
     * 绑定wifi
     */
    fun setWifiWithSSID(value: Int, ssid: String, password: String, deviceId: String?) {
        val map = HashMap<String, Any>()
        // Only ssid and password are set on the bean before ObjectToJson turns it into the WifiSet
        // JSON string.
        val bean = AliWifiSetBean()
        bean.ssid = ssid
        bean.password = password
        val beanStr: String = ObjectToJson.javabeanToJson(bean)
        map["WifiSet"] = beanStr
        SettingsCtrl.getInstance().updateSettings(deviceId, map)
    }

    // 将 reserved + enableArea 拼成二进制字符串（1 为 "1"，其余为 "0"）后转为整数
    fun tranArea(enableArea: ByteArray, reserved: ByteArray): Int {
        // reserved comes first, so its bytes become the leading characters: reserved [1, 0] with
        // enableArea [0, 1] gives the string 1001.
        val arr = reserved + enableArea
        val buffer = StringBuffer("")

        arr.forEach {
            // Only a byte exactly equal to 0x01 counts as 1, so values such as 2 or -1 also become
            // 0.
            buffer.append(if (it == 0x01.toByte()) "1" else "0")
        }

        // The string has one character per input byte, reserved.size plus enableArea.size in all,
        // before CommonUtil.binaryToInt turns it into the returned Int.
        return CommonUtil.binaryToInt(buffer.toString())
    }
}
