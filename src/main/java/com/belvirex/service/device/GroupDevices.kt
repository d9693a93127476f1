/*
 * Wraps a nullable GroupDeviceInfo list and a nullable nextStartRowKey, neither defaulted.
 */
package com.belvirex.service.device

import java.io.Serializable

data class GroupDevices(
    var nextStartRowKey: String?,
    var rows: MutableList<GroupDeviceInfo>?
) : Serializable
