/*
 * Has the same two nullable fields as DeviceSettings, as its own serializable type.
 */
package com.belvirex.service.device

import java.io.Serializable

data class DeviceSettingsInfo(
    var properties: Properties? = null,
    var mifiInfo: MiFiInfo? = null
): Serializable
