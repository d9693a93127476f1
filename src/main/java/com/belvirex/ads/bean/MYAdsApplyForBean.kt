package com.belvirex.ads.bean

import java.io.Serializable

/**
 * 功能描述：请求申请参数
 */
data class MYAdsApplyForBean(
    var sourceId: String? = null,
    var segmentId: String? = null,
    var sourceRequestId:String? = null,
    var segmentRequestId:String? = null
) : Serializable
