package com.belvirex.service.cloudStorage

import java.io.Serializable

/** One event picture of a day's cloud recording. */
data class EventImageInfo(
    var event_id: String? = null,
    var event_time: String? = null,
    var event_type: Int? = null,
    var image_url: String? = null,
    var start_time: Long? = null,
    var end_time: Long? = null
) : Serializable
