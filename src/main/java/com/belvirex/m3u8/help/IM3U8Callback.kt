package com.belvirex.m3u8.help

/** The playback info of one cloud recording: token, uuid and charge time sign its m3u8 urls on domain. */
interface IM3U8Callback {
    fun onSuccess(token: String, uuid: String, chargeTime: String, domain: String, urls: List<String>)

    fun onError(code: Int)
}
