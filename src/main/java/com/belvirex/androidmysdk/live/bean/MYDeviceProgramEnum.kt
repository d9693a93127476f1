package com.belvirex.androidmysdk.live.bean

/** The transport a device's live stream takes. */
enum class MYDeviceProgramEnum {
    PROGRAM_TUTK,
    PROGRAM_RTC,
    PROGRAM_ALI
}
