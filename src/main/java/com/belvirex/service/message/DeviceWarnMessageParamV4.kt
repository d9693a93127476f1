package com.belvirex.service.message

import java.io.Serializable

/** Which alarm messages of a device to list (v4): a day, event types, and the page. */
data class DeviceWarnMessageParamV4(
    var deviceId: String,
    var warnDate: String,
    var eventTypes: List<Int>? = null,
    var pageFrom: String? = null,
    var pageSize: Int = 20
) : Serializable
