/*
 * Wraps an alarm-sound period listener so the set-period response is handed to the setting
 * helper's success handling before the original listener receives it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodResp

class SetAlarmSoundPeriodListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetAlarmSoundPeriodListener
) : SetAlarmSoundPeriodListener {
    override fun getResultData(bean: SetAlarmSoundPeriodResp) {
        // The operation fixed at construction is passed on every call, so one wrapper instance
        // stays tied to one operation.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }

}
