package com.belvirex.androidmysdk.live.bean

/** Snapshot result: SUCCESS, or the failure step (-1 no picture, -4 not saved, -5 no storage). */
enum class MYScreenShotEnum(val code: Int) {
    SUCCESS(0),
    FAIL_M_1(-1),
    FAIL_M_4(-4),
    FAIL_M_5(-5)
}
