package com.belvirex.androidmysdk.live.bean

/** Picture flip/mirror switch; code is the value sent to the device. */
enum class FlipMirrorEnum(val code: Int) {
    CLOSE(0),
    OPEN(1);

    companion object {
        @JvmStatic
        fun fromCode(code: Int?): FlipMirrorEnum = if (code == OPEN.code) OPEN else CLOSE
    }
}
