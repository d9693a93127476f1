/*
 * Builds and sends CLS telemetry events for the ad SDK's lifecycle: init, load, fill, impression,
 * bidding and click. Each public report method builds two string maps through
 * MiaoyanBidClsParamBuilder and passes them to the private report. That method merges them with
 * base params and pushes one LogItem to MiaoyanBidClsManager.clsApi. Events are dropped, not
 * queued, when the manager is uninitialized or has no api. Impression and click share per-wrapper
 * state: an impression is sent at most once per wrapper, and a click only after it is marked.
 */
package com.belvirex.miaoyan.adx.cls

import com.google.gson.Gson
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.cls.android.producer.common.LogItem

object MiaoyanBidClsLogger {

    private const val TAG = "CLS|Log2"
    private val gson = Gson()

    const val EVENT_TYPE_VISIT = "0"
    const val EVENT_TYPE_EXPOSURE = "1"
    const val EVENT_TYPE_CLICK = "2"
    const val EVENT_TYPE_USE = "3"
    const val EVENT_TYPE_EXTEND = "4"

    /**
     * Starts from a fresh base map, adds a per-event id from nextBurnedId plus the type and id
     * fields, and copies every entry into the LogItem as a key/value pair. The fixed keys set here
     * overwrite any same-named keys from the base map.
     */
    private fun report(eventId: String, eventType: String, param0: Map<String, String>, param1: Map<String, String>) {
        // The initialization check comes before the api check, so an uninitialized manager logs a
        // warning while an initialized one with a null api only logs at debug level.
        if (!MiaoyanBidClsManager.isInitialized) {
            SdkLogger.w(TAG, "report: CLS not initialized, drop event=$eventId")
            return
        }
        val api = MiaoyanBidClsManager.clsApi
        if (api == null) {
            SdkLogger.d(TAG, "report: CLS api is null (fallback mode), skip event=$eventId")
            return
        }
        try {
            val logMap = MiaoyanBidClsBaseParams.createBaseBurnParams()
            logMap["id"] = MiaoyanBidClsBaseParams.nextBurnedId()
            logMap["event_type"] = eventType
            logMap["event_id"] = eventId
            logMap["spm_a"] = ""
            logMap["spm_b"] = ""
            // Each param map becomes a single JSON string field, so a map holding k to v is stored
            // as the text {"k":"v"} under param_0.
            logMap["param_0"] = gson.toJson(param0)
            logMap["param_1"] = gson.toJson(param1)

            val log = LogItem()
            // Log time is whole seconds, for example 1700000000123 ms becomes 1700000000.
            log.SetTime(System.currentTimeMillis() / 1000)
            logMap.forEach { log.PushBack(it.key, it.value) }
            api.trackLog(log)
            SdkLogger.d(
                TAG,
                "report: event_id=$eventId, event_type=$eventType, paramCount=${logMap.size}, " +
                    "seq_no=${logMap["seq_no"]}, param_0=${logMap["param_0"]}, param_1=${logMap["param_1"]}"
            )
        } catch (e: Exception) {
            // Any exception while building or sending is logged and swallowed, so a failed report
            // never reaches the caller.
            SdkLogger.w(TAG, "report fail event=$eventId: ${e.message}", e)
        }
    }

    /**
     * 业务码 fill_result：0-成功，1-异常，1001~1004 自定义。
     */
    fun mapErrorToFillResult(errorCode: String?, errorMsg: String? = null): String {
        // A non-empty code other than "0" passes through unchanged, for example "500" stays "500".
        // Only a null, empty or "0" code falls through to the message checks, which are tried in
        // order, and the first matching substring wins. With no match or a null message the result
        // is "1", so code "0" without a message also yields "1".
        if (!errorCode.isNullOrEmpty() && errorCode != "0") {
            return errorCode
        }
        return when {
            errorMsg?.contains("无效的id") == true -> "1001"
            errorMsg?.contains("包名") == true -> "1002"
            errorMsg?.contains("未开启") == true -> "1003"
            errorMsg?.contains("无广告填充") == true -> "1004"
            errorMsg?.contains("not initialized") == true -> "1"
            else -> "1"
        }
    }

    /** 初始化上报（无 adId）。 */
    fun reportInit() {
        // Init has no caller-supplied request ids, so the ids stored on MiaoyanBidClsContext are
        // used.
        report(
            "adx_init",
            EVENT_TYPE_EXTEND,
            MiaoyanBidClsParamBuilder.buildDeviceParam0(
                MiaoyanBidClsContext.initSegmentRequestId,
                MiaoyanBidClsContext.initSourceRequestId
            ),
            MiaoyanBidClsParamBuilder.buildParam1()
        )
    }

    /** 请求广告（申请广告）上报。 */
    fun reportLoad(
        positionId: String?,
        adType: Int,
        segmentRequestId: String?,
        sourceRequestId: String?
    ) {
        report(
            "adx_load",
            EVENT_TYPE_EXTEND,
            MiaoyanBidClsParamBuilder.buildDeviceParam0(segmentRequestId, sourceRequestId),
            MiaoyanBidClsParamBuilder.buildParam1(positionId)
        )
    }

    /**
     * 广告填充上报（统一 load 成功/失败），业务码 0/异常/1001~1004。
     */
    fun reportFill(
        wrapper: MiaoyanBidAdWrapper?,
        positionId: String?,
        adType: Int,
        fillResult: String,
        costTime: Long,
        segmentRequestId: String?,
        sourceRequestId: String?
    ) {
        val param0 = MiaoyanBidClsParamBuilder.buildFillParam0(
            wrapper = wrapper,
            fillResult = fillResult,
            fillDuration = costTime,
            segmentRequestId = segmentRequestId,
            sourceRequestId = sourceRequestId
        )
        // In both branches, a position_type produced by the builder is kept. adType is converted
        // only when the builder left that value null or empty.
        if (wrapper != null && (param0["position_type"].isNullOrEmpty())) {
            param0["position_type"] = MiaoyanBidClsParamBuilder.adTypeToPositionType(adType).toString()
        } else if (wrapper == null && param0["position_type"].isNullOrEmpty()) {
            param0["position_type"] =
                MiaoyanBidClsParamBuilder.adTypeToPositionType(adType).toString()
        }
        report(
            "adx_fill",
            EVENT_TYPE_EXTEND,
            param0,
            MiaoyanBidClsParamBuilder.buildParam1(positionId)
        )
    }

    /** 展示上报。 */
    fun reportImpression(wrapper: MiaoyanBidAdWrapper) {
        // The wrapper is marked before report runs, so a later call is skipped even if this event
        // is dropped or fails. A lost impression is therefore never resent.
        if (wrapper.hasClsImpressionReported()) {
            SdkLogger.d(
                TAG,
                "reportImpression: skip duplicate, adId=${wrapper.adId}, apiSourceRequestId=${wrapper.apiSourceRequestId}"
            )
            return
        }
        wrapper.markClsImpressionReported()
        report(
            "adx_impression",
            EVENT_TYPE_EXPOSURE,
            MiaoyanBidClsParamBuilder.buildImpressionParam0(wrapper),
            MiaoyanBidClsParamBuilder.buildParam1(wrapper.positionId)
        )
    }

    /** 竞价结果上报。 */
    fun reportBidding(
        wrapper: MiaoyanBidAdWrapper,
        positionId: String?,
        isSuccess: Boolean,
        winPriceCent: Long
    ) {
        // Bidding status is "0" for a win and "1" for a loss.
        val biddingStatus = if (isSuccess) "0" else "1"
        report(
            "adx_bidding",
            EVENT_TYPE_EXTEND,
            MiaoyanBidClsParamBuilder.buildBiddingParam0(wrapper, biddingStatus, winPriceCent),
            MiaoyanBidClsParamBuilder.buildParam1(positionId)
        )
    }

    /** 点击上报。 */
    fun reportClick(wrapper: MiaoyanBidAdWrapper, macroCtx: MacroContext? = wrapper.macroContext) {
        // A click is dropped unless reportImpression has already marked the same wrapper, so the
        // impression must be reported first.
        if (!wrapper.hasClsImpressionReported()) {
            SdkLogger.w(
                TAG,
                "reportClick: skip, adx_impression not reported yet, adId=${wrapper.adId}, " +
                    "apiSourceRequestId=${wrapper.apiSourceRequestId}"
            )
            return
        }
        report(
            "adx_click",
            EVENT_TYPE_CLICK,
            MiaoyanBidClsParamBuilder.buildClickParam0(wrapper, macroCtx),
            MiaoyanBidClsParamBuilder.buildParam1(wrapper.positionId)
        )
    }

    // ---------- 兼容旧调用 ----------
    @Deprecated("Use reportLoad", ReplaceWith("reportLoad(posId, adType, segmentRequestId, sourceRequestId)"))
    fun reportLoadStart(adId: String?, posId: String?) = reportLoad(posId, 0, null, null)

    /**
     * The legacy path reports a failed fill with adType 0, a costTime of 0 and no request ids. The
     * code passes through mapErrorToFillResult first.
     */
    @Deprecated("Use reportFill", ReplaceWith("reportFill(null, posId, adType, errorCode, costTime, segmentRequestId, sourceRequestId)"))
    fun reportLoadFail(adId: String?, posId: String?, errorCode: String?) =
        reportFill(null, posId, 0, mapErrorToFillResult(errorCode), 0L, null, null)

    /**
     * The legacy success path sends fill result "0" without a wrapper, so position_type is always
     * derived from adType 0.
     */
    @Deprecated("Use reportFill", ReplaceWith("reportFill(wrapper, posId, adType, \"0\", costTime, segmentRequestId, sourceRequestId)"))
    fun reportLoadSuccess(adId: String?, posId: String?, costTime: Long) =
        reportFill(null, posId, 0, "0", costTime, null, null)

    /**
     * This legacy method and the two after it only write a log line and send no event.
     */
    @Deprecated("Use reportImpression", ReplaceWith("reportImpression(wrapper)"))
    fun reportShow(posId: String?, adId: String?) =
        SdkLogger.d(TAG, "reportShow(legacy): merged into adx_impression")

    @Deprecated("Use reportClick(wrapper)", ReplaceWith("reportClick(wrapper, macroCtx)"))
    fun reportClick(posId: String?, adId: String?) =
        SdkLogger.w(TAG, "reportClick(legacy): skipped, wrapper required")

    @Deprecated("Use reportBidding", ReplaceWith("reportBidding(wrapper, positionId, win, winPriceCent)"))
    fun reportBiddingResult(success: Boolean, posId: String?, errorCode: Double) =
        SdkLogger.w(TAG, "reportBiddingResult(legacy): skipped, wrapper required")
}
