/*
 * Receives the outcome of a single MQTT publish for command cmd. Success is only logged. A failure
 * is logged and passed on to SettingMqttHelper, so whatever waits for that command learns that it
 * failed.
 */
package com.belvirex.androidmysdk.setting.help

import com.belvirex.mqttlibrary.MqttPublishCallback
import com.belvirex.sdk.logger.LogUtils

class MqttPublishResultListener(
    private val cmd: Int,
    private val isSet: Boolean
):
    MqttPublishCallback {
    override fun onPublishSuccess() {
        LogUtils.d(SettingMqttHelper.TAG, "消息发布成功: cmd=$cmd ,serverUri = ${SettingMqttHelper.serverUri}")
    }

    override fun onPublishFailure(exception: Throwable) {
        LogUtils.e(SettingMqttHelper.TAG, "MQTT消息发布失败: cmd=$cmd, error=${exception.message}")
        // isSet is passed through unchanged, so the error is reported as a setting reply or as a
        // query reply to match the original request.
        SettingMqttHelper.notifyPublishError(cmd, "MQTT发布失败: ${exception.message}", isSet = isSet)
    }

}
