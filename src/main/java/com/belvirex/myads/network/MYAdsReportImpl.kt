/*
 * Builds and sends ad-tracking reports and the API ad price request for one application context.
 * Report-building helpers turn MYAdsLoadedBean lists or single beans into key/value maps; public
 * track methods send them through createAdApi and request, and the responses are only logged.
 * getApiAdsData sends the price request, fills one bean from a matching response, adjusts
 * platform-specific ad fields, and completes a deferred. Every builder reads the companion's
 * mApplication with !!, so get(application) must run with a non-null application before any report
 * or request is built.
 */
package com.belvirex.myads.network

import android.app.Application
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.belvirex.ads.bean.MYAdsApplyForBean
import com.belvirex.myads.bean.MYAdsApplyResponse
import com.belvirex.myads.bean.MYAdsBaseResponse
import com.belvirex.myads.bean.MYAdsBiddingReportInfo
import com.belvirex.myads.bean.MYAdsDeliveryResponse
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.bean.MYAdsMaterialReportInfo
import com.belvirex.myads.bean.MYAdsRequestResponse
import com.belvirex.myads.bean.MYAdsSourceReportInfo
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.cls.AdClsLogger
import com.belvirex.common.util.AESUtil
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.sdk.http.createAdApi
import com.belvirex.sdk.http.RequestUtils.createRequestBody
import com.belvirex.sdk.http.RxRequestUtils.request
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils
import com.tencentcloudapi.cls.android.scheme.AppUtils

import kotlinx.coroutines.CompletableDeferred

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds no instance fields; all shared state lives in the companion and in MYAdsInitManager, so
 * any instance behaves the same.
 */
class MYAdsReportImpl {


    companion object {
        private const val TAG = "xsh"
        /**
         * Cached instance that getInstance creates on first use; setInstance can replace or clear
         * it.
         */
        private var instance: MYAdsReportImpl? = null
        /**
         * Read with !! by every report builder and both user-agent helpers, so it must be non-null
         * before they run.
         */
        private var mApplication: Application? = null

        /**
         * Stores the given application on every call, even null, then returns the cached instance;
         * passing null makes later report builds throw at the !! reads.
         */
        fun get(application: Application?): MYAdsReportImpl? {
            mApplication = application
            return getInstance()
        }

        /**
         * Creates the instance only when none is cached; it never sets mApplication, so using it
         * before get(application) leaves the report builders without a context.
         */
        fun getInstance(): MYAdsReportImpl? {
            if (instance == null) {
                instance = MYAdsReportImpl()
            }
            return instance
        }

        /**
         * Setting null makes the next getInstance create a new instance.
         */
        fun setInstance(instance: MYAdsReportImpl?) {
            this.instance = instance
        }
    }

    /**
     * Produces {sourceReport: one MYAdsSourceReportInfo per bean in list order, requestHms,
     * packageName, clientVersion}; an empty list still yields a map with an empty sourceReport
     * list.
     */
    private fun getAdsSourceReportData(list: List<MYAdsLoadedBean>): HashMap<String, Any?> {
        val mainMap = HashMap<String, Any?>()
        val listMaterials = ArrayList<Any>()
        for (bean in list) {
            listMaterials.add(
                MYAdsSourceReportInfo(
                    bean.sourceRequestId,
                    bean.segmentRequestId,
                    bean.adSourceType
                )
            )
        }
        val keyMaterialReports = "sourceReport"
        mainMap[keyMaterialReports] = listMaterials
        val keyRequestTime = "requestHms"
        mainMap[keyRequestTime] = System.currentTimeMillis()
        mainMap["packageName"] = mApplication!!.packageName
        mainMap["clientVersion"] = AppUtils.getAppVersion(mApplication)
        return mainMap
    }

    /**
     * The caller's headData goes in unchanged under "header", next to one MYAdsBiddingReportInfo
     * per bean under "biddingReports".
     */
    private fun getAdsBiddingReportData(
        list: List<MYAdsLoadedBean>,
        headData: Map<String, Any>
    ): HashMap<String, Any?> {
        val mainMap = HashMap<String, Any?>()
        mainMap["header"] = headData
        val listMaterials = ArrayList<Any>()
        for (bean in list) {
            val billerInfo = MYAdsBiddingReportInfo()
            val segmentRequestId = bean.segmentRequestId
            billerInfo.segmentRequestId = segmentRequestId
            val sourceRequestId = bean.sourceRequestId
            billerInfo.sourceRequestId = sourceRequestId
            val biddingStartHms = bean.startLoadTime
            // Start and end load times are sent as their string form, for example 1700000000000
            // becomes "1700000000000".
            billerInfo.biddingStartHms = "$biddingStartHms"
            val biddingEndHms = bean.endLoadTime
            billerInfo.biddingEndHms = "$biddingEndHms"
            // Converting the cost time to Int keeps only the low 32 bits, so a duration outside
            // the Int range would wrap.
            val biddingDuration = bean.loadAdsCostTime.toInt()
            billerInfo.biddingDuration = biddingDuration
            val sourceType = bean.adSourceType
            billerInfo.sourceType = sourceType
            val biddingResult = bean.biddingResult
            billerInfo.biddingResult = biddingResult
            // winning price is reported AES-encrypted
            if (bean.biddingResult == 0) {
                // winPrice is set only when biddingResult is 0; beans with any other result keep
                // whatever winPrice MYAdsBiddingReportInfo starts with.
                billerInfo.winPrice = AESUtil.aesEncrypt(
                    bean.price.toString(),
                    "YOUR_AES_KEY"
                )
            }
            listMaterials.add(billerInfo)
        }
        val keyMaterialReports = "biddingReports"
        mainMap[keyMaterialReports] = listMaterials
        val keyRequestTime = "requestHms"
        mainMap[keyRequestTime] = System.currentTimeMillis()
        mainMap["packageName"] = mApplication!!.packageName
        mainMap["clientVersion"] = AppUtils.getAppVersion(mApplication!!)
        return mainMap
    }

    /**
     * Impression payload for trackImpress; besides the request IDs, source type and client fields,
     * it carries a fixed apiVersion 1 and trackStatus 1, and uses the current time as trackTime.
     */
    private fun getImpressData(ads: MYAdsLoadedBean, sc: String): HashMap<String, Any?> {
        val dataMap = HashMap<String, Any?>()
        // adId and sc are sent only for source types 1 and 2; for any other type both keys are
        // left out. A null sourceId becomes an empty string.
        if (ads.adSourceType == 1 || ads.adSourceType == 2) {
            dataMap["adId"] = ads.sourceId.orEmpty()
            dataMap["sc"] = sc
        }
        dataMap["sourceRequestId"] = ads.sourceRequestId.orEmpty()
        dataMap["segmentRequestId"] = ads.segmentRequestId.orEmpty()
        dataMap["sourceType"] = ads.adSourceType
        dataMap["apiVersion"] = 1
        dataMap["trackTime"] = System.currentTimeMillis()
        dataMap["trackStatus"] = 1
        dataMap["packageName"] = mApplication!!.packageName
        dataMap["clientVersion"] = AppUtils.getAppVersion(mApplication)
        return dataMap
    }

    /**
     * Click payload for trackClick, built from the same base fields as the impression payload plus
     * the interaction value and touch coordinates.
     */
    private fun getClickReportData(
        ads: MYAdsLoadedBean,
        sc: String,
        interactive: Int,
        downX: Int,
        downY: Int,
        upX: Int,
        upY: Int
    ): HashMap<String, Any?> {
        var newInteractive = interactive
        val dataMap = HashMap<String, Any?>()
        // Touch coordinates, adId and sc are sent only for source types 1 and 2, and only those
        // types keep the caller's interactive value.
        if (ads.adSourceType == 1 || ads.adSourceType == 2) {
            dataMap["adId"] = ads.sourceId.orEmpty()
            dataMap["sc"] = sc
            dataMap["downX"] = downX
            dataMap["downY"] = downY
            dataMap["upX"] = upX
            dataMap["upY"] = upY
        } else {
            // Any other source type always reports interactive 1; for example adSourceType 3 with
            // interactive 2 is sent as 1 and without coordinates.
            newInteractive = 1
        }
        dataMap["interactive"] = newInteractive
        dataMap["sourceRequestId"] = ads.sourceRequestId.orEmpty()
        dataMap["segmentRequestId"] = ads.segmentRequestId.orEmpty()
        dataMap["sourceType"] = ads.adSourceType
        dataMap["apiVersion"] = 1
        dataMap["trackTime"] = System.currentTimeMillis()
        dataMap["trackStatus"] = 1
        dataMap["packageName"] = mApplication!!.packageName
        dataMap["clientVersion"] = AppUtils.getAppVersion(mApplication)
        return dataMap
    }

    /**
     * Close payload for trackAdsClose: the impression fields plus the caller's impressDuration,
     * which is passed through unchanged.
     */
    private fun getCloseAdsData(
        ads: MYAdsLoadedBean,
        sc: String,
        impressDuration: Int
    ): HashMap<String, Any?> {
        val dataMap = HashMap<String, Any?>()
        if (ads.adSourceType == 1 || ads.adSourceType == 2) {
            dataMap["adId"] = ads.sourceId.orEmpty()
            dataMap["sc"] = sc
        }
        dataMap["sourceRequestId"] = ads.sourceRequestId.orEmpty()
        dataMap["segmentRequestId"] = ads.segmentRequestId.orEmpty()
        dataMap["sourceType"] = ads.adSourceType
        dataMap["apiVersion"] = 1
        dataMap["trackTime"] = System.currentTimeMillis()
        dataMap["trackStatus"] = 1
        dataMap["impressDuration"] = impressDuration
        dataMap["packageName"] = mApplication!!.packageName
        dataMap["clientVersion"] = AppUtils.getAppVersion(mApplication)
        return dataMap
    }

    /**
     * The only public builder; getTrackMaterialAds uses it, and it yields {materialReports,
     * requestHms, packageName, clientVersion} with one MYAdsMaterialReportInfo per bean.
     */
    fun getAdsMaterialReportData(list: List<MYAdsLoadedBean>): HashMap<String, Any?> {
        val mainMap = HashMap<String, Any?>()
        val listMaterials = ArrayList<Any>()
        for (bean in list) {
            val materialInfo = MYAdsMaterialReportInfo()
            val segmentRequestId = bean.segmentRequestId
            materialInfo.segmentRequestId = segmentRequestId
            val sourceRequestId = bean.sourceRequestId
            materialInfo.sourceRequestId = sourceRequestId
            val sourceType = bean.adSourceType
            materialInfo.sourceType = sourceType
            val segmentId = bean.segmentId
            materialInfo.segmentId = segmentId
            val sourceId = bean.sourceId
            materialInfo.sourceId = sourceId
            val positionId = bean.posId
            materialInfo.positionId = positionId
            // 0成功 1失败 2空白（无可填充广告）
            val loadAdsSuccess = bean.loadAdsSuccess
            // Example: a loaded bean with adSourceType 5 and price 0 gets status 2; the same bean
            // with price 1.5 gets 0; any bean whose load failed gets 1, whatever its type or
            // price.
            var status: Int =
                if (loadAdsSuccess) {
                    // The price check applies only to source type 5; a loaded bean of another type
                    // with price 0 still counts as status 0.
                    if (bean.adSourceType == 5 && bean.price <= 0) {
                        2
                    } else {
                        0
                    }
                } else {
                    1
                }
            materialInfo.loadStatus = status
            val loadHms = bean.startLoadTime
            materialInfo.loadHms = loadHms
            // Fill time, load duration and both ecpm fields are set only for status 0, so failed
            // and blank loads report only their load start time.
            if (status == 0) {
                val fillHms = bean.endLoadTime
                materialInfo.fillHms = fillHms
                val loadDuration = bean.loadAdsCostTime
                materialInfo.loadDuration = loadDuration

                // ecpm is reported both AES-encrypted and in plain form
                materialInfo.responseEcpm =
                    AESUtil.aesEncrypt(bean.price.toString(), "YOUR_AES_KEY")
                materialInfo.responseEcpmNotEncrypt=bean.price.toString()
            }
            listMaterials.add(materialInfo)
        }
        val keyMaterialReports = "materialReports"
        mainMap[keyMaterialReports] = listMaterials
        val keyRequestTime = "requestHms"
        mainMap[keyRequestTime] = System.currentTimeMillis()
        mainMap["packageName"] = mApplication!!.packageName
        mainMap["clientVersion"] = AppUtils.getAppVersion(mApplication)
        return mainMap
    }

    /**
     * 获取Api广告价格
     */
    fun getApiAdsData(
        application: Application?,
        paramJson: String,
        timeOut: Int,
        list: MutableList<MYAdsLoadedBean>,
        list1: List<MYAdsApplyForBean>?,
        isOnlyApiBidding: Boolean,
        listener: OnLoadAdsResultCallback
    ): CompletableDeferred<MYAdsLoadedBean> {
        // beginTime and the bean are captured here and read later by the response callback, so the
        // recorded cost covers the whole request.
        val beginTime = System.currentTimeMillis()
        val bean = MYAdsLoadedBean()
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        val requestBody = createRequestBody(paramJson)
        // The escaped default user agent is sent with the price request; the WebView agent
        // replaces it only when the default contains the checked okhttp token.
        var ua = getUserAgent()
        // 检查userAgent是否为okhttp/3.14.9
        if (ua.contains("okhttp/3.14.9")) {
            val webViewUa = getWebViewUserAgent()
            // An empty WebView agent means its lookup failed, so the escaped default is kept.
            if (webViewUa.isNotEmpty()) {
                ua = webViewUa
            }
        }
        // timeOut and ua are passed straight to the MYAdsApi request along with the JSON body
        // built from paramJson.
        val call = createAdApi(MYAdsApi::class).getApiAdsRequest(timeOut, requestBody, ua)
        request(
            listener as? LifecycleOwner,
            call,
            object : DefaultRequestListener<MYAdsRequestResponse?>() {
                override fun onSuccess(responseData: MYAdsRequestResponse?) {
                    val endTime = System.currentTimeMillis()
                    val response = responseData
                    // Every null or non-matching case below skips filling the bean, but the code
                    // after this block still completes the deferred with it.
                    if (response != null) {
                        if (response.data != null && response.data!!.sureAd != null) {
                            val sourceId = response.data!!.sureAd!!.sourceId
                            if (sourceId != null && !sourceId.isBlank()) {
                                // The applied bean is matched by sourceId against the response's
                                // chosen ad; the first match wins, and a null list1 or no match
                                // leaves the bean untouched.
                                val itemApply: MYAdsApplyForBean? = list1?.firstOrNull {
                                    it.sourceId == (response.data!!.sureAd!!.sourceId)
                                }
                                itemApply?.let {
                                    val sourceRequestId = it.sourceRequestId
                                    // A match without a non-blank sourceRequestId is ignored as if
                                    // no match were found.
                                    if (sourceRequestId != null && !sourceRequestId.isBlank()) {
                                        bean.apiRequestResponse = response
                                        bean.price =
                                            response.data!!.adPrice?.toDouble() ?: 0.0
                                        bean.adSourceType = response.data!!.sureAd!!.sourceIdType
                                        bean.sourceId = itemApply?.sourceId
                                        bean.sourceRequestId = itemApply?.sourceRequestId
                                        bean.segmentRequestId = itemApply?.segmentRequestId
                                        bean.startLoadTime = beginTime
                                        bean.endLoadTime = endTime
                                        // Cost time is end minus begin in milliseconds, for
                                        // example 1000 to 1350 gives 350.
                                        bean.loadAdsCostTime = endTime.minus(beginTime)
                                        bean.loadAdsSuccess = true
                                        bean.posId = itemApply?.sourceId
                                        bean.segmentId = itemApply?.segmentId
                                        // Only a fully matched response adds the bean to the
                                        // caller's list, so the list grows by at most one per
                                        // call.
                                        list.add(bean)
                                        val keyShake = bean.posId
                                        // The bean is also published in the shared adsMap under
                                        // posId, which is set above from the matched sourceId; a
                                        // later response with the same sourceId replaces the
                                        // entry.
                                        MYAdsInitManager.adsMap[keyShake] = bean

                                        // 处理美数源
                                        val platform = response.data!!.sureAd!!.platform
                                        // Each platform branch copies its ad fields into the
                                        // common fields (landing, img, monitor, deeplink, price)
                                        // used elsewhere; a platform matching no branch keeps its
                                        // fields as received.
                                        if (platform == "MEISHU") {
                                            // Only the first dUrl entry becomes the landing URL;
                                            // an empty list leaves landing as received.
                                            if (response.data!!.sureAd!!.ad.getdUrl()
                                                    .isNotEmpty()
                                            ) {
                                                response.data!!.sureAd!!.ad.landing =
                                                    response.data!!.sureAd!!.ad.getdUrl().first()
                                            }

                                            // first() throws on an empty srcUrls list; the catch
                                            // logs it and leaves img as received, and the
                                            // remaining steps still run.
                                            try {
                                                val img = response.Img()
                                                img.url =
                                                    response.data!!.sureAd!!.ad.srcUrls.first()
                                                response.data!!.sureAd!!.ad.img = img
                                            } catch (e: Exception) {
                                                LogUtils.e(
                                                    TAG,
                                                    "getApiAdsRequest response.data.sureAd.ad.img error==> " + e.message
                                                )
                                            }

                                            // Any exception while building the monitor is logged
                                            // and leaves monitor as received; the deeplink, price
                                            // and logo copies after this block still run.
                                            try {
                                                val monitor = response.Monitor()
                                                monitor.click_urls =
                                                    response.data!!.sureAd!!.ad.clickUrl
                                                monitor.impress_urls =
                                                    response.data!!.sureAd!!.ad.monitorUrl
                                                // An empty winUrl list leaves win_notice_url null;
                                                // monitor is still set with the click and
                                                // impression URLs.
                                                monitor.win_notice_url =
                                                    response.data!!.sureAd!!.ad.winUrl.firstOrNull()
                                                monitor.dp_succ =
                                                    response.data!!.sureAd!!.ad.dp_succ
                                                monitor.dp_fail =
                                                    response.data!!.sureAd!!.ad.dp_fail
                                                monitor.dp_start =
                                                    response.data!!.sureAd!!.ad.dp_start
                                                response.data!!.sureAd!!.ad.monitor = monitor
                                            } catch (e: Exception) {
                                                LogUtils.e(
                                                    TAG,
                                                    "getApiAdsRequest response.data.sureAd.ad.monitor error==> " + e.message
                                                )
                                            }
                                            // In this branch deep_link is copied into deeplink,
                                            // the opposite direction from the next branch, and
                                            // price comes from the ad's ecpm.
                                            response.data!!.sureAd!!.ad.deeplink =
                                                response.data!!.sureAd!!.ad.deep_link
                                            response.data!!.sureAd!!.ad.price =
                                                response.data!!.sureAd!!.ad.ecpm
                                            response.data!!.sureAd!!.ad.adLogo =
                                                response.data!!.sureAd!!.ad.from_logo
                                        }

                                        // Landing is overwritten only when targetUrl is non-null;
                                        // a null targetUrl keeps the landing value already on the
                                        // ad.
                                        if (platform == "HONOR") {
                                            if (null != response.data!!.sureAd!!.ad.targetUrl) {
                                                response.data!!.sureAd!!.ad.landing =
                                                    response.data!!.sureAd!!.ad.targetUrl.orEmpty()
                                            }
                                            // Here deeplink is copied into deep_link, and price
                                            // again comes from the ad's ecpm.
                                            response.data!!.sureAd!!.ad.deep_link =
                                                response.data!!.sureAd!!.ad.deeplink
                                            response.data!!.sureAd!!.ad.price =
                                                response.data!!.sureAd!!.ad.ecpm
                                        }

                                        // Unlike the previous branch, landing is assigned from
                                        // targetUrl without a null check, and the image comes from
                                        // the single image object rather than a URL list.
                                        if (platform == "VIVO") {
                                            response.data!!.sureAd!!.ad.landing =
                                                response.data!!.sureAd!!.ad.targetUrl
                                            try {
                                                val img = response.Img()
                                                img.url =
                                                    response.data!!.sureAd!!.ad.image.url
                                                img.width =
                                                    response.data!!.sureAd!!.ad.image.width
                                                img.height =
                                                    response.data!!.sureAd!!.ad.image.height
                                                response.data!!.sureAd!!.ad.img = img
                                            } catch (e: Exception) {
                                                LogUtils.e(
                                                    TAG,
                                                    "getApiAdsRequest response.data.sureAd.ad.img error==> " + e.message
                                                )
                                            }

                                            // This monitor takes its win notice URL from noticeUrl
                                            // and sets no deeplink-tracking fields.
                                            try {
                                                val monitor = response.Monitor()
                                                monitor.click_urls =
                                                    response.data!!.sureAd!!.ad.clickUrl
                                                monitor.impress_urls =
                                                    response.data!!.sureAd!!.ad.monitorUrl
                                                monitor.win_notice_url =
                                                    response.data!!.sureAd!!.ad.noticeUrl
                                                response.data!!.sureAd!!.ad.monitor = monitor
                                            } catch (e: Exception) {
                                                LogUtils.e(
                                                    TAG,
                                                    "getApiAdsRequest response.data.sureAd.ad.monitor error==> " + e.message
                                                )
                                            }
                                            response.data!!.sureAd!!.ad.deeplink =
                                                response.data!!.sureAd!!.ad.deep_link
                                            // Price here comes from the response-level adPrice,
                                            // not from the ad's ecpm as in the other two branches.
                                            response.data!!.sureAd!!.ad.price =
                                                response.data!!.adPrice
                                        }

                                        LogUtils.d(
                                            TAG,
                                            "getApiAdsRequest onNext==》 " + response.data!!.sureAd!!.sourceIdType
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // customFunction runs before the deferred completes, on success here and on
                    // error below, when only API bidding is in play.
                    if (isOnlyApiBidding) {
                        listener.customFunction()
                    }
                    // The deferred completes on every success path, matched or not; callers tell
                    // the two apart by the bean's fields or by whether the list grew.
                    deferred.complete(bean)
                }

                override fun onError(errorCode: String, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    if (isOnlyApiBidding) {
                        listener.customFunction()
                    }
                    // On failure the same untouched bean completes the deferred, so awaiting it
                    // never hangs on a network error.
                    deferred.complete(bean)
                }
            })
        // Returned before the request finishes; it completes once, from whichever callback runs.
        return deferred
    }

    /**
     * Issues the MYAdsApi getiFLYTEK call for the given URL and ignores the result.
     */
    fun getiFLYTEK(url: String?) {
        val trackImpressCall = createAdApi(MYAdsApi::class).getiFLYTEK(url)
        request(trackImpressCall, object : DefaultRequestListener<Void>() {
            override fun onSuccess(responseData: Void) {

            }

        })
    }

    /**
     * Sends the source report built from list as a request body; the outcome is only logged, and
     * nothing is retried or returned.
     */
    fun trackSourceReportAds(list: List<MYAdsLoadedBean>) {
        val trackAdsData = getAdsSourceReportData(list)
        val requestBody = createRequestBody(trackAdsData)
        val trackSourceCall = createAdApi(MYAdsApi::class).getTrackSourceAds(requestBody)
        request(trackSourceCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
                LogUtils.d(TAG, " onNext getTrackSourceAds ==> " + responseData.error_msg)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, " getTrackSourceAds onError-->  $errorMessage")
            }
        })
    }

    /**
     * Logs the list size, then sends the bidding report with the caller's header map; as with the
     * other reports, errors are only logged.
     */
    fun getTrackBiddingAds(list: List<MYAdsLoadedBean>, headerMap:Map<String, Any>) {
        LogUtils.d(TAG, " getTrackBiddingAds list "+list.size)
        val trackAdsData = getAdsBiddingReportData(list, headerMap)
        val requestBody = createRequestBody(trackAdsData)
        val trackBiddingCall = createAdApi(MYAdsApi::class).getTrackBiddingAds(requestBody)
        request(trackBiddingCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
                LogUtils.d(TAG, " onNext getTrackBiddingAds ==> " + responseData.error_msg)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, " getTrackBiddingAds onError--> $errorMessage ")
            }
        })
    }

    /**
     * Sends the material report; the beans' load status, fill data and ecpm are decided in
     * getAdsMaterialReportData.
     */
    fun getTrackMaterialAds(list: List<MYAdsLoadedBean>) {
        val trackAdsData = getAdsMaterialReportData(list)
        val requestBody = createRequestBody(trackAdsData)
        val trackMaterialCall = createAdApi(MYAdsApi::class).getTrackMaterialAds(requestBody)
        request(trackMaterialCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
                LogUtils.d(TAG, " onNext getTrackMaterialAds ==> " + responseData.error_msg)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, " getTrackMaterialAds onError-->  $errorMessage")
            }
        })
    }

    /**
     * Sends an impression: the CLS event goes out first and does not depend on the HTTP call,
     * whose payload map is passed to the API directly instead of as a JSON request body.
     */
    fun trackImpress(ads: MYAdsLoadedBean, sc: String) {
        val trackAdsData = getImpressData(ads, sc)
        // Any failure inside the CLS report is caught there, so the HTTP impression is still sent.
        clsReportImpress(ads)
        val trackImpressCall =
            createAdApi(MYAdsApi::class).getTrackImpress(trackAdsData)
        request(trackImpressCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
                LogUtils.d(TAG, " onNext onSuccess ==> " + responseData.error_msg)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, " trackImpress onError-->  $errorMessage")
            }
        })
    }

    /**
     * Defaults describe an interaction of 1 with no touch coordinates, the form used when the
     * caller has no gesture data.
     */
    fun trackClick(
        ads: MYAdsLoadedBean,
        sc: String,
        interactive: Int = 1,
        downX: Int = 0,
        downY: Int = 0,
        upX: Int = 0,
        upY: Int = 0
    ) {
        // While the shared clicked flag is set, every call returns here without sending anything
        // to CLS or the server.
        if (MYAdsInitManager.getIsClickReported()) {
            return
        }
        // The flag is set before the reports are built, so a second call made while it stays set
        // is dropped even if this report later fails.
        MYAdsInitManager.setClickReported(true)
        val trackAdsData = getClickReportData(ads, sc, interactive, downX, downY, upX, upY)
        clsReportClick(ads, interactive)
        val trackClickCall =
            createAdApi(MYAdsApi::class).getTrackClick(trackAdsData)
        request(trackClickCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
                LogUtils.d(TAG, " onNext onSuccess ==> " + responseData.error_msg)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, " getTrackClick onError-->  $errorMessage")
            }
        })
    }

    /**
     * Sends the close CLS event, then the close request with impressDuration passed through
     * unchanged.
     */
    fun trackAdsClose(ads: MYAdsLoadedBean, sc: String, impressDuration: Int) {
        val trackAdsData = getCloseAdsData(ads, sc, impressDuration)
        clsReportClose(ads)
        val trackCloseCall =
            createAdApi(MYAdsApi::class).getTrackManualClose(trackAdsData)
        request(trackCloseCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
                LogUtils.d(TAG, " onNext onSuccess ==> " + responseData.error_msg)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, " trackAdsClose onError-->  $errorMessage")
            }
        })
    }

    /**
     * Builds the play payload here instead of in a helper; the nullable arguments are sent as
     * given, nulls included.
     */
    fun trackPlay(
        ad_id: String?,
        code: String?,
        sourceRequestId: String?,
        segmentRequestId: String?,
        sourceType: Int?,
    ) {
        val data = HashMap<String, Any?>()
        data["sc"] = code
        data["adId"] = ad_id
        // The reported progress is always 50, whatever the actual playback position.
        data["progress"] = 50
        data["sourceRequestId"] = sourceRequestId
        data["segmentRequestId"] = segmentRequestId
        data["sourceType"] = sourceType
        data["apiVersion"] = 1
        data["trackTime"] = System.currentTimeMillis()
        data["trackStatus"] = 1
        data["packageName"] = mApplication!!.packageName
        data["clientVersion"] = AppUtils.getAppVersion(mApplication)

        val trackPlayCall = createAdApi(MYAdsApi::class).getTrackPlay(data)
        request(trackPlayCall, object : DefaultRequestListener<MYAdsBaseResponse<Void?>>() {
            override fun onSuccess(responseData: MYAdsBaseResponse<Void?>) {
            }

        })
    }

    /**
     * Gets the default WebView user agent, falls back to the http.agent system property, then
     * escapes every character outside 0x20 to 0x7e.
     */
    private fun getUserAgent(): String {
        var userAgent = ""

        try {
            userAgent = WebSettings.getDefaultUserAgent(mApplication!!)
        } catch (e: Exception) {
            // A failure reading the WebView default lands here, so the system property is the only
            // other source.
            userAgent = System.getProperty("http.agent")
        }

        val sb = StringBuffer()

        for (i in 0 until userAgent.length) {
            val c = userAgent[i]
            if (c.code <= 0x1f || c.code >= 0x7f) {
                sb.append(String.format("\\u%04x", c.code))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Creates a WebView on the application's base context only to read its user agent; any
     * exception returns an empty string, which getApiAdsData treats as no replacement.
     */
    private fun getWebViewUserAgent(): String {
        try {
            val mWebView = WebView(mApplication!!.baseContext)
            return mWebView.settings.userAgentString
        } catch (ex: Exception) {
            return ""
        }
    }

    /**
     * Sends an adx_impress event through AdClsLogger with a one-element JSON list and the common
     * params as a second JSON string; the outer try means no failure reaches trackImpress.
     */
    private fun clsReportImpress(adsInfo: MYAdsLoadedBean) {
        try {
            val eventValue = mutableListOf<Any>()
            val sourceId = adsInfo.sourceId ?: ""
            val sourceRequestId = adsInfo.sourceRequestId ?: ""
            val segmentId = adsInfo.segmentId ?: ""
            val segmentRequestId = adsInfo.segmentRequestId ?: ""
            val thirdPositionId = adsInfo.posId
            var positionType: Any = ""
            // positionType stays an empty string when no ad config has been loaded.
            MYAdsInitManager.adsConfigInfo?.run {
                positionType = this.positionType
            }
            val clsData: MutableMap<String, Any?> = HashMap()
            clsData["impress_hms"] = adsInfo.startLoadTime
            clsData["sourceid"] = sourceId
            clsData["sourceRequestId"] = sourceRequestId
            clsData["segmentid"] = segmentId
            clsData["segmentRequestId"] = segmentRequestId
            clsData["adSourceType"] = adsInfo.adSourceType
            clsData["positionid"] = MYAdsInitManager.adsId
            clsData["positiontype"] = positionType
            clsData["appid"] = MYAdsInitManager.belvirexAdxId

            // Only the three listed sdkType values add the third-party SDK version and
            // platformCode; any other or null sdkType adds neither.
            adsInfo.sdkType?.let {
                when (it) {
                    "GuangDianTong" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.YOULIANGHUI_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }

                    "BaiDuLianMeng" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.BAIDU_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }

                    "KuaiShou" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.KUAISHOU_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }
                }
            }
            // A non-empty platform from an API response overrides the platformCode set above; for
            // example an sdkType platformCode "x" with response platform "y" reports "y".
            try {
                if (adsInfo.apiRequestResponse != null) {
                    val sureAd = adsInfo.apiRequestResponse?.data?.sureAd
                    sureAd?.let {
                        it.platform?.let { platform ->
                            if (platform.isNotEmpty()) {
                                clsData["platformCode"] = platform
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("try get clsReport platformCode params error is : $e")
            }

            // The map is wrapped in a list, so the event data serializes as a JSON array with one
            // object.
            eventValue.add(clsData)
            val data = Gson().toJson(eventValue)
            LogUtils.e("clsReportRequestPreEvent: $data ${Gson().toJson(MYAdsInitManager.getCommonParams())}")
            // The leading false and "4" plus the "app_start" label are shared with the click and
            // close events; only the event name differs.
            com.belvirex.myads.cls.AdClsLogger.reportEvent(
                false,
                "4",
                "adx_impress",
                "app_start",
                data,
                Gson().toJson(MYAdsInitManager.getCommonParams())
            )
        } catch (e: Exception) {
            LogUtils.e("clsReportAdsMaterial : $e")
        }
    }

    /**
     * Builds the adx_click event in the same way as the impression event, adding the interaction
     * value and the shared shake sensitivity.
     */
    private fun clsReportClick(adsInfo: MYAdsLoadedBean, interaction: Int) {
        try {
            val eventValue = mutableListOf<Any>()
            val sourceId = adsInfo.sourceId ?: ""
            val sourceRequestId = adsInfo.sourceRequestId ?: ""
            val segmentId = adsInfo.segmentId ?: ""
            val segmentRequestId = adsInfo.segmentRequestId ?: ""
            val thirdPositionId = adsInfo.posId
            var positionType: Any = ""
            MYAdsInitManager.adsConfigInfo?.run {
                positionType = this.positionType
            }
            val clsData: MutableMap<String, Any?> = HashMap()
            // click_hms is taken from the bean's load start time, not the time of the click.
            clsData["click_hms"] = adsInfo.startLoadTime
            clsData["interaction"] = interaction
            clsData["shakesensitive"] = MYAdsInitManager.shakeSensitivity
            clsData["sourceid"] = sourceId
            clsData["sourceRequestId"] = sourceRequestId
            clsData["segmentid"] = segmentId
            clsData["segmentRequestId"] = segmentRequestId
            clsData["adSourceType"] = adsInfo.adSourceType
            clsData["positionid"] = MYAdsInitManager.adsId
            clsData["positiontype"] = positionType
            clsData["appid"] = MYAdsInitManager.belvirexAdxId
            adsInfo.sdkType?.let {
                when (it) {
                    "GuangDianTong" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.YOULIANGHUI_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }

                    "BaiDuLianMeng" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.BAIDU_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }

                    "KuaiShou" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.KUAISHOU_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }
                }
            }
            try {
                if (adsInfo.apiRequestResponse != null) {
                    val sureAd = adsInfo.apiRequestResponse?.data?.sureAd
                    sureAd?.let {
                        it.platform?.let { platform ->
                            if (platform.isNotEmpty()) {
                                clsData["platformCode"] = platform
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("try get clsReport platformCode params error is : $e")
            }

            eventValue.add(clsData)
            val data = Gson().toJson(eventValue)
            LogUtils.e("clsReportRequestPreEvent: $data ${Gson().toJson(MYAdsInitManager.getCommonParams())}")
            com.belvirex.myads.cls.AdClsLogger.reportEvent(
                false,
                "4",
                "adx_click",
                "app_start",
                data,
                Gson().toJson(MYAdsInitManager.getCommonParams())
            )
        } catch (e: Exception) {
            LogUtils.e("clsReportAdsMaterial : $e")
        }
    }

    /**
     * Builds the adx_close event in the same way as the click event, with a fixed close_type of 0.
     */
    private fun clsReportClose(adsInfo: MYAdsLoadedBean) {
        try {
            val eventValue = mutableListOf<Any>()
            val sourceId = adsInfo.sourceId ?: ""
            val sourceRequestId = adsInfo.sourceRequestId ?: ""
            val segmentId = adsInfo.segmentId ?: ""
            val segmentRequestId = adsInfo.segmentRequestId ?: ""
            val thirdPositionId = adsInfo.posId
            var positionType: Any = ""
            MYAdsInitManager.adsConfigInfo?.run {
                positionType = this.positionType
            }
            val clsData: MutableMap<String, Any?> = HashMap()
            // close_hms is the bean's load end time, not the moment the ad was closed.
            clsData["close_hms"] = adsInfo.endLoadTime
            clsData["close_type"] = 0
            clsData["shakesensitive"] = MYAdsInitManager.shakeSensitivity
            clsData["sourceid"] = sourceId
            clsData["sourceRequestId"] = sourceRequestId
            clsData["segmentid"] = segmentId
            clsData["segmentRequestId"] = segmentRequestId
            clsData["adSourceType"] = adsInfo.adSourceType
            clsData["positionid"] = MYAdsInitManager.adsId
            clsData["positiontype"] = positionType
            clsData["appid"] = MYAdsInitManager.belvirexAdxId
            adsInfo.sdkType?.let {
                when (it) {
                    "GuangDianTong" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.YOULIANGHUI_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }

                    "BaiDuLianMeng" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.BAIDU_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }

                    "KuaiShou" -> {
                        clsData["thirdAdSdkVersion"] =
                            MYAdsInitManager.KUAISHOU_SDK_VERSION
                        adsInfo.platformCode?.let {
                            clsData["platformCode"] = it
                        }
                    }
                }
            }
            try {
                if (adsInfo.apiRequestResponse != null) {
                    val sureAd = adsInfo.apiRequestResponse?.data?.sureAd
                    sureAd?.let {
                        it.platform?.let { platform ->
                            if (platform.isNotEmpty()) {
                                clsData["platformCode"] = platform
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("try get clsReport platformCode params error is : $e")
            }

            eventValue.add(clsData)
            val data = Gson().toJson(eventValue)
            LogUtils.e("clsReportRequestPreEvent close : $data ${Gson().toJson(MYAdsInitManager.getCommonParams())}")
            com.belvirex.myads.cls.AdClsLogger.reportEvent(
                false,
                "4",
                "adx_close",
                "app_start",
                data,
                Gson().toJson(MYAdsInitManager.getCommonParams())
            )
        } catch (e: Exception) {
            LogUtils.e("clsReportAdsMaterial : $e")
        }
    }

    /**
     * Sends the apply-for request and passes the parsed response or the failure to the listener;
     * with a null listener the outcome is only logged.
     */
    fun getAdsApplyForData(
        paramJson: String,
        timeOut: Int,
        listener: MYAdsBiddingListener?
    ) {
        LogUtils.d("xsh", " timeOut==> $timeOut")
        val requestBody = createRequestBody(paramJson)
        val call = createAdApi(MYAdsApi::class).getAdsApplyFor(timeOut, requestBody)
        // When the listener is also a LifecycleOwner it is handed to request; otherwise null is
        // passed.
        request(listener as? LifecycleOwner, call, object :
            DefaultRequestListener<MYAdsApplyResponse>() {
            override fun onSuccess(responseData: MYAdsApplyResponse) {
                listener?.applyForSuccess(responseData)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d("xsh", " getAdsApplyForData onError-->  $errorCode")
                if (null != listener) {
                    listener.applyForFailed()
                }
            }
        })
    }

    /**
     * Same flow as getAdsApplyForData for delivery, calling deliverySuccess or deliveryFailed, but
     * it does not log the error.
     */
    fun getAdsDeliveryData(
        paramJson: String,timeOut: Int,
        listener: MYAdsBiddingListener?
    ) {
        val requestBody = createRequestBody(paramJson)
        val call = createAdApi(MYAdsApi::class).delivery(timeOut,requestBody)
        request(listener as? LifecycleOwner, call, object :
            DefaultRequestListener<MYAdsDeliveryResponse>() {
            override fun onSuccess(responseData: MYAdsDeliveryResponse) {
                listener?.deliverySuccess(responseData)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                if (null != listener) {
                    listener.deliveryFailed()
                }
            }
        })
    }

}
