package com.belvirex.m3u8.download

/** A playlist download: bytes so far (and in all when known), segments done of count. */
interface OnDownloadListener {
    fun onStart()

    fun onSuccess()

    fun onError(errorMsg: Throwable)

    fun onProgress(totalLength: Long, curLength: Long, count: Int, index: Int)
}
