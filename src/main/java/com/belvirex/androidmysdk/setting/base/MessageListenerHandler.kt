package com.belvirex.androidmysdk.setting.base

import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.GetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingMultiListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleListener
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternTimeListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetWarmLightListener
import com.belvirex.androidmysdk.setting.bean.messagePush.SetMessagePushTypeListener
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetListener
import com.belvirex.androidmysdk.setting.bean.pricacyMask.GetPrivacyMaskListener
import com.belvirex.androidmysdk.setting.bean.rebootCamera.RebootCameraListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecRedMarkListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTypeListener
import com.belvirex.androidmysdk.setting.bean.setting.autoFocus.SetAutoFocusListener
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.bean.setting.safety.ModifySecurityPasswordListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightModeListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SelectWarningVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SetCustomVoiceListener
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.mqttlibrary.MqttCommand
import com.belvirex.sdk.logger.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import messaging.MessageRouter

/**
 * The listeners waiting for a device's answer to a setting command, by command number. A setting
 * call registers its listener (setXxxListener) before it sends the command; the device's answer
 * (over MQTT, or returned by the CGI wrapper) is turned into the listener's answer type and handed
 * to it once, on the main thread.
 */
object MessageListenerHandler {
    private const val TAG = "MYSDK-MQTT-MessageListenerHandler"

    private val waiting = ConcurrentHashMap<Int, Any>()
    private val gson = Gson()

    private fun register(cmd: Int, listener: Any?) {
        if (listener == null) waiting.remove(cmd) else waiting[cmd] = listener
    }

    private fun register(cmds: List<Int>, listener: Any?) = cmds.forEach { register(it, listener) }

    /** Same numbers the settings send for each detection switch (0: the type has none). */
    fun detectionSwitchCmd(type: DetectionTypeEnum): Int = when (type) {
        DetectionTypeEnum.MOVE -> 66338
        DetectionTypeEnum.HUMAN -> 66436
        DetectionTypeEnum.CAR -> 66437
        DetectionTypeEnum.VOICE -> 66374
        DetectionTypeEnum.HUMAN_TRACK -> 66479
        DetectionTypeEnum.PACKAGE -> 66592
        DetectionTypeEnum.FACE -> 66562
        else -> 0
    }

    fun detectionSensitivityCmd(type: DetectionTypeEnum): Int = when (type) {
        DetectionTypeEnum.MOVE -> 66338
        DetectionTypeEnum.HUMAN -> 88009
        DetectionTypeEnum.CAR -> 88010
        DetectionTypeEnum.VOICE -> 66374
        else -> 0
    }

    fun setGetPresetListener(listener: GetPresetListener?) = register(66486, listener)

    fun setGetPresetMultiListener(listener: GetPresetMultiListener?) = register(66546, listener)

    fun setGetCruiseSettingListener(listener: GetCruiseSettingListener?) = register(66552, listener)

    fun setCruiseSettingListener(listener: SetCruiseSettingListener?) = register(66487, listener)

    fun setCruiseSettingMultiListener(listener: SetCruiseSettingMultiListener?) = register(66551, listener)

    fun setAddPresetListener(listener: AddPresetListener?) = register(66485, listener)

    fun setModifyPresetListener(listener: ModifyPresetListener?) = register(66489, listener)

    fun setSetPresetListener(listener: MovePresetListener?) = register(66491, listener)

    fun setDeletePresetListener(listener: DeletePresetListener?) = register(66490, listener)

    fun setDeletePresetMultiListener(listener: DeletePresetMultiListener?) = register(66548, listener)

    fun setAutoTrackListener(listener: AutoTrackListener?) = register(66402, listener)

    fun setLightPatternListener(listener: SetLightPatternListener?) = register(66435, listener)

    fun setLedStatusListener(listener: LedStatusListener?) = register(66390, listener)

    fun setDetectionSwitchListener(listener: SetDetectionSwitchListener?, detectionTypeEnum: DetectionTypeEnum) =
        register(detectionSwitchCmd(detectionTypeEnum), listener)

    fun setDetectionSensitivityListener(listener: SetDetectionSensitivityListener?, detectionTypeEnum: DetectionTypeEnum) =
        register(detectionSensitivityCmd(detectionTypeEnum), listener)

    fun setWarningVoiceListener(listener: SelectWarningVoiceListener?) = register(66433, listener)

    fun setCustomVoiceListener(listener: SetCustomVoiceListener?) = register(66466, listener)

    fun setSetAutoFocusListener(listener: SetAutoFocusListener?) = register(66459, listener)

    fun setSetAlarmSoundPeriodListener(listener: SetAlarmSoundPeriodListener?) = register(66510, listener)

    fun setLightPatternTimeListener(listener: SetLightPatternTimeListener?) = register(66438, listener)

    fun setSetFlashPlanTimePeriodListener(listener: SetFlashPlanTimePeriodListener?) = register(66515, listener)

    fun setWarmLightListener(listener: SetWarmLightListener?) = register(66434, listener)

    fun setSetStrobeLightModeListener(listener: SetStrobeLightModeListener?) = register(66514, listener)

    fun setSetStrobeLightSwitchListener(listener: SetStrobeLightSwitchListener?) = register(66513, listener)

    fun setModifySecurityPasswordListener(listener: ModifySecurityPasswordListener?) = register(66517, listener)

    fun setMessagePushTypeListener(listener: SetMessagePushTypeListener?) = register(66526, listener)

    fun setMsgPushScheduleListener(listener: MsgPushScheduleListener?) = register(66454, listener)

    fun setRebootCameraListener(listener: RebootCameraListener?) = register(listOf(66371, 66511), listener)

    fun setRecTypeListener(listener: SetRecTypeListener?) = register(66478, listener)

    fun setRecRedMarkListener(listener: SetRecRedMarkListener?) = register(66476, listener)

    fun setSetVideoPlanTimePeriodListener(listener: SetVideoPlanTimePeriodListener?) = register(66450, listener)

    fun setGetPrivacyMaskListener(listener: GetPrivacyMaskListener?) = register(66458, listener)

    fun setFlipMirrorListener(listener: FlipMirrorListener?) = register(MqttCommand.FLIP_MIRROR, listener)

    /** Registers any answer listener for a command (the setters above name the usual ones). */
    fun setListener(cmd: Int, listener: Any?) = register(cmd, listener)

    fun isWaiting(cmd: Int): Boolean = waiting.containsKey(cmd)

    /** A device's answer (JSON with cmd): handed to the listener waiting for that cmd, if any. */
    fun tranSettingResponseEvent(response: String) {
        val json = try {
            JsonParser.parseString(response).asJsonObject
        } catch (e: RuntimeException) {
            LogUtils.w(TAG, "无法解析的设备回复: $response")
            return
        }
        val cmd = json.get("cmd")?.takeIf { it.isJsonPrimitive }?.asInt ?: return
        val listener = waiting.remove(cmd) ?: return
        deliver(listener, json)
    }

    /** A command that could not be sent: its listener gets an answer with status -1. */
    fun notifyError(cmd: Int, error: String) {
        val listener = waiting.remove(cmd) ?: return
        LogUtils.e(TAG, "cmd=$cmd 失败: $error")
        val json = JsonObject()
        json.addProperty("cmd", cmd)
        json.addProperty("status", -1)
        val method = answerMethod(listener) ?: return
        // only answers that carry a status can tell of the failure
        if (PublicMqttRespBean::class.java.isAssignableFrom(method.parameterTypes[0])) {
            deliver(listener, json)
        }
    }

    /** The listener's answer method: getResultData / onResult / the first one-argument method. */
    private fun answerMethod(listener: Any): Method? {
        val methods = listener.javaClass.interfaces.flatMap { it.methods.toList() }
            .filter { it.parameterCount == 1 }
        return methods.firstOrNull { it.name == "getResultData" }
            ?: methods.firstOrNull { it.name == "onResult" }
            ?: methods.firstOrNull()
    }

    private fun deliver(listener: Any, json: JsonObject) {
        val method = answerMethod(listener) ?: return
        val type = method.parameterTypes[0]
        val value = json.get("value")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt ?: json.get("status")?.asInt ?: 0
        val arg: Any = when (type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> value
            FlipMirrorEnum::class.java -> FlipMirrorEnum.fromCode(value)
            else -> gson.fromJson(json, type)
        }
        GlobalHandler.post {
            try {
                method.invoke(listener, arg)
            } catch (e: Exception) {
                LogUtils.e(TAG, "回调失败: ${method.name} ${e.cause ?: e}")
            }
        }
    }

    fun destroy() {
        waiting.clear()
    }
}
