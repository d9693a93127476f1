/*
 * Holds process-wide mutable state shared by CLS reporting: the mediation name and version, two
 * ULID request ids, and IP-derived location. The base-params builder reads the location fields
 * ahead of its own fallbacks. Each field is @Volatile, so a write is visible to other threads. A
 * multi-field update is not atomic, though, and a reader can see old and new IP fields mixed.
 */
package com.belvirex.miaoyan.adx.cls

import com.github.f4b6a3.ulid.UlidCreator
import com.belvirex.miaoyan.adx.bean.AdxLogConfigResponse

/**
 * CLS 上报复用的可变公共上下文。
 *
 * 写入入口：
 *   - [applyFromExt]：从扩展字段 map 解析 Mediation 名称与版本
 *   - [applyIpPointInfo]：从 [AdxLogConfigResponse.IpPointInfo] 写入 IP / 国家 / 省市
 *   - [refreshInitRequestIds]：重新生成 segmentRequestId / sourceRequestId
 */
object MiaoyanBidClsContext {

    @Volatile var mediationName: String = ""
    @Volatile var mediationVersion: String = ""

    /** 段请求 ID（ulid），由 [refreshInitRequestIds] 生成。 */
    @Volatile var initSegmentRequestId: String = ""

    /** 媒体源请求 ID（ulid），由 [refreshInitRequestIds] 生成。 */
    @Volatile var initSourceRequestId: String = ""

    /** 网络 IP / 国家 / 省市：由 [applyIpPointInfo] 写入。 */
    @Volatile var networkIp: String = ""
    @Volatile var countryCode: String = ""
    @Volatile var ipProvince: String = ""
    @Volatile var ipCity: String = ""

    /**
     * Merges rather than replaces. For example, an ext holding only mediation_version "2.1"
     * updates the version and keeps the current name.
     */
    fun applyFromExt(ext: Map<String, Any>?) {
        var mn = MediationExtResolver.resolveName(ext)
        val mv = MediationExtResolver.resolveVersion(ext)
        if (mn.isEmpty()) mn = mediationName
        val finalMv = if (mv.isEmpty()) mediationVersion else mv
        setMediation(mn, finalMv)
    }

    /**
     * A null pointInfo keeps the previous values. A non-null one overwrites all four fields,
     * turning null fields into "" so readers fall back to other sources.
     */
    fun applyIpPointInfo(pointInfo: AdxLogConfigResponse.IpPointInfo?) {
        if (pointInfo == null) return
        networkIp   = pointInfo.ip ?: ""
        countryCode = pointInfo.countryCode ?: ""
        ipProvince  = pointInfo.province ?: ""
        ipCity      = pointInfo.city ?: ""
    }

    fun clearIpPointInfo() {
        networkIp = ""; countryCode = ""; ipProvince = ""; ipCity = ""
    }

    /**
     * Both ids are regenerated together, each a new time-ordered ULID in string form.
     */
    fun refreshInitRequestIds() {
        initSegmentRequestId = UlidCreator.getUlid().toString()
        initSourceRequestId  = UlidCreator.getUlid().toString()
    }

    /** 解析 Mediation 名称：优先读缓存，缺省回退到传入 [ext]。 */
    fun resolveMediationName(ext: Map<String, Any>? = null): String {
        // A cached name wins even if ext differs. Only a non-empty result from ext is stored, so
        // an empty ext does not block a later lookup.
        if (mediationName.isNotEmpty()) return mediationName
        val fromExt = MediationExtResolver.resolveName(ext)
        if (fromExt.isNotEmpty()) mediationName = fromExt
        return fromExt
    }

    fun resolveMediationVersion(ext: Map<String, Any>? = null): String {
        if (mediationVersion.isNotEmpty()) return mediationVersion
        val fromExt = MediationExtResolver.resolveVersion(ext)
        if (fromExt.isNotEmpty()) mediationVersion = fromExt
        return fromExt
    }

    /**
     * A null argument becomes "", so passing null clears the cached value.
     */
    fun setMediation(name: String?, version: String?) {
        mediationName = name.orEmpty()
        mediationVersion = version.orEmpty()
    }
}
