/*
 * Wraps a SetLockOutDoorRemindListener so out-door reminder replies pass through the settings
 * loading handler. That handler is given the pending operation and this wrapper, along with a
 * lambda that forwards the reply.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockOutDoorRemindListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockOutDoorRemindResp

class LockOutDoorRemindWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLockOutDoorRemindListener
): SetLockOutDoorRemindListener {
    override fun getResultData(value: SetLockOutDoorRemindResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(value)
        }
    }
}
