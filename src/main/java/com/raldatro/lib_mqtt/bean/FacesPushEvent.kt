/*
 * Carries a face-push response as a ResponseEvent; all five fields are nullable and default to
 * null.
 */
package com.raldatro.lib_mqtt.bean

import com.raldatro.lib_mqtt.event.ResponseEvent

data class FacesPushEvent constructor(
    val from_type: String? = null,
    val from_id: String? = null,
    val cmd_type: String? = null,
    val cmd: Int? = null,
    val status: Int? = null
) : ResponseEvent
