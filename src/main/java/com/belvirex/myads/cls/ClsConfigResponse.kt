package com.belvirex.myads.cls

/**
 * The ad centre's client-log config: the ad user-log and monitor configs (AES-CBC encrypted with
 * the terminal id sent) and where the phone's IP places it.
 */
data class ClsConfigResponse(
    var error_code: String? = null,
    var error_msg: String? = null,
    var adxUserLog: String? = null,
    var monitor: String? = null,
    var ipPointInfo: IpPointInfo? = null
) {
    data class IpPointInfo(
        var ip: String? = null,
        var carrier: String? = null,
        var countryCode: String? = null,
        var province: String? = null,
        var city: String? = null
    )
}
