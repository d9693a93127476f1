/*
 * Decorates a LockDoorRecordModeListener. Door-lock record mode replies go, together with the
 * pending loading operation, to the settings loading handler, and that handler is what decides
 * whether the lambda calls the wrapped listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.LockDoorRecordModeListener
import com.belvirex.androidmysdk.setting.bean.doorlock.LockDoorRecordModeResp

class LockDoorRecordModeWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: LockDoorRecordModeListener
): LockDoorRecordModeListener {
    override fun getResultData(value: LockDoorRecordModeResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(value)
        }
    }
}
