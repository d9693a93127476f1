/*
 * Wraps an AddSambaServiceListener so the Samba result passes through SettingHelp's loading
 * wrapper together with the LoadingOperation it belongs to.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceListener

/**
 * 添加Samba服务监听类型
 * @property help SettingHelp
 * @property operation LoadingOperation
 * @property original AddSambaServiceListener
 */
class AddSambaServiceLoadingListener(private val help:SettingHelp,private val operation:LoadingOperationManager.LoadingOperation,private val original: AddSambaServiceListener): AddSambaServiceListener {
    /**
     * Called with the MQTT response, but does not call original itself.
     */
    override fun getResultData(bean: CommonPublicMqttRespBean) {
        // Passes this wrapper rather than original as the listener, and packs original with the
        // bean into a delivery that forwards it when invoked.
        help.loadingListenerWrapper.handleSuccessCallback(operation,this,AddSambaServiceResultDelivery(original,bean))
    }
}
