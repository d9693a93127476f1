package com.belvirex.miaoyan.takuadapter

/**
 * 竞价结果通知器。
 *
 * 根据竞价结果状态，通过 [MiaoyanBidAdSession] 向竞价服务器上报结果：
 * - 竞胜：上报成交价与第二名价格
 * - 竞败：上报失败原因码
 * - 展示：仅记录日志
 */
class MiaoyanBiddingNotice(private val session: MiaoyanBidAdSession) {

    companion object {
        private const val TAG = "Taku|Notice"

        /**
         * 将 Taku 的竞败原因码映射为秒鸭 SDK 的竞败原因码。
         *
         * 映射关系：
         * - BIDDING_LOSS_WITH_LOW_PRICE_IN_NORMAL / BIDDING_LOSS_WITH_LOW_PRICE_IN_HB → 1001（出价过低）
         * - BIDDING_LOSS_WITH_BIDDING_TIMEOUT → 1002（竞价超时）
         * - BIDDING_LOSS_WITH_EXPIRE → 1003（过期）
         * - 其他 → 1000（通用失败）
         */
        fun mapTakuLossCode(takuLossCode: String?): String {
            // Matching is exact and case-sensitive, so null or unknown codes, such as
            // "bidding_loss_with_expire", map to "1000".
            val result = when (takuLossCode) {
                "BIDDING_LOSS_WITH_LOW_PRICE_IN_NORMAL",
                "BIDDING_LOSS_WITH_LOW_PRICE_IN_HB" -> "1001"
                "BIDDING_LOSS_WITH_BIDDING_TIMEOUT" -> "1002"
                "BIDDING_LOSS_WITH_EXPIRE" -> "1003"
                else -> "1000"
            }
            TakuAdapterLog.d(TAG, "mapTakuLossCode: $takuLossCode → $result")
            return result
        }
    }

    // ======================== 竞败通知 ========================

    /**
     * 通知竞价服务器：当前竞拍失败。
     *
     * @param takuLossCode Taku/聚合层的竞败原因码（可为 null）
     * @param winningPrice 胜出方的价格
     * @param lossExtras   额外附加信息（可为 null）
     */
    fun notifyBidLoss(takuLossCode: String?, winningPrice: Double, lossExtras: Map<String, Any>? = null) {
        TakuAdapterLog.enter(TAG, "notifyBidLoss", mapOf("lossCode" to takuLossCode, "winPrice" to winningPrice))
        val mappedCode = mapTakuLossCode(takuLossCode)
        TakuAdapterLog.step(TAG, "notifyBidLoss", null, "takuLossCode=$takuLossCode → mapped=$mappedCode, winPrice=$winningPrice")
        // The session receives the mapped numeric code and never Taku's raw string.
        session.reportLoss(mappedCode, winningPrice)
        TakuAdapterLog.leave(TAG, "notifyBidLoss", "ok")
    }

    // ======================== 竞胜通知 ========================

    /**
     * 通知竞价服务器：当前竞拍胜出。
     *
     * @param costPrice   成交价
     * @param secondPrice 第二名价格，用于二价竞价
     * @param winExtras   额外附加信息（可为 null）
     */
    fun notifyBidWin(costPrice: Double, secondPrice: Double, winExtras: Map<String, Any>? = null) {
        TakuAdapterLog.enter(TAG, "notifyBidWin", mapOf("costPrice" to costPrice, "secondPrice" to secondPrice, "extra.keys" to (winExtras?.keys?.toList() ?: emptyList<String>())))
        TakuAdapterLog.step(TAG, "notifyBidWin", null, "costPrice=$costPrice, secondPrice=$secondPrice")
        // Both prices pass through unchanged, with no unit conversion here.
        session.reportWin(costPrice, secondPrice)
        TakuAdapterLog.leave(TAG, "notifyBidWin", "ok")
    }

    // ======================== 展示结果 ========================

    /**
     * 记录广告展示结果（仅打印日志，不上报）。
     *
     * @param result      是否为竞胜方
     * @param displayCpm  展示价格
     */
    fun notifyBidDisplay(result: Boolean, displayCpm: Double) {
        // Nothing reaches the session for a display, whatever the value of result.
        TakuAdapterLog.d(TAG, "notifyBidDisplay: isWinner=$result, displayPrice=$displayCpm")
    }
}
