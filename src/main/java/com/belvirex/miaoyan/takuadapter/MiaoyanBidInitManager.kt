/*
 * Initializes the bidding SDK from the maps the mediation layer passes in. initSdk first applies
 * the logging switches, then parses serverExtra into InitParams and merges localExtra with default
 * entries into an ext map. If the SDK is already initialized, it only updates the position ids and
 * ext and reports success at once. Otherwise it requires an Application context and starts the
 * asynchronous init, whose boolean result becomes onSuccess or onFail. One position id string is
 * parsed once and used for all three ad slot kinds.
 */
package com.belvirex.miaoyan.takuadapter

import android.app.Application
import android.content.Context
import android.util.Log

import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger

/**
 * 秒鸭竞价 SDK 初始化管理器。
 *
 * 负责：
 * - 解析服务端下发的 InitParams
 * - 构建附加 ext 参数
 * - 解析 Taku SDK 版本号
 * - 调用 MiaoyanBid.init 完成 SDK 初始化
 */
object MiaoyanBidInitManager {

    private const val TAG = "Taku|Init"

    /**
     * 初始化参数（从 serverExtra 解析）。
     */
    data class InitParams(
        val appId: String?,
        val userId: String?,
        val token: String?,
        var baseUrl: String?,
        val positionId: String?,
    )

    // ======================== 初始化入口 ========================

    /**
     * 初始化 SDK（异步流程，完成后调用 callback）。
     *
     * @param context         应用 Context（内部转为 Application）
     * @param serverExtra     服务端下发的初始化参数（appId、userId 等）
     * @param localExtra      本地扩展参数
     * @param callback        初始化结果回调
     */
    fun initSdk(
        context: Context,
        serverExtra: Map<String, Any>?,
        localExtra: Map<String, Any>? = null,
        callback: MediationInitCallback,
    ) {
        Log.d(TAG, "ready initSdk")
        /**
         * The switches are applied before any logging, so the rest of this call already follows
         * them. A null result from either resolver leaves the current setting as it is.
         */
        TakuInitExtras.resolveLogOpen(localExtra, serverExtra)?.let { SdkLogger.isEnabled = it }
        TakuInitExtras.resolveVerbose(localExtra, serverExtra)?.let { TakuAdapterLog.verbose = it }
        TakuAdapterLog.enter(TAG, "initSdk", mapOf(
            "context" to context.javaClass.simpleName,
            "localExtra.keys" to (localExtra?.keys?.toList() ?: emptyList<String>()),
        ))

        val params = parseParams(serverExtra)
        val ext = buildInitExt(localExtra, params)
        /**
         * A missing or empty "tag" becomes null, so routeTag gets a value only when the tag has
         * text.
         */
        val tag = ext["tag"]?.toString()?.takeIf { it.isNotEmpty() }

        // 已初始化则仅更新广告位与 ext
        if (MiaoyanBidSdk.initialized) {
            TakuAdapterLog.d(TAG, "initSdk: already initialized, updating positionId=${params.positionId}, ext.keys=${ext.keys}")
            // A positionId that is missing or not a whole number, e.g. "abc", gives null, and the
            // position ids are left unchanged. ext is still updated either way.
            val pid = params.positionId?.toLongOrNull()
            if (pid != null) {
                MiaoyanBidSdk.updatePositionIds(pid, pid, pid)
            }
            MiaoyanBidSdk.updateExt(ext)
            // Success is reported synchronously here, while a fresh init reports it later from the
            // SDK callback.
            callback.onSuccess()
            return
        }

        TakuAdapterLog.step(TAG, "init_begin", null, "appId=${params.appId}, userId=${params.userId}, baseUrl=${params.baseUrl}, positionId=${params.positionId}")

        // 确保传入的是 Application
        val appContext = context.applicationContext as? android.app.Application
            ?: run {
                // If the application context is not an Application, init stops here with onFail
                // before any SDK call.
                TakuAdapterLog.e(TAG, "initSdk: applicationContext is not an Application (actual=${context.applicationContext?.javaClass?.name})")
                callback.onFail("applicationContext is not an Application")
                return
            }

        // 三类广告位共用同一 positionId
        val pid = params.positionId?.toLongOrNull()
        TakuAdapterLog.d(TAG, "initSdk: calling MiaoyanBidSdk.init... baseUrl ${params.baseUrl}")
        /**
         * appId must parse as a Long, or it is passed as null. userId reaches the SDK only through
         * ext. The result lambda may run after initSdk returns, which is why the final log says
         * the callback is pending.
         */
        MiaoyanBidSdk.init(
            application = appContext,
            appId = params.appId?.toLongOrNull(),
            token = params.token,
            baseUrl = params.baseUrl,
            routeTag = tag,
            positionId = pid,
            feedPositionId = pid,
            interstitialPositionId = pid,
            ext = ext,
        ) { success ->
            if (success) {
                TakuAdapterLog.step(TAG, "init_success")
                callback.onSuccess()
            } else {
                TakuAdapterLog.e(TAG, "initSdk: MiaoyanBid.init callback returned false")
                callback.onFail("MiaoyanBid init failed")
            }
        }
        TakuAdapterLog.leave(TAG, "initSdk", "callback pending")
    }

    // ======================== 参数解析 ========================

    /**
     * 从服务端下发的 serverExtra 中解析初始化参数。
     *
     * 同时兼容两套字段命名：
     * - appId 兼容 "appid" / "app_id"
     * - positionId 兼容 "slot_id" / "unit_id"
     */
    fun parseParams(serverExtra: Map<String, Any>?): InitParams {
        TakuAdapterLog.enter(TAG, "parseParams", mapOf("serverExtra.keys" to (serverExtra?.keys?.toList() ?: emptyList<String>())))
        // A value is used only if it is a String, so a number under "appid" gives null rather than
        // being converted. When both keys are present, "appid" wins over "app_id" and "slot_id"
        // wins over "unit_id".
        val appId = serverExtra?.get("appid") as? String ?: serverExtra?.get("app_id") as? String
        val userId = serverExtra?.get("user_id") as? String
        val token = serverExtra?.get("token") as? String
        val baseUrl = serverExtra?.get("adx_base_url") as? String
        val positionId = serverExtra?.get("slot_id") as? String ?: serverExtra?.get("unit_id") as? String
        val params = InitParams(appId, userId, token, baseUrl, positionId)
        // The token is masked: the log shows only whether it is empty.
        TakuAdapterLog.d(TAG, "parseParams: appId=${params.appId}, userId=${params.userId}, baseUrl=${params.baseUrl}, token=${if (params.token.isNullOrEmpty()) "null" else "***"}, positionId=${params.positionId}")
        TakuAdapterLog.leave(TAG, "parseParams", "ok")
        return params
    }

    // ======================== 附加参数构建 ========================

    /**
     * 构建传入 SDK 初始化的 ext 参数 Map。
     *
     * - userId 非空时注入 "user_id"（不覆盖 localExtra 已有值）
     * - 注入 "mediation_name" = "Taku"
     * - 注入 Taku SDK 版本号（"takuVersion"/"mediationVersion"）
     */
    private fun buildInitExt(localExtra: Map<String, Any>?, params: InitParams): MutableMap<String, Any> {
        // Entries from localExtra are copied in order and null values are dropped. Every default
        // added below uses a presence check, so keys the caller supplied always take precedence.
        val ext: MutableMap<String, Any> = LinkedHashMap<String, Any>().apply { TakuInitExtras.copyExt(localExtra).forEach { (k, v) -> if (v != null) put(k, v) } }
        // userId 非空时注入 ext（已有值不覆盖）
        val uid = params.userId?.takeIf { it.isNotEmpty() }
        // Either spelling already in ext counts, so a caller's "userId" prevents "user_id" from
        // being added.
        if (uid != null && !ext.containsKey("user_id") && !ext.containsKey("userId")) {
            ext["user_id"] = uid
        }
        ext.putIfAbsent("mediation_name", "Taku")
        // 注入 Taku SDK 版本号
        resolveTakuSdkVersion()?.let { version ->
            ext.putIfAbsent("takuVersion", version)
            ext.putIfAbsent("mediationVersion", version)
        }
        return ext
    }

    /**
     * 通过反射解析 Taku SDK 版本号。
     */
    private fun resolveTakuSdkVersion(): String? {
        // The names are tried in order, and the first non-empty result wins.
        val methodNames = listOf("getSDKVersionName", "getSDKVersion", "getVersion")
        return try {
            // If the class is absent, or a call throws anything other than NoSuchMethodException,
            // the whole lookup returns null without trying the remaining names. ext then has no
            // version keys.
            val cls = Class.forName("com.anythink.core.api.ATSDK")
            methodNames.firstNotNullOfOrNull { name ->
                try {
                    // invoke(null) calls each method as a static method.
                    val result = cls.getMethod(name).invoke(null)
                    result?.toString()?.takeIf { it.isNotEmpty() }
                } catch (_: NoSuchMethodException) { null }
            }
        } catch (_: Exception) { null }
    }
}
