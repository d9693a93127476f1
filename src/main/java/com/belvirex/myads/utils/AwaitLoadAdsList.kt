package com.belvirex.myads.utils

import com.belvirex.myads.bean.MYAdsLoadedBean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitAll

/**
 * 等待所有广告加载完成
 */
 suspend fun awaitLoadAdsList(deferredList: List<CompletableDeferred<MYAdsLoadedBean>>): List<MYAdsLoadedBean> {
    // Suspends until all deferreds complete and returns their results in list order; if any
    // completes exceptionally, that exception is rethrown.
    return deferredList.toList().awaitAll()
}
