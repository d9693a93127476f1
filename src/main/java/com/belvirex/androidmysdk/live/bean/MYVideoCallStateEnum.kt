package com.belvirex.androidmysdk.live.bean

enum class MYVideoCallStateEnum {
    CALL_IDLE,
    CALL_START,
    CALL_STOP
}
