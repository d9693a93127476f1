/*
 * Opens the night-vision install description page for a VAS response that has a page_url, passing
 * a JSON payload whose device_network is "4g" or "wifi".
 */
package com.belvirex.qiaoanzhilian.ali.router

import com.google.gson.Gson
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.bean.v2.pay.VasPageRespone
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity

internal object MixStacksManagerToNightVisionDescribe : (VasPageRespone?) -> Unit {
    override fun invoke(respone: VasPageRespone?) {
        respone ?: return
        if (respone.page_url.isNullOrEmpty()) return
        val activity = MixStacksManager.activity
        val title = activity?.getString(R.string.light_mode_install_describe)
        val map = HashMap<String, String>()
        // A null mEntity throws here; the title may be null when MixStacksManager.activity is
        // null.
        map["device_network"] = if (NewDeviceConfig.is4GDevice(MixStacksManager.mEntity!!.mDevice)) "4g" else "wifi"
        val data = Gson().toJson(map)
        CommonProblemActvity.startWith(MixStacksManager.activity, respone.page_url, title, data)
    }
}
