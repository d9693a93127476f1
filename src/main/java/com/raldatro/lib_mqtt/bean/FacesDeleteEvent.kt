/*
 * Carries a face-deletion response as a ResponseEvent; every field is nullable and defaults to
 * null, so omitted values stay null.
 */
package com.raldatro.lib_mqtt.bean

import com.raldatro.lib_mqtt.event.ResponseEvent

data class FacesDeleteEvent constructor(
    val from_type: String? = null,
    val from_id: String? = null,
    val cmdType: String? = null,
    val cmd: Int? = null,
    val face_id: MutableList<Int>? = null,
    val status: Int? = null,
    val face_num: Int? = null
) : ResponseEvent
