package com.belvirex.ads.bean

import java.io.Serializable

/**
 * Serializable so it can travel inside an Intent or Bundle; sourceType stays -1 unless a type is
 * set.
 */
data class MYAdsSourceReportInfo(
    var sourceRequestId: String? = null,
    //各个广告源的 requestId
    var segmentRequestId: String? = null,
    //每次请求的 requestId
    var sourceType: Int = -1 //广告源类型
) : Serializable
