/*
 * Wraps a Wi-Fi info listener so the info response is delivered through the setting helper's
 * handleSuccessCallback before it reaches the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiInfoListener
import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiInfoResp

class WifiInfoListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: GetWifiInfoListener
) : GetWifiInfoListener {

    override fun getResultData(wifiInfoResp: GetWifiInfoResp) {
        // The response object is passed on as received, and this wrapper reads none of its fields.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(wifiInfoResp)
        }
    }
}
