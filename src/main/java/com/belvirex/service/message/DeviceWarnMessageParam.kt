package com.belvirex.service.message

import java.io.Serializable

/** Which alarm messages of a device to list (v2): a day, an optional type, and the page. */
data class DeviceWarnMessageParam(
    var deviceId: String,
    var warnDate: String,
    var warnType: Int? = null,
    var pageFrom: String? = null,
    var pageSize: Int = 20
) : Serializable
