package com.belvirex.service.cloudStorage

import java.io.Serializable

/** The playlist index of a cloud video query. */
data class IndexInfo(
    var index_url: String? = null,
    var start_time: Long? = null,
    var end_time: Long? = null
) : Serializable
