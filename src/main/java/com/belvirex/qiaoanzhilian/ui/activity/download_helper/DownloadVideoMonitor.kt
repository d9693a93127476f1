/*
 * Coordinates video downloads for the app: most public calls wrap a request as a Runnable event
 * and post it to one background HandlerThread. Because of this, work on the shared
 * DownloadNativeData store runs one event at a time, in posting order. Results come back through
 * doSingleSuccess and doSingleFailure. These set the task status and notify the single
 * DownloadListener and every FinishedListener on the UI thread. They then post another Download
 * event so the queue keeps moving. The object also builds and updates the ToastLikeDialog shown
 * when a download is queued.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.WorkerThread
import com.belvirex.basic.component.ActivityManager
import com.belvirex.common.bean.cloud.BackupCsData
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog
import java.util.concurrent.atomic.AtomicBoolean

object DownloadVideoMonitor {

    private const val THREAD_ID = "download_thread"

    /**
     * One store, created on first use and shared by every event, which receives it as a
     * constructor argument.
     */
    private val downloadNativeData: DownloadNativeData by lazy {
        DownloadNativeData()
    }

    /**
     * The thread is started before its looper is read, because an unstarted HandlerThread has no
     * looper yet. Nothing here quits the thread, so it lives as long as this object.
     */
    internal val dataHandler: Handler by lazy {
        val handlerThread = HandlerThread(THREAD_ID)
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * The emptiness check runs on the calling thread, while iteration happens later on the UI
     * thread.
     */
    private val finishListeners: MutableList<FinishedListener> by lazy {
        mutableListOf()
    }

    @JvmStatic
    fun postDownload() {
        // Called again after every finished task, whether it succeeded or failed.
        postEvent(Download)
    }

    internal fun postEvent(event: Event) {
        dataHandler.post(event)
    }

    /**
     * 添加下载任务
     * @param showDialog 是否直接显示dialog
     * */
    @JvmOverloads
    @JvmStatic
    fun addDownloadTask(
        activity: Activity,
        deviceId: String,
        devicePwd: String,
        content: BackupCsData,
        cloudUrl: String,
        shouldAutoDelete: Boolean,
        remoteStorageType: String? = null,
        remoteProfilePath: String? = null,
        localStoragePath: String? = null,
        showDialog: Boolean = true,
        shouldMerge: Boolean = true
    ): ToastLikeDialog? {
        // When shouldMerge is false, no dialog is built and null is returned, even if showDialog
        // is true. When it is true, the dialog is built and shown only if showDialog is set.
        val dialog = if (shouldMerge) getToastLikeDialog(activity, showDialog) else null

        addDownloadTask(
            deviceId,
            devicePwd,
            content.convertAddParams(),
            cloudUrl,
            shouldAutoDelete,
            remoteStorageType,
            remoteProfilePath,
            localStoragePath
        )
        return dialog
    }

    /**
     * 添加下载任务
     * */
    fun addDownloadTask(
        deviceId: String,
        devicePwd: String,
        content: AddTaskParams,
        cloudUrl: String,
        shouldAutoDelete: Boolean = false,
        remoteStorageType: String? = null,
        remoteProfilePath: String? = null,
        localStoragePath: String? = null
    ) {
        // The timestamp string is taken on the caller's thread at post time, not when the event
        // runs. The auto-delete Boolean becomes the flag 1 or 0.
        dataHandler.post(
            Add(
                deviceId,
                devicePwd,
                content.eventId,
                content.bucketName,
                content.endPoint,
                content.date,
                System.currentTimeMillis().toString(),
                content.imageUrl,
                cloudUrl,
                remoteStorageType,
                remoteProfilePath,
                localStoragePath,
                downloadNativeData,
                if (shouldAutoDelete) 1 else 0
            )
        )
    }

    /**
     * 检测当前视频是否正在下载 false - 未处于下载中， true - 下载中
     * */
    @JvmStatic
    fun checkTaskIfDownloading(
        id: String,
        callback: ((Boolean) -> Unit)?
    ) {
        postEvent(CheckDownloading(id, downloadNativeData, callback))
    }

    /**
     * 获取下载任务
     * */
    @JvmStatic
    fun getDownloadTasks(callback: ((MutableList<DownloadTask>) -> Unit)?) {
        postEvent(GetTaskList(downloadNativeData, callback))
    }

    /**
     * 移除单个下载任务
     * */
    @JvmStatic
    fun removeTask(taskList: DownloadTask) {
        // Wraps the single task in a new list, so single and bulk removal share RemoveTaskList.
        postEvent(RemoveTaskList(downloadNativeData, mutableListOf(taskList)))
    }

    /**
     * 移除多个下载任务
     * */
    @JvmStatic
    fun removeTasks(taskList: MutableList<DownloadTask>) {
        postEvent(RemoveTaskList(downloadNativeData, taskList))
    }

    /**
     * 清空下载数据
     * */
    @JvmStatic
    fun clearData() {
        // Unlike the other operations, this runs directly on the calling thread. It is not ordered
        // after events already waiting on dataHandler.
        downloadNativeData.clearData()
    }

    /**
     * 重新开启下载任务
     * */
    @JvmStatic
    fun retryDownload(task: DownloadTask, callback: ((MutableList<DownloadTask>) -> Unit)?) {
        postEvent(RetryDownload(task, downloadNativeData, callback))
    }

    /**
     * A single slot, so registering a second listener replaces the first.
     */
    var downloadListener: DownloadListener? = null

    @JvmStatic
    var noAddTask: AtomicBoolean = AtomicBoolean(true) // 标记是否没有下载任务

    @JvmStatic
    fun registerDownloadListener(listener: DownloadListener) {
        downloadListener = listener
    }

    @JvmStatic
    fun unRegisterDownLoadListener(listener: DownloadListener) {
        // 只清除仍为当前注册者的监听，避免误删后注册的监听
        if (downloadListener === listener) {
            downloadListener = null
        }
    }

    @JvmStatic
    fun registerFinishListener(listener: FinishedListener) {
        // Duplicates are ignored, so each listener gets each callback once.
        if (!finishListeners.contains(listener)) {
            finishListeners.add(listener)
        }
    }

    @JvmStatic
    fun unRegisterFinishListener(listener: FinishedListener) {
        finishListeners.remove(listener)
    }


    /**
     * 跳转重新登录
     * */
    fun toLogin() {
        // The top activity is read when the block runs on the UI thread. If it is not a
        // BelvirexBaseActivity, nothing happens.
        UiThreadUtil.runOnUiThread {
            val activity = ActivityManager.getInstance().topActivity
            if (activity is BelvirexBaseActivity<*>) {
                activity.tokenErrorToLogin()
            }
        }
    }

    /**
     * Runs on the caller's thread rather than being posted.
     */
    internal fun takeDownLoadTask() = downloadNativeData.takeDownLoadTask()

    @WorkerThread
    internal fun doSingleFailure(task: DownloadTask) {
        // Status 2 matches the type value that postVideoFinished turns into onFailure, and 3 (set
        // on success) matches onSuccess.
        task.status = 2
        UiThreadUtil.runOnUiThread {
            downloadListener?.onFailure(task)
        }
        val eventId = task.videoId
        // The failure is saved before the event-wide check, so that check already counts this
        // task.
        downloadNativeData.saveFailureStatus(eventId)
        // Only a result of 2 or 3 reaches FinishedListeners. Any other value sends no callback.
        postVideoFinished(eventId, downloadNativeData.checkEventAllVideoDownload(eventId))
        postDownload()
    }

    @WorkerThread
    internal fun doSingleSuccess(task: DownloadTask) {
        task.status = 3
        UiThreadUtil.runOnUiThread {
            downloadListener?.onSuccess(task)
        }
        // On success the task leaves the store, while a failed task stays in it with a failure
        // status.
        downloadNativeData.removeTasks(mutableListOf(task), true)
        val eventId = task.videoId
        postVideoFinished(eventId, downloadNativeData.checkEventAllVideoDownload(eventId))
        postDownload()
    }

    internal fun videoRemoved(eventId: String?) {
        // Returns early so no empty block is posted to the UI thread.
        if (finishListeners.isEmpty()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            finishListeners.forEach {
                it.onRemove(eventId)
            }
        }
    }

    private fun postVideoFinished(eventId: String, type: Int) {
        if (finishListeners.isEmpty()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            finishListeners.forEach {
                // For example, type 2 calls onFailure(eventId) on every listener and 3 calls
                // onSuccess. Any other value, such as 0, does nothing.
                when (type) {
                    2 -> {
                        it.onFailure(eventId)
                    }
                    3 -> {
                        it.onSuccess(eventId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 更新下载状态
     * */
    @JvmStatic
    fun updateDialogStatus(activity: Activity, dialog: ToastLikeDialog?, isSuccessful: Boolean) {
        // With a null dialog, a new one is created and already shown, because the default show is
        // true. The isShowing check below then skips a second show.
        val restDialog = dialog ?: getToastLikeDialog(activity)
        restDialog.updateTips(
            if (isSuccessful) R.drawable.video_downloading_dialog else R.drawable.icon_download_failure,
            if (isSuccessful) R.string.video_download_success else R.string.video_download_failure,
            !isSuccessful
        )
        if (!restDialog.isShowing) {
            restDialog.showDialog()
        }
        restDialog.lazyDismiss()
    }

    @JvmStatic
    fun updateDialogStatusIfShowing(
        activity: Activity,
        dialog: ToastLikeDialog?,
        isSuccessful: Boolean
    ) {
        // Unlike updateDialogStatus, a passed-in dialog that is hidden stays hidden. A null dialog
        // still produces a new, shown one.
        val restDialog = dialog ?: getToastLikeDialog(activity)
        restDialog.updateTips(
            if (isSuccessful) R.drawable.video_downloading_dialog else R.drawable.icon_download_failure,
            if (isSuccessful) R.string.video_download_success else R.string.video_download_failure,
            !isSuccessful
        )
        restDialog.lazyDismiss()
    }

    fun getToastLikeDialog(activity: Activity, show: Boolean = true): ToastLikeDialog {
        val toastLikeDialog =
            ToastLikeDialog(activity,
                activity.getString(R.string.video_downloading),
                activity.getString(R.string.str_click_view),
                R.drawable.icon_downloading,
                object : ToastLikeDialog.OnReactiveListener {
                    override fun onAction(dialog: ToastLikeDialog) {
                        dialog.dismiss()
                        val intent = Intent(activity, LocalVideoActivity::class.java)
                        // If the title still equals the downloading text given at construction,
                        // the page opens with page_key set to to_loading_page. Otherwise it opens
                        // with no extra.
                        if (dialog.titleString == activity.getString(R.string.video_downloading)) {
                            intent.putExtra("page_key", "to_loading_page")
                        }
                        activity.startActivity(intent)
                    }

                    override fun onBack() {

                    }

                })
        if (show) {
            toastLikeDialog.showDialog()
        }
        return toastLikeDialog
    }

    /**
     * Keyed by event ID, and every call here is delivered on the UI thread.
     */
    interface FinishedListener {
        fun onSuccess(eventId: String)
        fun onFailure(eventId: String)
        fun onRemove(eventId: String?)
    }

    /**
     * This object delivers onSuccess and onFailure on the UI thread.
     */
    interface DownloadListener {
        fun onStart(task: DownloadTask)
        fun onProgress(task: DownloadTask)

        fun onSuccess(task: DownloadTask)
        fun onFailure(task: DownloadTask)
        fun onNewTask(newTask: MutableList<DownloadTask>)
        fun onRemove(newTask: MutableList<DownloadTask>)// list 包含删除的任务
    }


}
