package com.belvirex.sdk.http.bean

import java.io.Serializable

/**
 * 直播中断配置
 */
data class LiveInterruptionInfo(
    var interruptionTime: Int? = null,
    var modelList: List<String>? = null
) : Serializable
