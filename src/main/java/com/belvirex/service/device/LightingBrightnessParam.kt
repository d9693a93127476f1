package com.belvirex.service.device

import java.io.Serializable

/**
 * @param lighting_mode 亮度模式
 * @param lighting_level 亮度级别
 */
data class LightingBrightnessParam(
    var lighting_mode: Int? = null,
    var lighting_level: Int? = null
) : Serializable
