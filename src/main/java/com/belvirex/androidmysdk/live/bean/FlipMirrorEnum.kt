package com.belvirex.androidmysdk.live.bean

/** Picture flip/mirror switch; code is the value sent to the device. */
enum class FlipMirrorEnum(val code: Int) {
    CLOSE(0),
    OPEN(1);

    /** Rotation that shows a still picture the way the device streams it (flip + mirror = 180°). */
    val rotation: Float
        get() = if (this == OPEN) 180f else 0f

    companion object {
        @JvmStatic
        fun fromCode(code: Int?): FlipMirrorEnum = if (code == OPEN.code) OPEN else CLOSE
    }
}
