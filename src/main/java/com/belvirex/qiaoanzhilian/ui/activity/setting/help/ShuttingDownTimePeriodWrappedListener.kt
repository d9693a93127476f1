/*
 * Implements the shutting-down time period listener by routing each result through the SettingHelp
 * loading listener wrapper, along with the loading operation it was created for.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetShuttingDownTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetShuttingDownTimePeriodResp

class ShuttingDownTimePeriodWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetShuttingDownTimePeriodListener
): SetShuttingDownTimePeriodListener {
    override fun getResultData(bean: SetShuttingDownTimePeriodResp) {
        // The original listener is called only from inside this lambda, so handleSuccessCallback
        // decides whether it runs.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }

}
