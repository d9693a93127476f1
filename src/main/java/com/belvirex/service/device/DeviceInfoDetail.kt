package com.belvirex.service.device

import java.io.Serializable

/**
 * 设备信息
 */
data class DeviceInfoDetail(
    var supportWheelControlPtz: String? = null, // 是否支持转轮控制云台
    var featureList: List<Feature>? = null,// 设备特性列表:
    var deviceSettingsInfo: DeviceSettingsInfo? = null,// 设备配置属性信息
    var deviceListInfo: DeviceInfo? = null,// 设备基总信息
    var fcPkgInfo: FcPkgInfo? = null,// 设备功能包
    var csPkgInfo: CsPkgInfo? = null,// 云功能套餐信息
    var userHabitsList: List<UserHabitInfo>? = null // 用户使用习惯
) : Serializable {
    /**
     *  软件框架为 IRONMAN 且 false_yuntai_control 为 Y 时返回 true
     */
    fun getFalsePtzControl(): Boolean {
        // A null featureList or a list without a software_framework entry gives false.
        if (featureList?.firstOrNull {
                it.featureName == "software_framework"
            }?.featureValue == "IRONMAN") {
            // Under IRONMAN, a missing false_yuntai_control entry gives false; only the exact value
            // "Y" gives true.
            return featureList?.firstOrNull {
                it.featureName == "false_yuntai_control"
            }?.featureValue == "Y"
        }

        return false
    }
}
