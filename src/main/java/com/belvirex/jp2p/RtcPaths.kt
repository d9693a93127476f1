package com.belvirex.jp2p

import android.content.Context
import java.io.File

/** Folders the JaRTC engine writes to, under the app's own storage. */
private fun dir(context: Context, name: String): String {
    val base = context.getExternalFilesDir(null) ?: context.filesDir
    val d = File(base, name)
    if (!d.exists()) d.mkdirs()
    return d.absolutePath
}

fun getDefaultRecordPath(context: Context): String = dir(context, "rtc_record")

fun getDefaultLogPath(context: Context): String = dir(context, "rtc_log")

/** The CA bundle the engine checks its servers with (copied there by the app). */
fun getDefaultSslPath(context: Context): String = File(dir(context, "rtc_ssl"), "ca.pem").absolutePath
