/*
 * Holds a clear-history MQTT response and its listener, and forwards the response only when
 * invoked as a () -> Unit.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.samba.ClearHistoryVideoListener

/**
 * 清除设备历史视屏实际消费类
 */
internal class ClearHistoryVideoResultDelivery(
    private val original:ClearHistoryVideoListener,
    private val bean: CommonPublicMqttRespBean
) : ()->Unit {
    /**
     * Runs again on every call.
     */
    override fun invoke() {
        original.getResultData(bean)
    }
}
