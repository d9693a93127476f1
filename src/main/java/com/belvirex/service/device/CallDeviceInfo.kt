/*
 * Pairs a nullable device id and name; data-class equality compares both.
 */
package com.belvirex.service.device

import java.io.Serializable

data class CallDeviceInfo (
    var device_id : String? = null,
    var device_name : String? = null

) : Serializable
