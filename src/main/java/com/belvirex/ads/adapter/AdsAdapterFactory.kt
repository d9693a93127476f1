/*
 * Adapters are built on first request from a fixed table of platform-type strings and then cached,
 * so later calls for the same type get the same object. register can insert or replace an adapter
 * under its own platform type, including types the table does not list.
 */
package com.belvirex.ads.adapter

import com.belvirex.ads.adapter.impl.BaiduLoadAdapter
import com.belvirex.ads.adapter.impl.KuaishouLoadAdapter
import com.belvirex.ads.adapter.impl.LingYeLoadAdapter
import com.belvirex.ads.adapter.impl.OctopusLoadAdapter
import com.belvirex.ads.adapter.impl.QuMengLoadAdapter
import com.belvirex.ads.adapter.impl.TakuLoadAdapter
import com.belvirex.ads.adapter.impl.UbixLoadAdapter
import com.belvirex.ads.adapter.impl.YouLiangHuiLoadAdapter
import com.belvirex.miaoyan.adxadapter.MiaoyanBidLoadAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * 按平台类型（MYAdsLoadedBean.sdkType）取加载适配器。每个平台一个适配器实例，
 * 加载与展示、竞价上报都回到同一个实例（适配器里缓存了已加载的广告）。
 */
object AdsAdapterFactory {

    /**
     * Keys must match sdkType exactly, case included; each value builds a new adapter.
     */
    private val creators: Map<String, () -> IAdsLoadAdapter> = linkedMapOf(
        "MYADX" to { MiaoyanBidLoadAdapter() },
        "TakuADX" to { TakuLoadAdapter() },
        "Ubix" to { UbixLoadAdapter() },
        "OctopusMobile" to { OctopusLoadAdapter() },
        "GuangDianTong" to { YouLiangHuiLoadAdapter() },
        "BaiDuLianMeng" to { BaiduLoadAdapter() },
        "KuaiShou" to { KuaishouLoadAdapter() },
        "SHANGHAILINGYE" to { LingYeLoadAdapter() },
        "qttunion" to { QuMengLoadAdapter() },
    )

    private val adapters = ConcurrentHashMap<String, IAdsLoadAdapter>()

    /** 未知或为空的平台类型返回 null */
    @JvmStatic
    fun getLoadAdapter(sdkType: String?): IAdsLoadAdapter? {
        if (sdkType.isNullOrEmpty()) return null
        // The cache is checked first, so a registered adapter is returned even for a type that
        // creators lacks.
        adapters[sdkType]?.let { return it }
        val creator = creators[sdkType] ?: return null
        // Under a race, getOrPut on a concurrent map may run creator twice, but both callers get
        // the one stored instance.
        return adapters.getOrPut(sdkType) { creator() }
    }

    /** 以平台类型登记（或替换）适配器 */
    @JvmStatic
    fun register(adapter: IAdsLoadAdapter) {
        // Replaces any cached adapter, and later lookups return the new one.
        adapters[adapter.getPlatformType()] = adapter
    }
}
