/*
 * Routes the integer result of a LowBatteryStopRecordStatusListener through the SettingHelp's
 * loading handler, tied to a single loading operation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.iface.LowBatteryStopRecordStatusListener

class LowBatteryStopRecordSwitchWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: LowBatteryStopRecordStatusListener
) : LowBatteryStopRecordStatusListener {
    override fun getResultData(code: Int) {
        // loadingListenerWrapper is read from help each time a result arrives, not when the
        // wrapper is built.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(code)
        })
    }
}
