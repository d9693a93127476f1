/*
 * Pairs a nullable face_id with a nullable face_push_en value on top of NewBaseHeader.
 */
package com.raldatro.lib_common_data.bean

data class PushFace(
    var face_id: Int? = null,
    var face_push_en: Int? = null
) : NewBaseHeader()
