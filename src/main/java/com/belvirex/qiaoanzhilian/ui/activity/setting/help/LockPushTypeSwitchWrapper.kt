/*
 * Wraps a SetLockPushTypeListener so that its result goes through the SettingHelp's loading
 * handler instead of straight to the wrapped listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushTypeListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushTypeResp

class LockPushTypeSwitchWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLockPushTypeListener
) : SetLockPushTypeListener {
    override fun getResultData(bean: SetLockPushTypeResp) {
        // The wrapped listener sees the response only if this handler runs the lambda, and only at
        // the moment it does.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(bean)
        })
    }
}
