package com.belvirex.service.device

import java.io.Serializable

/** The cloud-storage package of a device in its detail. */
data class CsPkgInfo(
    var csStatus: String? = null,
    var csType: String? = null,
    var vasPkgId: String? = null,
    var vasPkgName: String? = null,
    var expireTime: String? = null,
    var isCyclepay: String? = null
) : Serializable
