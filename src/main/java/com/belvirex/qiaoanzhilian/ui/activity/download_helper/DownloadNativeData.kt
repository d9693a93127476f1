/*
 * Keeps the download queue in memory and mirrors it into a private SharedPreferences sheet,
 * grouped by event id. The sheet stores a JSON list of event ids under the current account's phone
 * key, and a JSON list of that event's tasks under each event id. Reading downloadTaskList
 * rebuilds the in-memory list, taskMap and eventIds from the sheet when the list is empty. Adds,
 * removals, retries and status saves change the in-memory structures first, then write back only
 * the affected keys with apply().
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvirex.common.AccountManager
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.UiThreadUtil

import java.lang.reflect.Type

class DownloadNativeData {

    companion object {
        private const val DATA_SHEET_NAME = "dl_sheet"
    }

    /**
     * Set by clearData(); the next read of downloadTaskList consumes it and empties the list
     * instead of reloading from preferences.
     */
    private var clearData = false

    private val _downloadTaskList: MutableList<DownloadTask> by lazy {
        mutableListOf<DownloadTask>()
    }

    /**
     * Maps an event id to its tasks; the same task objects also sit in _downloadTaskList, so
     * removals must update both.
     */
    private val taskMap: MutableMap<String, MutableList<DownloadTask>> by lazy {
        mutableMapOf<String, MutableList<DownloadTask>>()
    }

    private val eventIds: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    private val gson: Gson by lazy {
        Gson()
    }

    private val downloadTaskListType: Type by lazy {
        object : TypeToken<MutableList<DownloadTask?>?>() {}.type
    }
    private val stringListType: Type = object : TypeToken<MutableList<String?>?>() {}.type

    private val preference: SharedPreferences by lazy {
        AppUtil.getApplication().getSharedPreferences(DATA_SHEET_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Appends the id before serialising so the stored id list includes it; the shown caller skips
     * ids already in taskMap, so no duplicate check is made here.
     */
    private fun addKeysAndData(eventId: String, list: MutableList<DownloadTask>) {
        eventIds.add(eventId)
        val edit = preference.edit()
        edit.putString(AccountManager.getPhone(), gson.toJson(eventIds))
        edit.putString(eventId, gson.toJson(list))
        edit.apply()
    }

    private fun getDownloadTaskFromNative(): MutableList<DownloadTask> {
        val eventIdsStr = preference.getString(AccountManager.getPhone(), "")
        if (eventIdsStr.isNullOrEmpty()) {
            return _downloadTaskList
        }
        val storeEventIds = gson.fromJson<MutableList<String>>(eventIdsStr, stringListType)
        if (storeEventIds.isNullOrEmpty()) {
            return _downloadTaskList
        }
        _downloadTaskList.clear()
        for (storeEventId in storeEventIds) {
            val storeEventInfoStr = preference.getString(storeEventId, "")

            if (storeEventInfoStr.isNullOrEmpty()) {
                continue
            }
            val storeEventInfo = gson.fromJson<MutableList<DownloadTask>>(storeEventInfoStr, downloadTaskListType)
            if (storeEventInfo.isNullOrEmpty()) {
                continue
            }
            taskMap[storeEventId] = storeEventInfo
            if (!eventIds.contains(storeEventId)) {
                eventIds.add(storeEventId)
            }
            _downloadTaskList.addAll(storeEventInfo)
        }
        return _downloadTaskList
    }

    /**
     * Rewrites the id list, then stores each changed key's remaining tasks, or deletes the key
     * when its list is gone or empty, as happens to an event emptied by removeTasks.
     */
    private fun updateKeysAndData(updateEventIds: MutableList<String>) {
        val edit = preference.edit()
        edit.putString(AccountManager.getPhone(), gson.toJson(eventIds))
        for (updateEventId in updateEventIds) {
            val list = taskMap[updateEventId]
            if (list == null || list.isEmpty()) {
                edit.remove(updateEventId)
            } else {
                edit.putString(updateEventId, gson.toJson(list))
            }
        }
        edit.apply()
    }

    /**
     * Returns true when nothing was added, because the id is null or the event is already queued;
     * false means the tasks were appended and persisted.
     */
    internal fun addTaskInDownloadTaskList(eventId: String?, taskList: MutableList<DownloadTask>): Boolean {
        if (eventId == null) {
            return true
        }

        // Reading the property first loads stored tasks into taskMap, so the check below also sees
        // persisted events.
        val downloadTaskList = downloadTaskList
        if (taskMap.containsKey(eventId)) {
            return true
        }
        taskMap.put(eventId, taskList)
        downloadTaskList.addAll(taskList)
        addKeysAndData(eventId, taskList)
        return false
    }

    /**
     * Returns 3 when there is no id, no tasks at all or none for this event, 2 as soon as any of
     * the event's tasks has status 2, and 1 otherwise.
     */
    internal fun checkEventAllVideoDownload(eventId: String?): Int {
        if (eventId == null) {
            return 3
        }

        if (downloadTaskList.isEmpty()) {
            return 3
        }

        val list = taskMap[eventId]
        if (list == null || list.isEmpty()) {
            return 3
        }

        for (downloadTask in list) {
            if (downloadTask.status == 2) {
                return 2
            }
        }
        return 1
    }

    fun clearData() {
        clearData = true
        downloadTaskList.clear()
    }

    /**
     * With clearData pending, resets the flag and returns the emptied list; otherwise returns the
     * cached list, or loads from preferences when it is empty.
     */
    val downloadTaskList: MutableList<DownloadTask>
        get() {
            if (clearData) {
                clearData = false
                _downloadTaskList.clear()
            } else {
                if (_downloadTaskList.isNotEmpty()) {
                    return _downloadTaskList
                }
                return getDownloadTaskFromNative()
            }
            return _downloadTaskList
        }

    @Suppress("NAME_SHADOWING")
    internal fun removeTasks(downloadTaskList: MutableList<DownloadTask>, isSystemRemove: Boolean = false) {
        // Drops the tasks from the shared list, then from the taskMap entry keyed by each task's
        // videoId; an entry left empty is also removed from eventIds.
        this.downloadTaskList.removeAll(downloadTaskList)
        val existUpdateEventIds = mutableListOf<String>()
        for (downloadTask in downloadTaskList) {
            val videoId = downloadTask.videoId
            val mDTList = taskMap[videoId]
            if (downloadTask.status == 1) {
                Download.stopDownload()
            }
            val remove = mDTList?.remove(downloadTask)
            if (mDTList.isNullOrEmpty()) {
                eventIds.remove(videoId)
                taskMap.remove(videoId)
            }
            if (remove == true && !existUpdateEventIds.contains(videoId)) {
                existUpdateEventIds.add(videoId)
            }
        }

        var removeTargetVideoId: String? = null
        // Only a single removal names its video for videoRemoved; a batch passes null.
        if (downloadTaskList.size == 1) {
            removeTargetVideoId = downloadTaskList[0].videoId
        }

        UiThreadUtil.runOnUiThread {
            DownloadVideoMonitor.downloadListener?.onRemove(downloadTaskList)
        }
        if (!isSystemRemove) {
            DownloadVideoMonitor.videoRemoved(removeTargetVideoId)
        }

        // After a single user removal, postDownload is called to continue the queue; batch and
        // system removals skip it.
        if (downloadTaskList.size == 1 && !isSystemRemove) {
            DownloadVideoMonitor.postDownload()
        }

        // 更新所有带存在变更的EventID的数据
        updateKeysAndData(existUpdateEventIds)
    }

    /**
     * Moves a queued task to the end with status and progress reset to 0. Because takeDownLoadTask
     * picks the first status-0 task, a waiting queue [A, B] becomes [B, A] after retrying A, and B
     * is taken next. A task not in the list is left untouched.
     */
    internal fun retryDownloadToLast(downloadTask: DownloadTask): MutableList<DownloadTask> {
        val downloadTaskList = downloadTaskList
        if (downloadTaskList.remove(downloadTask)) {
            downloadTask.setStatus(0)
            downloadTask.setProgress(0)
            downloadTaskList.add(downloadTask)

            // 保存下载任务失败状态
            saveFailureStatus(downloadTask.videoId)
        }
        return downloadTaskList
    }

    internal fun saveFailureStatus(videoId: String?) {
        if (videoId == null) {
            return
        }
        val list = taskMap[videoId]
        if (list == null || list.isEmpty()) {
            return
        }
        val edit = preference.edit()
        edit.putString(videoId, gson.toJson(list))
        edit.apply()
    }

    internal fun takeDownLoadTask(): DownloadTask? {
        val downloadTaskList = downloadTaskList
        // Returns the first task with status 0 in list order, or null when there is none.
        return downloadTaskList.firstOrNull {
            it.status == 0
        }
    }


}
