/*
 * Wraps a SetPowerModeListener and sends each SetPowerModeResp through SettingHelp's loading
 * handler rather than directly to the wrapped listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp

class PowerModeWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetPowerModeListener
) : SetPowerModeListener {
    override fun getResultData(bean: SetPowerModeResp) {
        // The lambda captures bean, so the wrapped listener gets the very object received here.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(bean)
        })
    }
}
