package com.belvirex.biz_am.util

import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts and logs each place that asks an ad network for an ad, so repeated requests from one
 * screen show up in the log.
 */
object GetAdsCallTracer {
    private const val TAG = "GetAdsCallTracer"
    private val counts = ConcurrentHashMap<String, AtomicInteger>()

    @JvmStatic
    fun log(site: String) {
        val n = counts.getOrPut(site) { AtomicInteger() }.incrementAndGet()
        LogUtils.d(TAG, "$site #$n")
    }

    /** How often this place has asked for an ad in this process. */
    @JvmStatic
    fun count(site: String): Int = counts[site]?.get() ?: 0
}
