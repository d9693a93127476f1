/*
 * Loads and shows Kuaishou splash-screen ads for a MYAdsLoadedBean, and keeps each request in the
 * shared MYAdsInitManager.adsMap, keyed by posId. onLoadAds builds a KsScene, requests the ad and
 * stores the returned KsSplashScreenAd on the bean. It also completes a CompletableDeferred with
 * that bean, whether the load succeeds or fails. showAds later looks the bean up by posId and puts
 * the ad view into a container, and reportBiddingResult sends the auction outcome back to the ad.
 * showAds uses the Application and listener saved by onLoadAds, so a load must come first on the
 * same instance, which the companion creates lazily.
 */
package com.belvirex.myads.kuaishouads

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.sdk.logger.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.model.AdExposureFailedReason
import com.kwad.sdk.api.model.SplashAdExtraData
import kotlinx.coroutines.CompletableDeferred

class KaishouLoadAdsUtil {


    private var mApplication: Application? = null

    /**
     * Overwritten on every onLoadAds call, so show callbacks go to the listener of the latest
     * load, even when showing an older posId.
     */
    private var mListener: OnLoadAdsResultCallback? = null


    fun onLoadAds(
        mApplication: Application?,
        bean: MYAdsLoadedBean,
        mListener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean?> {
        this.mListener = mListener
        val completable = CompletableDeferred<MYAdsLoadedBean?>()
        // With an empty posId the deferred completes at once with the unchanged bean, and no
        // listener callback fires.
        if (TextUtils.isEmpty(bean.posId)) {
            completable.complete(bean)
            return completable
        }
        this.mApplication = mApplication
        val splashAdExtraData = SplashAdExtraData()
        // Turns off the shake interaction for this splash request.
        splashAdExtraData.setDisableShakeStatus(true)
        // posId must be decimal digits; toLong throws on a value such as "12a", before any
        // callback or completion.
        val posId = bean.posId!!.toLong()
        val builder = KsScene.Builder(posId)
        builder.setSplashExtraData(splashAdExtraData)
        builder.setBackUrl("ksad://returnback")
        val kScene = builder.build()
        // The returned deferred is completed from onSplashScreenAdLoad or onError, or at once as a
        // failure when no load manager is available.
        if (KsAdSDK.getLoadManager() != null) {
            // Captured before the request so the load callback can measure elapsed time from it.
            val start = System.currentTimeMillis()
            LogUtils.d(TAG, " kaishou 开始load广告--> " + bean.posId)
            bean.startLoadTime = start
            // Stored before loading, so the map holds the bean even if the load then fails, with
            // loadAdsSuccess unchanged.
            MYAdsInitManager.adsMap[bean.posId] = bean
            KsAdSDK.getLoadManager().loadSplashScreenAd(kScene,
                object : KsLoadManager.SplashScreenAdListener {
                    override fun onRequestResult(adNumber: Int) {
                        //广告请求后返回
                        LogUtils.d(TAG, " kaishou 开屏广告广告请求填充 $adNumber")
                    }

                    override fun onSplashScreenAdLoad(ksSplashScreenAd: KsSplashScreenAd?) {
                        bean.kaiShouSpd = ksSplashScreenAd
                        bean.loadAdsSuccess = true
                        // Must be re-stored before getBiddingPrice, which reads the bean back from
                        // the map rather than using this reference.
                        MYAdsInitManager.adsMap[bean.posId] = bean
                        if (bean.isBidding) {
                            getBiddingPrice(bean.posId)
                        }
                        val end = System.currentTimeMillis()
                        // For example, start 1000 and end 1350 give a loadAdsCostTime of 350 ms.
                        val cost = end - start
                        bean.endLoadTime = end
                        bean.loadAdsCostTime = cost
                        // This is the parameter captured at call time, not the field, so a later
                        // onLoadAds does not redirect this load's result.
                        if (mListener != null) {
                            mListener.onAdLoaded(bean)
                        }
                        completable.complete(bean)
                        LogUtils.d(TAG, "kaishou onSplashScreenAdLoad success 消耗时间==> " + (System.currentTimeMillis() - start))
                    }

                    override fun onError(code: Int, msg: String) {
                        LogUtils.d(TAG, " kaishou onError  code== $code msg==> $msg")
                        if (mListener != null) {
                            mListener.onAdFailed(bean)
                        }
                        // Failure also completes with the same bean; callers tell the cases apart
                        // through loadAdsSuccess and kaiShouSpd.
                        completable.complete(bean)
                    }
                })
        } else {
            // Without a load manager no request is made and the bean is never put into adsMap.
            mListener?.onAdFailed(bean)
            completable.complete(bean)
        }
        return completable
    }

    private fun getBiddingPrice(posId: String?) {
        if (MYAdsInitManager.adsMap.containsKey(posId)) {
            val bean = MYAdsInitManager.adsMap[posId]
            if (bean != null && bean.kaiShouSpd != null) {
                LogUtils.d(TAG, " Kaishou getECPM==> " + bean.kaiShouSpd?.getECPM())
                // Copies the ad's ECPM into price, for example 1500 becomes 1500.0; a null ECPM
                // gives 0.0.
                bean.price = bean.kaiShouSpd?.getECPM()?.toDouble() ?: 0.0
                MYAdsInitManager.adsMap[posId] = bean
            }
        }
    }

    /**
     * A biddingResult of 0 counts as a win. In that case bean2's price is passed as the second
     * value and defaults to 0. Otherwise winBean describes the winner, and nothing happens if no
     * ad was loaded.
     */
    fun reportBiddingResult(
        bean: MYAdsLoadedBean,
        winBean: MYAdsLoadedBean?,
        bean2: MYAdsLoadedBean?
    ) {
        val spreadSplashScreenAd = bean.kaiShouSpd
        if (spreadSplashScreenAd == null) {
            return
        }
        if (bean.biddingResult == 0) {
            //竞胜
            spreadSplashScreenAd.setBidEcpm(
                bean.price.toLong(),
                if (bean2 == null) 0L else bean2.price.toLong()
            )
        } else {
            val adExposureFailedReason = AdExposureFailedReason()
            adExposureFailedReason.winEcpm =
                if (winBean == null) 0 else winBean.price.toInt()
            // Type is 1 only when the winner's sdkType is exactly "KuaiShou"; a null winBean gives
            // 2 and an empty name.
            adExposureFailedReason.adnType = if (winBean?.sdkType == "KuaiShou") 1 else 2
            adExposureFailedReason.adnName = if (winBean != null && !winBean.sdkType.isNullOrBlank()) winBean.sdkType else ""// 广告源名称
            spreadSplashScreenAd.reportAdExposureFailed(
                2,
                adExposureFailedReason
            )
        }
    }

    /**
     * Returns silently when the posId has no bean in adsMap or its ad never loaded.
     */
    fun showAds(posId: String?, spreadContainer: ViewGroup?) {
        if (!MYAdsInitManager.adsMap.containsKey(posId)) {
            return
        }
        val bean = MYAdsInitManager.adsMap[posId]
        if (bean == null) {
            return
        }
        if (bean.kaiShouSpd == null) {
            return
        }
        //显示开屏广告
        val interactionListener =
            object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                override fun onAdClicked() {
                    //用户点击广告
                    LogUtils.d(
                        TAG,
                        " kaishou onAdClicked  开屏广告点击"
                    )
                    // Marks the bean as clicked before notifying the listener.
                    bean.click = true
                    mListener?.onAdClick(bean)
                }

                override fun onAdShowError(i: Int, extra: String) {
                    LogUtils.d(
                        TAG,
                        " kaishou onAdShowError  开屏广告显示错误"
                    )
                    //广告显示失败
                    mListener?.onAdFailed(bean)
                }

                override fun onAdShowStart() {
                    //广告展示开始
                    LogUtils.d(
                        TAG,
                        "kaishou onAdShowStart  开屏广告显示开始"
                    )
                    mListener?.onAdExposed(bean)
                }

                override fun onAdShowEnd() {
                    //广告展示结束
                    LogUtils.d(
                        TAG,
                        " kaishou onAdShowEnd  开屏广告显示结束"
                    )
                    mListener?.onAdDismissed(bean)
                }

                override fun onSkippedAd() {
                    //用户主动点击跳过了广告
                    LogUtils.d(TAG, "kaishou onSkippedAd  用户跳过开屏广告")
                    // A skip sets expouse before onAdSkip is sent.
                    bean.expouse = true
                    mListener?.onAdSkip(bean)
                }

                override fun onDownloadTipsDialogShow() {
                    //下载合规弹窗展示
                    LogUtils.d(
                        TAG,
                        "kaishou onDownloadTipsDialogShow  开屏广告显示下载合规弹窗"
                    )
                }

                override fun onDownloadTipsDialogCancel() {
                    //下载合规弹窗取消下载
                    LogUtils.d(
                        TAG,
                        "kaishou onDownloadTipsDialogCancel  开屏广告取消下载合规弹窗"
                    )
                }

                override fun onDownloadTipsDialogDismiss() {
                    //下载合规弹窗关闭
                    LogUtils.d(
                        TAG,
                        "kaishou onDownloadTipsDialogDismiss  开屏广告关闭下载合规弹窗"
                    )
                }
            }
        if (spreadContainer != null) {
            var splashView: View? = null
            // Showing the ad sets biddingResult to 0, the value reportBiddingResult treats as a
            // win.
            bean.biddingResult = 0
            // Uses the Application saved by the last onLoadAds, which may be null.
            splashView = bean.kaiShouSpd?.getView(mApplication, interactionListener)
            // Clears the container so the splash view is its only child.
            spreadContainer.removeAllViews()
            // Both -1 values are MATCH_PARENT, so the ad fills the container.
            splashView?.layoutParams = ViewGroup.LayoutParams(-1, -1)
            spreadContainer.addView(splashView)
        }
    }

    companion object {
        private const val TAG = "xsh"

        private var instance: KaishouLoadAdsUtil? = null

        fun get(): KaishouLoadAdsUtil? {
            return getInstance()
        }

        fun getInstance(): KaishouLoadAdsUtil? {
            if (instance == null) {
                instance = KaishouLoadAdsUtil()
            }
            return instance
        }

        /**
         * Replaces the shared instance; passing null makes the next getInstance build a fresh one
         * with no saved listener or Application.
         */
        fun setInstance(util: KaishouLoadAdsUtil?) {
            instance = util
        }
    }

}
