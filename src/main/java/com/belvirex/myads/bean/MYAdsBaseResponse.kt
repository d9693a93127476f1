package com.belvirex.myads.bean

/** The ad centre's plain answer: error code ("0" ok), message and an optional body. */
data class MYAdsBaseResponse<T>(
    var error_code: String? = null,
    var error_msg: String? = null,
    var data: T? = null
)
