/*
 * Builds a bid request payload from host configuration and a per-load context. It fills the
 * request IDs, a sequence number and the app label, then device, network and trace info, the
 * position size and the position ID. The result is passed through the mock-data step. Device,
 * network and trace data come from DeviceInfoCollector when MiaoyanBidSdk.application is set;
 * otherwise they fall back to Build fields or empty defaults. Position size and position ID each
 * follow a fallback chain from the context to device or host values.
 */
package com.belvirex.miaoyan.adx.network

import android.os.Build
import com.github.f4b6a3.ulid.UlidCreator
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.BidRequestPayload

/**
 * 竞价请求构建器
 *
 * 从 [HostConfig] 和 [BidLoadContext] 中收集信息，自动填充
 * [BidRequestPayload.AppPayload]、[BidRequestPayload.BidRequestData] 中
 * [BidRequestPayload.BidRequestData.DeviceInfo]、
 * [BidRequestPayload.BidRequestData.NetworkInfo]、
 * [BidRequestPayload.BidRequestData.TraceInfo]。
 */
class BidRequestBuilder(private val hostConfig: HostConfig) {

    companion object {
        private const val TAG = "BidBuilder"

        /**
         * 将 posId 字符串解析为 Long，失败或未配置时 fallback 到 HostConfig 默认值。
         */
        fun resolvePositionId(posId: String?, adType: Int, hostConfig: HostConfig): Long {
            // Only a positive number is accepted. "123" gives 123, while "0", "-5", "abc" or null
            // fall through to the host's per-ad-type value, or to 0 when the host has none for
            // that type.
            val parsed = posId?.toLongOrNull()
            if (parsed != null && parsed > 0) return parsed
            return hostConfig.positionIdByAdType(adType) ?: 0L
        }
    }

    /**
     * 竞价加载上下文
     *
     * @param requestPayload 完整请求体 JSON 字符串
     * @param width 广告位宽度（像素），由调用方根据布局尺寸传入
     * @param height 广告位高度（像素），由调用方根据布局尺寸传入
     * @param sourceRequestId 主链路请求 ID，为空时自动生成
     * @param segmentRequestId 分批请求 ID，为空时自动生成
     * @param deliveryAppId 投放的主 ADX 的 app ID，为 null 时回退到 HostConfig.appId
     */
    data class BidLoadContext(
        val sourceId: String?,
        val posId: String?,
        val segmentId: String?,
        val sourceRequestId: String?,
        val segmentRequestId: String?,
        val adType: Int,
        val width: Int,
        val height: Int,
        val requestPayload: String? = null,
        val deliveryAppId: Long? = null
    )

    /**
     * 采集真实设备信息（无 Application 时保留最小字段）
     */
    private fun collectDeviceInfo(): BidRequestPayload.BidRequestData.DeviceInfo {
        /**
         * Without an application, only Build constants and the formatted current client time are
         * filled in, so the later size resolution cannot rely on collected screen data here.
         */
        val app = MiaoyanBidSdk.application
        if (app != null) {
            return DeviceInfoCollector.collectDeviceInfo(app)
        }
        // Fallback: no Application available
        return BidRequestPayload.BidRequestData.DeviceInfo(
            0,
            1,
            brand = Build.BRAND,
            model = Build.MODEL,
            osVersion = Build.VERSION.RELEASE,
            sdkVersion = Build.VERSION.SDK_INT,
            osManufacturer = Build.MANUFACTURER,
            clientRequestTime = DeviceInfoCollector.formatClientTime(System.currentTimeMillis())
        )
    }

    /**
     * 采集网络信息
     */
    private fun collectNetworkInfo(): BidRequestPayload.BidRequestData.NetworkInfo {
        val app = MiaoyanBidSdk.application
        if (app != null) {
            return DeviceInfoCollector.collectNetworkInfo(app)
        }
        // Without an application, a default NetworkInfo built from its no-argument constructor is
        // sent.
        return BidRequestPayload.BidRequestData.NetworkInfo()
    }

    /**
     * 采集链路追踪信息
     */
    private fun collectTraceInfo(): BidRequestPayload.BidRequestData.TraceInfo {
        val app = MiaoyanBidSdk.application
        if (app != null) {
            return DeviceInfoCollector.collectTraceInfo(app)
        }
        // Without an application, a default TraceInfo built from its no-argument constructor is
        // sent.
        return BidRequestPayload.BidRequestData.TraceInfo()
    }

    /**
     * 生成符合 26 字符 ULID 标准的请求 ID
     * 前 10 位为时间戳部分，后 16 位为随机数部分
     */
    private fun generateRequestId(): String {
        // The ULID is based on the current millisecond. Each call draws its own random part, so
        // the source and segment IDs that build() generates are created independently.
        return UlidCreator.getUlid(System.currentTimeMillis()).toString()
    }

    /**
     * 生成 seqno：13位毫秒时间戳 + 6位补零随机数
     */
    private fun generateSeqno(): String {
        val timestamp = System.currentTimeMillis().toString()
        // Math.random() lies in [0, 1), so this gives 0 to 999999. padStart turns e.g. 42 into
        // "000042", so a 13-digit millisecond timestamp yields a 19-digit seqno.
        val random = (Math.random() * 1_000_000).toInt().toString().padStart(6, '0')
        return timestamp + random
    }

    /**
     * 解析最终使用的 position 宽高。
     *
     * 优先级：
     * 1. [ctx.width/height][BidLoadContext.width] —— 调用方显式指定
     * 2. [DeviceInfoCollector.collectDeviceInfo] 已采集的屏幕物理像素
     * 3. 二次兜底：再次调用 [DeviceInfoCollector.getScreenSizePx] 获取
     * 4. 最终兜底：1080 x 1920（常见全屏 9:16 尺寸）
     */
    private fun resolvePositionSize(
        ctx: BidLoadContext,
        deviceInfo: BidRequestPayload.BidRequestData.DeviceInfo
    ): Pair<Int, Int> {
        var w = ctx.width
        var h = ctx.height
        // When both explicit sizes are positive they are used unchanged and no device lookup
        // happens.
        if (w > 0 && h > 0) return w to h

        val deviceW = deviceInfo.screenWidth
        val deviceH = deviceInfo.screenHeight
        // Each side is filled independently. For example, a context of 0x250 with a device of
        // 1080x2400 resolves to 1080x250.
        if (w <= 0 && deviceW > 0) w = deviceW
        if (h <= 0 && deviceH > 0) h = deviceH

        val app = MiaoyanBidSdk.application
        // The screen is queried again only when a side is still non-positive and an application
        // exists. Any side still non-positive after that is caught by the constant fallback below.
        if (app != null && (w <= 0 || h <= 0)) {
            val (sw, sh) = DeviceInfoCollector.getScreenSizePx(app)
            if (w <= 0) w = sw
            if (h <= 0) h = sh
        }

        if (w <= 0) w = 1080
        if (h <= 0) h = 1920

        // 记录兜底情况
        if (ctx.width <= 0 || ctx.height <= 0) {
            // Logged only when the caller did not supply both sizes, showing how the final size
            // was reached.
            SdkLogger.d(TAG, "resolvePositionSize: ctx=${ctx.width}x${ctx.height} -> ${w}x$h, adType=${ctx.adType}")
        }
        return w to h
    }

    /**
     * 构建完整的竞价请求载荷
     */
    fun build(ctx: BidLoadContext): BidRequestPayload {
        // 主链路ID：优先使用传入的ID，为空时自动生成
        val sourceRequestId = ctx.sourceRequestId?.takeIf { it.isNotEmpty() } ?: generateRequestId()
        // 分批ID：优先使用传入的ID，为空时自动生成
        val segmentRequestId = ctx.segmentRequestId?.takeIf { it.isNotEmpty() } ?: generateRequestId()
        // Logged when either ID was generated rather than passed in.
        if (ctx.sourceRequestId.isNullOrEmpty() || ctx.segmentRequestId.isNullOrEmpty()) {
            SdkLogger.d(TAG, "build: sourceRequestId/segmentRequestId 为空，自动生成 ULID -> sourceRequestId=$sourceRequestId, segmentRequestId=$segmentRequestId")
        }

        // 毫秒时间戳 + 随机数序列号
        val seqno = generateSeqno()

        // 应用名称（从 PackageManager 采集）
        val appName = try {
            // With a null application, pm is null and the safe call skips the lookup, so app!! is
            // evaluated only when app is non-null. The host package name takes precedence over the
            // app's own. Any exception, such as a package that is not found, leaves appName null.
            val app = MiaoyanBidSdk.application
            val pm = app?.packageManager
            pm?.getApplicationLabel(
                pm.getApplicationInfo(hostConfig.packageName ?: app!!.packageName, 0)
            )?.toString()
        } catch (e: Exception) {
            null
        }

        // AppPayload（请求唯一标识、包名、版本等动态字段由 SDK 自动填充）
        // appId 优先使用 deliveryAppId（投放的主 ADX 的 app ID），未传入时回退到 HostConfig.appId
        val appPayload = BidRequestPayload.AppPayload(
            appId = ctx.deliveryAppId ?: hostConfig.appId,
            seqno = seqno,
            packageName = hostConfig.packageName,
            versionName = hostConfig.versionName,
            appName = appName,
            sourceRequestId = sourceRequestId,
            segmentRequestId = segmentRequestId
        )

        // 采集真实设备信息
        val deviceInfo = collectDeviceInfo()

        // 解析最终使用的 width/height
        val (posWidth, posHeight) = resolvePositionSize(ctx, deviceInfo)

        // Resolved after the size step and logged together with the raw context value, so an
        // unparsable posId can be spotted in the log.
        val posId = resolvePositionId(ctx.posId, ctx.adType, hostConfig)
        SdkLogger.d(TAG, "build: positionId=$posId, adType=${ctx.adType}, ctx.posId=${ctx.posId}")

        // hostConfig.ext is used twice: once to derive the meta info together with userId, and
        // once attached as is. Network and trace info are collected at this point, after device
        // info.
        val data = BidRequestPayload.BidRequestData(
            positionInfo = BidRequestPayload.BidRequestData.PositionInfo(
                positionId = posId,
                adType = ctx.adType,
                width = posWidth,
                height = posHeight
            ),
            metaInfo = BidRequestPayload.BidRequestData.AdxSdkMetaInfo.fromExt(hostConfig.ext, hostConfig.userId),
            deviceInfo = deviceInfo,
            networkInfo = collectNetworkInfo(),
            traceInfo = collectTraceInfo(),
            ext = hostConfig.ext
        )

        // The payload is completed before MockDataDefaults.applyIfEnabled runs, and build()
        // returns whatever that call returns.
        val payload = BidRequestPayload(
            appPayload = appPayload,
            data = data
        )

        // Mock 模式：自动填充占位数据
        return MockDataDefaults.applyIfEnabled(payload)
    }
}
