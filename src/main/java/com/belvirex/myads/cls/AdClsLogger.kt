/*
 * Reports a single analytics event through ClsLogger under the ad CLS tag, with the terminal,
 * event type, event id, spm_b and two free parameters. Location fields come from IpPointInfo JSON
 * that AdsClsConfigManager caches in SharedPrefsManager. They are added only after that manager
 * has stored them.
 */
package com.belvirex.myads.cls

import com.google.gson.Gson
import com.belvirex.androidmysdk.cls.ClsLogger
import com.belvirex.basic.data.prefs.SharedPrefsManager

object AdClsLogger {

    /**
     * 访问
     */
    const val EVENT_TYPE_VISIT_0 = "0"

    /**
     * 曝光
     */
    const val EVENT_TYPE_EXPOSURE_1 = "1"

    /**
     * 点击
     */
    const val EVENT_TYPE_CLICK_2 = "2"

    /**
     * 使用中
     */
    const val EVENT_TYPE_USE_3 = "3"

    /**
     * 拓展信息
     */
    const val EVENT_TYPE_EXTEND_4 = "4"

    /**
     * The flag only picks the terminal value: true reports "H5" and false reports "Android".
     * param_0 and param_1 default to empty strings.
     */
    @JvmStatic
    @JvmOverloads
    fun reportEvent(
        flag: Boolean = false,
        event_type: String,
        event_id: String,
        spm_b: String,
        param_0: String = "",
        param_1: String = ""
    ) {
        val ipJson = SharedPrefsManager.getString(AdsClsConfigManager.LOG_CONFIG_IP_POINT, "")!!

        // An empty cached string means no location has been stored yet, so ipPointInfo stays null
        // and the location params are skipped.
        var ipPointInfo: ClsConfigResponse.IpPointInfo? = null
        if (ipJson.isNotEmpty()) {
            ipPointInfo = Gson().fromJson(ipJson, ClsConfigResponse.IpPointInfo::class.java)
        }
        ClsLogger.tag(AdsClsConfigManager.CLS_TAG).typeBurned()
            .addParam("terminal", if (flag) "H5" else "Android")
            .addParam("event_type", event_type)
            .addParam("event_id", event_id)
            .addParam("spm_b", spm_b)
            .addParam("param_0", param_0)
            .addParam("param_1", param_1)
            .apply {
                // run makes IpPointInfo the receiver, while addParam still resolves to the builder
                // from apply, so each location field joins this same event before trace() is
                // called.
                ipPointInfo?.run {
                    addParam("ip", ip)
                    addParam("carrier", carrier)
                    addParam("countryCode", countryCode)
                    addParam("province", province)
                    addParam("city", city)
                }
            }.trace()
    }
}
