package com.belvirex.service.cloudStorage

import java.io.Serializable

/** The web page that sells or manages a device's value-added service. */
data class VasPageResp(
    var page_url: String? = null,
    var page_name: String? = null,
    var title: String? = null
) : Serializable
