package com.belvirex.qiaoanzhilian.ali.router

import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import com.belvirex.qiaoanzhilian.R

/**
 * Starts the cloud video download when allowed; otherwise replies with an error,
 * at most once while the shared flag is still set.
 */
internal class DownloadPermissionRetryHandler(
    private val argument: MixStacksManager.DownloadArgument,
    private val result: MethodChannel.Result,
    private val isFirstCheck: Ref.BooleanRef
) : Function1<Boolean, Unit> {
    /**
     * A denial replies only while the shared flag is still set. Later denials stay silent, since a
     * Flutter result may be answered only once.
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            MixStacksManager.downloadCloudVideo(argument, result)
        } else {
            if (isFirstCheck.element) {
                // The flag is cleared before replying, so no other holder of the same Ref sends a
                // second error.
                isFirstCheck.element = false
                result.error(
                    "DOWNLOAD_ERROR",
                    FlutterBoost.instance().currentActivity().getString(R.string.download_please_wait),
                    ""
                )
            }
        }
    }
}
