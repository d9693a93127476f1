/*
 * Puts the settings loading handler in front of a SetLockNightModelListener, so lock night-model
 * replies can reach the caller's listener only via handleSuccessCallback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockNightModelListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockNightModelResp

class LockNightModelWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLockNightModelListener
): SetLockNightModelListener {
    override fun getResultData(value: SetLockNightModelResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // The lambda captures value, so the handler needs no argument of its own to forward
            // it.
            original.getResultData(value)
        }
    }
}
