/*
 * Opens an ad's deeplink and falls back to its landing URL when the deeplink launch throws. The
 * first open takes launch and report as functions and holds only the fallback rules. The Context
 * overload wires launch to an ACTION_VIEW intent and report to TrackingReporter.reportDeepLink,
 * then logs the outcome. Only the deeplink attempt reports states; the landing attempt is only
 * logged.
 */
package com.belvirex.miaoyan.adx.engine

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO

/**
 * Deeplink / 落地页跳转。
 *
 * deeplink 失败自动降级落地页；deeplink 跳转状态通过 [TrackingReporter] 上报。
 *
 * 函数参数版 [open] 只负责回退逻辑；[open] 的 Context 重载为生产入口。
 */
object DeeplinkJumper {

    /**
     * NONE means both URLs were null or empty. FAILED means at least one launch was tried and none
     * succeeded.
     */
    enum class Outcome { DEEPLINK_OK, LANDING_OK, FAILED, NONE }

    /** 原因码：1 被拦截/无权限 / 2 目标未安装 / 3 其它启动异常。 */
    const val REASON_BLOCKED = "1"
    const val REASON_NOT_INSTALLED = "2"
    const val REASON_LAUNCH_ERROR = "3"

    private const val TAG = "DeeplinkJump"

    /** 按异常类型映射原因码。 */
    fun dpReasonOf(error: Throwable): String = when (error) {
        is SecurityException -> REASON_BLOCKED
        is ActivityNotFoundException -> REASON_NOT_INSTALLED
        else -> REASON_LAUNCH_ERROR
    }

    /**
     * 纯逻辑跳转：优先 deeplink，异常时降级落地页。
     */
    fun open(
        deeplink: String?,
        landing: String?,
        launch: (url: String) -> Unit,
        report: (state: TrackingReporter.DpState, reason: String?) -> Unit,
    ): Outcome {
        if (deeplink.isNullOrEmpty() && landing.isNullOrEmpty()) return Outcome.NONE

        // START is reported before launching. SUCCESS is reported only if launch returns without
        // throwing. A throw reports FAILURE with its reason code and falls through to the landing
        // URL.
        if (!deeplink.isNullOrEmpty()) {
            report(TrackingReporter.DpState.START, null)
            try {
                launch(deeplink)
                report(TrackingReporter.DpState.SUCCESS, null)
                return Outcome.DEEPLINK_OK
            } catch (e: Exception) {
                val reason = dpReasonOf(e)
                report(TrackingReporter.DpState.FAILURE, reason)
                SdkLogger.w(TAG, "deeplink fail, trying landing: ${e.message}")
            }
        }

        if (!landing.isNullOrEmpty()) {
            try {
                launch(landing)
                return Outcome.LANDING_OK
            } catch (e: Exception) {
                SdkLogger.w(TAG, "landing fail: ${e.message}")
                return Outcome.FAILED
            }
        }
        // Reached when the deeplink failed and there is no landing URL to try.
        return Outcome.FAILED
    }

    /** 生产入口：Context + ad + ctx → 跳转并上报 deeplink 状态。 */
    fun open(
        context: Context,
        ad: AdMaterialResultVO,
        ctx: MacroContext,
        platform: String?,
    ): Outcome {
        val outcome = open(
            deeplink = ad.deeplink,
            landing = ad.landing,
            launch = { url -> startView(context, url) },
            report = { state, reason ->
                TrackingReporter.reportDeepLink(state, ad, ctx, platform, reason)
            },
        )
        when (outcome) {
            Outcome.DEEPLINK_OK -> SdkLogger.i(TAG, "launched deeplink ${ad.deeplink}")
            Outcome.LANDING_OK -> SdkLogger.i(TAG, "launched landing ${ad.landing}")
            Outcome.NONE -> SdkLogger.w(TAG, "no deeplink or landing url")
            Outcome.FAILED -> SdkLogger.w(TAG, "all jump methods failed")
        }
        return outcome
    }

    internal fun startView(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets startActivity work from a non-Activity Context. A missing handler
            // throws ActivityNotFoundException, which maps to REASON_NOT_INSTALLED.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
