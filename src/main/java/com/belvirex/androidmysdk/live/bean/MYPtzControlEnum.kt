package com.belvirex.androidmysdk.live.bean

/** PTZ direction; code is the AVIOCTRL PTZ command value. */
enum class MYPtzControlEnum(val code: Int) {
    STOP(0),
    TOP(1),
    BOTTOM(2),
    LEFT(3),
    RIGHT(6)
}
