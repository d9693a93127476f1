/*
 * Sends a single "statistical_user_behavior" monitor event to CLS logstore "4". It carries app,
 * device and ad-platform info for a logged-in user.
 */
package com.belvirex.biz_am.util

import com.google.gson.Gson
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.basic.app.BasicApplication
import com.belvirex.common.AccountManager
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AppUtil

object ReportUtils {

    //统计用户行为
    @JvmStatic
    fun statisticalUserBehavior() {
        // Nothing is sent when the token is empty, which gates the event on a logged-in session.
        if (AccountManager.getToken().isNotEmpty()) {
            val map: MutableMap<String, Any> = HashMap()
            map["header"] = HeaderHelper.getV3Header2()
            map["appPackageName"] = BasicApplication.getAppContext().packageName
            map["appClientVersion"] = AppUtil.getAppVersionName()
            map["osVersion"] = AppUtil.getSystemVersion()
            map["phoneModelName"] = AppUtil.getPhoneModel()
            map["mobilePhoneBrand"] = AppUtil.getBrand()

            var adSourceName = AccountManager.getAdSupplier()
            map["polymerizationAdvertisingPlatform"] = adSourceName
            // The third-party platform field is always sent as an empty string.
            map["thirdPartyAdvertisingPlatform"] = ""

            // The whole map, including the nested header, goes into param_0 as one JSON string; no
            // param_1 is passed.
            val json = Gson().toJson(map)
            MainEventClsLogger.reportEvent(
                logstore = "4",
                eventId = "statistical_user_behavior",
                param_0 = json,
                eventSaveType = "monitor"
            )
        }
    }

}
