/*
 * Picks which loaded ad to show for an ad type and reports the bidding outcome to each SDK
 * adapter. All state is read from the AdStateManager passed into each call: the per-type ads map,
 * the price-protect groups, API prices and the load timeout. loadNextAds loads the price-protect
 * groups one after another, each with a timeout. After each group it either shows a ready
 * guarantee ad from getProtectBean, or compares the highest ready price from getMaxPriceBean
 * against the next group. showResultAds marks a type-5 winner, runs allSdkAdsBiddingReport, shows
 * the ad through its adapter and then reports the result.
 */
package com.belvirex.ads.manager

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import com.belvirex.ads.adapter.AdsAdapterFactory
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.network.MYAdsReportImpl
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.belvirex.sdk.logger.LogUtils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 广告竞价管理类
 * 负责处理广告竞价相关的逻辑，包括竞价上报、结果展示等
 */
class AdBiddingManager(
    private val configManager: AdConfigManager,
    private val reportManager: AdReportManager,
    private val callback: OnLoadAdsResultCallback?,
    private val application: Application
) {

    /**
     * 所有sdk广告竞价上报
     */
    fun allSdkAdsBiddingReport(
        isOk: Boolean,
        stateManager: AdStateManager,
        adType: Int = stateManager.getCurrentLoadAdType()
    ) {
        val adsMap = stateManager.getAdsMap(adType)
        val apiList = stateManager.getApiListForAdType(adType)
        // Sorting by descending price makes the entry after a winner in allList the next-highest
        // loaded ad, which is passed to the adapter as the runner-up.
        val sortedList = adsMap.toList()
            .sortedByDescending { it.second.price }
        // Only loaded sources with adSourceType 5 get a result reported; other loaded sources only
        // serve as price references in allList.
        val needReportList = sortedList
            .filter { it.second.adSourceType == 5 && it.second.loadAdsSuccess }


        val allList = sortedList
            .filter { it.second.loadAdsSuccess }
        // With no loaded type-5 source there is nothing to report. Since needReportList is a
        // subset of allList, this also covers an empty allList.
        if (needReportList.isEmpty() || allList.isEmpty()) {
            return
        }
        var winBean: MYAdsLoadedBean? = null

        // 找到竞价结果为胜出的广告
        if (isOk) {
            // The winner is the first loaded type-5 entry whose biddingResult is 0. It stays null
            // when the shown ad came from another source type.
            winBean = needReportList.firstOrNull { it.second.biddingResult == 0 }?.second
        } else {
            // 取API广告列表中的第一个
            if (apiList.isNotEmpty()) {
                // On failure, the first API ad for this type stands in as the winner that the
                // losers are told about.
                winBean = apiList[0]
            }
        }

        for ((_, adsLoadedBean) in needReportList) {

            adsLoadedBean.let {
                AdsAdapterFactory.getLoadAdapter(it.sdkType)?.let { loadAdapter ->
                    if (it.biddingResult == 0) {
                        LogUtils.e(TAG, "[关键节点] reportBiddingResult 竞胜 " + it.sdkType)
                        if (allList.size > 1) {
                            // Example: allList prices 9, 7, 5 with the winner at index 0 reports
                            // the price-7 bean as runner-up. A winner at the last index reports
                            // null. If no sourceId matches (index -1), nothing is reported for
                            // that winner.
                            val index =
                                allList.indexOfFirst { item -> item.second.sourceId == it.sourceId }
                            if (index >= 0) {
                                if (allList.size > index + 1) {
                                    loadAdapter.reportBiddingResult(
                                        it, it, allList[index + 1].second
                                    )
                                } else {
                                    loadAdapter.reportBiddingResult(
                                        it, it, null
                                    )
                                }
                            }
                        } else {
                            loadAdapter.reportBiddingResult(it, it, null)
                        }
                    } else {
                        LogUtils.e(TAG, "[关键节点] reportBiddingResult 竞败 " + it.sdkType)
                        // Losers receive winBean, which can be null, and no runner-up.
                        loadAdapter.reportBiddingResult(it, winBean, null)
                    }
                }
            }
        }
    }

    /**
     * 获取最大价格Bean
     */
    fun getMaxPriceBean(stateManager: AdStateManager, adType: Int): MYAdsLoadedBean? {
        // 确保按价格从高到低排序
        val adsMap = stateManager.getAdsMap(adType)
        // Descending order means the first bean that passes the checks below is the highest-priced
        // ready ad.
        val adsList = adsMap.toList()
            .sortedByDescending { it.second.price }
        
        adsList.forEach {
            MyAdsLogUtil.d(
                TAG,
                "[关键节点] adsList price==> " + it.second.price + " adPlatformCode ==> " + it.second.sdkType + " load isSuccess ==> " + it.second.loadAdsSuccess + " adType==> " + it.second.adType + " adSourceType ==> " + it.second.adSourceType
            )
        }
        
        // 遍历所有已加载的广告，找出价格大于-1且已成功加载且匹配当前广告类型的广告
        for (pair in adsList) {
            val bean = pair.second
            // A price of -1 marks a bean with no usable price. Beans of another ad type in the map
            // are ignored.
            if (bean.loadAdsSuccess && bean.price > -1 && adType == bean.adType) {
                // Readiness is checked on the ad object that matches the type: 1 uses feedAd, 4
                // uses interstitialAd, and every other type uses splashAd. A null ad object counts
                // as not ready.
                val ok = when (bean.adType) {
                    1 -> bean.feedAd?.isReady() ?: false
                    4 -> bean.interstitialAd?.isReady() ?: false
                    else -> bean.splashAd?.isReady() ?: false
                }
                if (ok) {
                    return bean
                }
            }
        }
        
        return null
    }

    /**
     * 获取兜底广告Bean
     */
    fun getProtectBean(
        list: List<Pair<String, MYAdsLoadedBean>>,
        stateManager: AdStateManager
    ): MYAdsLoadedBean? {
        // The list order decides the result, because the first ready match is returned.
        // loadNextAds passes it sorted by descending price, so that call gets the highest-priced
        // guarantee ad.
        if (stateManager.getGuaranteeSwitch() == 1) {
            // With the guarantee switch at 1, sources of type 4 qualify as well as type 6.
            list.forEach { (_, value) ->
                if (value.loadAdsSuccess && (value.adSourceType == 6 || value.adSourceType == 4)) {
                    val ok = when (value.adType) {
                        1 -> value.feedAd?.isReady() ?: false
                        4 -> value.interstitialAd?.isReady() ?: false
                        else -> value.splashAd?.isReady() ?: false
                    }
                    if (ok) {
                        return value
                    }
                }
            }
            return null
        } else {
            // With any other switch value, only type-6 sources qualify.
            list.forEach { (_, value) ->
                if (value.loadAdsSuccess && value.adSourceType == 6) {
                    val ok = when (value.adType) {
                        1 -> value.feedAd?.isReady() ?: false
                        4 -> value.interstitialAd?.isReady() ?: false
                        else -> value.splashAd?.isReady() ?: false
                    }
                    if (ok) {
                        return value
                    }
                }
            }
            return null
        }
    }

    /**
     * 加载下一批广告
     */
    suspend fun loadNextAds(
        stateManager: AdStateManager,
        activity: Activity,
        viewGroup: ViewGroup?,
        adType: Int = stateManager.getCurrentLoadAdType()
    ) {
        val priceProtectSourceList = stateManager.getPriceProtectGroupListForAdType(adType)
        var priceProtectIndex = stateManager.getProtectGroupIndexForAdType(adType)

        MyAdsLogUtil.d(
            TAG,
            "[关键节点] 加载下一批保价广告开始 - 总分组数: ${priceProtectSourceList.size}, 当前索引: $priceProtectIndex"
        )

        // The pre-increment changes only the local copy, never the stored index. Example: 3 groups
        // at index 0 gives 1 < 3, so groups are loaded. 1 group at index 0 falls to the else
        // branch.
        if (priceProtectSourceList.isNotEmpty() && priceProtectSourceList.size > ++priceProtectIndex) {
            MyAdsLogUtil.d(
                TAG,
                "[关键节点] 存在下一批保价广告，开始加载 - 下一组索引: $priceProtectIndex, 下一组数量: ${priceProtectSourceList.getOrNull(priceProtectIndex)?.size ?: 0}"
            )
            coroutineScope {
                // Re-read from state; here it is used only for logging.
                val protectGroupIndex = stateManager.getProtectGroupIndexForAdType(adType)
                val sdkLoadTimeout = stateManager.getSdkLoadTimeout().toLong()
                val adsMap = stateManager.getAdsMap(adType)
                val maxApiPrice = stateManager.getMaxApiPriceForAdType(adType)

                MyAdsLogUtil.d(
                    TAG,
                    "[关键节点] 展示下一批保价广告开始 - protectGroupIndex: $protectGroupIndex, 超时时间: ${sdkLoadTimeout}ms"
                )
                // The loop always starts from the second group, whatever the stored index is.
                // Example: groups [A, B, C] give [B, C].
                val afterAdsPlatformCodeList = priceProtectSourceList.drop(1)
                MyAdsLogUtil.d(
                    TAG,
                    "[关键节点] 保价分组列表处理 - 原始分组数: ${priceProtectSourceList.size}, 处理后分组数: ${afterAdsPlatformCodeList.size}"
                )
                var flag = false
                var index = 0
                // Sources inside a group load concurrently, but the groups run one at a time, and
                // each group is awaited before the next decision.
                for (_list: MutableList<MYAdsLoadedBean> in afterAdsPlatformCodeList) {
                    val currentIndex = index++
                    MyAdsLogUtil.d(
                        TAG,
                        "[关键节点] 开始加载保价广告组 - 组索引: $currentIndex, 组内广告数: ${_list.size}"
                    )
                    val startLoadTime = System.currentTimeMillis()
                    val deferredList = mutableListOf<Deferred<Boolean>>()
                    val reportDataList = mutableListOf<MYAdsLoadedBean>()
                    for (adsLoadedBean in _list) {
                        // Requires sdkType to be non-null for every bean in the group.
                        val sdkInitSuccess = configManager.isSdkInitSuccess(adsLoadedBean.sdkType!!)
                        // Already-loaded sources and sources whose SDK failed to initialize are
                        // skipped, so they are neither reloaded nor reported.
                        if (sdkInitSuccess && !adsLoadedBean.loadAdsSuccess) {
                            MyAdsLogUtil.d(
                                TAG,
                                "[关键节点] 保价广告开始加载 - sourceId: ${adsLoadedBean.sourceId}, sdkType: ${adsLoadedBean.sdkType}, price: ${adsLoadedBean.price}, adType: ${MyAdsLogFormat.adType(adsLoadedBean.adType)}"
                            )
                            // Without an adapter for the sdkType, the bean is neither loaded nor
                            // counted in reportDataList.
                            AdsAdapterFactory.getLoadAdapter(adsLoadedBean.sdkType)?.apply {
                                this.setActivity(activity)
                                deferredList.add(
                                    onLoadAds(
                                        application,
                                        adsLoadedBean,
                                        callback
                                    )
                                )
                                reportDataList.add(adsLoadedBean)
                            }
                        } else {
                            MyAdsLogUtil.d(
                                TAG,
                                "[关键节点] 保价广告跳过加载 - sourceId: ${adsLoadedBean.sourceId}, sdkInitSuccess: $sdkInitSuccess, loadAdsSuccess: ${adsLoadedBean.loadAdsSuccess}"
                            )
                        }
                    }
                    MyAdsLogUtil.d(
                        TAG,
                        "[关键节点] 保价广告加载任务创建完成 - 待加载数: ${deferredList.size}, 上报数: ${reportDataList.size}"
                    )
                    MyAdsLogUtil.d(
                        TAG,
                        "[关键节点] 保价广告等待加载完成 - 超时时间: ${sdkLoadTimeout}ms"
                    )
                    // Waits for the whole group at most sdkLoadTimeout ms. On timeout the result
                    // is null, but the code still goes on to check whatever finished in time.
                    val loadResult = withTimeoutOrNull(sdkLoadTimeout) {
                        deferredList.awaitAll()
                    }
                    val actualTime = System.currentTimeMillis() - startLoadTime
                    if (loadResult == null) {
                        MyAdsLogUtil.e(
                            TAG,
                            "[关键节点-超时] 保价广告加载超时 - 超时时间: ${sdkLoadTimeout}ms, 实际耗时: ${actualTime}ms, 组索引: $currentIndex, 组内广告数: ${_list.size}"
                        )
                    } else {
                        MyAdsLogUtil.d(
                            TAG,
                            "[关键节点] 保价广告加载完成 - 耗时: ${actualTime}ms, 未超时"
                        )
                    }
                    // Only sources that were actually started are reported, even if their loads
                    // timed out.
                    if (reportDataList.isNotEmpty()) {
                        MYAdsReportImpl.get(application)?.trackSourceReportAds(reportDataList)
                        reportManager.clsReportRequestPreEvent(reportDataList)
                    }
                    val timeCost = System.currentTimeMillis() - startLoadTime
                    MyAdsLogUtil.d(
                        TAG,
                        "[关键节点] 保价广告加载完成 - 耗时: ${timeCost}ms, 已加载广告数: ${adsMap.size}"
                    )
                    
                    // Rebuilt after every group so that beans whose load state changed during this
                    // group are included when looking for a guarantee ad.
                    val listData = adsMap.toList().sortedByDescending { it.second.price }
                    val protectBean: MYAdsLoadedBean? = getProtectBean(listData, stateManager)
                    if (protectBean == null) {
                        MyAdsLogUtil.d(
                            TAG,
                            "[关键节点] 保价广告组未加载成功，检查是否需要继续加载下一组"
                        )
                        // 判断价格是否满足下一组加载条件
                        val nextIndex = currentIndex + 1
                        // When no group follows, nothing happens here; the loop ends with flag
                        // false and the fallback below runs.
                        if (afterAdsPlatformCodeList.size > nextIndex) {
                            val maxPriceBean = getMaxPriceBean(stateManager, adType)
                            val nextGroup = afterAdsPlatformCodeList[nextIndex]
                            
                            MyAdsLogUtil.d(
                                TAG,
                                "[关键节点] 检查是否继续加载下一组 - 最高价: ${maxPriceBean?.price}, API最高价: $maxApiPrice, 下一组最低价: ${nextGroup[0].price}"
                            )
                            
                            if (maxPriceBean == null) {
                                MyAdsLogUtil.d(
                                    TAG,
                                    "[关键节点] 无最高价广告，继续加载下一组保价广告"
                                )
                                // Nothing is ready yet, so the next group is always tried.
                                continue
                            } else {
                                // Stop early once the best ready price or the best API price
                                // reaches the first price of the next group. Example: best ready 8
                                // and next group's first price 6 shows the price-8 ad. With 5
                                // against 6, loading continues. Assumes the next group is not
                                // empty.
                                if (maxPriceBean.price >= nextGroup[0].price || maxApiPrice >= nextGroup[0].price) {
                                    MyAdsLogUtil.d(
                                        TAG,
                                        "[关键节点] 价格满足条件，展示最高价广告"
                                    )
                                    showResultAds(maxPriceBean, viewGroup, stateManager, null)
                                    flag = true
                                    break
                                } else {
                                    MyAdsLogUtil.d(
                                        TAG,
                                        "[关键节点] 价格不满足条件，继续加载下一组保价广告"
                                    )
                                    continue
                                }
                            }
                        }
                    } else {
                        MyAdsLogUtil.d(
                            TAG,
                            "[关键节点] 保价广告组加载成功 - sourceId: ${protectBean.sourceId}, price: ${protectBean.price}, sdkType: ${protectBean.sdkType}"
                        )
                        // A ready guarantee ad wins outright, ahead of any price comparison.
                        flag = true
                        showResultAds(protectBean, viewGroup, stateManager, null)
                        break
                    }
                }
                
                // Reached when every group was tried without showing anything; falls back to the
                // best ready ad, if there is one.
                if (!flag) {
                    MyAdsLogUtil.d(
                        TAG,
                        "[关键节点] 所有保价广告组加载完成，未找到可展示广告，尝试展示最高价广告"
                    )
                    val getMaxPriceBeanAd = getMaxPriceBean(stateManager, adType)
                    if (getMaxPriceBeanAd != null) {
                        MyAdsLogUtil.d(
                            TAG,
                            "[关键节点] 找到最高价广告并展示 - sourceId: ${getMaxPriceBeanAd.sourceId}, price: ${getMaxPriceBeanAd.price}"
                        )
                        showResultAds(getMaxPriceBeanAd, viewGroup, stateManager, null)
                    } else {
                        MyAdsLogUtil.d(
                            TAG,
                            "[关键节点] 未找到最高价广告"
                        )
                    }
                }
                return@coroutineScope
            }
        } else {
            MyAdsLogUtil.d(
                TAG,
                "[关键节点] 没有下一批保价广告，直接展示最高价广告"
            )
            // With no further group, the best ready ad already loaded is shown directly, without
            // loading anything.
            val getMaxPriceBeanAd = getMaxPriceBean(stateManager, adType)
            if (getMaxPriceBeanAd != null) {
                MyAdsLogUtil.d(
                    TAG,
                    "[关键节点] 找到最高价广告 - sourceId: ${getMaxPriceBeanAd.sourceId}, price: ${getMaxPriceBeanAd.price}"
                )
                showResultAds(getMaxPriceBeanAd, viewGroup, stateManager, null)
            } else {
                MyAdsLogUtil.d(
                    TAG,
                    "[关键节点] 未找到最高价广告"
                )
            }
            return
        }
    }

    /**
     * 展示广告结果
     */
    fun showResultAds(
        bean: MYAdsLoadedBean, 
        viewGroup: ViewGroup?, 
        stateManager: AdStateManager,
        contentDataMap: Map<String, Any?>?
    ) {
        val adsMap = stateManager.getAdsMap(bean.adType)
        // A price of exactly -1.0 means there is no usable bid, so nothing is shown or reported.
        if (bean.price == -1.0) {
            return
        }
        val loadAdapter = AdsAdapterFactory.getLoadAdapter(bean.sdkType)
        // The winner is marked before reporting so that allSdkAdsBiddingReport sends it a win
        // instead of a loss.
        if (bean.adSourceType == 5 && bean.loadAdsSuccess) {
            bean.biddingResult = 0
        }
        //竞价上报
        allSdkAdsBiddingReport(isOk = true, stateManager, bean.adType)
        loadAdapter?.run {
            MyAdsLogUtil.d(TAG, "[关键节点]showResultAds: bean.adType = ${bean.adType}")
            // Type 1 is shown into a view group, type 4 needs the current Activity, and every
            // other type is shown into a view group. Because run is inline, each early return
            // exits showResultAds.
            when(bean.adType){
                1 -> {
                    // 信息流广告需要viewGroup参数
                    if (viewGroup == null) {
                        MyAdsLogUtil.e(TAG, "[关键节点]信息流广告需要viewGroup，但viewGroup为null")
                        return
                    }
                    this.showAds(bean.sourceId, viewGroup, null)
                }
                4 -> {
                    // 插屏广告需要activity参数
                    val activity = stateManager.getCurrentActivity()
                    if (activity == null) {
                        MyAdsLogUtil.e(TAG, "[关键节点]插屏广告需要Activity，但currentActivity为null")
                        return
                    }
                    this.showAds(bean.sourceId, null, activity)
                }
                else -> {
                    // 开屏广告需要viewGroup参数
                    if (viewGroup == null) {
                        MyAdsLogUtil.e(TAG, "[关键节点]开屏广告需要viewGroup，但viewGroup为null")
                        return
                    }
                    this.showAds(bean.sourceId, viewGroup, null)
                }
            }
            // Runs only after a show call was made; the early returns above skip this report.
            reportManager.adsBiddingReport(bean, adsMap, contentDataMap)
            MyAdsLogUtil.d(
                TAG,
                " final show ${bean.sdkType}==> ${bean.price} posId--> ${bean.posId} adType==> ${bean.adType}"
            )
        }
    }
    
    companion object {
        private const val TAG = "AdBiddingManager"
    }
}
