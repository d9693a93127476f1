/*
 * Wraps a SetLightTimePeriodListener so light time-period plan replies are delivered through
 * help.loadingListenerWrapper rather than straight to the wrapped listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodResp

class LightTimePeriodWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLightTimePeriodListener
): SetLightTimePeriodListener {

    override fun getResultData(bean: SetLightTimePeriodResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // This is the same bean instance the wrapper received, and nothing here depends on its
            // contents.
            original.getResultData(bean)
        }
    }
}
