/*
 * Maps playback values both ways: code is the value of each command or report, and fromCode turns
 * a received value back into its constant.
 */
package com.belvirex.androidmysdk.live.bean

/** Playback control commands and the device's playback reports (AVIOCTRL record-play values). */
enum class PlayBackCommandEnum(val code: Int) {
    RECORD_PLAY_PAUSE(0x00),
    RECORD_PLAY_STOP(0x01),
    RECORD_PLAY_STEPFORWARD(0x02),
    RECORD_PLAY_FORWARD(0x04),
    RECORD_PLAY_START(0x10),
    RECORD_PLAY_AUDIOOPEN(0x11),
    RECORD_PLAY_AUDIOCLOSE(0x12),
    RECORD_PLAY_CONTINUE(0x13),
    RECORD_PLAY_FORWARD_2(0x14),
    RECORD_PLAY_FORWARD_4(0x15),
    RECORD_PLAY_FORWARD_16(0x16),
    RECORD_PLAY_END(0x20),
    RECORD_PLAY_CROSS_DAY(0x21),
    RECORD_PLAY_FILENOTFIND(0x22),
    RECORD_PLAY_EXCEP(0x23),
    USER_IPCAM_START(0x1FF);

    companion object {
        /**
         * For example, fromCode(0x21) gives RECORD_PLAY_CROSS_DAY, while an unlisted value such as
         * 0x03 gives null.
         */
        @JvmStatic
        fun fromCode(code: Int): PlayBackCommandEnum? = values().firstOrNull { it.code == code }
    }
}
