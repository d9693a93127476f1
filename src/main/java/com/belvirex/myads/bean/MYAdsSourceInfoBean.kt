package com.belvirex.myads.bean

import java.io.Serializable

/**
 * One configured ad source of the delivery answer, as the request list is built from it.
 */
data class MYAdsSourceInfoBean(
    var adSourceId: String? = null,
    var adSourcePrice: Double = 0.0,
    var adSourcePositionId: String? = null,
    var adSourceType: Int = 0,
    var platformCode: String? = null,
    var platformAppId: String? = null,
) : Serializable
