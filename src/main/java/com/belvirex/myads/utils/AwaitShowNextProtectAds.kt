/*
 * Suspends until every deferred in the list has completed and returns their results in list order.
 */
package com.belvirex.myads.utils

import com.belvirex.myads.bean.MYAdsLoadedBean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitAll

/**
 * 等待所有广告加载完成
 */
 suspend fun awaitShowNextProtectAds(deferredList: List<CompletableDeferred<MYAdsLoadedBean>>): List<MYAdsLoadedBean> {
    // A failed deferred makes awaitAll throw instead of returning a partial list.
    val adsLoadedBean = deferredList.toList().awaitAll()
    return adsLoadedBean
}
