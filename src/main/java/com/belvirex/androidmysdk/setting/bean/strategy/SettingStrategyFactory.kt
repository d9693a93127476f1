/*
 * Chooses and prepares the settings transport for a device. The public getSettingStrategy resolves
 * the type, maps it to one of three shared instances, and calls initDeviceSetting on that instance
 * before returning it, so callers always receive an instance already set up for the given device.
 */
package com.belvirex.androidmysdk.setting.bean.strategy

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.setting.iface.MYSettingInterface
import com.belvirex.androidmysdk.setting.impl.SettingCgiImpl
import com.belvirex.androidmysdk.setting.impl.SettingMqttImpl
import com.belvirex.androidmysdk.setting.impl.SettingP2pImpl

object SettingStrategyFactory {

    private fun getStrategyType(
        info: MYDeviceInfo,
        type: SettingStrategyType?
    ): SettingStrategyType {
        // An explicit type always wins. A null type falls back to P2P for local-mode devices and
        // to MQTT for all others.
        return if (info.isLocalMode) {
            type ?: SettingStrategyType.P2P
        } else type ?: SettingStrategyType.MQTT
    }

    fun getSettingStrategy(deviceInfo: MYDeviceInfo, type: SettingStrategyType?): MYSettingInterface {
        val type = getStrategyType(deviceInfo, type)
        val settingStrategy = getSettingStrategy(type)
        // This runs on every call, even when the same instance was handed out before.
        settingStrategy.initDeviceSetting(deviceInfo)
        return settingStrategy
    }

    private fun getSettingStrategy(type: SettingStrategyType): MYSettingInterface {
        return when (type) {
            SettingStrategyType.MQTT -> SettingMqttImpl
            SettingStrategyType.P2P -> SettingP2pImpl
            SettingStrategyType.CGI -> SettingCgiImpl
        }
    }
}
