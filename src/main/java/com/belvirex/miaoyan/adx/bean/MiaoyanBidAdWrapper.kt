/*
 * Holds one winning bid. fromBidResult takes sureAd from a BidResponse, parses its price, merges
 * the interaction settings, resolves the macro sizes and copies the request ids into one immutable
 * value. The one mutable part is an AtomicBoolean that records, visibly across threads, whether
 * the CLS impression was reported for this instance.
 */
package com.belvirex.miaoyan.adx.bean

import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.engine.MacroAdSize
import com.belvirex.miaoyan.adx.engine.MacroContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

/**
 * 一次竞价成功后的广告：素材 + 价格 + 交互/样式配置 + 请求链路 ID + 宏上下文。
 * 渲染、上报（Tracking / CLS）与竞价结果回传都围绕它进行。
 */
data class MiaoyanBidAdWrapper(
    val ad: AdMaterialResultVO?,
    val adId: String? = null,
    /** 广告平台（platform，缺省时为 platformCode），用于加密宏与日志 */
    val platform: String? = null,
    val platformCode: String? = null,
    /** 服务端返回的出价（分） */
    val adPrice: Double = 0.0,
    /** 取整到分的出价，用于竞价比较 */
    val priceCent: Double = 0.0,
    val interaction: BidResponse.Data.Interaction? = null,
    val sourceStyleConfig: BidResponse.SourceStyleConfig? = null,
    val macroContext: MacroContext? = null,
    val sourceId: String? = null,
    val apiSourceId: String? = null,
    val segmentId: String? = null,
    val apiSourceRequestId: String? = null,
    val sourceRequestId: String? = null,
    val segmentRequestId: String? = null,
    /** 1 信息流 / 4 插屏 / 5 开屏 */
    val positionType: Int = 0,
    val positionId: String? = null,
    val materialType: String? = null,
    /** 发起竞价请求的时间（ms） */
    val loadStartTime: Long = 0L,
) {

    /** CLS 曝光是否已上报；copy 不带过去，由调用方按需补标 */
    private val clsImpressionReported = AtomicBoolean(false)

    /**
     * equals and hashCode ignore this flag because it is declared outside the primary constructor,
     * so two wrappers compare equal whatever their reporting state.
     */
    fun hasClsImpressionReported(): Boolean = clsImpressionReported.get()

    /**
     * Only ever set, never cleared here, so once true it stays true for this instance.
     */
    fun markClsImpressionReported() {
        clsImpressionReported.set(true)
    }

    companion object {
        private const val TAG = "AdWrapper"

        /**
         * 从竞价响应创建；响应中没有 sureAd.ad 时返回 null。
         * 价格可能是数字或字符串，无法解析时按 0 处理。
         */
        fun fromBidResult(
            bidResponse: BidResponse,
            adType: Int,
            posId: String?,
            sourceRequestId: String?,
            segmentRequestId: String?,
            width: Int,
            height: Int,
            reqStartTime: Long,
        ): MiaoyanBidAdWrapper? {
            // A missing data, sureAd or ad level returns null before any wrapper is built or
            // logged.
            val data = bidResponse.data ?: return null
            val sureAd = data.sureAd ?: return null
            val ad = sureAd.ad ?: return null
            // parsePrice never throws, so a malformed or negative price still yields a wrapper,
            // with price 0.0.
            val price = parsePrice(data.adPrice)
            // sureAd 内的交互配置优先；缺摇动灵敏度时取 props 中的值
            val interaction = (sureAd.interaction ?: data.interaction)?.let {
                // Only a null shakeSensitivity is filled in; a value already in the chosen
                // interaction is kept even when props holds another. With no interaction in either
                // place, interaction stays null and props is not used.
                if (it.shakeSensitivity == null && data.props?.shakeSensitivity != null) {
                    it.copy(shakeSensitivity = data.props.shakeSensitivity)
                } else it
            }
            val detail = ad.material?.materialDetail
            // resolveInitial gets both the requested size and the material's size, and its result
            // becomes the macro width and height. imgWidth and imgHeight keep the material's own
            // size, or 0 when it is absent.
            val (w, h) = MacroAdSize.resolveInitial(width, height, detail?.sizeWidth, detail?.sizeHeight)
            val ctx = MacroContext(
                imgWidth = detail?.sizeWidth ?: 0,
                imgHeight = detail?.sizeHeight ?: 0,
                width = w,
                height = h,
            )
            // priceCent is the price rounded to the nearest whole unit, with ties going up: 12.5
            // gives 13.0 and 12.4 gives 12.0. platformCode prefers sureAd.platformCode over
            // sureAd.platform, and segmentId prefers segmentId over segmnetId.
            val wrapper = MiaoyanBidAdWrapper(
                ad = ad,
                adId = sureAd.adId,
                platform = sureAd.resolvePlatform(),
                platformCode = sureAd.platformCode ?: sureAd.platform,
                adPrice = price,
                priceCent = price.roundToLong().toDouble(),
                interaction = interaction,
                sourceStyleConfig = sureAd.sourceStyleConfig,
                macroContext = ctx,
                sourceId = sureAd.sourceId,
                apiSourceId = sureAd.apiSourceId,
                segmentId = sureAd.segmentId ?: sureAd.segmnetId,
                apiSourceRequestId = sureAd.apiSourceRequestId,
                sourceRequestId = sourceRequestId,
                segmentRequestId = segmentRequestId,
                positionType = adType,
                positionId = posId,
                materialType = ad.material?.materialType,
                loadStartTime = reqStartTime,
            )
            SdkLogger.d(TAG, "fromBidResult: adId=${wrapper.adId}, platform=${wrapper.platform}, price=$price, size=${w}x$h")
            return wrapper
        }

        /**
         * Numbers convert directly, strings are trimmed first (" 12.5 " gives 12.5), and other
         * types go through toString. The result is kept only when it is finite and positive, so
         * null, -3, "abc" and NaN all give 0.0.
         */
        internal fun parsePrice(raw: Any?): Double = when (raw) {
            null -> 0.0
            is Number -> raw.toDouble()
            is String -> raw.trim().toDoubleOrNull() ?: 0.0
            else -> raw.toString().toDoubleOrNull() ?: 0.0
        }.takeIf { it.isFinite() && it > 0 } ?: 0.0
    }
}
