/*
 * Wraps a ClearHistoryVideoListener so the clear-history result goes through SettingHelp's loading
 * wrapper with its LoadingOperation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.samba.ClearHistoryVideoListener

/**
 * 清除设备历史视屏类型
 */
class ClearHistoryVideoLoadingListener(private val help:SettingHelp, private val operation:LoadingOperationManager.LoadingOperation, private val original:ClearHistoryVideoListener):ClearHistoryVideoListener {
    override fun getResultData(bean: CommonPublicMqttRespBean) {
        // Delivery to original is packed into ClearHistoryVideoResultDelivery and left to
        // handleSuccessCallback.
        help.loadingListenerWrapper.handleSuccessCallback(operation,this,ClearHistoryVideoResultDelivery(original,bean))
    }
}
