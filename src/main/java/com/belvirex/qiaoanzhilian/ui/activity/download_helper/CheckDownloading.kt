package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

/**
 * Answers whether the videos of [videoId] are still queued or downloading (none failed, some left).
 */
class CheckDownloading(
    private val videoId: String,
    private val nativeData: DownloadNativeData,
    private var callback: ((Boolean) -> Unit)?
) : Event() {

    override fun run() {
        val downloading = nativeData.checkEventAllVideoDownload(videoId) == 1
        UiThreadUtil.runOnUiThread {
            callback?.invoke(downloading)
            callback = null
        }
    }
}
