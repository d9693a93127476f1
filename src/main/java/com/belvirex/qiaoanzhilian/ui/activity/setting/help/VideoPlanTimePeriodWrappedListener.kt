/*
 * Wraps a video plan time period listener so that the loading operation and the wrapper itself are
 * handed to the SettingHelp loading listener wrapper with each result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodResp

class VideoPlanTimePeriodWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetVideoPlanTimePeriodListener
): SetVideoPlanTimePeriodListener {
    override fun getResultData(bean: SetVideoPlanTimePeriodResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
