package com.belvirex.androidmysdk.live.bean

/** Picture flip/mirror switch; code is the value sent to the device. */
enum class FlipMirrorEnum(val code: Int) {
    CLOSE(0),
    OPEN(1);

    /** How far a still of the picture is turned to match: a flipped picture is upside down. */
    val rotation: Float
        get() = if (this == OPEN) 180f else 0f

    companion object {
        @JvmStatic
        fun fromCode(code: Int?): FlipMirrorEnum = if (code == OPEN.code) OPEN else CLOSE
    }
}
