/*
 * Links a wake-up result to the setting publish that was waiting for it. The listener keeps the
 * message, command and MQTT target captured before the wake. It publishes through
 * SettingMqttHelper once the device is online, and otherwise reports a failure for actualCmd.
 */
package com.belvirex.androidmysdk.setting.help

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.sdk.logger.LogUtils

class WakeUpPublishListener(
    private val msg: String,
    private val actualCmd: Int,
    private val isSet: Boolean,
    private val doorbellSet: Boolean?,
    private val topic: String?,
    private val uri: String?
) : SettingWakeUpHelp.WakeUpDeviceListener {
    override fun deviceOnline(online: Boolean) {
        LogUtils.d(SettingMqttHelper.TAG, "设备是否在线 = $online")
        if (online) {
            SettingMqttHelper.publishMessageWithCallback(msg, actualCmd, isSet, topic, uri)
        } else {
            // 特殊处理：门铃设备 + 省电模式
            if (SettingMqttHelper.myDeviceInfo?.isDoorBellDevice() == true
                && SettingMqttHelper.myDeviceInfo?.powerSavingMode == true) {
                // A doorbell in power-saving mode is reported only when doorbellSet is true. In
                // that case the message itself is the error text and isSet is forced to true.
                // Otherwise nobody is notified.
                if(doorbellSet == true) {
                    LogUtils.d(SettingMqttHelper.TAG, "门铃设备 & 省电模式 走服务器上报")
                    SettingMqttHelper.notifyPublishError(actualCmd, msg, true)
                }
            } else {
                LogUtils.e(SettingMqttHelper.TAG, "设备唤醒失败，无法发送MQTT消息: cmd=$actualCmd")
                // Every other device gets a generic not-online error, with the caller's isSet.
                SettingMqttHelper.notifyPublishError(actualCmd, "设备不在线或唤醒失败", isSet = isSet)
            }
        }
    }

}
