/*
 * Turns recorded-video m3u8 addresses into playable URLs and into MP4 files on disk. getVideoPath
 * asks M3U8InfoClient about each address in turn, appends each result to one list, and reports the
 * whole list only after the last request succeeds. downloadM3U8File deletes any old MP4 and
 * downloads the stream into out.ts beside it; m3u8ToMp4 then remuxes that file into the MP4 with
 * FFmpeg and deletes out.ts. downloadM3U8Files runs downloadM3U8File over several items, starting
 * each one only after the previous one succeeds, and folds the per-file progress into one overall
 * figure.
 */
package com.belvirex.m3u8.help

import playback.M3U8InfoClient
import com.hdl.m3u8.utils.NetSpeedUtils
import com.belvirex.m3u8.download.DownloadItem
import com.belvirex.m3u8.download.DownloadTask
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import com.belvirex.m3u8.download.M3U8DownloadTask
import com.belvirex.m3u8.download.OnDownloadListener
import com.belvirex.sdk.http.listener.DownloadListener
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.files.FileUtils
import com.yyl.ffmpeg.FFmpegUtils
import java.io.File

object M3U8Helper {

    /**
     * 根据 m3u8 地址依次获取视频播放地址
     * @param listener 获取地址结果监听器
     */
    @JvmStatic
    fun getVideoPath(
        m3u8Urls: List<String>,
        deviceId: String,
        devicePwd: String,
        listener: MultiVideoPathListener
    ) {
        // An empty list is reported as a failure, not as success with no paths.
        if (m3u8Urls.isEmpty()) {
            listener.getVideoPathFail()
            return
        }

        // 存储结果的集合
        val videoPaths = ArrayList<String>(m3u8Urls.size)

        // Requests run strictly in order, because the next index starts inside the success
        // callback, so videoPaths keeps the order of m3u8Urls.
        fun handleIndex(index: Int) {
            if (index >= m3u8Urls.size) {
                // 所有视频地址处理完成
                listener.getVideoPath(videoPaths)
                return
            }

            val m3u8Url = m3u8Urls[index]
            M3U8InfoClient.Companion.requestVideoInfo(m3u8Url, deviceId, devicePwd, object : IM3U8Callback {
                override fun onSuccess(token: String, uuid: String, chargeTime: String, domain: String, urls: List<String>) {
                    val videoPath = "$domain${urls[0]}?uuid=$uuid&token=$token&charge_time=$chargeTime"
                    LogUtils.d("MYSDK-M3U8-M3U8Helper", "videoPath = $videoPath ,index = $index")
                    videoPaths.add(videoPath)

                    // 继续获取下一个视频地址
                    handleIndex(index + 1)
                }

                // Any failure ends the chain: no later index is requested, and the paths already
                // collected are dropped.
                override fun onError(code: Int) {
                    listener.getVideoPathFail()
                }
            })
        }

        // 开始获取第一个视频地址
        handleIndex(0)
    }

    interface MultiVideoPathListener{
        fun getVideoPath(videoPath: List<String>)
        fun getVideoPathFail()
    }

    /**
     * 下载 mp4 视频文件
     */
    @JvmStatic
    fun downloadM3U8File(mp4Path: String, task: DownloadTask, listener: DownloadListener) {
        // Byte count at the last reported progress; the listener reads it to work out speed and
        // updates it only when it reports.
        var lastCurLength: Long = 0
        val m3U8Down = M3U8DownloadTask("1001")
        FileUtils.deleteFile(mp4Path)
        // The path is built from the directory of mp4Path, e.g. /a/b/v.mp4 gives /a/b/out.ts,
        // which is the same path m3u8ToMp4 reads back.
        m3U8Down.setSaveFilePath(getLastPartBeforeLastSlash(mp4Path) + "/out.ts")
        val m3u8TempPath = getLastPartBeforeLastSlash(mp4Path) + "/m3u8Temp"
        LogUtils.d(
            "MYSDK-M3U8-M3U8Helper",
            "mp4Path = $mp4Path ,m3u8TempPath = $m3u8TempPath"
        )
        m3U8Down.setTempDir(m3u8TempPath)

        m3U8Down.download(task,object : OnDownloadListener{
            override fun onStart() {
                LogUtils.d("MYSDK-M3U8-M3U8Helper","开始下载")
            }

            override fun onSuccess() {
                LogUtils.d("MYSDK-M3U8-M3U8Helper","下载完成")
                // The caller's success comes from m3u8ToMp4 after conversion, not from the
                // download finishing.
                m3u8ToMp4(mp4Path, listener)
            }

            override fun onError(errorMsg: Throwable) {
                //下载错误
                LogUtils.e("MYSDK-M3U8-M3U8Helper","下载失败 = " + errorMsg.message)
                listener.onError(errorMsg)
            }

            override fun onProgress(totalLength: Long, curLength: Long, count: Int, index: Int) {
                // Callbacks where curLength has not grown since the last report are skipped, so no
                // progress is sent for them.
                val netSpeed = curLength - lastCurLength
                if (netSpeed > 0) {
                    val speedFormat =
                        NetSpeedUtils.getInstance().displayFileSize(netSpeed) + "/s"
                    // A single-part stream uses bytes, a multi-part one uses parts done, e.g.
                    // index 3 of count 10 gives 30; anything under 5 is raised to 5.
                    var progress =
                        if (count <= 1) (curLength.toFloat() / totalLength * 100).toInt() else (index.toFloat() / count * 100).toInt()
                    if (progress < 5) {
                        progress = 5
                    }
                    if (progress > 100) {
                        progress = 95
                    }
                    LogUtils.d(
                        "MYSDK-M3U8-M3U8Helper",
                        "下载速度 = $speedFormat , 下载进度 progress = $progress ,curLength = $curLength"
                    )
                    listener.onProgress(progress)
                    lastCurLength = curLength
                }
            }
        })
    }


    /**
     * 依次下载多个 m3u8 文件并合成 MP4，按整体进度回调
     * @param downloadItems 每个任务包含下载任务和对应的保存路径
     * @param listener 全部完成或某个失败的回调
     */
    @JvmStatic
    fun downloadM3U8Files(
        downloadItems: List<DownloadItem>,
        listener: DownloadListener
    ) {
        if (downloadItems.isEmpty()) {
            listener.onError(IllegalArgumentException("downloadItems 不能为空"))
            return
        }

        val total = downloadItems.size

        if (total <= 0) {
            return
        }

        // Each item starts only in the previous item's onSuccess, so downloads never overlap.
        fun startDownload(index: Int) {
            if (index >= total) return

            val item = downloadItems[index]
            downloadM3U8File(
                item.filePath, // 每个任务有独立路径
                item.task,
                object : DownloadListener {
                    // A failure stops the chain, and later items are never started.
                    override fun onError(error: Throwable) {
                        listener.onError(error)
                    }

                    override fun onProgress(curProgress: Int) {
                        // 每个文件占整体进度的 1/total，合成整体进度 0-100
                        val overallProgress =
                            ((index * 100 + curProgress).toFloat() / total).toInt()
                                .coerceAtLeast(0).coerceAtMost(100)
                        listener.onProgress(overallProgress)
                    }

                    override fun onSuccess(file: File) {
                        // Only the last file's File reaches the caller; earlier successes just
                        // start the next item.
                        if (index == total - 1) {
                            // 所有下载完成
                            listener.onSuccess(file)
                        } else {
                            // 下载下一个任务
                            startDownload(index + 1)
                        }
                    }
                })
        }

        // 开始下载第一个任务
        startDownload(0)
    }


    private fun m3u8ToMp4(mp4Path: String, listener: DownloadListener) {
        val tsPath: String = getLastPartBeforeLastSlash(mp4Path) + "/out.ts"
        LogUtils.d("MYSDK-M3U8-M3U8Helper","tsPath = $tsPath")
        // Copies the audio and video streams into an MP4 container without re-encoding; the paths
        // go into the command string unquoted.
        FFmpegUtils.getInstance()
            .execffmpeg("ffmpeg -i $tsPath -acodec copy -vcodec copy -f mp4 $mp4Path",
                object : FFmpegCallBackImpl() {
                    // Both the partial MP4 and the ts file are removed before the error is
                    // reported.
                    override fun onFailure(state: Int) {
                        FileUtils.deleteFile(mp4Path)
                        FileUtils.deleteFile(tsPath)
                        listener.onError(Throwable("视频转换失败:$state"))
                    }

                    override fun onSuccess() {
                        LogUtils.d("MYSDK-M3U8-M3U8Helper","视频转换成功！")
                        FileUtils.deleteFile(tsPath)
                        val file = File(mp4Path)
                        if (file.exists()) {
                            listener.onSuccess(file)
                        }
                    }
                })
    }

    fun getLastPartBeforeLastSlash(input: String): String {
        // Example: "/a/b/v.mp4" gives "/a/b", and a string with no slash comes back whole.
        val lastSlashIndex = input.lastIndexOf('/')
        // 如果没有找到 / 就返回原字符串，否则返回到最后一个 / 之前的部分
        return if (lastSlashIndex == -1) input else input.substring(0, lastSlashIndex)
    }
}
