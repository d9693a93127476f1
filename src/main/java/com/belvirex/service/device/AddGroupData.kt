package com.belvirex.service.device

import com.belvirex.sdk.http.bean.BaseResponse

/** The group the server created. */
data class AddGroupData(
    var groupingId: Int? = null,
    var groupingName: String? = null,
    var sort: Int? = null,
    var deviceCount: Int? = null
) : BaseResponse()
