package com.belvirex.androidmysdk.live.bean.cardback

import java.io.Serializable

/** A detection-event section of the SD-card record: times in ms. */
data class AlarmRecordTimeBean(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var eventType: Int = 0
) : Serializable
