/*
 * Takes one task at a time from DownloadVideoMonitor, asks the cloud API for that event's video
 * URLs, and then fetches the video. When taskType is 1 the file is downloaded directly through
 * DownloadUtils. Any other taskType goes through VideoGunBallDownloadManager, and ffmpeg then
 * remuxes the result into an mp4. The downloading flag is the shared gate: run() will not start
 * while it is set, and the async callbacks check it so that after stopDownload() they delete
 * partial files instead of reporting. Start and progress events reach the UI listener on the main
 * thread, and results reach DownloadVideoMonitor through doSingleSuccess and doSingleFailure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.text.TextUtils
import com.belvirex.basic.arch.ext.SaveUtils
import com.belvirex.biz_vas.bean.EventVideoRsp
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.encrypt.help.DecryptHelp
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import com.belvirex.sdk.http.DownloadUtils
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.bean.ApiException
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.http.listener.DownloadListener
import com.belvirex.sdk.logger.LogUtils
import com.yyl.ffmpeg.FFmpegUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 逐个下载队列中的云存储事件视频。
 */
internal object Download : Event() {

    /**
     * Set in run() once a task is taken, and cleared on success, failure or stopDownload(); every
     * callback reads it to drop results that arrive after a stop.
     */
    private val downloading = AtomicBoolean(false)

    /**
     * The task being processed, read by both listeners to report progress; only doOnFailure clears
     * it, and the next run() replaces it.
     */
    private var downloadTask: DownloadTask? = null

    private val downloadManager by lazy {  VideoGunBallDownloadManager() }

    /**
     * Listener for the segmented path; onFail calls doOnFailure on the calling thread rather than
     * posting it to dataHandler.
     */
    private val downLoadListener: VideoGunBallDownloadManager.VideoDownloadManagerCallback by lazy {

        object : VideoGunBallDownloadManager.VideoDownloadManagerCallback {
            override fun onFail() {
                doOnFailure()
            }

            override fun onProgress(totalSize: Long, downloadSize: Long, segmentCount: Int, segmentIndex: Int) {
                downloadTask?.let {
                    // With one segment the percentage comes from bytes, for example 2,000 of
                    // 10,000 gives 20; otherwise it comes from segments, for example index 3 of 4
                    // gives 75. A zero totalSize with zero bytes gives NaN, which becomes 0 and is
                    // then raised to 5.
                    val process = if (segmentCount <= 1) {
                        (downloadSize.toFloat() / totalSize.toFloat() * 100).toInt()
                    } else {
                        (segmentIndex.toFloat() / segmentCount.toFloat() * 100).toInt()
                    }
                    // Progress is kept at 5 or above, and anything past 95 is held at 95. Only the
                    // transcode success path sets it to 100.
                    val currentProcess = when {
                        process < 5 -> 5
                        process > 95 -> 95 //为转码预留5%的进度
                        else -> process
                    }
                    // Progress never moves backwards: a stored 40 and a new 30 leave 40.
                    it.progress = if (it.progress > currentProcess) it.progress else currentProcess
                    UiThreadUtil.runOnUiThread {
                        DownloadVideoMonitor.downloadListener?.onProgress(it)
                    }
                }
            }

            override fun onSuccess() {
                m3u8ToMp4()
            }
        }
    }

    // 直接下载文件（taskType 为 1）时使用的监听
    private val streamDownloadListener: DownloadListener by lazy {
        // Listener for the direct path; unlike the segmented path it passes progress on unclamped
        // and posts its results to dataHandler.
        object : DownloadListener {
            override fun onError(e: Throwable) {
                postFailure()
            }
            override fun onProgress(progress: Int) {
                downloadTask?.let {
                    it.progress = progress
                    UiThreadUtil.runOnUiThread {
                        DownloadVideoMonitor.downloadListener?.onProgress(it)
                    }
                }
            }

            override fun onSuccess(file: File) {
                // A stop during the transfer removes the downloaded file and reports neither
                // success nor failure.
                if (!downloading.get()) {
                    if (!downloadTask?.timeFilePath.isNullOrEmpty()) {
                        MyFileUtil.deleteFile(downloadTask?.timeFilePath)
                    }
                    return
                }

                // timeFilePath was set by downloadFile before the transfer began; a null path
                // falls back to an empty one.
                val mTsFile = File(downloadTask?.timeFilePath ?: "")
                try {
                    downloadTask?.url?.let {
                        // A URL containing "_enc.mp4" is decrypted in place, with a key built from
                        // the device ID, device password and the time string in the URL. Any
                        // exception deletes the file and reports a failure.
                        if (it.contains("_enc.mp4")) {
                            val timeStr = XUtil.getTimeString(it)
                            val password = DecryptHelp.getDecryptedKey(downloadTask?.deviceID, downloadTask?.devicePwd, timeStr)
                            DecryptHelp.decryptTsFile(mTsFile.absolutePath, password)
                        }
                    }
                } catch (e: Exception) {
                    MyFileUtil.deleteFile(mTsFile.absolutePath)
                    postFailure()
                    return
                }
                // postSuccess runs even when the file is absent, so only the album save depends on
                // the file existing.
                if (mTsFile.exists()) {
                    SaveUtils.saveVideoToAlbum(AppUtil.getApplication(), mTsFile)
                }
                postSuccess()


            }

        }
    }

    /**
     * Clears the flag before reporting so the monitor can start the next task, then drops the
     * current task.
     */
    private fun doOnFailure() {
        downloading.set(false)
        downloadTask?.let {
            DownloadVideoMonitor.doSingleFailure(it)
        }
        downloadTask = null
    }

    /**
     * Leaves downloadTask set; the next run() overwrites it.
     */
    private fun doSuccess() {
        downloading.set(false)
        downloadTask?.let { DownloadVideoMonitor.doSingleSuccess(it) }
    }

    /**
     * Builds the event-video request body; any missing task field is sent as an empty string.
     */
    private fun getUrlByEventId(downloadTask: DownloadTask, urlCallback: CloudVideoURLModel.URLCallback) {
        val requestParams: MutableMap<String, Any> = HashMap()
        //设备
        val header = HeaderHelper.getV2Header(downloadTask.deviceID)
        requestParams["header"] = header
        //事件id
        requestParams["event_id"] = downloadTask.eventId ?: ""
        //桶名
        requestParams["bucket_name"] = downloadTask.bucketName ?: ""
        //地区
        requestParams["end_point"] = downloadTask.endPoint ?: ""
        //时间戳
        requestParams["date"] = downloadTask.date ?: ""
        //返回类型，0：格式一， 1:格式二，默认为0（视频为m3u8格式）
        requestParams["query_type"] = if (downloadTask.taskType == 1) "1" else "0"
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV2::class.java)
                        .getEventVideo(RequestUtils.createRequestBody(requestParams)),
                object : DefaultRequestListener<EventVideoRsp>() {

                    override fun onError(errorCode: String, errorMsg: String?, error: Throwable?) {
                        super.onError(errorCode, errorMsg, error)
                        // Errors that are not ApiException, such as transport failures, are
                        // reported without a code.
                        if (error is ApiException) {
                            // E_008_031 is passed on as its own result. E_000_003 goes to
                            // login and is then reported as a general failure.
                            if ("E_008_031".equals(errorCode, ignoreCase = true)) {
                                urlCallback.onGetURLFailedResult("E_008_031")
                            } else if ("E_000_003" == errorCode) {
                                DownloadVideoMonitor.toLogin()
                                urlCallback.onGetURLFailed()
                            } else {
                                // All other server codes are passed on unchanged.
                                urlCallback.onGetURLFailedResult(errorCode)
                            }
                        } else {
                            urlCallback.onGetURLFailed()
                        }
                    }

                    override fun onSuccess(data: EventVideoRsp) {
                        urlCallback.onGetURLSuccess(data)
                    }
                }
        )
    }

    /**
     * The segment output location comes from VideoGunBallDownloadManager's static fields, and the
     * mp4 name is built from the task's url and time.
     */
    private fun m3u8ToMp4() {
        val task = downloadTask ?: return
        val tsPath = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName
        val mp4Path = DownloadUtil.getFileName(task.url, task.time)
        // A stop between the segment download and the remux discards both files.
        if (!downloading.get()) { //这是防守代码
            MyFileUtil.deleteFile(mp4Path)
            MyFileUtil.deleteFile(tsPath)
            return
        }
        // Stream copy changes only the container; audio and video are not re-encoded.
        val cmd =
            "ffmpeg -i $tsPath -acodec copy -vcodec copy -f mp4 $mp4Path"

        FFmpegUtils.getInstance().execffmpeg(cmd, object : FFmpegCallBackImpl() {
            override fun onFailure(rc: Int) {
                // Both outputs are deleted so that a failed remux leaves no partial files.
                MyFileUtil.deleteFile(mp4Path)
                MyFileUtil.deleteFile(tsPath)
                doOnFailure()
            }

            override fun onSuccess() {
                // The segment file is removed first, so a stop during the remux leaves nothing
                // behind.
                MyFileUtil.deleteFile(tsPath)
                if (!downloading.get()) { //这是防守代码
                    MyFileUtil.deleteFile(mp4Path)
                    return
                }
                downloadTask?.let {
                    // This is the only place the segmented path reaches 100.
                    it.progress = 100
                    UiThreadUtil.runOnUiThread {
                        DownloadVideoMonitor.downloadListener?.onProgress(it)
                    }

                }
                // Cleared before the album save; doSingleSuccess receives the task captured at the
                // start, not the field.
                downloading.set(false)
                val mFile = File(mp4Path)
                if (mFile.exists()) {
                    SaveUtils.saveVideoToAlbum(AppUtil.getApplication(), mFile)
                }
                DownloadVideoMonitor.doSingleSuccess(task)
            }
        })
    }

    /**
     * Posting runs the state change on dataHandler's thread rather than the download thread.
     */
    private fun postFailure() {
        DownloadVideoMonitor.dataHandler.post {
            doOnFailure()
        }
    }

    private fun postSuccess() {
        DownloadVideoMonitor.dataHandler.post {
            doSuccess()
        }
    }

    /**
     * taskType chooses the path; the segmented path also needs downloadTask set so that its
     * progress callbacks can find the task.
     */
    private fun startDownload(task: DownloadTask) {
        if (task.taskType == 1) {
            downloadFile(task, streamDownloadListener)
        } else {
            downloadTask = task
            downloadManager.startDownload(task, downLoadListener)
        }
    }

    /**
     * When time is empty the current milliseconds are used for the name; the path is stored on the
     * task so that the success callback can locate the file.
     */
    fun downloadFile(
        task: DownloadTask,
        listener: DownloadListener?
    ) {
        val fileName: String
        fileName = if (TextUtils.isEmpty(task.time)) {
            DownloadUtil.getFileName(
                task.url,
                System.currentTimeMillis().toString() + ""
            )
        } else {
            DownloadUtil.getFileName(task.url, task.time)
        }
        task.timeFilePath = fileName
        DownloadUtils.downloadFile(task.url, fileName, listener)
    }

    /**
     * The early return keeps this to one task at a time; a call made while a task is active does
     * nothing.
     */
    override fun run() {
        if (downloading.get()) {
            return
        }

        // An empty queue leaves the flag cleared and ends the run.
        val downloadTask = DownloadVideoMonitor.takeDownLoadTask() ?: let {
            downloading.set(false)
            return
        }

        downloading.set(true)
        // Marks the task as started before the URL request.
        downloadTask.status = 1
        this.downloadTask = downloadTask

        UiThreadUtil.runOnUiThread {
            DownloadVideoMonitor.downloadListener?.onStart(downloadTask)
        }
        getUrlByEventId(downloadTask, object : CloudVideoURLModel.URLCallback {

            override fun onGetURLFailed() {
                if (!downloading.get()) return  //这是防守代码
                downLoadListener.onFail()
            }

            override fun onGetURLFailedResult(errorCode: String?) {
                if (TextUtils.equals(errorCode, "E_000_003")) {
                    DownloadVideoMonitor.toLogin()
                    return
                }
                // Once a stop has cleared the flag, a failure result no longer produces a report.
                if (!downloading.get()) return  //这是防守代码
                downLoadListener.onFail()
            }

            override fun onGetURLSuccess(rsp: EventVideoRsp?) {
                if (!downloading.get()) return  //这是防守代码
                // A response without index_info fails for every type, including types that only
                // read video_info.
                val indexInfo = rsp?.index_info ?: let {
                    downLoadListener.onFail()
                    return
                }

                // Type 0 uses index_info.play_url, and types 1 to 3 use video_info[type - 1]; for
                // example, type 2 needs at least two entries and takes the second. Any other type
                // fails.
                when (downloadTask.type) {
                    0 -> {
                        if (indexInfo.play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = indexInfo.play_url
                        LogUtils.d("TAG", Thread.currentThread().name)
                        startDownload(downloadTask)
                    }
                    1 -> {
                        if (rsp.video_info.isNullOrEmpty() || rsp.video_info[0].play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = rsp.video_info[0].play_url
                        startDownload(downloadTask)
                    }
                    2 -> {
                        if (rsp.video_info.isNullOrEmpty() || rsp.video_info.size < 2 || rsp.video_info[1].play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = rsp.video_info[1].play_url
                        startDownload(downloadTask)
                    }
                    3 -> {
                        if (rsp.video_info.isNullOrEmpty() || rsp.video_info.size < 3 || rsp.video_info[2].play_url.isNullOrEmpty()) {
                            downLoadListener.onFail()
                            return
                        }
                        downloadTask.url = rsp.video_info[2].play_url
                        startDownload(downloadTask)
                    }
                    else -> {
                        downLoadListener.onFail()
                    }
                }
            }
        })
    }

    private var disposable: Disposable? = null

    /**
     * Only clears the flag; transfers and ffmpeg already running keep going, and their callbacks
     * then clean up instead of reporting.
     */
    fun stopDownload() {
        downloading.set(false)
    }
}
