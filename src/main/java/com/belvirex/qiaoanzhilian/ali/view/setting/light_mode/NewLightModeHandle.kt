package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode

import android.app.Activity
import android.content.Intent
import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.basic.component.ActivityManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import io.flutter.plugin.common.MethodChannel

/**
 * Native side of the Flutter night-vision mode page (opened by MixStacksManager.rout2NewLightModePage).
 * The page's rows are LightModeType codes; the device keeps its mode as a light pattern number
 * (0 normal, 1 full-day full colour, 2 intelligent full colour, 3 timed full colour), which the
 * device settings page reads back under request code 137 ("lightModel", "DEVICE_INFO").
 */
class NewLightModeHandle(private val mEntity: DeviceSettingEntity?) {

    companion object {
        private const val TAG = "NewLightModeHandle"
        private const val REQUEST_TIME_SELECT = 138
        /** The light plan page (TimePlanSetActivity) and its LIGHT_SCHEDULE type. */
        private const val TIME_PLAN_PAGE = "com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity"
        private const val LIGHT_SCHEDULE = 2
        /** Pattern the device gets when night vision is switched off. */
        private const val PATTERN_CLOSE = 5

        private val type = LightModeType.Companion

        /** Light pattern of each row that selects a mode; the timed-set row shares the timed pattern. */
        private fun patternOf(settingType: Int?): Int? = when (settingType) {
            type.jaDeviceSettingNightVisionRrdinary -> 0
            type.jaDeviceSettingNightVisionFullColor -> 1
            type.jaDeviceSettingNightVisionSmartFullColor -> 2
            type.jaDeviceSettingNightVisionTimedFullColor, type.jaDeviceSettingNightVisionTimedFullColorSet -> 3
            type.jaDeviceSettingNightVisionClose -> PATTERN_CLOSE
            else -> null
        }
    }

    private val mDevice: NewDeviceInfo? get() = mEntity?.mDevice
    private val mSettingHelp = SettingHelp(mEntity?.mDevice)
    private var mActivity: Activity? = null

    /** The Flutter call waiting for the time selection page to close. */
    private var timeSelectResult: MethodChannel.Result? = null

    /** Which rows the page shows, keyed by LightModeType code. */
    val lightModeVisible: Map<Int, Boolean>
        get() {
            val device = mDevice
            val map = mutableMapOf<Int, Boolean>()
            map[type.jaDeviceSettingNightVisionClose] = device != null && DeviceConfig.getSupportNightModeOff(device)
            map[type.jaDeviceSettingNightVisionRrdinary] = device != null
            map[type.jaDeviceSettingNightVisionSmartFullColor] = device != null
            map[type.jaDeviceSettingNightVisionFullColor] = device != null
            map[type.jaDeviceSettingNightVisionTimedFullColor] = device != null
            // The time row belongs to the timed mode and shows only while that mode is on.
            map[type.jaDeviceSettingNightVisionTimedFullColorSet] = device != null && device.lightMode == 3
            return map
        }

    /** The installation notes are a web page, so they are offered only outside local mode. */
    val installDescVisible: Boolean
        get() = mEntity != null && !mEntity.mLocalMode

    fun onCreate() {
        // The page cannot work without a device, so its host is closed.
        mActivity = ActivityManager.getInstance().topActivity
        if (mDevice == null) {
            mActivity?.finish()
        }
    }

    /** True when the row of [settingType] is the device's current mode. */
    fun getLightMode(settingType: Int?): Boolean {
        val device = mDevice ?: return false
        val pattern = patternOf(settingType) ?: return false
        if (settingType == type.jaDeviceSettingNightVisionTimedFullColorSet) return false
        return device.lightMode == pattern
    }

    /** Sends the mode of the tapped row to the device; the page is refreshed once the device agrees. */
    fun setLightModel(settingType: Int?) {
        val device = mDevice ?: return
        val pattern = patternOf(settingType) ?: return
        if (device.lightMode == pattern) return
        mSettingHelp.setLightPattern(pattern) { resp ->
            if (resp.status == 0) {
                applyPattern(pattern)
            } else {
                LogUtils.d(TAG, "setLightPattern $pattern failed: ${resp.status}")
                ToastUtil.showToast(AApplication.getInstance().getString(R.string.set_fail))
            }
        }
    }

    /** Opens the light plan page; [result] is answered when it closes. */
    fun toTimeSelect(result: MethodChannel.Result) {
        val activity = ActivityManager.getInstance().topActivity
        if (activity == null || mDevice == null) {
            result.success(false)
            return
        }
        timeSelectResult?.success(false)
        timeSelectResult = result
        // Named rather than referenced: Kotlin would need the page's adapter interface to load the class.
        val intent = Intent().setClassName(activity, TIME_PLAN_PAGE)
        intent.putExtra("DEVICE_INFO", mDevice)
        intent.putExtra("schedule_type", LIGHT_SCHEDULE)
        activity.startActivityForResult(intent, REQUEST_TIME_SELECT)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_TIME_SELECT) return
        val newDevice = data?.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        if (newDevice != null && mEntity != null) {
            mEntity.mDevice = newDevice
        }
        val result = timeSelectResult
        timeSelectResult = null
        // A plan was saved: the timed mode is what the user chose.
        val hasPlan = newDevice?.newLightSchedule != null
        result?.success(hasPlan)
        if (hasPlan) {
            setLightModel(type.jaDeviceSettingNightVisionTimedFullColor)
        }
    }

    /** Hands the (possibly changed) device back to the settings page (request code 137). */
    fun setResult() {
        val device = mDevice ?: return
        val intent = Intent()
        intent.putExtra("lightModel", device.lightMode)
        intent.putExtra("DEVICE_INFO", device)
        (mActivity ?: ActivityManager.getInstance().topActivity)?.setResult(Activity.RESULT_OK, intent)
    }

    private fun applyPattern(pattern: Int) {
        mDevice?.belvirexDeviceBean?.alarm_light_mode = pattern.toLong()
        // Each row gets its new on/off state.
        for (settingType in lightModeVisible.keys) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["type"] = "device_setting_night_vision_mode_list_init_data_switch_status"
            map["settingType"] = settingType
            map["switchStatus"] = getLightMode(settingType)
            MixStacksManager.sendEvent2Flutter(map)
        }
    }
}
