package com.belvirex.ads.bean

import com.belvirex.androidmysdk.cls.ClsEventLogManager

/**
 * 功能描述：Cls日志配置
 */
data class ClsConfig(
    var monitor : ClsEventLogManager.ClientLogConfig? = null,

    var burned : ClsEventLogManager.ClientLogConfig? = null,
    var time :Long,
)
