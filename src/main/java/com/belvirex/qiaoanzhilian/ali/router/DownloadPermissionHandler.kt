/*
 * Serves as the callback for a permission check. A grant hands the same argument and Flutter
 * result to MixStacksManager.downloadCloudVideo, which then owns the reply. A denial answers
 * Flutter at once with a DOWNLOAD_ERROR code and a localized message read from the current
 * activity.
 */
package com.belvirex.qiaoanzhilian.ali.router

import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodChannel
import com.belvirex.qiaoanzhilian.R

/**
 * Starts the cloud video download when allowed, otherwise replies with an error.
 */
internal class DownloadPermissionHandler(
    private val argument: MixStacksManager.DownloadArgument,
    private val result: MethodChannel.Result
) :
    Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            MixStacksManager.downloadCloudVideo(argument, result)
        } else {
            result.error(
                "DOWNLOAD_ERROR",
                FlutterBoost.instance().currentActivity().getString(R.string.download_please_wait),
                ""
            )
        }
    }
}
