/*
 * Obtains the client log configuration for ClsEventLogManager and caches it in shared preferences
 * for up to a day. initialize uses the cached ClsConfig while it is younger than 24 hours.
 * Otherwise it calls getConfigFromNet, which requests the config through getClsConfig and
 * AES-decrypts the buried and monitor fields with terminalId. getConfigFromNet then parses each
 * field as ClientLogConfig. Only when both parse does it store them with a timestamp and
 * initialize the log manager. If either is missing or is not JSON, nothing is initialized on that
 * path.
 */
package com.belvirex.biz_am

import android.util.Log
import com.google.gson.Gson
import com.belvirex.androidmysdk.cls.ClsEventLogManager
import com.belvirex.androidmysdk.cls.ClsEventLogManager.ClientLogConfig
import com.belvirex.androidmysdk.cls.Configs
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.common.AccountManager
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AESUtil
import com.belvirex.common.util.AppUtil
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.raldatro.lib_common_data.OtherUtil
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse

object ClsConfigManager {
    val gson by lazy {
        Gson()
    }
    private const val LOG_CONFIG = "log_config"
    private const val TAG = "ClsConfigManager"
    /**
     * Generated once per process and used both as the id sent with the request and as the
     * decryption key, so the same value must serve both.
     */
    val terminalId by lazy {
        OtherUtil.getStringRandom(16)
    }
    private var seqNo: String? = null


    private fun getClsConfig(block: (ClsConfigResponse) -> Unit) {
        val params: MutableMap<String, Any> = HashMap()
        val apphead = HeaderHelper.getV3HeaderService()
        params["header"] = apphead
        seqNo = apphead["seqno"] as String?

        params["terminal"] = 2
        params["terminalId"] = terminalId
        RxRequestUtils.request(
            RequestUtils.createMainApi(AMApiV3::class.java)
                .queryClientLogConfig(RequestUtils.createRequestBody(params)),
            object : DefaultRequestListener<ClsConfigResponse>() {
                override fun onSuccess(response: ClsConfigResponse?) {
                    // A null response skips the callback, so no config is stored or applied.
                    response ?: return
                    block(response)
                }
            }
        )
    }

    data class ClsConfig(
        var monitor: ClientLogConfig? = null,
        var burned: ClientLogConfig? = null,
        var time: Long
    )

    private fun getConfigFromNet(appId: String) {
        getClsConfig {
            Log.d(TAG, "config response received")
            // 解密并解析数据
            val burnedConfig = it.buried?.let { burned ->
                AESUtil.decryptCBC(burned, terminalId)!!
            }?.let { decodeString ->
                if (decodeString.startsWith("{")) {
                    gson.fromJson(decodeString, ClientLogConfig::class.java)
                } else {
                    Log.d(TAG, "decode String:$decodeString")
                    null
                }
            }
            val monitorConfig = it.monitor?.let { monitor ->
                AESUtil.decryptCBC(monitor, terminalId)!!
            }?.let { decodeString ->
                if (decodeString.startsWith("{")) {
                    gson.fromJson(decodeString, ClientLogConfig::class.java)
                } else {
                    Log.d(TAG, "decode String:$decodeString")
                    null
                }
            }

            // Both configs are required, so if one is null the previous cache is left as it was.
            if (monitorConfig != null && burnedConfig != null) {
                SharedPrefsManager.putString(LOG_CONFIG, gson.toJson(ClsConfig(monitorConfig, burnedConfig, System.currentTimeMillis())))
                ClsEventLogManager.initialize(AccountManager.getUserId(), AppUtil.getOaid(), appId)
                ClsEventLogManager.setMainConfig(Configs(monitorConfig, burnedConfig))
            }
        }
    }

    @JvmStatic
    fun initialize(appId: String) {
        val configStr = SharedPrefsManager.getString(LOG_CONFIG, "")
        if (configStr.isNullOrEmpty()) {
            getConfigFromNet(appId)
        } else {
            val config = gson.fromJson(configStr, ClsConfig::class.java)
            Log.d(TAG, configStr)
            // 24*60*60*1000 is 86,400,000 ms, so a cache written that long ago or more is fetched
            // again.
            if (System.currentTimeMillis() - config.time >= 24 * 60 * 60 * 1000) {
                getConfigFromNet(appId)
            } else {
                ClsEventLogManager.initialize(AccountManager.getUserId(), AppUtil.getOaid(), appId)
                ClsEventLogManager.setMainConfig(Configs(config.monitor, config.burned))
            }
        }
    }
}
