/*
 * Turns up to three HLS playlists (a required ball video and optional gun1 and gun2 videos) into
 * local MP4 files that are cached per request. createM3U8File4Flutter checks the cache directory
 * and, if any requested MP4 is missing, calls download. download starts one createMp4File job per
 * video and gathers the three results through a shared counter. Each job fetches every segment,
 * decrypts the segments marked as encrypted, merges them into one .ts file and remuxes that file
 * with FFmpeg. isEncrypt separately reports whether a playlist needs decryption.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8

import com.aliyun.iot.aep.sdk.framework.utils.MD5Utils
import com.hdl.m3u8.M3U8InfoManger
import com.hdl.m3u8.bean.M3U8
import com.hdl.m3u8.bean.M3U8Ts
import com.hdl.m3u8.bean.OnM3U8InfoListener
import com.hdl.m3u8.utils.MUtils
import com.belvirex.common.config.PathConfig
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.encrypt.help.DecryptHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import com.belvirex.sdk.logger.LogUtils
import com.yyl.ffmpeg.FFmpegUtils
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

object M3U84FlutterUtils {

    const val TAG = "M3U84FlutterUtils"
    /**
     * Root of the cache; each request gets a subdirectory named by the MD5 of its first URL.
     */
    val cloudDir by lazy {  PathConfig.PATH_RECORD+"cloudFile" }

    /**
     * A single worker thread, so the ball, gun1 and gun2 download-and-merge jobs run one at a time
     * in the order they were submitted.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * A zero-length file counts as missing, so an empty output left by a failed run is
     * regenerated.
     */
    private fun checkFileExist(path: String): Boolean {
        val ballFile = File(path)
        if (!ballFile.exists() || ballFile.length() <= 0) {
            return false
        }
        return true
    }

    /**
     * Both paths are canonicalised and the target must lie strictly below base; a playlist name
     * such as "../x.ts" resolves outside the directory and throws, and createMp4File then reports
     * null for that video.
     */
    private fun resolveInDir(dir: String, name: String): String {
        val base = File(dir).canonicalFile
        val target = File(base, name).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IOException("ts file name outside cache dir: $name")
        }
        return target.path
    }

    private fun createMp4File(cachePath: String, uid:String, devicePwd:String, url: String, prefix: String, callback: (String?) -> Unit) {
        // These fixed names (ball_video.mp4 and so on) are exactly what createM3U8File4Flutter
        // checks for a cache hit.
        val mp4File = "${cachePath}${File.separator}${prefix}.mp4"
        val tsFilePmg = "$cachePath${File.separator}$prefix.ts"
        executor.execute {
            try {
                // Any merged .ts or MP4 left by an earlier attempt is removed first so that it
                // cannot be reused as this run's output.
                val file = File(tsFilePmg)
                if (file.exists()){
                    file.delete()
                }
                val oldMp4 = File(mp4File)
                if (oldMp4.exists()){
                    oldMp4.delete()
                }
                // The playlist is fetched and parsed on the worker thread; a null result is
                // reported as a null path.
                val m3U8 = MUtils.parseIndex(url)
                if (m3U8 !=null){
                    val files = mutableListOf<File>()


                    m3U8.tsList.forEach {
                        val fileName = it.fileName
                        // Segments are added in playlist order, and merge relies on that order to
                        // rebuild the stream.
                        var srcFile =  DecryptHelp.createTsFile(resolveInDir(cachePath, fileName), URL(it.file).openStream())
                        files.add(srcFile)

                        //判断文件名中是否含有加密标识
                        if (fileName.contains( M3U8Utils.getInstance().encryptionSuffix)) {//含有加密标识表示需要解密
                            LogUtils.i(TAG, "需要的解密ts, 文件名 = $fileName")
                            // Takes the 10 characters after the last '-', e.g. "a-0123456789b.ts"
                            // gives "0123456789"; fewer than 10 characters make substring throw,
                            // failing the whole video.
                            val mark_05 = fileName.substring(fileName.lastIndexOf('-')+1, fileName.lastIndexOf('-')+11)
                            val currentKey =  DecryptHelp.getDecryptedKey(uid, devicePwd, mark_05)
                            // The segment is decrypted in place, so the list already points to the
                            // usable file.
                            DecryptHelp.decryptTsFile(srcFile.absolutePath, currentKey)
                        }
                    }

                    MUtils.merge(files, tsFilePmg)
                    // Stream copy for both audio and video, so the data is only rewrapped into MP4
                    // and not re-encoded.
                    val cmd = "ffmpeg -i $tsFilePmg -acodec copy -vcodec copy -f mp4 $mp4File"
                    FFmpegUtils.getInstance().execffmpeg(cmd, object : FFmpegCallBackImpl(){
                        override fun onSuccess() {
                            UiThreadUtil.runOnUiThread {
                                callback.invoke(mp4File)
                            }
                        }

                        override fun onFailure(result: Int) {
                            LogUtils.e(TAG, "ts转mp4失败, onFailure: result = $result")
                            UiThreadUtil.runOnUiThread {
                                callback.invoke(null)
                            }
                        }
                    })
                } else{
                    // Like the ffmpeg results, this null is delivered on the UI thread.
                    UiThreadUtil.runOnUiThread {
                        callback.invoke(null)
                    }
                }

            }catch (e:Exception){
                // Any failure (network, path check, key extraction, decryption, merge) ends this
                // video with null on the UI thread.
                e.printStackTrace()
                UiThreadUtil.runOnUiThread {
                    callback.invoke(null)
                }
            }
        }
    }

    private fun download(path: String, uid:String, devicePwd:String, ballUrl: String, gun1Url: String?, gun2Url: String?, callback: (String?, String?, String?) -> Unit) {
        // count is the number of requested videos (1 to 3) and current is how many conversions
        // have reported. The result fires once, when both are equal. Each slot holds the video of
        // its own prefix: ball, gun1, gun2.
        val count = 1 + (if (gun1Url.isNullOrEmpty()) 0 else 1) + (if (gun2Url.isNullOrEmpty()) 0 else 1)
        var current = 0
        var file1: String? = null
        var file2: String? = null
        var file3: String? = null

        // Every createMp4File outcome is posted to the UI thread, so these captured counters are
        // only changed on that thread.
        createMp4File(path, uid, devicePwd, ballUrl, "ball_video") {
            current += 1
            file1 = it
            if (current == count) {
                callback.invoke(file1, file2, file3)
            }
        }
        if (!gun1Url.isNullOrEmpty()) {
            createMp4File(path, uid, devicePwd, gun1Url, "gun1_video") {
                current += 1
                file2 = it
                if (current == count) {
                    callback.invoke(file1, file2, file3)
                }
            }
        }

        if (!gun2Url.isNullOrEmpty()) {
            createMp4File(path, uid, devicePwd, gun2Url, "gun2_video") {
                current += 1
                file3 = it
                if (current == count) {
                    callback.invoke(file1, file2, file3)
                }
            }
        }
    }

    fun createM3U8File4Flutter(uid:String, pwd:String, m3u8Url1: String,
                               url2: String?, url3: String?,  result: (String?, String?, String?) -> Unit) {

        // Only the first URL forms the cache key; the gun URLs do not affect which directory is
        // used.
        val cachePath = "$cloudDir${File.separator}${MD5Utils.parseMd5(m3u8Url1)}"
        val file = File(cachePath)
        if (file.exists()) {
            val ballPath = "$cachePath${File.separator}ball_video.mp4"
            val gunPath1 = "$cachePath${File.separator}gun1_video.mp4"
            val gunPath2 = "$cachePath${File.separator}gun2_video.mp4"
            // The cache is reused only if the ball MP4 and every requested gun MP4 are non-empty;
            // otherwise all requested videos are rebuilt.
            var isExist = checkFileExist(ballPath)

            if (!url2.isNullOrEmpty() && !checkFileExist(gunPath1)) {
                isExist = false
            }
            if (!url3.isNullOrEmpty() && !checkFileExist(gunPath2)) {
                isExist = false
            }
            if (!isExist) {
                download(cachePath, uid, pwd, m3u8Url1, url2, url3, result)
            } else {
                // On a cache hit the result runs immediately on the caller's thread, not posted to
                // the UI thread; slots that were not requested are null even if an older file
                // exists.
                result.invoke(ballPath, if (url2.isNullOrEmpty()) null else gunPath1, if (url3.isNullOrEmpty()) null else gunPath2)
            }
        } else {
            // The directory must exist before segments can be written into it.
            file.mkdirs()
            download(cachePath, uid, pwd, m3u8Url1, url2, url3, result)
        }
    }


    /**
     * 根据给出的url判断视频是否需要被解密才能播放
     */
    fun isEncrypt(url: String, listener: (result:Boolean?) -> Unit) {
        // Passes true or false based on the segment names, or null on any error.
        M3U8InfoManger.getInstance().getM3U8Info(url, object : OnM3U8InfoListener {
            override fun onStart() {
            }

            override fun onError(errorMsg: Throwable) {
                listener.invoke(null)//判断是否需要解密发现错误返回空
            }

            override fun onSuccess(m3U8 : M3U8) {
                try {
                    //ts列表只检测第一个
                    val tsList: List<M3U8Ts> = m3U8.tsList as List<M3U8Ts>
                    val fileName  = tsList.get(0).fileName

                    //判断文件名中是否含有加密标识
                    listener.invoke(fileName.contains(M3U8Utils.getInstance().encryptionSuffix))

                } catch (e: java.lang.Exception) {
                    listener.invoke(null)//判断是否需要解密发现错误返回空
                }
            }
        })
    }
}
