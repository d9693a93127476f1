package com.belvirex.service.device

import java.io.Serializable

/** What binding a device to the account sends: the device's id, its secret and binding certificate, how it was added, its name. */
data class DeviceBindParams(
    var deviceId: String,
    var deviceSk: String,
    var bindCert: String,
    var bindType: String,
    var deviceName: String
) : Serializable
