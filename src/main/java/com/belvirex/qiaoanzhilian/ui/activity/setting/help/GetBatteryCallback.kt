/*
 * Adapts a nullable GetBatteryListener into a (BatteryResp) -> Unit function for places that
 * expect a plain lambda.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener

/**
 * 获取电池信息回调封装类
 */
class GetBatteryCallback(private val listener: GetBatteryListener?) : (BatteryResp) -> Unit {
    override fun invoke(batteryResp: BatteryResp) {
        // If the listener is null, nothing happens.
        listener?.getResultData(batteryResp)
    }
}
