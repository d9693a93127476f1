package com.belvirex.jp2p.utils

import com.belvirex.sdk.logger.LogUtils

/** Log lines of the JaRTC layer, under one tag. */
object JLog {
    private const val TAG = "JaRTC"

    @JvmStatic
    fun d(msg: String) = LogUtils.d(TAG, msg)

    @JvmStatic
    fun e(msg: String) = LogUtils.e(TAG, msg)
}
