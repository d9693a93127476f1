/*
 * Connects a Miaoyan bid session to Taku's custom interstitial slot, and only supports client-side
 * bidding. startBiddingRequest reads the unit id and has MiaoyanBidInitManager initialise the SDK.
 * On success, loadAndBid creates and loads a session and reports its price in RMB cents to the
 * bidding listener. The session field is shared state: isAdReady and show read it, show routes the
 * session's events to mImpressListener, and destory releases it. loadCustomNetworkAd does nothing,
 * so an ad only ever arrives through startBiddingRequest.
 */
package com.belvirex.miaoyan.takuadapter.custom

import android.app.Activity
import android.content.Context

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.belvirex.miaoyan.takuadapter.LoggingEventBridge
import com.belvirex.miaoyan.takuadapter.MediationInitCallback
import com.belvirex.miaoyan.takuadapter.MiaoyanBidAdSession
import com.belvirex.miaoyan.takuadapter.MiaoyanBidInitManager
import com.belvirex.miaoyan.takuadapter.MiaoyanBidLoadCallback
import com.belvirex.miaoyan.takuadapter.MiaoyanTakuEventBridge
import com.belvirex.miaoyan.takuadapter.TakuAdapterLog

class MiaoyanInterstitialAdapter : CustomInterstitialAdapter() {

    /**
     * Set only by loadAndBid and cleared by destory. While it is null, isAdReady returns false and
     * show reports an error instead of showing.
     */
    private var session: MiaoyanBidAdSession? = null
    /**
     * Overwritten by every startBiddingRequest from serverExtra "unit_id", then read later by
     * loadAndBid and getNetworkPlacementId.
     */
    private var placementId: String? = null

    /**
     * Always returns true, even when unit_id is missing or init fails. Those outcomes go to
     * biddingListener instead, and success arrives asynchronously after init and load complete.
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
        // The safe cast turns a missing or non-String "unit_id" into null, which the emptiness
        // check below then rejects.
        placementId = serverExtra["unit_id"] as? String
        TakuAdapterLog.d(TAG, "startBiddingRequest: placementId=$placementId")
        if (placementId.isNullOrEmpty()) {
            TakuAdapterLog.w(TAG, "startBiddingRequest: unit_id is empty → fail")
            // The second argument is null because no ad object exists on failure.
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unit_id is empty"), null)
            return true
        }

        // loadAndBid runs only from the init success callback, so a session is never created
        // before the SDK init reports success.
        MiaoyanBidInitManager.initSdk(context, serverExtra, localExtra, object : MediationInitCallback {
            override fun onSuccess() {
                TakuAdapterLog.d(TAG, "startBiddingRequest: init success → loadAndBid")
                loadAndBid(context, biddingListener)
            }

            override fun onFail(errorMsg: String) {
                TakuAdapterLog.e(TAG, "startBiddingRequest: init fail → $errorMsg")
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null)
            }
        })
        TakuAdapterLog.leave(TAG, "startBiddingRequest", "true")
        return true
    }

    /**
     * Reads placementId from the field when the callback fires, so it sees the value stored by the
     * latest startBiddingRequest. The null check is needed because the field is a mutable var.
     */
    private fun loadAndBid(context: Context, listener: ATBiddingListener) {
        TakuAdapterLog.enter(TAG, "loadAndBid")
        val pid = placementId
        if (pid == null) {
            TakuAdapterLog.w(TAG, "loadAndBid: placementId is null → fail")
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("placementId is null"), null)
            return
        }

        TakuAdapterLog.d(TAG, "loadAndBid: creating session, adType=INTERSTITIAL")
        // Ad type 4 = interstitial
        val s = MiaoyanBidAdSession(context, pid, 4, pid)
        session = s

        s.load(object : MiaoyanBidLoadCallback {
            // The price is passed through unchanged and labelled as RMB cents, with the session's
            // cacheId as the result's token. A notice object built on the same session accompanies
            // the result.
            override fun onSuccess(priceInCent: Double) {
                TakuAdapterLog.step(TAG, "bidding_success",
                    extra = "price=$priceInCent, cacheId=${s.cacheId}, currency=RMB_CENT")
                val notice = MiaoyanTakuBiddingNotice(s)
                listener.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(priceInCent, s.cacheId, notice, ATAdConst.CURRENCY.RMB_CENT),
                    null
                )
            }

            override fun onFail(errorMsg: String) {
                TakuAdapterLog.e(TAG, "bidding_fail: $errorMsg")
                // Load failures pass the session's message straight through as the bid failure
                // reason.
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
     * True only when a session exists and reports itself ready. A null session gives false because
     * null == true is false.
     */
    override fun isAdReady(): Boolean {
        val ready = session?.isReady() == true
        TakuAdapterLog.d(TAG, "isAdReady: $ready")
        return ready
    }

    /**
     * If the session is missing or not ready, show reports a video error with code "-1" and
     * returns without touching the session.
     */
    override fun show(activity: Activity) {
        TakuAdapterLog.enter(TAG, "show")
        val s = session
        if (s == null || !s.isReady()) {
            TakuAdapterLog.w(TAG, "show: ad not ready → onInterstitialAdVideoError")
            mImpressListener?.onInterstitialAdVideoError("-1", "ad not ready")
            return
        }

        TakuAdapterLog.d(TAG, "show: setting eventBridge")
        // The bridge is assigned before s.show is called, so any event the session raises during
        // show already has a listener to forward to.
        s.eventBridge = (LoggingEventBridge(object : MiaoyanTakuEventBridge {
            override fun onAdShow() {
                TakuAdapterLog.d(TAG, "show: onAdShow → onInterstitialAdShow")
                mImpressListener?.onInterstitialAdShow()
            }

            override fun onAdClick() {
                TakuAdapterLog.d(TAG, "show: onAdClick → onInterstitialAdClicked")
                mImpressListener?.onInterstitialAdClicked()
            }

            override fun onAdClose() {
                TakuAdapterLog.d(TAG, "show: onAdClose → onInterstitialAdClose")
                mImpressListener?.onInterstitialAdClose()
            }

            override fun onAdShowFail(errorMsg: String?) {
                TakuAdapterLog.w(TAG, "show: onAdShowFail → onInterstitialAdVideoError: $errorMsg")
                // A null message from the session is reported as "unknown".
                mImpressListener?.onInterstitialAdVideoError("-1", errorMsg ?: "unknown")
            }
        }))

        s.show(activity, null)
        TakuAdapterLog.leave(TAG, "show", "ok")
    }

    /**
     * Clearing the field after destroy makes isAdReady false and show report an error. A second
     * call is harmless because of the null-safe call.
     */
    override fun destory() {
        TakuAdapterLog.enter(TAG, "destory")
        session?.destroy()
        session = null
        TakuAdapterLog.leave(TAG, "destory", "ok")
    }

    override fun getNetworkPlacementId(): String {
        // Returns "" if no bidding request has stored an id, or if "unit_id" was absent or not a
        // String.
        val id = placementId ?: ""
        TakuAdapterLog.d(TAG, "getNetworkPlacementId: $id")
        return id
    }

    override fun getNetworkName(): String = NETWORK_NAME

    override fun getNetworkSDKVersion(): String = SDK_VERSION

    /**
     * TAG is the log tag for every message from this adapter. The other two constants are returned
     * as the network name and SDK version.
     */
    companion object {
        private const val TAG = "Taku|Interstitial"
        private const val NETWORK_NAME = "MiaoyanBid"
        private const val SDK_VERSION = "1.0.0"
    }
}
