/*
 * Adapts the SDK's MiaoyanBiddingNotice to ATBiddingNotice for one MiaoyanBidAdSession. Each win,
 * loss and display callback logs its arguments and then forwards them unchanged to a delegate
 * built over the same session. Prices are declared in RMB cents.
 */
package com.belvirex.miaoyan.takuadapter.custom

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.belvirex.miaoyan.takuadapter.MiaoyanBidAdSession
import com.belvirex.miaoyan.takuadapter.MiaoyanBiddingNotice
import com.belvirex.miaoyan.takuadapter.TakuAdapterLog

/**
 * Taku 接入层：把 SDK 内部的竞胜通知适配到 `ATBiddingNotice` 接口。
 */
class MiaoyanTakuBiddingNotice(
    private val session: MiaoyanBidAdSession
) : ATBiddingNotice {

    /**
     * Created once per notice, so every callback for this bid reaches the same delegate and
     * session.
     */
    private val delegate = MiaoyanBiddingNotice(session)

    override fun notifyBidWin(costPrice: Double, secondPrice: Double, extra: Map<String, Any>) {
        TakuAdapterLog.enter(TAG, "notifyBidWin", mapOf(
            "costPrice" to costPrice,
            "secondPrice" to secondPrice,
            "extra.keys" to extra.keys.toList(),
        ))
        delegate.notifyBidWin(costPrice, secondPrice, extra)
        TakuAdapterLog.leave(TAG, "notifyBidWin", "ok")
    }

    override fun notifyBidLoss(lossCode: String, winPrice: Double, extra: Map<String, Any>) {
        TakuAdapterLog.enter(TAG, "notifyBidLoss", mapOf(
            "lossCode" to lossCode,
            "winPrice" to winPrice,
            "extra.keys" to extra.keys.toList(),
        ))
        delegate.notifyBidLoss(lossCode, winPrice, extra)
        TakuAdapterLog.leave(TAG, "notifyBidLoss", "ok")
    }

    /**
     * Forwarded with a single debug line and no enter/leave tracing.
     */
    override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
        TakuAdapterLog.d(TAG, "notifyBidDisplay: isWinner=$isWinner, displayPrice=$displayPrice")
        delegate.notifyBidDisplay(isWinner, displayPrice)
    }

    /**
     * Matches the RMB_CENT currency the splash adapter uses when reporting the bid, so notified
     * prices are read in the same units.
     */
    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
        TakuAdapterLog.d(TAG, "getNoticePriceCurrency: RMB_CENT")
        return ATAdConst.CURRENCY.RMB_CENT
    }

    companion object {
        private const val TAG = "Taku|Notice|Taku"
    }
}
