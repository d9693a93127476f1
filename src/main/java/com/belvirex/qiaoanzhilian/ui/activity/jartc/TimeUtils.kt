package com.belvirex.qiaoanzhilian.ui.activity.jartc

/** Time helpers of the player screens. */
object TimeUtils {
    /** A timestamp in seconds (10 digits): millisecond values are cut to whole seconds. */
    @JvmStatic
    fun accurateToSeconds10(time: Long): Long = if (time > 9_999_999_999L) time / 1000 else time
}
