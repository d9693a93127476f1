/*
 * Connects a Miaoyan bid session to Taku's custom native slot, using client-side bidding only.
 * startBiddingRequest reads the unit id and an optional size from localExtra, then has
 * MiaoyanBidInitManager initialise the SDK. loadAndBid then loads a feed session. On a successful
 * bid it wraps the session in a MiaoyanCustomNativeAd and hands that ad to the listener together
 * with the price in RMB cents. There is no show or isAdReady override; the ad object delivered
 * with the bid result is what Taku receives. destory releases the shared session.
 */
package com.belvirex.miaoyan.takuadapter.custom

import android.content.Context

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import com.belvirex.miaoyan.takuadapter.MediationInitCallback
import com.belvirex.miaoyan.takuadapter.MiaoyanBidAdSession
import com.belvirex.miaoyan.takuadapter.MiaoyanBidInitManager
import com.belvirex.miaoyan.takuadapter.MiaoyanBidLoadCallback
import com.belvirex.miaoyan.takuadapter.TakuAdapterLog

class MiaoyanNativeAdapter : CustomNativeAdapter() {

    /**
     * Set only by loadAndBid and cleared by destory. The native ad built on success holds the same
     * session.
     */
    private var session: MiaoyanBidAdSession? = null
    /**
     * Overwritten by each startBiddingRequest from serverExtra "unit_id". It is read by loadAndBid
     * when the init callback fires.
     */
    private var placementId: String? = null

    /**
     * Always returns true, and every failure is reported through biddingListener instead. Bid
     * results arrive asynchronously after init and load.
     */
    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
        biddingListener: ATBiddingListener
    ): Boolean {
        TakuAdapterLog.enter(TAG, "startBiddingRequest", mapOf(
            "serverExtra.keys" to serverExtra.keys.toList(),
            "localExtra.keys" to localExtra.keys.toList(),
        ))
        placementId = serverExtra["unit_id"] as? String
        TakuAdapterLog.d(TAG, "startBiddingRequest: placementId=$placementId")
        if (placementId.isNullOrEmpty()) {
            TakuAdapterLog.w(TAG, "startBiddingRequest: unit_id is empty → fail")
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unit_id is empty"), null)
            return true
        }

        // Extract native ad size from local extra (fall back to a default).
        val width = (localExtra["width"] as? Number)?.toInt()?.takeIf { it > 0 } ?: 750
        val height = (localExtra["height"] as? Number)?.toInt()?.takeIf { it > 0 } ?: 1334
        TakuAdapterLog.d(TAG, "startBiddingRequest: width=$width, height=$height")

        // width and height are captured by the callback, so the size fixed at request time is the
        // one used once init succeeds.
        MiaoyanBidInitManager.initSdk(context, serverExtra, localExtra, object : MediationInitCallback {
            override fun onSuccess() {
                TakuAdapterLog.d(TAG, "startBiddingRequest: init success → loadAndBid")
                loadAndBid(context, width, height, biddingListener)
            }

            override fun onFail(errorMsg: String) {
                TakuAdapterLog.e(TAG, "startBiddingRequest: init fail → $errorMsg")
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null)
            }
        })
        TakuAdapterLog.leave(TAG, "startBiddingRequest", "true")
        return true
    }

    private fun loadAndBid(context: Context, width: Int, height: Int, listener: ATBiddingListener) {
        TakuAdapterLog.enter(TAG, "loadAndBid", mapOf("w×h" to "${width}×${height}"))
        val pid = placementId
        // startBiddingRequest already rejected a null id, but the field is a mutable var read
        // again at callback time.
        if (pid == null) {
            TakuAdapterLog.w(TAG, "loadAndBid: placementId is null → fail")
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("placementId is null"), null)
            return
        }

        TakuAdapterLog.d(TAG, "loadAndBid: creating session, adType=FEED")
        // Ad type 1 = feed
        val s = MiaoyanBidAdSession(context, pid, 1, pid, null, width, height)
        session = s

        s.load(object : MiaoyanBidLoadCallback {
            override fun onSuccess(priceInCent: Double) {
                TakuAdapterLog.step(TAG, "bidding_success",
                    extra = "price=$priceInCent, cacheId=${s.cacheId}, currency=RMB_CENT")
                val notice = MiaoyanTakuBiddingNotice(s)
                // Construction is wrapped in a try so that a throwing MiaoyanCustomNativeAd
                // becomes a bid failure instead of an exception escaping the load callback. In
                // that case the notice built above is discarded.
                val ad: MiaoyanCustomNativeAd
                try {
                    ad = MiaoyanCustomNativeAd(s, context)
                } catch (e: Exception) {
                    TakuAdapterLog.e(TAG, "bidding_success: build CustomNativeAd fail → ${e.message}", e)
                    listener.onC2SBiddingResultWithCache(
                        ATBiddingResult.fail(e.message ?: "build CustomNativeAd fail"),
                        null
                    )
                    return
                }
                // The native ad is passed as the second argument, so Taku receives the ad object
                // along with the winning price and cacheId.
                listener.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(priceInCent, s.cacheId, notice, ATAdConst.CURRENCY.RMB_CENT),
                    ad
                )
            }

            override fun onFail(errorMsg: String) {
                TakuAdapterLog.e(TAG, "bidding_fail: $errorMsg")
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null)
            }
        })
        TakuAdapterLog.leave(TAG, "loadAndBid", "loading")
    }

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>
    ) {
        TakuAdapterLog.d(TAG, "loadCustomNetworkAd: no-op (Client Bidding mode uses startBiddingRequest)")
    }

    /**
     * Destroys the session and clears the field. A repeated call does nothing because of the
     * null-safe call.
     */
    override fun destory() {
        TakuAdapterLog.enter(TAG, "destory")
        session?.destroy()
        session = null
        TakuAdapterLog.leave(TAG, "destory", "ok")
    }

    override fun getNetworkPlacementId(): String {
        // Returns "" when no id has been stored, for example when "unit_id" was absent or not a
        // String.
        val id = placementId ?: ""
        TakuAdapterLog.d(TAG, "getNetworkPlacementId: $id")
        return id
    }

    override fun getNetworkName(): String = NETWORK_NAME

    override fun getNetworkSDKVersion(): String = SDK_VERSION

    /**
     * TAG is the log tag for this adapter's messages. The network name and SDK version constants
     * are returned by the two getters above.
     */
    companion object {
        private const val TAG = "Taku|Native"
        private const val NETWORK_NAME = "MiaoyanBid"
        private const val SDK_VERSION = "1.0.0"
    }
}
