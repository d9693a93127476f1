package com.belvirex.androidmysdk.live.bean

/** PTZ position the device reports: current and maximum motor steps on each axis. */
data class PtzPosition(
    var xCurStep: Int = 0,
    var yCurStep: Int = 0,
    var xMaxSteps: Int = 0,
    var yMaxSteps: Int = 0,
    var direct: Int = 0
)
