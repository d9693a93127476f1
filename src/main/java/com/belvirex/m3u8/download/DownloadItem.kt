/*
 * Pairs a download task with the MP4 path its result goes to.
 */
package com.belvirex.m3u8.download

import java.io.Serializable

data class DownloadItem(
    val filePath: String,
    val task: DownloadTask
) : Serializable
