/*
 * Decorates a DeleteSensorListener so its result goes through the SettingHelp loading-listener
 * wrapper, tied to the given loading operation, before the original listener gets it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorListener
import com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorResp

/**
 * DeleteSensorListener装饰器
 */
class DeleteSensorListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: DeleteSensorListener
) : DeleteSensorListener {
    
    override fun getResultData(bean: DeleteSensorResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // Runs inside handleSuccessCallback's block, so delivery depends on that method
            // calling it.
            original.getResultData(bean)
        }
    }
}
