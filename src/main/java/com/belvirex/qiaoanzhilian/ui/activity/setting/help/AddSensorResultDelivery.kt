/*
 * Stores one AddSensorResp with its target listener so its delivery can be deferred and run as a
 * () -> Unit.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.sensor.AddSensorListener
import com.belvirex.androidmysdk.setting.bean.sensor.AddSensorResp

/**
 * 监听配网传感器实际消费类
 * @property original AddSensorListener
 * @property bean AddSensorResp
 */
internal class AddSensorResultDelivery(private val original:AddSensorListener,private val bean:AddSensorResp) :()->Unit {
    /**
     * Each invoke forwards the same bean again.
     */
    override fun invoke() {
        original.getResultData(bean)
    }
}
