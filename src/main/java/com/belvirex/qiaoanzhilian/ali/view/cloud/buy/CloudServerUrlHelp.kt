package com.belvirex.qiaoanzhilian.ali.view.cloud.buy

import android.app.Activity
import android.content.Intent
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.belvirex.sdk.http.HttpConfig

/**
 * The H5 pages of the paid services, served under the business server the app is set to
 * (HttpConfig.qaServerUrl), and opening one of them in the H5 page screen.
 */
object CloudServerUrlHelp {
    /** The clause page of the smart-intercom (TweCall) package; set by [getCloudServerUrl]. */
    @JvmStatic
    var twecallUrl: String = ""

    /** Takes the page addresses from the server now in use. */
    @JvmStatic
    fun getCloudServerUrl(activity: Activity?) {
        val base = HttpConfig.qaServerUrl
        twecallUrl = (if (base.endsWith("/")) base else "$base/") + "h5/twecall/clause.html"
    }

    @JvmStatic
    fun toH5Page(activity: Activity, title: String?, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(activity, CloudToH5Activity::class.java)
        intent.putExtra("page_url", url)
        intent.putExtra("page_title", title)
        activity.startActivity(intent)
    }
}
