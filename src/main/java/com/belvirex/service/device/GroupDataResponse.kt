/*
 * Extends BaseResponse with a list of groupings that may be null.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.bean.BaseResponse

data class GroupDataResponse(
    var groupingList: List<GroupData>?,
) : BaseResponse()
