package com.belvirex.service.cloudStorage

import java.io.Serializable

/** One recorded piece of cloud video: where to fetch it and the time it covers. */
data class VideoInfo(
    var video_url: String? = null,
    var start_time: Long? = null,
    var end_time: Long? = null,
    var key: String? = null
) : Serializable
