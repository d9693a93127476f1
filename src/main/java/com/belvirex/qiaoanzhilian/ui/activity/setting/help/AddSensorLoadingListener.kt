/*
 * Wraps an AddSensorListener so the sensor result is routed through SettingHelp's loading wrapper
 * along with its LoadingOperation, rather than going straight to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.sensor.AddSensorListener
import com.belvirex.androidmysdk.setting.bean.sensor.AddSensorResp

/**
 * 监听配网传感器类型
 * @property help SettingHelp
 * @property operation LoadingOperation
 * @property original AddSensorListener
 */
class AddSensorLoadingListener(private val help:SettingHelp,private val operation:LoadingOperationManager.LoadingOperation,private val original: AddSensorListener):AddSensorListener {
    override fun getResultData(bean: AddSensorResp) {
        // The original listener is reached only through the AddSensorResultDelivery built here, if
        // the wrapper runs it.
        help.loadingListenerWrapper.handleSuccessCallback(operation,this,AddSensorResultDelivery(original,bean))
    }
}
