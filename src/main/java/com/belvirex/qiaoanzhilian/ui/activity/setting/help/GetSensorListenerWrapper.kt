/*
 * Decorates a GetSensorListener so the sensor response goes through the SettingHelp
 * loading-listener wrapper for the given operation before it reaches the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.sensor.GetSensorListener
import com.belvirex.androidmysdk.setting.bean.sensor.GetSensorResp

/**
 * GetSensorListener装饰器
 */
class GetSensorListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: GetSensorListener
) : GetSensorListener {
    
    override fun getResultData(bean: GetSensorResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // Delivered only when handleSuccessCallback runs this block.
            original.getResultData(bean)
        }
    }
}
