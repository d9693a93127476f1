/*
 * Stands in for a SetLockScreenSettingsListener and hands each screen-setting response, with the
 * loading operation and this wrapper, to the SettingHelp's loadingListenerWrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockScreenSettingResp
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockScreenSettingsListener

class LockScreenSettingsWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLockScreenSettingsListener
) : SetLockScreenSettingsListener {
    override fun getResultData(value: SetLockScreenSettingResp) {
        // Forwarding is put inside a lambda, so the original listener runs only when
        // handleSuccessCallback calls it.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(value)
        })
    }
}
