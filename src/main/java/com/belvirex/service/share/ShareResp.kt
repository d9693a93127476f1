/*
 * Extends BaseResponse with one integer field, isDncrypt, which defaults to 0.
 */
package com.belvirex.service.share

import com.belvirex.sdk.http.bean.BaseResponse

data class ShareResp(
    var isDncrypt: Int = 0
):BaseResponse()
