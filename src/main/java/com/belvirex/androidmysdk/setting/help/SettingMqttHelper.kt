package com.belvirex.androidmysdk.setting.help

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler
import com.belvirex.mqttlibrary.MqttBasicHelp
import com.belvirex.mqttlibrary.MqttConstant
import com.belvirex.sdk.logger.LogUtils

/**
 * Sends setting commands to the current device over MQTT: to its topic qaiot/mqtt/<deviceId> on
 * its cluster's broker (serverUri), after waking a low-power device (SettingWakeUpHelp). A command
 * that cannot go out is reported to the listener waiting for it.
 */
object SettingMqttHelper {
    const val TAG = "MYSDK-MQTT-SettingMqttHelper"

    @Volatile
    var myDeviceInfo: MYDeviceInfo? = null

    val serverUri: String?
        get() = myDeviceInfo?.serverUri

    /** isSet: the command changes a setting (false: it reads one). */
    fun sendCommand(bean: PublicMqttBean, isSet: Boolean, doorbellSet: Boolean? = null) {
        val info = myDeviceInfo
        val uri = info?.serverUri
        val topic = info?.deviceId?.takeIf { it.isNotEmpty() }?.let { MqttConstant.PUBLISH_TOPIC_PRE + it }
        val msg = MqttJsonSerializer.serialize(bean)
        if (info == null || uri.isNullOrEmpty()) {
            notifyPublishError(bean.cmd, "设备未初始化或无MQTT地址", isSet)
            return
        }
        LogUtils.d(TAG, "发送设置命令: cmd=${bean.cmd}, device=${info.deviceId}")
        SettingWakeUpHelp.wakeUpDevice(
            info, topic, uri,
            listener = WakeUpPublishListener(msg, bean.cmd, isSet, doorbellSet, topic, uri)
        )
    }

    fun publishMessageWithCallback(msg: String, cmd: Int, isSet: Boolean, topic: String?, uri: String?) {
        MqttBasicHelp.publishMessage(msg, topic, uri, MqttPublishResultListener(cmd, isSet))
    }

    fun notifyPublishError(cmd: Int, error: String, isSet: Boolean) {
        LogUtils.e(TAG, "设置命令未送达: cmd=$cmd, isSet=$isSet, $error")
        MessageListenerHandler.notifyError(cmd, error)
    }
}
