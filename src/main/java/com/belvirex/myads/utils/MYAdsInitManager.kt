package com.belvirex.myads.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.belvirex.ads.bean.MYAdsApplyForBean
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.myads.bean.MYAdsApplyResponse
import com.belvirex.myads.bean.MYAdsDeliveryResponse
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.bean.MYAdsRequestResponse
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.cls.AdClsLogger
import com.belvirex.myads.listener.AdSensorListener
import com.belvirex.myads.listener.TAKUATSplashExListener
import com.belvirex.myads.network.MYAdsReportImpl
import com.belvirex.sdk.logger.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.sqrt

/**
 * The app's own ad system (MYAds) on the splash: it asks the ad centre which ad sources serve the
 * splash position (delivery), applies for them (applyFor), requests the API ads among them and
 * shows the best one, or hands over to TopOn. SDK sources (GDT, Baidu, Kuaishou) are not loaded by
 * this class; an ad source that does not load counts as no fill in the reports.
 *
 * Results go back as codes: 0 = go on to the next screen, 1 = try TopOn.
 */
class MYAdsInitManager private constructor(val application: Application) {

    companion object {
        private const val TAG = "MYAdsInitManager"
        /** The delivery config the ad centre sent last, and when (AdDisplayUtil reads it). */
        const val KEY_ADS_CONFIG = "my_ads_config_info"
        const val KEY_ADS_CONFIG_TIME = "my_ads_config_time"
        const val YOULIANGHUI_SDK_VERSION = "4.610.1480"
        const val BAIDU_SDK_VERSION = "9.371"
        const val KUAISHOU_SDK_VERSION = "3.3.69"
        /** API ad source types (the others are SDK sources). */
        private val API_SOURCE_TYPES = setOf(1, 2)

        private var instance: MYAdsInitManager? = null

        /** Loaded ads by position id. */
        @JvmStatic
        val adsMap: MutableMap<String?, MYAdsLoadedBean> = HashMap()
        @JvmStatic
        var adsConfigInfo: MYAdsDeliveryResponse.Data? = null
        @JvmStatic
        var adsId: String = ""
        @JvmStatic
        var belvirexAdxId: String = ""
        @JvmStatic
        var shakeSensitivity: Int = 15
        @JvmStatic
        var countryCode: String = "CN"
        @JvmStatic
        var baiduSdkInitSuccess = false
        @JvmStatic
        var youLiangHuiSdkInitSuccess = false
        @JvmStatic
        var kaiShouSdkInitSuccess = false
        private var clickReported = false
        private var commonParams: MutableMap<String, Any> = HashMap()

        @JvmStatic
        fun get(application: Application): MYAdsInitManager =
            instance ?: MYAdsInitManager(application).also { instance = it }

        /** The fields every ad report carries (the app's request header). */
        @JvmStatic
        fun getCommonParams(): Map<String, Any> = commonParams

        @JvmStatic
        fun getIsClickReported(): Boolean = clickReported

        @JvmStatic
        fun setClickReported(reported: Boolean) {
            clickReported = reported
        }
    }

    init {
        // the ad SDK's host application, by which the slot tables pick this app's slots (JAAdSlotConfigManager)
        com.belvirex.ads.MYAdsManager.getInstance().application = application
    }

    // ---- set by MyAdsInitManagerBuilder ----
    var appName: String = ""
    var wechatAppId: String = ""
    var uiHandler: Handler? = null
    var globalAdsWaitTime: Int = 5000
    var token: String = ""
    var userId: String = ""
    var flAd: FrameLayout? = null
    var firstDeviceUid: String = ""
    var onLoadAdsResultCallback: OnLoadAdsResultCallback? = null
    var sensorListener: AdSensorListener? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var adsConfigRefreshed = false
    private var cacheDeliveryResponse: MYAdsDeliveryResponse? = null
    private var deliveryResponse: MYAdsDeliveryResponse? = null
    private var applyForList: MutableList<MYAdsApplyForBean> = ArrayList()
    private val loadedList: MutableList<MYAdsLoadedBean> = ArrayList()
    private var maxApiBean: MYAdsLoadedBean? = null
    private var requestResponse: MYAdsRequestResponse? = null
    private var atSplashAd: ATSplashAd? = null
    private var adExit = false
    private var beenExposure = false
    private var screenWidth = 1080
    private var screenHeight = 1920
    private var sensorManager: SensorManager? = null
    private var shakeListener: SensorEventListener? = null
    var downMillis = 0L
    var upMillis = 0L
    var downX = 0f
    var downY = 0f
    var upX = 0f
    var upY = 0f

    /** The log tag, for the helpers that log on this manager's behalf. */
    internal val TAG: String get() = Companion.TAG

    /**
     * An API ad's monitor URL with its macros filled: the ad's price, its image's width and
     * height, how long it shows (ms) and the time now (ms).
     */
    fun setReplaceParameters(url: String, price: String?, width: Int, height: Int, millisInFuture: Long): String =
        url.replace("__PRICE__", price ?: "")
            .replace("__WIDTH__", width.toString())
            .replace("__HEIGHT__", height.toString())
            .replace("__DURATION__", millisInFuture.toString())
            .replace("__TS__", System.currentTimeMillis().toString())

    fun getAdsConfigRefreshed(): Boolean = adsConfigRefreshed

    fun setAdsConfigRefreshed(refreshed: Boolean) {
        adsConfigRefreshed = refreshed
    }

    fun getCacheDeliveryResponse(): MYAdsDeliveryResponse? = cacheDeliveryResponse

    fun setCacheDeliveryResponse(response: MYAdsDeliveryResponse?) {
        cacheDeliveryResponse = response
    }

    fun setHeaderMap(header: Map<String, Any>) {
        commonParams = HashMap(header)
    }

    fun setAdExit(exit: Boolean) {
        adExit = exit
    }

    fun setIsBeenExposure(exposed: Boolean) {
        beenExposure = exposed
    }

    fun getMaxApiBean(): MYAdsLoadedBean? = maxApiBean

    fun getMYAdsRequestResponse(): MYAdsRequestResponse? = requestResponse

    fun getSureAd(): MYAdsRequestResponse.SureAd? = requestResponse?.data?.sureAd

    fun getATSplashAd(): ATSplashAd? = atSplashAd

    /** Ad size: the screen width and the height left above the bottom logo strip. */
    fun initWidthHeight(activity: Activity, bottomLogoHeight: Float) {
        val dm = activity.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = (dm.heightPixels - bottomLogoHeight).toInt()
    }

    /** Whether every ad source of the delivery is an API source (no SDK source to bid against). */
    fun isOnlyApiList(): Boolean {
        val list = adsConfigInfo?.adSourceList ?: return false
        return list.isNotEmpty() && list.all { it.adSourceType in API_SOURCE_TYPES }
    }

    /** Asks the ad centre for the splash position's ad sources. */
    fun getDeliveryData(param: Map<String, Any>, listener: MYAdsBiddingListener) {
        MYAdsReportImpl.get(application)?.getAdsDeliveryData(Gson().toJson(param), globalAdsWaitTime, listener)
    }

    /**
     * The delivery config arrived (from the ad centre or the cache). Without ad sources the flow
     * goes to TopOn (1); otherwise the sources are applied for. Before the screen is ready the
     * answer is kept for it.
     */
    fun onDeliverySuccess(readyForAttach: Boolean, response: MYAdsDeliveryResponse, listener: MYAdsBiddingListener, callback: (Int) -> Unit) {
        adsConfigRefreshed = true
        deliveryResponse = response
        loadedList.clear()
        maxApiBean = null
        val data = response.data
        if (data != null && !data.isFrom) {
            SharedPrefsManager.putString(KEY_ADS_CONFIG, Gson().toJson(data))
            SharedPrefsManager.putLong(KEY_ADS_CONFIG_TIME, System.currentTimeMillis())
        }
        adsConfigInfo = data
        if (!readyForAttach) {
            cacheDeliveryResponse = response
            return
        }
        val sources = data?.adSourceList
        if (sources.isNullOrEmpty()) {
            callback(1)
            return
        }
        val params = HashMap<String, Any>(commonParams.let { mapOf("header" to it) })
        params["positionId"] = adsId
        params["sourceIds"] = sources.sortedByDescending { it.adSourcePrice }.map { it.adSourceId }
        MYAdsReportImpl.get(application)?.getAdsApplyForData(Gson().toJson(params), globalAdsWaitTime, listener)
    }

    /**
     * The applied-for sources: the API ones are requested, the best loaded one becomes the max API
     * bean, and the screen decides through customFunction. With nothing to apply for, TopOn (1).
     */
    fun onApplySuccess(response: MYAdsApplyResponse, resultCallback: OnLoadAdsResultCallback, callback: (Int) -> Unit) {
        val applied = response.data
        if (applied.isNullOrEmpty()) {
            callback(1)
            return
        }
        applyForList = applied.map { MYAdsApplyForBean(it.sourceId, it.segmentId, it.sourceRequestId, it.segmentRequestId) }.toMutableList()
        val apiSourceIds = adsConfigInfo?.adSourceList?.filter { it.adSourceType in API_SOURCE_TYPES }?.map { it.adSourceId }?.toSet() ?: emptySet()
        val apiApplied = applyForList.filter { it.sourceId in apiSourceIds }
        val report = MYAdsReportImpl.get(application)
        if (apiApplied.isEmpty() || report == null) {
            resultCallback.customFunction()
            return
        }
        scope.launch {
            for (apply in apiApplied) {
                val params = HashMap<String, Any?>()
                params["header"] = commonParams
                params["sourceId"] = apply.sourceId
                params["sourceRequestId"] = apply.sourceRequestId
                params["segmentId"] = apply.segmentId
                params["width"] = screenWidth
                params["height"] = screenHeight
                val bean = report.getApiAdsData(application, Gson().toJson(params), globalAdsWaitTime, loadedList,
                    applyForList, isOnlyApiList(), resultCallback).await()
                if (bean.loadAdsSuccess && (maxApiBean == null || bean.price > maxApiBean!!.price)) {
                    maxApiBean = bean
                }
            }
            if (!adExit) resultCallback.customFunction()
        }
    }

    /**
     * Shows the API ad: its image over the splash background (the screen's countdown starts once
     * the image is in), the ad label and, for shake ads, the shake hint. Without an image: 0.
     */
    fun onRequestSuccess(
        response: MYAdsRequestResponse, tvAd: AppCompatTextView?, ivBackground: ImageView?, defaultViewLayout: RelativeLayout?,
        flAd: FrameLayout?, rlBottomLogo: RelativeLayout?, rlShake: RelativeLayout?, lineShake: LinearLayout?,
        gifImageView: AppCompatImageView?, shakeGif: Int, tvClick: AppCompatTextView?, millisInFuture: Long,
        requestListener: RequestListener<Drawable>, callback: (Int) -> Unit
    ) {
        requestResponse = response
        val ad = response.data?.sureAd?.ad
        val url = ad?.image?.url ?: ad?.img?.url ?: ad?.srcUrls?.firstOrNull()
        if (ivBackground == null || TextUtils.isEmpty(url)) {
            callback(0)
            return
        }
        defaultViewLayout?.visibility = View.VISIBLE
        flAd?.visibility = View.GONE
        ivBackground.visibility = View.VISIBLE
        rlBottomLogo?.visibility = View.VISIBLE
        tvAd?.visibility = View.VISIBLE
        tvClick?.visibility = View.VISIBLE
        if (sensorListener != null && rlShake != null) {
            rlShake.visibility = View.VISIBLE
            lineShake?.visibility = View.VISIBLE
            gifImageView?.let { Glide.with(it).asGif().load(shakeGif).into(it) }
            startShake()
        }
        LogUtils.d(TAG, "show api ad for ${millisInFuture}ms: $url")
        Glide.with(ivBackground).load(url).listener(requestListener).into(ivBackground)
    }

    private fun startShake() {
        val manager = application.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
                if (sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > shakeSensitivity) {
                    sensorListener?.onShake()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager = manager
        shakeListener = listener
    }

    /** Loads the TopOn splash for the placement; onLoadStart runs as the load begins. */
    fun loadTopOn(activity: Activity, placementId: String, listener: TAKUATSplashExListener, onLoadStart: Runnable) {
        onLoadStart.run()
        val splash = ATSplashAd(activity, placementId, object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) = listener.onAdLoaded(isTimeout)
            override fun onAdLoadTimeout() = listener.onAdLoadTimeout()
            override fun onNoAdError(adError: AdError?) = listener.onNoAdError(adError)
            override fun onAdShow(entity: ATAdInfo?) = listener.onAdShow(entity)
            override fun onAdClick(entity: ATAdInfo?) = listener.onAdClick(entity)
            override fun onAdDismiss(entity: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) = listener.onAdDismiss(entity, splashAdExtraInfo)
        }, globalAdsWaitTime)
        atSplashAd = splash
        splash.loadAd()
    }

    /** Reports what each ad source loaded (material report). */
    fun adsMaterialReport() {
        if (loadedList.isNotEmpty()) MYAdsReportImpl.get(application)?.getTrackMaterialAds(loadedList)
    }

    /** Reports the bidding: every loaded source lost unless it is the max bean (or won is false for all). */
    fun allSdkAdsBiddingReport(won: Boolean) {
        if (loadedList.isEmpty()) return
        loadedList.forEach { it.biddingResult = if (won && it === maxApiBean) 0 else 1 }
        MYAdsReportImpl.get(application)?.getTrackBiddingAds(loadedList, commonParams)
    }

    /** The API ad won: it is reported as the winner, the others as losers. */
    fun adsApiSuccessBiddingReport(winner: MYAdsLoadedBean) {
        loadedList.forEach { it.biddingResult = if (it === winner) 0 else 1 }
        MYAdsReportImpl.get(application)?.getTrackBiddingAds(loadedList, commonParams)
    }

    /** A click on the API ad: reports it (once), fires the ad's click monitors, then tells the screen. */
    fun uploadClickAction(sureAd: MYAdsRequestResponse.SureAd?, response: MYAdsRequestResponse?, onReported: (String, String, Int) -> Unit,
                          onMonitor: (MYAdsLoadedBean) -> Unit, interactive: Int) {
        val bean = maxApiBean ?: return
        onReported(sureAd?.sourceId ?: "", sureAd?.sc ?: "", interactive)
        if (response?.data?.sureAd?.ad?.clickUrl?.isNotEmpty() == true) onMonitor(bean)
        AdClsLogger.reportEvent(false, "2", "adx_click", "app_start", Gson().toJson(mapOf("interactive" to interactive)), Gson().toJson(commonParams))
    }

    /** Opens the ad's landing page (or its target URL) in the splash's web view. */
    fun loadWebUrl(webView: WebView, sureAd: MYAdsRequestResponse.SureAd?) {
        val ad = sureAd?.ad ?: return
        val url = ad.landing ?: ad.targetUrl ?: return
        webView.loadUrl(url)
    }

    /** Ad init outcome for the client log (1 ok, 2 failed). */
    fun clsReportAdsInit(status: Int) {
        AdClsLogger.reportEvent(false, "4", "adx_init", "app_start", status.toString(), Gson().toJson(commonParams))
    }

    /** Stops the shake sensor and drops the loaded TopOn splash. */
    fun destroy() {
        shakeListener?.let { sensorManager?.unregisterListener(it) }
        shakeListener = null
        atSplashAd = null
    }
}
