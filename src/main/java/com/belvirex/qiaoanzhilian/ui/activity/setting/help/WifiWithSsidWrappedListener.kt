/*
 * Routes a WiFi setting response through the SettingHelp loading listener wrapper, handing it the
 * loading operation and this wrapper, and forwards the response unchanged to the original
 * listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.wifiSetting.SetWifiListener
import com.belvirex.androidmysdk.setting.bean.wifiSetting.SetWifiResp

class WifiWithSsidWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetWifiListener
): SetWifiListener {
    override fun getResultData(setWifiResp: SetWifiResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(setWifiResp)
        }
    }
}
