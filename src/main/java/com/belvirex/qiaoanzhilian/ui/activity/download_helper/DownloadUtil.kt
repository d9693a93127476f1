/*
 * Builds a local .mp4 path from a video URL plus a time string, and streams an OkHttp response
 * body into a file on a worker thread. While streaming, it reports percentage progress through an
 * optional callback. The two functions share no state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.util.Log

import androidx.annotation.WorkerThread

import com.belvirex.common.config.PathConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlin.jvm.JvmStatic

import okhttp3.ResponseBody

object DownloadUtil {

    // 1 获取文件保存名称
    @JvmStatic
    fun getFileName(videoUrl: String?, time: String): String {
        // Stays empty when the URL is null or empty, so the caller then gets an empty path.
        var filePath = ""
        if (videoUrl != null && videoUrl.isNotEmpty()) {
            // 截取视频地址的后20位
            var substring: String
            // Longer URLs keep what follows the last '/' within their last 20 characters, or all
            // 20 when there is none. Shorter ones keep what follows the last
            // '/', or the whole string when there is none. '%' is stripped either way, e.g.
            // "v/clip%201.mp4" with time "t" gives PATH_RECORD + "clip201.mp4_t.mp4".
            if (videoUrl.length > 20) {
                substring = videoUrl.substring(videoUrl.length - 20).substringAfterLast("/")
                val replace = substring.replace("%", "")
                Log.i("DownloadVideoMonitor", PathConfig.PATH_RECORD + replace + "_" + time + ".mp4")
                filePath = PathConfig.PATH_RECORD + replace + "_" + time + ".mp4"
            } else {
                substring = videoUrl.substring(videoUrl.lastIndexOf("/") + 1)
                val replace = substring.replace("%", "")
                filePath = PathConfig.PATH_RECORD + replace + "_" + time + ".mp4"
                Log.i("DownloadVideoMonitor", PathConfig.PATH_RECORD + replace + "_" + time + ".mp4")
            }
        }
        return filePath
    }

    // 2 在worker线程保存视频文件
    @JvmStatic
    @WorkerThread
    fun writeResponseBodyToDisk(body: ResponseBody, downloadSavePath: String, progressCallback: ((progress: Int) -> Unit)?): Boolean {
        val videoFile = File(downloadSavePath)
        var input: InputStream? = null
        var fos: FileOutputStream? = null

        try {
            try {
                val data = ByteArray(4096)

                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                input = body.byteStream()
                // FileOutputStream truncates any existing file at this path before writing.
                fos = FileOutputStream(videoFile)
                while (true) {
                    val read = input.read(data)
                    if (read == -1) break
                    fos.write(data, 0, read)
                    fileSizeDownloaded += read.toLong()

                    // Progress is the percentage of contentLength written so far, so 4096 of 8192
                    // bytes gives 50; the callback fires after every chunk of up to 4096 bytes and
                    // may repeat values.
                    val progress: Int = ((fileSizeDownloaded / fileSize.toFloat()) * 100f).toInt()
                    if (progressCallback != null) {
                        progressCallback.invoke(progress)
                    }
                }
                fos.flush()
                // True only after the whole stream has been read and flushed; an IOException while
                // reading or writing falls through to false.
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Both streams are closed whether or not the copy succeeded; the outer catch
                // handles an IOException thrown by close.
                input?.close()
                fos?.close()
            }
        } catch (e: IOException) {
            // 关闭流失败
            e.printStackTrace()
        }
        return false
    }


}
