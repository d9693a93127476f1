/*
 * Wraps a dismantle alarm switch listener so the response bean goes through SettingHelp's loading
 * listener wrapper, keyed by the given operation and by this wrapper instance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorbell.SetDismantleAlarmSwitchListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetDismantleAlarmSwitchResp

/**
 * Hands the result to [original] through SettingHelp's loading listener wrapper.
 */
class DismantleAlarmSwitchWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetDismantleAlarmSwitchListener
) : SetDismantleAlarmSwitchListener {
    override fun getResultData(bean: SetDismantleAlarmSwitchResp) {
        // The bean is handed on as is; this wrapper neither reads nor changes it and shows no
        // toast.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@DismantleAlarmSwitchWrapper) {
            original.getResultData(bean)
        }
    }
}
