package com.belvirex.miaoyan.adx.network

/**
 * 宿主配置：[com.belvirex.miaoyan.adx.MiaoyanBidSdk.init] 时写入，竞价请求与 CLS 埋点从这里取应用信息。
 */
data class HostConfig(
    val appId: Long?,
    val userId: String?,
    val packageName: String?,
    val versionName: String?,
    val token: String?,
    /** 开屏广告位 */
    val positionId: Long?,
    val feedPositionId: Long?,
    val interstitialPositionId: Long?,
    val ext: Map<String, Any>?,
) {
    /** 按广告类型取默认广告位：1 信息流、4 插屏，其余按开屏。 */
    fun positionIdByAdType(adType: Int): Long? = when (adType) {
        1 -> feedPositionId
        4 -> interstitialPositionId
        else -> positionId
    }
}
