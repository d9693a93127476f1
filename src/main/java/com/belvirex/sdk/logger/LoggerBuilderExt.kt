package com.belvirex.sdk.logger

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogStrategy
import com.orhanobut.logger.PrettyFormatStrategy
import java.io.File
import java.io.FileWriter

/*
 * Builder options of the logger fork the SDK was written against, on the served logger 2.2.0:
 * the log folder of the CSV strategy, and the tag prefix of SDK lines.
 */

/** 日志按天写入 [path] 下的 logs_yyyyMMdd.csv */
fun CsvFormatStrategy.Builder.setFolderPath(path: String): CsvFormatStrategy.Builder {
    val thread = HandlerThread("AndroidFileLogger.$path").apply { start() }
    return logStrategy(DiskLogStrategy(FolderWriteHandler(thread.looper, path)))
}

/** SDK 日志的标签前缀；2.2.0 只有一个标签前缀（[CsvFormatStrategy.Builder.tag]），SDK 行与应用行同用它 */
fun CsvFormatStrategy.Builder.tagSDK(@Suppress("UNUSED_PARAMETER") tag: String): CsvFormatStrategy.Builder = this

/** 同上 */
fun PrettyFormatStrategy.Builder.tagSDK(@Suppress("UNUSED_PARAMETER") tag: String): PrettyFormatStrategy.Builder = this

private class FolderWriteHandler(looper: Looper, private val folder: String) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val content = msg.obj as? String ?: return
        try {
            val dir = File(folder)
            if (!dir.exists()) dir.mkdirs()
            val day = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())
            FileWriter(File(dir, "logs_$day.csv"), true).use { it.append(content) }
        } catch (e: Exception) {
            // 写日志失败时丢弃该行
        }
    }
}
