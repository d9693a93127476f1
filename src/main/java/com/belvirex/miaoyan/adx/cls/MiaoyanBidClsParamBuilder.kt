/*
 * Builds the string-keyed parameter maps attached to each tracked ad event: param0 carries device,
 * ad and event-specific fields, and param1 carries app, position and host extension values. All
 * device and host data is read from the global MiaoyanBidSdk state (application and hostConfig) at
 * call time. Event builders call buildAdParam0, or buildDeviceParam0 when there is no ad, and then
 * append or overwrite their own keys. The maps are insertion-ordered, so key order follows the
 * order of these calls.
 */
package com.belvirex.miaoyan.adx.cls

import android.app.Application
import android.net.wifi.WifiManager
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.network.DeviceInfoCollector

/**
 * 各事件 `param0`/`param1` 组装器。
 *
 * **param0** 分三层：
 * 1. 设备公共键（**13** 个，顺序恒定，无条件写入）：
 *    `ua` / `mac` / `ssid` / `imei`（空串占位）/ `oaid` /
 *    `idfa`(空串占位) / `caid` / `caid_version` / `adx_version` /
 *    `mediation_name` / `mediaton_version` / `segment_request_id` / `source_request_id`
 * 2. 广告公共键（**7** 个，仅当事件涉及广告本体时写入）：
 *    `platform_code` / `position_type` / `api_source_id` / `source_id` /
 *    `segment_id` / `api_source_request_id` / `bidding_price`
 * 3. 事件专属字段（按事件类型追加）。
 *
 * [buildFillParam0] 无 wrapper 时写 device 层 + `fill_result`/`fill_duration`，
 * 广告公共键以空串占位。
 */
internal object MiaoyanBidClsParamBuilder {

    // ==================== param0 设备公共键（13 个）====================

    /** Build the device-level param0 map; missing request ids become empty strings. */
    fun buildDeviceParam0(segmentRequestId: String?, sourceRequestId: String?): MutableMap<String, String> {
        // Without an application, ua, mac and ssid all fall back to empty strings instead of
        // failing.
        val app = MiaoyanBidSdk.application
        val net = app?.let { DeviceInfoCollector.collectNetworkInfo(it) }
        val mediationName = MiaoyanBidClsContext.resolveMediationName(MiaoyanBidSdk.hostConfig?.ext)
        val mediationVersion = MiaoyanBidClsContext.resolveMediationVersion(MiaoyanBidSdk.hostConfig?.ext)
        // The linkedMapOf result keeps these 13 keys in the order written, so any later keys are
        // appended after them.
        return linkedMapOf(
            "ua" to getUserAgent(app),
            "mac" to (net?.mac ?: ""),
            "ssid" to getSsid(app),
            "imei" to "",
            "oaid" to MiaoyanBidSdk.getOaidOrAndroidId(),
            "idfa" to "",
            "caid" to "",
            "caid_version" to "",
            "adx_version" to (MiaoyanBidSdk.hostConfig?.versionName ?: "1.0.1"),
            "mediation_name" to mediationName,
            "mediaton_version" to mediationVersion,
            "segment_request_id" to (segmentRequestId ?: ""),
            "source_request_id" to (sourceRequestId ?: ""),
        )
    }

    /**
     * 从 [MiaoyanBidAdWrapper] 组装完整 param0（device 13 键 + 广告 7 键）。
     * 仅当广告存在时有意义；无广告场景请用 [buildFillParam0]。
     */
    fun buildAdParam0(wrapper: MiaoyanBidAdWrapper): MutableMap<String, String> {
        // The request ids come from the wrapper, and the 7 ad keys are appended after the 13
        // device keys.
        val param = buildDeviceParam0(wrapper.segmentRequestId, wrapper.sourceRequestId)
        param["platform_code"] = wrapper.platformCode.orEmpty()
        param["position_type"] = wrapper.positionType.toString()
        param["api_source_id"] = wrapper.apiSourceId.orEmpty()
        param["source_id"] = wrapper.sourceId.orEmpty()
        param["segment_id"] = wrapper.segmentId.orEmpty()
        param["api_source_request_id"] = wrapper.apiSourceRequestId.orEmpty()
        // If adPrice is fractional, toLong truncates toward zero, so 12.9 is sent as "12".
        param["bidding_price"] = wrapper.adPrice.toLong().toString()
        return param
    }

    fun adTypeToPositionType(adType: Int): Int {
        return when (adType) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> adType
        }
    }

    // ==================== 事件专属 param0 ====================

    fun buildFillParam0(
        wrapper: MiaoyanBidAdWrapper?,
        fillResult: String,
        fillDuration: Long,
        segmentRequestId: String?,
        sourceRequestId: String?,
    ): MutableMap<String, String> {
        // When a wrapper is present, its own request ids are used and the segmentRequestId and
        // sourceRequestId arguments are ignored.
        val param = if (wrapper != null) {
            buildAdParam0(wrapper)
        } else {
            buildDeviceParam0(segmentRequestId, sourceRequestId)
        }
        param["fill_result"] = fillResult
        param["fill_duration"] = fillDuration.toString()
        // The placeholders are written after the fill keys, so without a wrapper the ad keys come
        // last in the map. With a wrapper they come before fill_result.
        if (wrapper == null) {
            // 无广告时广告公共键以空串占位
            param["platform_code"] = ""
            param["position_type"] = ""
            param["api_source_id"] = ""
            param["source_id"] = ""
            param["segment_id"] = ""
            param["api_source_request_id"] = ""
            param["bidding_price"] = ""
        }
        return param
    }

    fun buildBiddingParam0(
        wrapper: MiaoyanBidAdWrapper,
        biddingResult: String,
        winPrice: Long,
    ): MutableMap<String, String> {
        val param = buildAdParam0(wrapper)
        param["bidding_result"] = biddingResult
        // 重写 bidding_price，并补齐成交价字段
        param["bidding_price"] = wrapper.adPrice.toLong().toString()
        param["win_price"] = winPrice.toString()
        return param
    }

    fun buildImpressionParam0(wrapper: MiaoyanBidAdWrapper): MutableMap<String, String> {
        val param = buildAdParam0(wrapper)
        // The material type falls back from the wrapper's own field, to the ad material's field,
        // to an empty string.
        val materialType = wrapper.materialType
            ?: wrapper.ad?.material?.materialType
            ?: ""
        param["material_type"] = materialType
        // Revenue is the truncated price divided by 1000 (see formatRevenue). For example, a price
        // of 2500 becomes "2.5".
        param["revenue"] = formatRevenue(wrapper.adPrice.toLong())
        return param
    }

    fun buildClickParam0(
        wrapper: MiaoyanBidAdWrapper,
        macroCtx: MacroContext?,
    ): MutableMap<String, String> {
        val param = buildAdParam0(wrapper)
        val interaction = wrapper.interaction
        val isShakeClick = macroCtx?.clickType == 3
        // A shake click (clickType 3) or sld "2" gives click_type 3. Everything else, including a
        // null macroCtx, gives 1.
        val adType = if (isShakeClick || macroCtx?.sld == "2") 3 else 1
        
        // 兜底策略：优先使用 sourceStyleConfig 中的点击区域，其次使用 macroCtx 中的点击区域
        val resolvedClickArea = wrapper.sourceStyleConfig?.clickArea?.takeIf { it > 0 }
            ?: macroCtx?.clickArea?.takeIf { it > 0 }
            ?: 1
            
        param["click_type"] = adType.toString()
        param["click_area"] = resolvedClickArea.toString()
        
        // A null interaction or a null field yields an empty string rather than "null".
        param["shake_sensitivity"] = interaction?.shakeSensitivity?.toString().orEmpty()
        param["shake_duration"] = interaction?.shakeDuration?.toString().orEmpty()
        return param
    }

    // ==================== param1 ====================

    /**
     * @param positionId 位置 id；为空时 `position_id` 写空串
     */
    fun buildParam1(positionId: String? = null): MutableMap<String, String> {
        // With no hostConfig, ext is an empty map, so every ext-derived value below is empty and
        // the ext field is "{}".
        val ext = MiaoyanBidSdk.hostConfig?.ext.orEmpty()
        return linkedMapOf(
            "app_id" to (MiaoyanBidSdk.hostConfig?.appId?.toString() ?: ""),
            "position_id" to (positionId ?: ""),
            "user_id" to resolveExt(ext, "user_id", "userId"),
            "channel" to resolveExt(ext, "channel"),
            "sub_channel" to resolveExt(ext, "sub_channel", "subChannel"),
            "ext" to gsonExtMap(ext),
        )
    }

    // ==================== 私有辅助 ====================

    private fun resolveExt(ext: Map<String, Any?>, vararg keys: String): String {
        // Keys are tried in order, and the first value whose text is non-empty wins. For example,
        // with user_id "" and userId 42, the result is "42".
        for (k in keys) {
            val v = ext[k] ?: continue
            val s = v.toString()
            if (s.isNotEmpty()) return s
        }
        return ""
    }

    private fun gsonExtMap(ext: Map<String, Any?>): String {
        val reserved = setOf(
            "user_id",
            "userId",
            "channel",
            "sub_channel",
            "subChannel",
            "mediation_name",
            "mediationName",
            "mediationVersion",
            "mediation_version",
            "mediaton_version",
            "mockDataEnabled",
            "mockUiEnabled",
            "decryptFallbackEnabled",
        )
        // The reserved keys either already appear as top-level fields or are SDK switches, so they
        // are left out of the serialized ext.
        val filtered = ext.filterKeys { it !in reserved }
        // An empty map after filtering returns "{}" without invoking Gson.
        if (filtered.isEmpty()) return "{}"
        // Any exception during serialization also yields "{}", so param1 always has a string value
        // here.
        return try {
            com.google.gson.Gson().toJson(filtered)
        } catch (_: Exception) {
            "{}"
        }
    }

    /**
     * WebSettings.getDefaultUserAgent can throw, and any exception here results in an empty user
     * agent.
     */
    private fun getUserAgent(context: Application?): String {
        if (context == null) return ""
        return try {
            android.webkit.WebSettings.getDefaultUserAgent(context)
        } catch (_: Exception) {
            ""
        }
    }

    private fun getSsid(context: Application?): String {
        if (context == null) return ""
        return try {
            val wm = context.applicationContext.getSystemService(WifiManager::class.java)
            // Android reports the SSID wrapped in double quotes, and trim removes them. A missing
            // WifiManager or connection info gives an empty string.
            wm?.connectionInfo?.ssid?.trim('"') ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    private fun formatRevenue(adPrice: Long): String {
        // Zero or negative prices report "0" instead of a negative or zero-valued decimal string.
        if (adPrice <= 0L) {
            return "0"
        }
        // The division is done as a Double, so 1000 becomes "1.0" and 1500 becomes "1.5".
        val revenue = adPrice / 1000.0
        return revenue.toString()
    }
}
