package com.belvirex.qiaoanzhilian.ui.player

/**
 * Sealed, so a when over it can be exhaustive; DataUsedUp is a singleton.
 */
sealed class FlowResult {

    /**流量充足*/
    class DataNormal(val leftUsage: String?) : FlowResult()

    /**流量即将用完
     * @param surplusTime 剩余时长
     * */
    class DataOutSoon(val surplusTime: String) : FlowResult()

    /**流量已用完*/
    object DataUsedUp : FlowResult()

}
