/*
 * Pending answers are kept in one concurrent map from command number to listener. The setters and
 * setListener put an entry there or, with null, remove it, and each answer or error removes the
 * entry before delivering, so a listener hears at most one answer per registration. An incoming
 * answer is parsed, matched by its cmd and passed to the listener's one-argument interface method,
 * which is found by reflection. The argument is built from the JSON according to that method's
 * parameter type, and the call itself is posted to GlobalHandler. Only one listener waits per
 * command, and a second registration replaces the first, which then hears nothing.
 */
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

    /**
     * Maps each command number to its waiting listener; values can be of any listener type, since
     * only the reflected answer method is used to call them.
     */
    private val waiting = ConcurrentHashMap<Int, Any>()
    private val gson = Gson()

    /**
     * Null clears the command, so a caller can drop its listener; a non-null listener replaces any
     * listener already waiting under that number.
     */
    private fun register(cmd: Int, listener: Any?) {
        if (listener == null) waiting.remove(cmd) else waiting[cmd] = listener
    }

    /**
     * The same listener goes under every number, and each entry is removed on its own when its
     * answer comes.
     */
    private fun register(cmds: List<Int>, listener: Any?) = cmds.forEach { register(it, listener) }

    /** Same numbers the settings send for each detection switch (0: the type has none). */
    fun detectionSwitchCmd(type: DetectionTypeEnum): Int = when (type) {
        // MOVE and VOICE map to the same number here and in detectionSensitivityCmd, so their
        // switch and sensitivity listeners share one entry, and the later registration replaces
        // the earlier one.
        DetectionTypeEnum.MOVE -> MqttCommand.MQTTYPE_USER_IPCAM_SETMDSENSITIVE_REQ
        DetectionTypeEnum.HUMAN -> MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_DETECTION_REQ
        DetectionTypeEnum.CAR -> MqttCommand.MQTTYPE_CAR_DETECTION
        DetectionTypeEnum.VOICE -> MqttCommand.MQTTYPE_USER_IPCAM_SET_AUDIO_DETECTION_REQ
        DetectionTypeEnum.CRY -> MqttCommand.MQTTYPE_USER_IPCAM_SET_CRY_DETETION_REQ
        DetectionTypeEnum.HUMAN_TRACK -> MqttCommand.MQTTYPE_USER_IPCAM_SET_PERSON_TRACK
        DetectionTypeEnum.PACKAGE -> MqttCommand.MQTTYPE_USER_IPCAM_SET_PARCEL_DET_REQ
        DetectionTypeEnum.FACE -> MqttCommand.MQTTYPE_USER_IPCAM_SET_FACE_DET_REQ
        else -> 0
    }

    fun detectionSensitivityCmd(type: DetectionTypeEnum): Int = when (type) {
        DetectionTypeEnum.MOVE -> MqttCommand.MQTTYPE_USER_IPCAM_SETMDSENSITIVE_REQ
        DetectionTypeEnum.HUMAN -> MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_DETECTION_SENSITIVITY
        DetectionTypeEnum.CAR -> MqttCommand.MQTTYPE_CAR_SENSITIVITY
        DetectionTypeEnum.VOICE -> MqttCommand.MQTTYPE_USER_IPCAM_SET_AUDIO_DETECTION_REQ
        else -> 0
    }

    /**
     * Each setter below fixes one command number; passing null removes whatever listener waits for
     * it.
     */
    fun setGetPresetListener(listener: GetPresetListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_PRESET_POSITION_REQ, listener)

    fun setGetPresetMultiListener(listener: GetPresetMultiListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_GET_MULTI_PTZ_PRESET_POSITION_REQ, listener)

    fun setGetCruiseSettingListener(listener: GetCruiseSettingListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_MULTI_GET_CRUISE_SCHEDULE_REQ, listener)

    fun setCruiseSettingListener(listener: SetCruiseSettingListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_CRUISE_SCHEDULE_REQ, listener)

    fun setCruiseSettingMultiListener(listener: SetCruiseSettingMultiListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_MULTI_SET_CRUISE_SCHEDULE_REQ, listener)

    fun setAddPresetListener(listener: AddPresetListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_PTZ_PRESET_POSITION_REQ, listener)

    fun setModifyPresetListener(listener: ModifyPresetListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_CHANGE_PTZ_PRESET_POSITION_REQ, listener)

    fun setSetPresetListener(listener: MovePresetListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_GO_PTZ_PRESET_POSITION_REQ, listener)

    fun setDeletePresetListener(listener: DeletePresetListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_DELETE_PTZ_PRESET_POSITION_REQ, listener)

    fun setDeletePresetMultiListener(listener: DeletePresetMultiListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_MULTI_DELETE_PTZ_PRESET_POSITION_REQ, listener)

    fun setAutoTrackListener(listener: AutoTrackListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ, listener)

    fun setLightPatternListener(listener: SetLightPatternListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH, listener)

    fun setLedStatusListener(listener: LedStatusListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ, listener)

    /**
     * For a type that detectionSwitchCmd maps to 0, the listener is kept under 0, and only an
     * answer with cmd 0 or notifyError(0, ...) takes it.
     */
    fun setDetectionSwitchListener(listener: SetDetectionSwitchListener?, detectionTypeEnum: DetectionTypeEnum) =
        register(detectionSwitchCmd(detectionTypeEnum), listener)

    fun setDetectionSensitivityListener(listener: SetDetectionSensitivityListener?, detectionTypeEnum: DetectionTypeEnum) =
        register(detectionSensitivityCmd(detectionTypeEnum), listener)

    fun setWarningVoiceListener(listener: SelectWarningVoiceListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_SELECTED_ALARM_SOUND, listener)

    fun setCustomVoiceListener(listener: SetCustomVoiceListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_CUSTOMVOICE, listener)

    fun setSetAutoFocusListener(listener: SetAutoFocusListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_VARIABLE_ZOOM_REQ, listener)

    fun setSetAlarmSoundPeriodListener(listener: SetAlarmSoundPeriodListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_SCHEDULE, listener)

    fun setLightPatternTimeListener(listener: SetLightPatternTimeListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE, listener)

    fun setSetFlashPlanTimePeriodListener(listener: SetFlashPlanTimePeriodListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SCHEDULE, listener)

    fun setWarmLightListener(listener: SetWarmLightListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_OPENORCLOSE_YELLOWLIGHT, listener)

    fun setSetStrobeLightModeListener(listener: SetStrobeLightModeListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_MODE, listener)

    fun setSetStrobeLightSwitchListener(listener: SetStrobeLightSwitchListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SWITCH, listener)

    fun setModifySecurityPasswordListener(listener: ModifySecurityPasswordListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD, listener)

    fun setMessagePushTypeListener(listener: SetMessagePushTypeListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE, listener)

    fun setMsgPushScheduleListener(listener: MsgPushScheduleListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_EXT_REQ, listener)

    /**
     * One listener serves both the reboot command and the fixed-time reboot command: an answer to
     * one leaves the other entry waiting until it is answered, replaced or cleared.
     */
    fun setRebootCameraListener(listener: RebootCameraListener?) = register(listOf(MqttCommand.MQTTYPE_USER_IPCAM_REBOOT_SYSTEM_REQ, MqttCommand.MQTTYPE_USER_IPCAM_SET_DEVICE_FIXED_TIME_REBOOT), listener)

    fun setRecTypeListener(listener: SetRecTypeListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE, listener)

    fun setRecRedMarkListener(listener: SetRecRedMarkListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_STANDARD_RED, listener)

    fun setSetVideoPlanTimePeriodListener(listener: SetVideoPlanTimePeriodListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_SET_RECORD_SCHEDULE_EXT_REQ, listener)

    fun setGetPrivacyMaskListener(listener: GetPrivacyMaskListener?) = register(MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_KEY_COVER_STATUS, listener)

    fun setFlipMirrorListener(listener: FlipMirrorListener?) = register(MqttCommand.FLIP_MIRROR, listener)

    /** Registers any answer listener for a command (the setters above name the usual ones). */
    fun setListener(cmd: Int, listener: Any?) = register(cmd, listener)

    /**
     * True while a listener is registered and no answer or error has yet removed it.
     */
    fun isWaiting(cmd: Int): Boolean = waiting.containsKey(cmd)

    /** A device's answer (JSON with cmd): handed to the listener waiting for that cmd, if any. */
    fun tranSettingResponseEvent(response: String) {
        // A reply that is not JSON, or JSON that is not an object (asJsonObject then throws
        // IllegalStateException), is logged and dropped.
        val json = try {
            JsonParser.parseString(response).asJsonObject
        } catch (e: RuntimeException) {
            LogUtils.w(TAG, "无法解析的设备回复: $response")
            return
        }
        // Without a primitive cmd there is nothing to match, so the reply is ignored and not
        // logged.
        val cmd = json.get("cmd")?.takeIf { it.isJsonPrimitive }?.asInt ?: return
        // remove, not get: the listener is taken out before delivery, so a repeated reply with the
        // same cmd finds nothing and is dropped.
        val listener = waiting.remove(cmd) ?: return
        deliver(listener, json)
    }

    /** A command that could not be sent: its listener gets an answer with status -1. */
    fun notifyError(cmd: Int, error: String) {
        // The listener is removed before its type is checked, so a listener that cannot take a
        // status answer is dropped without a call.
        val listener = waiting.remove(cmd) ?: return
        LogUtils.e(TAG, "cmd=$cmd 失败: $error")
        val json = JsonObject()
        json.addProperty("cmd", cmd)
        json.addProperty("status", -1)
        // With no one-argument method there is nothing to call, and the listener is already gone
        // from the map.
        val method = answerMethod(listener) ?: return
        // only answers that carry a status can tell of the failure
        if (PublicMqttRespBean::class.java.isAssignableFrom(method.parameterTypes[0])) {
            // The JSON holds only cmd and status, so Gson leaves every other field of the response
            // bean at its default.
            deliver(listener, json)
        }
    }

    /** The listener's answer method: getResultData / onResult / the first one-argument method. */
    private fun answerMethod(listener: Any): Method? {
        // Only interfaces that the listener's own class declares are searched; getMethods on an
        // interface also includes methods inherited from its super-interfaces. A listener whose
        // interface comes only through a superclass yields no method.
        val methods = listener.javaClass.interfaces.flatMap { it.methods.toList() }
            .filter { it.parameterCount == 1 }
        // The order of preference is getResultData, then onResult, then whichever one-argument
        // method reflection lists first; for example, SetDetectionSwitchListener resolves to
        // getResultData(int).
        return methods.firstOrNull { it.name == "getResultData" }
            ?: methods.firstOrNull { it.name == "onResult" }
            ?: methods.firstOrNull()
    }

    private fun deliver(listener: Any, json: JsonObject) {
        val method = answerMethod(listener) ?: return
        val type = method.parameterTypes[0]
        // value is used when it is a JSON number, otherwise status, otherwise 0:
        // {"cmd":5,"value":2} gives 2, {"cmd":5,"status":-1} gives -1 and {"cmd":5} gives 0. A
        // value that is a string falls through to status.
        val value = json.get("value")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt ?: json.get("status")?.asInt ?: 0
        // The argument follows the parameter type: int or Integer takes that number,
        // FlipMirrorEnum takes FlipMirrorEnum.fromCode of it, and any other type, such as a
        // PublicMqttRespBean subclass, is filled by Gson from the whole JSON object.
        val arg: Any = when (type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> value
            FlipMirrorEnum::class.java -> FlipMirrorEnum.fromCode(value)
            else -> gson.fromJson(json, type)
        }
        // The argument is built on the calling thread and only the invoke is posted, so a Gson
        // mapping error is thrown to the caller of tranSettingResponseEvent or notifyError rather
        // than reaching the listener.
        GlobalHandler.post {
            try {
                method.invoke(listener, arg)
            } catch (e: Exception) {
                // Method.invoke wraps the listener's own exception in InvocationTargetException,
                // so its cause is logged when present; the failure stops here and reaches no
                // caller.
                LogUtils.e(TAG, "回调失败: ${method.name} ${e.cause ?: e}")
            }
        }
    }

    fun destroy() {
        // Waiting listeners are dropped without any call, so callers still awaiting an answer hear
        // nothing.
        waiting.clear()
    }
}
