/*
 * Every field of the delivery response is nullable with a default, so each class gets a
 * no-argument constructor and fields absent from the source stay null.
 */
package com.belvirex.ads.bean

import java.io.Serializable

/**
 * 功能描述：投放配置（delivery）返回；advancedConfiguration 为全局广告参数，由 MyAdConfig 持久化。
 */
data class MYAdsDeliveryResponse(
    var error_code: String? = null,
    var error_msg: String? = null,
    var data: Data? = null,
) : Serializable {

    data class Data(
        var advancedConfiguration: AdvancedConfiguration? = null,
    ) : Serializable

    /**
     * 全局广告参数：摇一摇灵敏度、开屏倒计时（ms）、全局等待时长（ms）。
     */
    data class AdvancedConfiguration(
        var shakeSensitivity: Float? = null,
        var millisInFuture: Long? = null,
        var globalAdsWaitTime: Int? = null,
    ) : Serializable
}
