package com.belvirex.service.message

import java.io.Serializable

/** One alarm message of a device. */
data class WarnMessage(
    var eid: String? = null,
    var event_id: String? = null,
    var event_type: Int? = null,
    var bm_event_type: String? = null,
    var event_status: Int? = null,
    var event_time: String? = null,
    var event_date: String? = null,
    var event_file_url: String? = null,
    var end_point: String? = null,
    var bucket_name: String? = null,
    var rowKey: String? = null,
    var message: String? = null,
    var showMessage: String? = null,
    var page_from: String? = null
) : Serializable
