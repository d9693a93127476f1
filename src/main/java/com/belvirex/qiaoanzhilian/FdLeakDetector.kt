/*
 * Counts the open file descriptors of the current process by listing /proc/<pid>/fd, logs that
 * count, and asks the runtime for a garbage collection once it passes 800. openFdCount does the
 * counting and logFdCount reads it on each call.
 */
package com.belvirex.qiaoanzhilian

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.File

object FdLeakDetector {

    private fun classifyPath(path: String):String  =
        when {
            path.startsWith("/dev/")                   -> "设备文件"
            path.startsWith("/data/resource")          -> "资源文件"
            path.startsWith("/system")                 -> "系统文件"
            path.startsWith("/apex/")                 -> "apex"
            path.contains("socket:")              -> "套接字"
            path.contains("pipe:")                -> "管道"
            path.contains("anon_inode:")          -> "匿名inode"
            path.contains("/anythink")            -> "anythink"
            path.contains("pangle") || path.contains("byted") -> "穿山甲"
            path.contains("/ks_union/") || path.contains("ksad") -> "快手"
            path.contains("WebView") || path.contains("webview") || path.contains("TrichromeLibrary") -> "WebView"
            path.startsWith("/dmabuf")                 -> "dmabuf"
            else                                       -> "其他类型"
        }


    @RequiresApi(Build.VERSION_CODES.N)
    @JvmStatic
    @JvmOverloads
    fun logFdCount(tag: String = "FdLeakDetector")   {
        val count = openFdCount
        Log.d(tag, "Current open FD count = $count")
        // A -1 from an unreadable directory never passes this threshold, so no collection is
        // requested in that case.
        if (count > 800) System.gc()
    }


    /**
     * Each entry under /proc/<pid>/fd is one open descriptor; when listFiles returns null, such as
     * when the directory can't be read, the value is -1.
     */
    val openFdCount: Int
        get() = File("/proc/${android.os.Process.myPid()}/fd")
            .listFiles()?.size ?: -1
}
