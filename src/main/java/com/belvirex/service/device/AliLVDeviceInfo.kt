package com.belvirex.service.device

import java.io.Serializable

/** Part of a device-list row for devices on the Aliyun LV platform. */
data class AliLVDeviceInfo(
    var iotId: String? = null,
    var deviceName: String? = null,
    var productKey: String? = null,
    var productModel: String? = null,
    var nickName: String? = null,
    var status: String? = null,
    var owned: Int? = null,
    var netType: String? = null
) : Serializable
