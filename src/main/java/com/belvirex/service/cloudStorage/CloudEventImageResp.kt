/*
 * Extends BaseResponse with a paging marker, a backup support string, an image count defaulting to
 * 0 and a nullable list of event image info.
 */
package com.belvirex.service.cloudStorage

import com.belvirex.sdk.http.bean.BaseResponse

/**
 * 用于获取云存事件 缩略图信息
 */
data class CloudEventImageResp(
    var marker: String? = null,
    var support_backup: String? = null,
    var image_size: Int = 0,
    var image_info: List<EventImageInfo>? = null
):BaseResponse()
{
    /**
     * Prints only these four properties, not inherited ones.
     */
    override fun toString(): String {
        return "CloudEventImageResp(marker=$marker, support_backup=$support_backup, image_size=$image_size, image_info=$image_info)"
    }
}
