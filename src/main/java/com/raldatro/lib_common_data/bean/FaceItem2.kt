package com.raldatro.lib_common_data.bean

import java.io.Serializable

/**
 * A face of an alarm message as the face screens edit it: the face id the device gave it and where
 * its picture is kept in cloud storage.
 */
data class FaceItem2(
    var id: Long? = null,
    var face_id: String? = null,
    var faceNo: String? = null,
    var faceName: String? = null,
    var objectKey: String? = null,
    var imgPath: String? = null,
    var rowKey: String? = null,
    var vasBuzCode: String? = null,
    var end_point: String? = null,
    var bucket_name: String? = null,
    var face_push_en: Int? = null,
    var moreface: Boolean = false
) : Serializable {
    var isSelected = false
    var isMaskChecked = false
}
