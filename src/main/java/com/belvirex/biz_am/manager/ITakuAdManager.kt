/*
 * Declares the operations an ad backend offers for splash, banner, feed, interstitial and reward
 * video ads, plus page lifecycle hooks. Splash results come back through SplashAdListener, reward
 * video results through RewardVideoListener, and banner and feed results through a (View?,
 * Throwable?) callback.
 */
package com.belvirex.biz_am.manager

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

interface ITakuAdManager {

    /**
     * Load outcomes arrive on the listener. showSplashAd and releaseSplashAd take no slot id, so
     * they work on whatever splash ad the implementation keeps from this call.
     */
    fun loadSplashAd(context: Context, slotId: String, deviceWidth: Int, deviceHeight: Int, listener: SplashAdListener)

    fun showSplashAd(activity: Activity, container: ViewGroup, extra: Any?)

    fun releaseSplashAd()

    /**
     * The callback carries either the ad view or the error describing why none was produced.
     */
    fun loadBannerAd(
        activity: Activity,
        slotId: String,
        deviceWidth: Int,
        deviceHeight: Int,
        callback: (View?, Throwable?) -> Unit
    )

    fun closeFeedAndBannerAds()

    fun loadFeedAd(
        activity: Activity,
        slotId: String,
        deviceWidth: Int,
        deviceHeight: Int,
        callback: (View?, Throwable?) -> Unit
    )

    fun preloadInterstitial(context: Context, slotId: String)

    /**
     * Uses the same slotId given to preloadInterstitial and returns whether an ad was actually
     * shown.
     */
    fun showInterstitialIfReady(activity: Activity, slotId: String): Boolean

    fun onResume(activity: Activity, pageName: String)

    fun onStop()

    /**
     * userId is optional; the listener reports both the close event and the granted reward.
     */
    fun initRewardVideoAd(
        activity: Activity,
        slotId: String,
        userId: String? = "",
        listener: RewardVideoListener
    )

    fun setRewardVideoScenario(scenario: Int)

    fun resetInterstitialOnForeground()

    fun setHadGotoPreviewPage(hadGollowPreviewPage: Boolean)

    /**
     * 展示激励视频
     * @return true-展示成功, false-展示失败
     */
    fun showRewardVideoAd(activity: Activity): Boolean

    interface SplashAdListener {

        fun onAdLoaded(success: Boolean)

        fun onAdShow()

        fun onAdDismiss()

        fun onAdClick()

        fun onNoAdError(code: String, message: String)

        fun onAdLoadTimeout()
    }

    interface RewardVideoListener {

        /**
         * 激励视频close回调
         */
        fun onRewardVideoClosed()

        fun onReward(type: String, name: String, value: String)

    }



}
