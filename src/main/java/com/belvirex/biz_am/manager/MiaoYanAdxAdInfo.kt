package com.belvirex.biz_am.manager

/**
 * 喵眼 ADX 广告信息：广告位、广告 id、出价（分）与来源平台
 */
data class MiaoYanAdxAdInfo(
    val positionId: String = "",
    val adId: String = "",
    val price: Double = 0.0,
    val platform: String = ""
)

/**
 * 开屏关闭时的附加信息：是否由用户跳过
 */
data class MiaoYanAdxSplashExtraInfo(
    val skipped: Boolean = false
)
