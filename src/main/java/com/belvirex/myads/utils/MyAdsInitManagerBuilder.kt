/*
 * Gathers splash-ad settings into fields with defaults, then build() copies them onto the
 * process-wide MYAdsInitManager. Nullable string setters store "" instead of null. build() needs
 * the application. Any setting left unset overwrites the manager's field with the builder default
 * on every build.
 */
package com.belvirex.myads.utils

import android.app.Application
import android.os.Handler
import android.widget.FrameLayout
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.listener.AdSensorListener

/** Sets up the MYAds manager for a splash screen. */
class MyAdsInitManagerBuilder {
    private var application: Application? = null
    private var appName = ""
    private var wechatAppId = ""
    private var handler: Handler? = null
    /**
     * This value becomes the manager's globalAdsWaitTime in ms. It is sent as each bidding call's
     * Timeout-Millisecond and used as the TopOn splash load timeout.
     */
    private var waitTime = 5000
    private var token = ""
    private var userId = ""
    private var flAd: FrameLayout? = null
    private var firstDeviceUid = ""
    private var callback: OnLoadAdsResultCallback? = null
    private var adsId = ""
    private var sensorListener: AdSensorListener? = null

    fun setApplication(application: Application) = apply { this.application = application }
    fun setAppName(appName: String) = apply { this.appName = appName }
    fun setWechatAppId(wechatAppId: String?) = apply { this.wechatAppId = wechatAppId ?: "" }
    fun setUIHandler(handler: Handler) = apply { this.handler = handler }
    fun setGlobalAdsWaitTime(waitTime: Int) = apply { this.waitTime = waitTime }
    fun setToken(token: String?) = apply { this.token = token ?: "" }
    fun setUserId(userId: String?) = apply { this.userId = userId ?: "" }
    fun setFlAd(flAd: FrameLayout?) = apply { this.flAd = flAd }
    fun setFirstDeviceUid(uid: String?) = apply { this.firstDeviceUid = uid ?: "" }
    fun setOnLoadAdsResultCallback(callback: OnLoadAdsResultCallback) = apply { this.callback = callback }
    fun setAdsId(adsId: String?) = apply { this.adsId = adsId ?: "" }
    fun setSensorEventListener(listener: AdSensorListener) = apply { this.sensorListener = listener }

    fun build(): MYAdsInitManager {
        val app = application ?: throw IllegalStateException("application not set")
        // get() reuses any existing instance, so only the first build's application is ever bound
        // to the manager.
        return MYAdsInitManager.get(app).also {
            it.appName = appName
            it.wechatAppId = wechatAppId
            it.uiHandler = handler
            it.globalAdsWaitTime = waitTime
            it.token = token
            it.userId = userId
            it.flAd = flAd
            it.firstDeviceUid = firstDeviceUid
            it.onLoadAdsResultCallback = callback
            it.sensorListener = sensorListener
            // Marks the delivery config as not yet refreshed for this splash until
            // onDeliverySuccess sets it again.
            it.setAdsConfigRefreshed(false)
            // adsId goes into the companion object, so it is shared by all users of the manager.
            // onDeliverySuccess sends it as positionId.
            MYAdsInitManager.adsId = adsId
        }
    }
}
