/*
 * Serializable device list response holding rows, nextStartRowKey, count and showAlgo, all
 * nullable.
 */
package com.belvirex.service.device

import java.io.Serializable

data class DeviceListData(
    var rows: MutableList<DeviceInfo>? = null,
    var nextStartRowKey: String? = null,
    var count: Int? = null,
    var showAlgo: String? = null
): Serializable
