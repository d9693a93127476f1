package com.belvirex.androidmysdk.live.bean

/** Snapshot paths per lens channel, built with addSnapshotChannel. */
class SnapshotData {
    val params: LinkedHashMap<Int, String> = LinkedHashMap()

    fun addSnapshotChannel(channel: Int, path: String?): SnapshotData {
        if (!path.isNullOrEmpty()) {
            params[channel] = path
        }
        return this
    }

    companion object {
        @JvmStatic
        fun create(): SnapshotData = SnapshotData()
    }
}
