package com.belvirex.androidmysdk.base

/**
 * A size-limited map in access order: putting one entry too many evicts the entry used longest ago
 * and tells the listener (key, value) of it.
 */
class JaLruCache(private val maxSize: Int) {

    fun interface OnEntryEvictedListener {
        fun onEntryEvicted(key: String, oldValue: String)
    }

    @JvmField
    var onEntryEvictedListener: OnEntryEvictedListener? = null

    @JvmField
    val map: MutableMap<String, String> = object : LinkedHashMap<String, String>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>): Boolean {
            val evict = size > maxSize
            if (evict) onEntryEvictedListener?.onEntryEvicted(eldest.key, eldest.value)
            return evict
        }
    }
}
