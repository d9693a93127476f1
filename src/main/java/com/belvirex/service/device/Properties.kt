package com.belvirex.service.device

import java.io.Serializable

/** The setting properties a device reports, as its detail carries them. */
data class Properties(
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var timezone: String? = null,
    var flipmirror: Int? = null,
    var mdsensitivity: Int? = null,
    var msgpushEnable: Int? = null,
    var recordType: Int? = null,
    var led: Int? = null,
    var volume: Int? = null,
    var sdcardTotal: Int? = null,
    var sdcardFree: Int? = null,
    var softwareFramework: String? = null,
    /** The low-power mode ("1", "2" and "8" are power-saving modes). */
    var power_saving_mode: String? = null
) : Serializable
