package com.belvirex.androidmysdk.live.bean

import com.belvirex.jp2p.camera.JaVideoMonitor

/**
 * The channels to capture in one screenshot and the file each is saved to, in the order added.
 */
class SnapshotData {
    val params: MutableList<SnapshotParam> = mutableListOf()

    /**
     * One channel and its file. tempMonitor is the RTC view captured for it while a capture runs.
     */
    class SnapshotParam(val channel: Int, val path: String?) {
        var tempMonitor: JaVideoMonitor? = null
    }

    fun addSnapshotChannel(channel: Int, path: String?): SnapshotData {
        if (!path.isNullOrEmpty()) {
            params.add(SnapshotParam(channel, path))
        }
        return this
    }

    companion object {
        @JvmStatic
        fun create(): SnapshotData = SnapshotData()
    }
}
