/*
 * Binds a GetWifiInfoListener to a GetWifiInfoResp it already holds, giving a no-argument function
 * that delivers that stored response when called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiInfoListener
import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiInfoResp

/**
 * 获取WIFI信息回调封装类
 */
class GetWifiInfoCallback(
    private val original: GetWifiInfoListener,
    private val wifiInfoResp: GetWifiInfoResp
) : () -> Unit {
    override fun invoke() {
        // Each call delivers the same stored response again.
        original.getResultData(wifiInfoResp)
    }
}
