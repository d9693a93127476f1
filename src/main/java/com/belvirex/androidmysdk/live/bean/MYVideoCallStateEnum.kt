package com.belvirex.androidmysdk.live.bean

enum class MYVideoCallStateEnum {
    CALL_IDLE,
    CALL_START,
    CALL_STOP,

    /** The device answered the call request (value: its status, 0 = accepted). */
    VIDEOCALLSTART_RESP,
    /** The device hung up. */
    VIDEOCALLSTOP_REQ,
    /** The device confirmed the hang-up. */
    VIDEOCALLSTOP_RESP,
    /** The device confirmed that the phone's camera was switched off. */
    CLOSE_APP_CAMERA_RESP,
    /** The device confirmed the call information (who answered). */
    VIDEOCALLINFO_RESP
}
