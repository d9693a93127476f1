/*
 * Runs the native retry, which returns an updated task list, then on the UI thread delivers that
 * list and posts to the download video monitor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

/**
 * 描述：下载重试
 */
class RetryDownload(private val downloadTask: DownloadTask, private val nativeData: DownloadNativeData, private var onResult: ((MutableList<DownloadTask>) -> Unit)?): Event() {

    override fun run() {
        val result = nativeData.retryDownloadToLast(downloadTask)
        UiThreadUtil.runOnUiThread {
            onResult?.invoke(result)
            // Clearing the callback means that running this event again delivers nothing.
            onResult = null
            DownloadVideoMonitor.postDownload()
        }
    }
}
