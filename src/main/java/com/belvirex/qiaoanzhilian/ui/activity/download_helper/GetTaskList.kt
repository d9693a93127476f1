/*
 * Reads the download task list from the native data, then hands the list to the callback on the UI
 * thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class GetTaskList(private val nativeData: DownloadNativeData, private var onResult: ((MutableList<DownloadTask>) -> Unit)?): Event() {

    override fun run() {
        val list = nativeData.downloadTaskList
        UiThreadUtil.runOnUiThread {
            onResult?.invoke(list)
            // Dropping the callback lets each instance deliver at most once.
            onResult = null
        }
    }
}
