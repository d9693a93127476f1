/*
 * Device credentials and stream address for one m3u8 download.
 */
package com.belvirex.m3u8.download

import java.io.Serializable

data class DownloadTask(
    val deviceID: String?,
    var devicePwd: String?,
    var url: String? = null
) : Serializable
