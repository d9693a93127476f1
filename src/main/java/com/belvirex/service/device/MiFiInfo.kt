package com.belvirex.service.device

import java.io.Serializable

/**
 * MiFi详情
 * @param mifi_switch MiFi开关
 * @param mifi_pwd MiFi密码
 * @param mifi_ssid MiFi名字
 */
data class MiFiInfo(
    var mifi_switch:Int?,
    var mifi_pwd:String? = null,
    var mifi_ssid:String? = null
) : Serializable
