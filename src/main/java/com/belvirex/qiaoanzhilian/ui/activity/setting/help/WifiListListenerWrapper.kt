/*
 * Wraps a Wi-Fi list listener so the list response goes through the helper's
 * handleSuccessCallback, together with this operation, before the original listener gets it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiListListener
import com.belvirex.androidmysdk.setting.bean.wifiSetting.WifiListResp

class WifiListListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: GetWifiListListener
) : GetWifiListListener {
    override fun getResultData(wifiListResp: WifiListResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            // The list response is forwarded unchanged, with no filtering or sorting here.
            original.getResultData(wifiListResp)
        }
    }
}
