/*
 * Wraps a flash plan time period listener so its response bean goes through SettingHelp's loading
 * listener wrapper for the given loading operation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodResp

/**
 * Hands the result to [original] through SettingHelp's loading listener wrapper.
 */
class FlashPlanTimePeriodWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetFlashPlanTimePeriodListener
) : SetFlashPlanTimePeriodListener {
    override fun getResultData(bean: SetFlashPlanTimePeriodResp) {
        // The block only forwards the bean; it adds no toast, unlike the detection wrappers.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@FlashPlanTimePeriodWrapper) {
            original.getResultData(bean)
        }
    }
}
