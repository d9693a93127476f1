package com.belvirex.androidmysdk.live.bean

import java.io.Serializable

/** One recorded section on the SD card: times in ms, mEventType the detection event that started it. */
data class PlaybackBean(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var mEventType: Int = 0
) : Serializable
