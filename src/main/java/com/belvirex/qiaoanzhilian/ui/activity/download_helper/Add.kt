package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

/**
 * Queues the videos of one cloud event: the event's own video (type 0) and, for multi-lens devices,
 * one task per extra lens URL given (types 1..3). An event already queued is not added again.
 */
class Add(
    private val deviceId: String,
    private val devicePwd: String,
    private val eventId: String?,
    private val bucketName: String?,
    private val endPoint: String?,
    private val date: String?,
    private val time: String,
    private val imageUrl: String?,
    private val cloudUrl: String?,
    private val lens1Url: String?,
    private val lens2Url: String?,
    private val lens3Url: String?,
    private val nativeData: DownloadNativeData,
    private val taskType: Int
) : Event() {

    override fun run() {
        val videoId = getVideoId(eventId, deviceId)
        val tasks = mutableListOf(newTask(videoId, cloudUrl, 0))
        listOf(lens1Url, lens2Url, lens3Url).forEachIndexed { index, url ->
            if (!url.isNullOrEmpty()) {
                tasks.add(newTask(videoId, url, index + 1))
            }
        }
        if (nativeData.addTaskInDownloadTaskList(videoId, tasks)) {
            return
        }
        DownloadVideoMonitor.noAddTask.set(false)
        UiThreadUtil.runOnUiThread {
            DownloadVideoMonitor.downloadListener?.onNewTask(tasks)
        }
        DownloadVideoMonitor.postDownload()
    }

    private fun newTask(videoId: String, url: String?, type: Int) = DownloadTask(
        videoId, eventId, deviceId, devicePwd, bucketName, endPoint, date, time, imageUrl, url, type, taskType
    )
}
