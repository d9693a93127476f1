package com.raldatro.lib_common_data.bean

/**
 * 人员图片返回URL
 */
data class ImageUrlResponse(
    val objectKey: String? = null,
    val uploadPath: String? = null,
    val imgUrl: String? = null
) : NewBaseHeader()
