/*
 * Serializable holder of Properties and MiFiInfo, both nullable and null by default.
 */
package com.belvirex.service.device

import java.io.Serializable

data class DeviceSettings(
    var properties: Properties? = null,
    var mifiInfo: MiFiInfo? = null
): Serializable
