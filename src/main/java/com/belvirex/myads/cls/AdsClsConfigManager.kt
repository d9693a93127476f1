/*
 * Loads the logging configuration for the ad CLS tag and registers it with ClsEventLogManager. A
 * copy cached in SharedPrefsManager is reused while it is under 24 hours old. Otherwise
 * getConfigFromNet sends a queryLogConfig request, decrypts the returned adxUserLog and monitor
 * strings with AESUtil using terminalId as the key, and caches the result with a timestamp. It
 * also caches the IpPointInfo JSON that AdClsLogger reads. initialize stores the user, app and
 * token values that getV3HeaderService puts in request headers, so it must run first.
 */
package com.belvirex.myads.cls

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.util.Log

import com.google.gson.Gson
import com.belvirex.androidmysdk.cls.ClsEventLogManager
import com.belvirex.androidmysdk.cls.Configs
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.myads.network.MYAdsApi
import com.belvirex.common.util.AESUtil
import com.belvirex.ads.utils.CommonUtil
import com.raldatro.lib_common_data.OtherUtil
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.createMainApi
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils

@SuppressLint("CheckResult")
object AdsClsConfigManager {

    private val gson by lazy { Gson() }

    private const val TAG = "ClsConfigManager"

    private var mUserId: String = ""

    private var mAppId: String = ""

    private var mToken: String = ""
    private var mAppVersionName: String = ""
    private var seqNo: String? = null

    private var mApplication: Application? = null

    /**
     * Created lazily once per process by OtherUtil.getStringRandom(16). The same value is sent as
     * terminalId and used as the AES key for the response, so both must come from one process.
     */
    private val terminalId by lazy { OtherUtil.getStringRandom(16) }


    /***本地缓存配置的的key值*/
    private const val LOG_CONFIG = "log_config_ad"


    /**
     * Public because AdClsLogger reads this key to add location fields to each event.
     */
    const val LOG_CONFIG_IP_POINT = "log_config_ip_point"

    const val CLS_TAG = "ad-cls-tag"

    /***       * 从网络获取配置   */
    private fun getClsConfig(callback: (it: ClsConfigResponse) -> Unit) {

        val params = HashMap<String, Any>()

        val header = getV3HeaderService()
        params["header"] = header
        // Keeps the seqno that was sent in this request's header.
        seqNo = header["seqno"] as String?

        params["terminal"] = 2
        params["terminalId"] = terminalId
        val body = RequestUtils.createRequestBody(params)

        // Only success reaches callback. On error the failure is logged and callback never runs,
        // so nothing is registered or cached for that attempt.
        RxRequestUtils.request(createMainApi(MYAdsApi::class).queryLogConfig(2000, body),
                object : DefaultRequestListener<ClsConfigResponse>() {

                    override fun onError(errorCode: String, errorMessage: String?, e: Throwable?) {
                        super.onError(errorCode, errorMessage, e)

                        LogUtils.e(TAG, "getClsConfig-onError: queryLogConfig : $e")

                    }

                    override fun onSuccess(value: ClsConfigResponse) {
                        callback.invoke(value)
                    }

                })
    }

    private fun getConfigFromNet() {
        LogUtils.e(TAG, "getConfigFromNet: queryLogConfig")

        getClsConfig() {
            Log.d(TAG, "code:" + terminalId)
            // Configs are processed only when adxUserLog is present. Without it, monitor is
            // ignored, but ipPointInfo below is still cached.
            if (it.adxUserLog != null) {

                Log.d(TAG, "adx adxUserLog is null :" + (it.adxUserLog == null) + " " + it.adxUserLog)
                var burned: ClsEventLogManager.ClientLogConfig? = null
                it.adxUserLog?.let {
                    Log.d(TAG, "adx data:" + it)
                    val decodedata = AESUtil.decryptCBC(it, terminalId)
                    LogUtils.e(TAG, "getConfigFromNet decode: $decodedata")
                    // A decrypted string that does not start with "{" counts as a failed decode
                    // and is only logged, which leaves burned null.
                    if (decodedata!!.startsWith("{")) {
                        //如果解析成功才保存
                        burned = gson.fromJson(decodedata, ClsEventLogManager.ClientLogConfig::class.java)
                    } else {
                        Log.d(TAG, "decode String:" + decodedata)
                    }
                }
                var monitor: ClsEventLogManager.ClientLogConfig? = null
                it.monitor?.let {
                    val decodedata = AESUtil.decryptCBC(it, terminalId)
                    if (decodedata!!.startsWith("{")) {
                        monitor = gson.fromJson(decodedata, ClsEventLogManager.ClientLogConfig::class.java)
                    } else {
                        Log.d(TAG, "decode String:" + decodedata)
                    }
                }

                // Registering and caching both need a parsed burned config, while monitor may be
                // null. The saved time drives the 24-hour check in initialize.
                burned?.let {


                    SharedPrefsManager.putString(LOG_CONFIG, gson.toJson(ClsConfig(monitor, burned, System.currentTimeMillis())))
                    Log.d(TAG, "ClsEventLogManager.addConfig")
                    ClsEventLogManager.addConfig(CLS_TAG, Configs(monitor, burned))

                }
            }

            if (it.ipPointInfo != null) {

                SharedPrefsManager.putString(LOG_CONFIG_IP_POINT, Gson().toJson(it.ipPointInfo))
            }

        }

    }

    /**
     * Builds a new map on each call from the values saved by initialize. Before initialize runs,
     * those values are empty strings.
     */
    fun getV3HeaderService(): Map<String, Any> {
        val header = HashMap<String, Any>()
        header["seqno"] = CommonUtil.getSeqno()
        header["user_id"] = mUserId
        header["token"] = mToken
        header["package_name"] = mAppId
        header["client_version"] = mAppVersionName
        header["phone_model"] = Build.MODEL
        header["language"] = CommonUtil.getLanguge()
        return header
    }

    /***
     * @param appVersionName app版本号
     * @param userId         用户id
     * @param appId
     * @param token          用户token
     */
    @JvmStatic
    fun initialize(application: Application
                   , userId: String
                   , appId: String
                   , appVersionName: String
                   , token: String) {
        LogUtils.e(TAG, "initialize: queryLogConfig")

        val localconfig = SharedPrefsManager.getString(LOG_CONFIG, "")

        // These values must be set before getConfigFromNet below, because getV3HeaderService reads
        // them to build the request header.
        mUserId = userId

        mAppId = appId

        mToken = token
        mAppVersionName = appVersionName
        mApplication = application

        LogUtils.e(TAG, "initialize config.isNullOrEmpty(): ${localconfig.isNullOrEmpty()}" + " queryLogConfig")

        // With an empty cache a fetch runs. Example: a cache saved 10 hours ago gives 36,000,000
        // ms, which is under 86,400,000, so the cached configs are registered with no network
        // call. After 25 hours a fetch runs instead, and the old cache stays until a new burned
        // config overwrites it.
        if (localconfig.isNullOrEmpty()) {
            getConfigFromNet()
        } else {
            val clsconfig = gson.fromJson(localconfig, ClsConfig::class.java)
            Log.d(TAG, localconfig)
            //超过24小时刷新一次配置
            if (System.currentTimeMillis() - clsconfig.time < 24 * 60 * 60 * 1000L) {
                val burned = clsconfig.burned
                val monitor = clsconfig.monitor
                ClsEventLogManager.addConfig(AdsClsConfigManager.CLS_TAG, Configs(monitor, burned))
            } else {
                //重新获取配置
                getConfigFromNet()
            }
        }
    }

    /**
     * Cached form of both configs, plus the save time in milliseconds that initialize compares
     * against 24 hours.
     */
    data class ClsConfig(var monitor: ClsEventLogManager.ClientLogConfig? = null,
                         var burned: ClsEventLogManager.ClientLogConfig? = null,
                         var time: Long)
}
