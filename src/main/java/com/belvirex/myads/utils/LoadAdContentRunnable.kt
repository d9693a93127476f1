/*
 * Runnable that, for each impression URL in the chosen ad's monitor, passes the URL together with
 * the ad price, image width and height and millisInFuture through manager.setReplaceParameters. It
 * then logs the raw and resulting URLs and hands the result to uploadDataCallback.
 */
package com.belvirex.myads.utils

import com.belvirex.myads.bean.MYAdsRequestResponse
import com.belvirex.sdk.logger.LogUtils

internal class LoadAdContentRunnable(
    private val sureAd: MYAdsRequestResponse.SureAd,
    private val manager: MYAdsInitManager,
    private val myAdsRequestResponse: MYAdsRequestResponse.Data,
    private val millisInFuture: Long,
    private val uploadDataCallback: (String) -> Unit
) : Runnable {

    override fun run() {
        try {
            // A missing monitor or a null or empty URL list sends nothing.
            if (sureAd.ad.monitor != null && sureAd.ad.monitor.impress_urls != null && sureAd.ad.monitor.impress_urls.isNotEmpty()) {
                for (i in sureAd.ad.monitor.impress_urls.indices) {
                    val impressUrl = sureAd.ad.monitor.impress_urls[i]
                    val replaceParameters =
                        manager.setReplaceParameters(
                            impressUrl,
                            myAdsRequestResponse.adPrice,
                            sureAd.ad.img.width,
                            sureAd.ad.img.height,
                            millisInFuture
                        )
                    LogUtils.e(
                        manager.TAG,
                        "impress_urls:\n" + impressUrl + "  \n" + replaceParameters
                    )
                    // Invoked once per URL, in list order.
                    uploadDataCallback.invoke(replaceParameters)
                }
            }
        } catch (e: java.lang.Exception) {
            // An exception from any URL, including one thrown by the callback, skips the remaining
            // URLs and is only logged, so run itself does not throw.
            LogUtils.e(manager.TAG, "loadAdContent: ${e.message}")
        }
    }
}
