package com.belvirex.jp2p.bean

/** One decoded picture from a device stream: YUV planes, size, stream and time (µs). */
class RtcVideoFrame(
    val streamType: Int,
    val picture_width: Int,
    val picture_height: Int,
    val data_y: ByteArray,
    val data_u: ByteArray,
    val data_v: ByteArray,
    val frameType: Int,
    val timestamp: Long
)
