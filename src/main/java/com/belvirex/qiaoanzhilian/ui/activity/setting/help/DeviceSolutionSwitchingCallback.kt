/*
 * Adapts a nullable DeviceSolutionSwitchingListener to Callback so switching responses reach it
 * through the Callback type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp

/**
 * 监听设备方案切换
 */
internal class DeviceSolutionSwitchingCallback(private val listener: DeviceSolutionSwitchingListener?) : Callback<DeviceSolutionSwitchingResp> {
    /**
     * Nothing happens when listener is null.
     */
    override fun invoke(resp: DeviceSolutionSwitchingResp) {
        listener?.getResultData(resp)
    }
}
