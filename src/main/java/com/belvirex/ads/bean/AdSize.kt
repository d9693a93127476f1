package com.belvirex.ads.bean

/**
 * 功能描述：广告位尺寸（像素），按广告类型登记在 MYAdsManager.adSizeMap
 */
data class AdSize(
    var width: Int = 0,
    var height: Int = 0,
)
