package com.belvirex.biz_am.manager

/**
 * Hands the Taku rewarded-video events on to the app's incentive listener.
 */
class RewardVideoAdListener(private val listener: JASuperADManager.IncentiveAdListener) : ITakuAdManager.RewardVideoListener {
    override fun onRewardVideoClosed() = listener.onRewardVideoClosed()

    override fun onReward(type: String, name: String, value: String) = listener.onReward(type, name, value)
}
