/*
 * An event that, when run, asks the native download data to remove the given tasks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

class RemoveTaskList(private val nativeData: DownloadNativeData, private val tasks: MutableList<DownloadTask>): Event() {

    override fun run() {
        nativeData.removeTasks(tasks)
    }
}
