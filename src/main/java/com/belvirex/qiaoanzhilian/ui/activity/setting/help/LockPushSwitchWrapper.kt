/*
 * Decorates a SetLockPushSwitchListener, routing lock push-switch replies through
 * help.loadingListenerWrapper before they are passed to the caller's listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushSwitchListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushSwitchResp

class LockPushSwitchWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLockPushSwitchListener
): SetLockPushSwitchListener {
    override fun getResultData(value: SetLockPushSwitchResp) {

        // Replacing this call with a direct original.getResultData would bypass the loading
        // handler entirely, unlike every other wrapper in this package.
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(value)
        }

    }
}
