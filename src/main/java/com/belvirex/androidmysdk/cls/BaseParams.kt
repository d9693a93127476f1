/*
 * Builds the common map each CLS record starts from. It is evaluated fresh on every call, so the
 * ids, version and millisecond timestamp are current. Burned records also get the network's IP
 * attribution when BaseApplication holds it, while monitor records get only the common set. The
 * LinkedHashMap keeps keys in insertion order.
 */
package com.belvirex.androidmysdk.cls

import android.os.Build
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.util.AppUtils
import java.util.TimeZone

/**
 * Fields every CLS record carries, read at the moment the record is made.
 */
internal object BaseParams {

    private fun common(): MutableMap<String, String> = linkedMapOf(
        "app_id" to ClsEventLogManager.appId,
        "user_id" to ClsEventLogManager.userId,
        "app_card_id" to ClsEventLogManager.appCardID,
        "app_version" to AppUtils.appVersion,
        "app_package" to AppUtils.appPackageName,
        "os" to "Android",
        "os_version" to (Build.VERSION.RELEASE ?: ""),
        "phone_model" to (Build.MODEL ?: ""),
        "time_zone" to TimeZone.getDefault().id,
        "time" to System.currentTimeMillis().toString()
    )

    fun createBaseBurnParams(): MutableMap<String, String> {
        // Each call returns a new mutable map, so callers can add keys without touching later
        // records.
        val params = common()
        // The IP attribution of the current network, once the app has fetched it.
        BaseApplication.configNetworkInfo?.let { info ->
            info.networkIp?.let { params["ip"] = it }
            info.carrier?.let { params["carrier"] = it }
            info.countryCode?.let { params["countryCode"] = it }
            info.ipProvince?.let { params["province"] = it }
            info.ipCity?.let { params["city"] = it }
        }
        return params
    }

    fun createBaseMonitorParams(): MutableMap<String, String> = common()
}
