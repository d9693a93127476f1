/*
 * Sends the device web server's CGI requests through one Retrofit service. The service is cached
 * per base URL and rebuilt when CgiJsonUtil.baseUrl changes. Each call builds its parameter map,
 * launches on the owner's lifecycle scope or on an app-wide main-thread scope, and reports to the
 * listener. Most calls count a reply as success only when isOk accepts its result field, but
 * callCig passes any reply through. Any exception thrown inside the coroutine goes to the failure
 * callback.
 */
package com.belvirex.androidmysdk.cgi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvirex.androidmysdk.cgi.bean.DeviceWifi
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener
import com.belvirex.androidmysdk.cgi.listener.DeviceInfoListener
import com.belvirex.androidmysdk.cgi.listener.DeviceNetworkStateListener
import com.belvirex.androidmysdk.cgi.listener.PlatformResultListener
import com.belvirex.androidmysdk.cgi.listener.SendWifiInfoResultListener
import com.belvirex.androidmysdk.cgi.listener.SetAuthKeyResultListener
import com.belvirex.androidmysdk.cgi.listener.SetRtspKeyListener
import com.belvirex.androidmysdk.cgi.listener.SupportResultListener
import com.belvirex.androidmysdk.live.bean.Constant
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.sdk.logger.LogUtils
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The device web server's CGI requests (AP provisioning, local mode): each call runs the
 * CgiApiService request on the owner's lifecycle scope (or an app-wide one) and answers through
 * the listener on the main thread.
 */
object CgiSettingServiceImpl : ICgiSettingService {
    private const val TAG = "MYSDK-CGI"

    /**
     * SupervisorJob stops one failed child from cancelling the whole scope, so later calls without
     * an owner can still launch. Dispatchers.Main runs their listener callbacks on the main
     * thread.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Pairs the base URL a service was built for with that service. The pair is read and replaced
     * without a lock, so concurrent first calls may each build one, and the last write stays
     * cached.
     */
    @Volatile
    private var api: Pair<String, CgiApiService>? = null

    /** The service for the current base-URL setting, rebuilt when the setting changes. */
    private fun api(): CgiApiService {
        // Read once, so the cache key and the Retrofit base URL come from the same value even if
        // the setting changes during the call.
        val base = CgiJsonUtil.baseUrl
        // Reuses the cached service only when it was built for exactly this base string. Pointing
        // baseUrl at another host makes the next call build a fresh client and service.
        api?.takeIf { it.first == base }?.let { return it.second }
        // Uses a 10 s connect timeout and a 15 s read timeout. The interceptor rewrites requests
        // aimed at the device's fixed address to the configured host.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(CgiJsonUtil.deviceAddressInterceptor)
            .build()
        // Retrofit needs a base URL ending in '/', so one is appended. Converter factories are
        // tried in the order they are added, so String results are read as plain text before Gson
        // is asked.
        val service = Retrofit.Builder()
            .baseUrl("$base/")
            .client(client)
            .addConverterFactory(StringConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CgiApiService::class.java)
        api = base to service
        return service
    }

    /** Plain-text bodies for the requests that return String. */
    private object StringConverterFactory : Converter.Factory() {
        /**
         * Returning null for non-String types passes them on to the next factory, Gson.
         */
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    /**
     * lifecycleScope runs on the main thread and is cancelled when the owner is destroyed. Without
     * an owner, the app-wide scope is used, and this object never cancels it.
     */
    private fun scope(owner: LifecycleOwner?): CoroutineScope = owner?.lifecycleScope ?: appScope

    /** The device's result text: "ok" / "success" (or none) means the device took the request. */
    internal fun isOk(result: String?): Boolean =
        result == null || result.equals("ok", true) || result.equals("success", true)

    override fun getAPLanP2PSupport(owner: LifecycleOwner?, listener: SupportResultListener?) {
        scope(owner).launch {
            try {
                val result = api().getAPLanP2PSupport()
                // A null result already passes isOk, so onError here only ever carries a non-null,
                // non-ok text.
                if (isOk(result.result)) listener?.onSuccess(result)
                else listener?.onError(result.result ?: "", null)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getAPLanP2PSupport failed: ${e.message}")
                // Falls back to the exception's class name because the exception's message can be
                // null.
                listener?.onError(e.message ?: e.javaClass.simpleName, null)
            }
        }
    }

    override fun setDeviceLanP2PAuthKey(owner: LifecycleOwner?, appkey: String?, deviceId: String, authKey: String?, listener: SetAuthKeyResultListener?) {
        // A null appkey or authKey becomes an empty string, so the map always holds all three
        // keys.
        val params = hashMapOf("appkey" to (appkey ?: ""), "deviceid" to deviceId, "authkey" to (authKey ?: ""))
        scope(owner).launch {
            try {
                val result = api().setDeviceLanP2PAuthKey(params)
                // Unlike most calls here, both outcomes go to one callback. It gets the ok flag
                // and the device's text, or false and the exception message.
                listener?.onResult(isOk(result.result), result.result)
            } catch (e: Exception) {
                listener?.onResult(false, e.message)
            }
        }
    }

    /**
     * Ownerless overloads like this pass null, so the request runs on the app-wide scope rather
     * than a screen's lifecycle.
     */
    override fun setDeviceLanP2PAuthKey(appkey: String?, deviceId: String, authKey: String?, listener: SetAuthKeyResultListener?) =
        setDeviceLanP2PAuthKey(null, appkey, deviceId, authKey, listener)

    override fun sendWifiInfoToDevice(owner: LifecycleOwner?, channel: String?, wifiName: String, wifiPwd: String, auth: String, deviceId: String, httpVersion: String?, listener: SendWifiInfoResultListener?) {
        // Keys are the device's field names. The Wi-Fi name goes out as ssid, the password as pwd
        // and httpVersion as version. A null channel or version is sent as an empty string.
        val params = hashMapOf(
            "channel" to (channel ?: ""), "ssid" to wifiName, "pwd" to wifiPwd,
            "auth" to auth, "deviceid" to deviceId, "version" to (httpVersion ?: "")
        )
        scope(owner).launch {
            try {
                val result = api().setupWifiInfo(params)
                // onFailure takes no arguments, so the listener cannot tell a device refusal from
                // a network or parse error.
                if (isOk(result.result)) listener?.onSuccess(result) else listener?.onFailure()
            } catch (e: Exception) {
                LogUtils.e(TAG, "setupWifiInfo failed: ${e.message}")
                listener?.onFailure()
            }
        }
    }

    override fun sendWifiInfoToDevice(channel: String?, wifiName: String, wifiPwd: String, auth: String, deviceId: String, httpVersion: String?, listener: SendWifiInfoResultListener?) =
        sendWifiInfoToDevice(null, channel, wifiName, wifiPwd, auth, deviceId, httpVersion, listener)

    /**
     * Changes the device's RTSP (local access) key: deviceId carries the old key, authId the
     * current one and authKey the new one, as the local-mode screens pass them.
     */
    override fun setLocalRtspAuthKey(deviceId: String, authId: String?, authKey: String, listener: SetRtspKeyListener?, owner: LifecycleOwner?) {
        // userkey is CommonUtil.md5 of authId, or of deviceId when authId is null. deviceId is
        // also sent unchanged as oldkey.
        val params = hashMapOf(
            "singleCMD" to "setRtspKey",
            "userid" to Constant.DEFAULT_LAN_P2P_AUTH_NAME,
            "userkey" to CommonUtil.md5(authId ?: deviceId),
            "oldkey" to deviceId,
            "newkey" to authKey
        )
        scope(owner).launch {
            try {
                val result = api().setLocalRtspAuthKey(params)
                if (isOk(result.result)) listener?.onSuccess(result) else listener?.onFailure()
            } catch (e: Exception) {
                listener?.onFailure()
            }
        }
    }

    override fun getDeviceNetworkState(channel: String?, listener: DeviceNetworkStateListener?) =
        getDeviceNetworkState(null, channel, listener)

    override fun getDeviceNetworkState(owner: LifecycleOwner?, channel: String?, listener: DeviceNetworkStateListener?) {
        // A null channel is sent as an empty string, not left out.
        val params = hashMapOf("channel" to (channel ?: ""))
        scope(owner).launch {
            try {
                val result = api().getDeviceNetWorkState(params)
                if (isOk(result.result)) listener?.onSuccess(result) else listener?.onFailure()
            } catch (e: Exception) {
                listener?.onFailure()
            }
        }
    }

    override fun getDevicePlatformInfo(deviceWifi: DeviceWifi, wifiName: String?, wifiPwd: String?, listener: PlatformResultListener?) =
        getDevicePlatformInfo(null, deviceWifi, wifiName, wifiPwd, listener)

    /** The add-device screens pass the account's region id and the device type in the last two. */
    override fun getDevicePlatformInfo(owner: LifecycleOwner?, deviceWifi: DeviceWifi, wifiName: String?, wifiPwd: String?, listener: PlatformResultListener?) {
        // The network's ssid, mac and pwd come from deviceWifi, each null becoming empty. The two
        // string parameters land in region and devtype, so the argument order decides which is
        // which.
        val params = hashMapOf(
            "ssid" to (deviceWifi.ssid ?: ""), "mac" to (deviceWifi.mac ?: ""), "pwd" to (deviceWifi.pwd ?: ""),
            "region" to (wifiName ?: ""), "devtype" to (wifiPwd ?: "")
        )
        scope(owner).launch {
            try {
                val result = api().getDevicePlatformInfo(params)
                if (isOk(result.result)) listener?.onSuccess(result) else listener?.onFailure()
            } catch (e: Exception) {
                listener?.onFailure()
            }
        }
    }

    override fun getDeviceInfo(channel: String, params: Map<String, String>, listener: DeviceInfoListener?) =
        getDeviceInfo(null, channel, params, listener)

    override fun getDeviceInfo(owner: LifecycleOwner?, channel: String, params: Map<String, String>, listener: DeviceInfoListener?) {
        scope(owner).launch {
            try {
                // channel is passed to the service separately from the query map, and params goes
                // through unchanged.
                val result = api().getDeviceInfo(channel, params)
                if (isOk(result.result)) listener?.onSuccess(result) else listener?.onFailure()
            } catch (e: Exception) {
                listener?.onFailure()
            }
        }
    }

    override fun callCig(owner: LifecycleOwner?, url: String, querys: Map<String, String>?, listener: CallCgiResultListener?) {
        scope(owner).launch {
            try {
                // A null map selects the service method without query parameters. An empty map
                // still goes through the query overload.
                val result = if (querys == null) api().callCgi(url) else api().callCgi(url, querys)
                // There is no isOk check here, so any text the device returns counts as success.
                listener?.onSuccess(result)
            } catch (e: Exception) {
                LogUtils.e(TAG, "callCgi $url failed: ${e.message}")
                listener?.onFailure()
            }
        }
    }

    /**
     * Runs on the app-wide scope because no owner is given.
     */
    override fun callCig(url: String, querys: Map<String, String>?, listener: CallCgiResultListener?) =
        callCig(null, url, querys, listener)
}
