/*
 * Defers handing a CommonPublicMqttRespBean to an AddSambaServiceListener until this function
 * object is invoked.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceListener

/**
 * 添加Samba服务实际消费类
 * @property original AddSambaServiceListener
 * @property bean CommonPublicMqttRespBean
 */
internal class AddSambaServiceResultDelivery(private val original:AddSambaServiceListener,private val bean: CommonPublicMqttRespBean):()->Unit{
    /**
     * Forwards the stored bean as it is; nothing here checks it.
     */
    override fun invoke() {
        original.getResultData(bean)
    }
}
