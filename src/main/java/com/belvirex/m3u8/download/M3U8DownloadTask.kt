package com.belvirex.m3u8.download

import android.os.Handler
import android.os.Looper
import com.belvirex.encrypt.help.DecryptHelp
import com.belvirex.sdk.logger.LogUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Downloads an m3u8 recording: reads the playlist at the task's url, fetches its segments (urls
 * relative to the playlist) one by one into the temp folder, decrypting encrypted ones, then joins them in order into the
 * save file. Progress and results are posted to the main thread; the temp folder is removed at
 * the end either way.
 */
class M3U8DownloadTask(val taskId: String) {
    private var saveFilePath: String? = null
    private var tempDir: String? = null
    private val main = Handler(Looper.getMainLooper())

    fun setSaveFilePath(path: String) {
        saveFilePath = path
    }

    fun setTempDir(dir: String) {
        tempDir = dir
    }

    fun download(task: DownloadTask, listener: OnDownloadListener) {
        val save = saveFilePath
        val temp = tempDir
        val playlistUrl = task.url?.toHttpUrlOrNull()
        if (save == null || temp == null || playlistUrl == null) {
            listener.onError(IllegalArgumentException("m3u8 task $taskId: url, save path and temp folder are needed"))
            return
        }
        listener.onStart()
        thread(name = "m3u8-$taskId") {
            val tempFolder = File(temp)
            try {
                val playlist = fetch(playlistUrl.toString())
                val segments = playlist.toString(Charsets.UTF_8).lines().map { it.trim() }
                    .filter { it.isNotEmpty() && !it.startsWith("#") }
                    .map { playlistUrl.resolve(it)?.toString() ?: throw IOException("bad segment url $it") }
                if (segments.isEmpty()) throw IOException("empty playlist")
                tempFolder.mkdirs()
                var cur = 0L
                segments.forEachIndexed { i, url ->
                    val bytes = fetch(url)
                    val segment = File(tempFolder, "$i.ts")
                    segment.writeBytes(bytes)
                    // an encrypted segment ("..-IV_enc.ts") is decrypted with the device's key and the 10-character IV of its name
                    val name = url.toHttpUrlOrNull()?.pathSegments?.lastOrNull() ?: ""
                    if (name.contains("_enc")) {
                        val iv = name.substring(name.lastIndexOf('-') + 1).take(10)
                        DecryptHelp.decryptTsFile(segment.path, DecryptHelp.getDecryptedKey(task.deviceID, task.devicePwd, iv))
                    }
                    cur += bytes.size
                    val done = cur
                    main.post { listener.onProgress(done, done, segments.size, i + 1) }
                }
                File(save).parentFile?.mkdirs()
                FileOutputStream(save).use { out ->
                    segments.indices.forEach { out.write(File(tempFolder, "$it.ts").readBytes()) }
                }
                main.post { listener.onSuccess() }
            } catch (e: Exception) {
                LogUtils.e("MYSDK-M3U8-DownloadTask", "download failed: ${e.message}")
                main.post { listener.onError(e) }
            } finally {
                tempFolder.deleteRecursively()
            }
        }
    }

    private fun fetch(url: String): ByteArray {
        client.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw IOException("HTTP ${r.code} for $url")
            return r.body?.bytes() ?: throw IOException("no body for $url")
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
