/*
 * Wraps a door-lock communication listener so each result first passes through the setting
 * helper's loadingListenerWrapper before the original listener receives it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.LockCommunicationSetListener
import com.belvirex.androidmysdk.setting.bean.doorlock.LockCommunicationSetResp

class LockCommunicationSetListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: LockCommunicationSetListener
) : LockCommunicationSetListener {

    override fun getResultData(value: LockCommunicationSetResp) {
        // The original gets the value unchanged, and only if handleSuccessCallback runs this
        // lambda.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }

}
