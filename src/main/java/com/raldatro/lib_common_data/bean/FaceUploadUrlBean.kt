package com.raldatro.lib_common_data.bean

/**
 * 获取上传图片URL
 */
data class FaceUploadUrlBean(
    var objectKey: String? = null,
    var uploadPath: String? = null
) : NewBaseHeader()
