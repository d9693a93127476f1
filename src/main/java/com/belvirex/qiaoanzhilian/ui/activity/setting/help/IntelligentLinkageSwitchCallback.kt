/*
 * Holds a listener and a response bean together as a no-argument function that can be run later to
 * deliver the bean.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.setting.intelligentLinkage.SetIntelligentLinkSwitchListener

/**
 * Delivers [bean] to [original] when invoked.
 */
class IntelligentLinkageSwitchCallback(private val original: SetIntelligentLinkSwitchListener, private val bean: CommonPublicMqttRespBean) : () -> Unit {
    /**
     * The bean is fixed when the object is built, so each invoke delivers that same bean again.
     */
    override fun invoke() {
        original.getResultData(bean)
    }
}
