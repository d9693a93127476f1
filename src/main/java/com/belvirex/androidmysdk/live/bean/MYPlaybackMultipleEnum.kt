package com.belvirex.androidmysdk.live.bean

/** Playback speed; code is the multiple the device is asked for. */
enum class MYPlaybackMultipleEnum(val code: Int) {
    MULTIPLE_1(1),
    MULTIPLE_2(2),
    MULTIPLE_4(4),
    MULTIPLE_16(16)
}
