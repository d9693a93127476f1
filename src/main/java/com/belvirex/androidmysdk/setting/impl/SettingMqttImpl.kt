/*
 * Each setting method registers the caller's listener with MessageListenerHandler and then hands
 * one request to SettingMqttHelper.sendCommand. Registration is keyed either by the command
 * number, through setListener, or through a setter named for the feature. Simple commands are
 * built by the command helper as a bare PublicMqttBean carrying cmd and an optional value. Richer
 * ones are request objects whose cmd is filled in here before registering. isSet is true for
 * writes and false for reads, and some features read and write with the same command number. The
 * target device is the one stored on SettingMqttHelper by doInitDeviceSetting, shared by every
 * call.
 */
package com.belvirex.androidmysdk.setting.impl

import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceListener
import com.belvirex.androidmysdk.setting.bean.samba.AddSambaServiceReq
import com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceListener
import com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceReq
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListListener
import com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceListener
import com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceReq
import com.belvirex.androidmysdk.setting.bean.strategy.BaseSettingStrategy
import com.belvirex.androidmysdk.setting.help.SettingMqttHelper
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsMultiReq
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsReq
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.GetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingMultiListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternListener
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetReq
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiReq
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetReq
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetReq
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetListener
import com.belvirex.androidmysdk.setting.bean.preset.move.MovePresetReq
import com.belvirex.androidmysdk.setting.bean.pricacyMask.GetPrivacyMaskListener
import com.belvirex.mqttlibrary.MqttCommand

/**
 * Device settings over MQTT: each command is the device's MQTT command (cmd + value) published to
 * the device through SettingMqttHelper; the answer reaches the listener through
 * MessageListenerHandler. One instance serves the device last set with doInitDeviceSetting.
 */
object SettingMqttImpl : BaseSettingStrategy() {

    /**
     * The name this object reports as its strategy among the BaseSettingStrategy implementations.
     */
    override fun getStrategyName(): String = "MQTT"

    /**
     * The device is kept on SettingMqttHelper rather than here; calling this again replaces it for
     * every later command.
     */
    override fun doInitDeviceSetting(deviceInfo: MYDeviceInfo) {
        SettingMqttHelper.myDeviceInfo = deviceInfo
    }

    /**
     * Builds a bare request. With no value given, value stays null, which is how the reads below
     * are sent, for example command(MqttCommand.FLIP_MIRROR) for getFlipMirror.
     */
    private fun command(cmd: Int, value: Any? = null): PublicMqttBean {
        val bean = PublicMqttBean()
        bean.cmd = cmd
        bean.value = value
        return bean
    }

    /**
     * Reading and writing flip/mirror use the same command and the same listener setter; only the
     * value and isSet differ.
     */
    override fun getFlipMirror(listener: FlipMirrorListener?) {
        MessageListenerHandler.setFlipMirrorListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.FLIP_MIRROR), isSet = false)
    }

    override fun setFlipMirror(flipMirrorEnum: FlipMirrorEnum, open: Boolean?, listener: FlipMirrorListener?) {
        MessageListenerHandler.setFlipMirrorListener(listener)
        // The enum's code is the value sent to the device.
        SettingMqttHelper.sendCommand(command(MqttCommand.FLIP_MIRROR, flipMirrorEnum.code), isSet = true)
    }

    /** Types without an MQTT switch send nothing, and their listener is not registered. */
    override fun setDetectionSwitch(value: Int, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionSwitchListener?) {
        // detectionSwitchCmd returns 0 for a type that has no switch command, so 0 is the stop
        // signal here.
        val cmd = MessageListenerHandler.detectionSwitchCmd(detectionTypeEnum)
        if (cmd == 0) {
            unsupported("setDetectionSwitch $detectionTypeEnum")
            return
        }
        MessageListenerHandler.setDetectionSwitchListener(listener, detectionTypeEnum)
        SettingMqttHelper.sendCommand(command(cmd, value), isSet = true)
    }

    /**
     * The sensitivity command is looked up separately from the switch command, so a type may
     * support one and not the other. Each check returns before anything is registered or sent.
     */
    override fun setDetectionSensitivity(value: Int, detectionTypeEnum: DetectionTypeEnum, listener: SetDetectionSensitivityListener?) {
        val cmd = MessageListenerHandler.detectionSensitivityCmd(detectionTypeEnum)
        if (cmd == 0) {
            unsupported("setDetectionSensitivity $detectionTypeEnum")
            return
        }
        // The type is passed along with the listener, unlike the setListener calls that are keyed
        // only by command.
        MessageListenerHandler.setDetectionSensitivityListener(listener, detectionTypeEnum)
        SettingMqttHelper.sendCommand(command(cmd, value), isSet = true)
    }

    /**
     * isOpen is sent unchanged as the command's value; no range is checked here.
     */
    override fun setLedStatus(isOpen: Int, listener: LedStatusListener?) {
        MessageListenerHandler.setLedStatusListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ, isOpen), isSet = true)
    }

    override fun setAutoTrack(isOpen: Int, listener: AutoTrackListener?) {
        MessageListenerHandler.setAutoTrackListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ, isOpen), isSet = true)
    }

    /**
     * The listener is registered under the same command number that is sent, and the request
     * carries no value.
     */
    override fun getSambaServiceList(listener: GetSambaServiceListListener?) {
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_SEARCH_SAMBA_LIST, listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_SEARCH_SAMBA_LIST), isSet = false)
    }

    override fun addSambaService(req: AddSambaServiceReq, listener: AddSambaServiceListener?) {
        // cmd must be set before setListener reads req.cmd. In the other order the listener would
        // be keyed by whatever cmd the request held before. Any cmd the caller put on req is
        // overwritten.
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_ADD_SAMBA
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun modifySambaService(req: ModifySambaServiceReq, listener: ModifySambaServiceListener?) {
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_CHANGE_SAMBA
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun deleteSambaService(sambaName: String, listener: DeleteSambaServiceListener?) {
        // The request is built from the name alone and gets its command below, following the same
        // set-then-register order as addSambaService.
        val req = DeleteSambaServiceReq(sambaName)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_DELETE_SAMBA
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun getSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.GetSensorListener?) {
        // A read of the paired sensor list: no value, isSet false.
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_GET_433_CALL_DEVICE, listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_GET_433_CALL_DEVICE), isSet = false)
    }

    /** Puts the device in pairing mode; it answers status 1 with all its sensors once one has paired. */
    override fun addSensor(listener: com.belvirex.androidmysdk.setting.bean.sensor.AddSensorListener?) {
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_ADD_433_CALL_DEVICE, listener)
        // Sent as a write with no value, under the same command the listener is keyed by.
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_ADD_433_CALL_DEVICE), isSet = true)
    }

    override fun deleteSensor(sensors: List<com.belvirex.androidmysdk.setting.bean.sensor.Sensor433Bean>, listener: com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorListener?) {
        // The list is wrapped as given; an empty list is still sent.
        val req = com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorReq(sensors)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_DEL_433_CALL_DEVICE
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun setMiFi(mifiSwitch: Int, ssid: String?, pwd: String?, listener: com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMifiListener?) {
        // ssid and pwd may be null and go into the request unchanged.
        val req = com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMiFiReq(mifiSwitch, ssid, pwd)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_MIFI_INFO_REQ
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun setFaceAuth(fileLen: String, md5: String, url: String, buzSn: String, userId: String?, listener: com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthListener?) {
        // All five values are passed into the request as given; only userId may be null.
        val req = com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthReq(fileLen, md5, url, buzSn, userId)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_FACEAUTHEN_REG_REQ
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun deleteFaceId(faceIds: List<Int>, listener: com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsListener?) {
        // The ids are sent as given, with no check for an empty list or duplicates.
        val req = com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsReq(faceIds)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_FACEAUTHEN_DEL_REQ
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun facePushSetting(pushAll: Int, pushEn: List<Any>, listener: com.belvirex.androidmysdk.setting.bean.face.FacePushListener?) {
        // pushEn is typed List<Any>, so its element shape is not checked here.
        val req = com.belvirex.androidmysdk.setting.bean.face.FacePushReq(pushAll, pushEn)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_FACE_PUSH_EN_REQ
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    /** A detection type's area: its area command with the area flags and the reserved bytes. */
    override fun setDetectionArea(byteArray: ByteArray?, byteArray1: ByteArray?, detectionTypeEnum: DetectionTypeEnum, listener: com.belvirex.androidmysdk.setting.bean.detection.SetDetectionAreaListener?) {
        // HUMAN, CAR, PET and PACKAGE each have their own area command. Every other type falls to
        // the general motion-area command, so no type is refused here, unlike the switch and
        // sensitivity setters. Example: PET sends MQTTYPE_USER_IPCAM_SET_PETS_DETECTAREA_REQ.
        val cmd = when (detectionTypeEnum) {
            DetectionTypeEnum.HUMAN -> MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_MOTION_AREA_REQ
            DetectionTypeEnum.CAR -> MqttCommand.MQTTYPE_CAR_AREA
            DetectionTypeEnum.PET -> MqttCommand.MQTTYPE_USER_IPCAM_SET_PETS_DETECTAREA_REQ
            DetectionTypeEnum.PACKAGE -> MqttCommand.MQTTYPE_USER_IPCAM_SET_PARCEL_DETECTAREA_REQ
            else -> MqttCommand.MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ
        }
        // Registered under the area command chosen above, so each type's answer is keyed apart.
        MessageListenerHandler.setListener(cmd, listener)
        // The value is a two-key map. A null array stays in the map as a null value, not as a
        // missing key.
        SettingMqttHelper.sendCommand(command(cmd, mapOf("area_enable" to byteArray, "reserved" to byteArray1)), isSet = true)
    }

    override fun setSecurityEnhancePwd(pwd: String, listener: com.belvirex.androidmysdk.setting.bean.setting.safety.ModifySecurityPasswordListener?) {
        // Like the other request-based setters, cmd is set on the request, but the listener goes
        // through a setter of its own rather than setListener.
        val req = com.belvirex.androidmysdk.setting.bean.setting.safety.ModifySecurityPasswordReq(pwd)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD
        MessageListenerHandler.setModifySecurityPasswordListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun setStrobeLightSwitch(enable: Int, listener: com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchListener?) {
        val req = com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchReq(enable)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SWITCH
        MessageListenerHandler.setSetStrobeLightSwitchListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    /** The alarm push switch and its weekly plan travel together (66454); the camera answers them. */
    override fun setPushPlanTimePeriod(enable: Int, schedule: com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean, listener: com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleListener?) {
        // The switch and the schedule are set on one bean through its setters, so both travel in a
        // single request.
        val req = com.belvirex.androidmysdk.setting.bean.home.msgSchedule.PublicMsgPushScheduleBean()
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_EXT_REQ
        req.setMsgpush_enable(enable)
        req.setNewmsg_push_schedule(schedule)
        MessageListenerHandler.setMsgPushScheduleListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun setTimeZone(timeZoneValue: String, listener: com.belvirex.androidmysdk.setting.bean.timeZone.SetTimeZoneListener?) {
        // The zone text is sent as the value unchanged; no format check is made here.
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ, listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ, timeZoneValue), isSet = true)
    }

    override fun commandGetDetectionSwitch(type: DetectionTypeEnum, listener: GetDetectionSwitchListener?) {
        // Uses the same command as setDetectionSwitch, sent with no value and isSet false. A type
        // that has no switch returns before the listener is registered.
        val cmd = MessageListenerHandler.detectionSwitchCmd(type)
        if (cmd == 0) {
            unsupported("commandGetDetectionSwitch $type")
            return
        }
        MessageListenerHandler.setListener(cmd, listener)
        SettingMqttHelper.sendCommand(command(cmd), isSet = false)
    }

    override fun setLightPattern(value: Int, listener: SetLightPatternListener?) {
        // The pattern value is sent with the flood-light switch command.
        MessageListenerHandler.setLightPatternListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH, value), isSet = true)
    }

    /** The lamp's brightness: mode (0 adaptive, 1 manual), level and lamp index (-1 the whole lamp) as the device's fields. */
    override fun setLightBrightness(infraredValue: Int, whiteValue: Int, soundValue: Int, listener: com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessListener?) {
        // The three arguments go into the request in the order given, and none is range-checked
        // here.
        val req = com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessReq(infraredValue, whiteValue, soundValue)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    /** Presets: motor 0 (index null or 0) takes the single-lens command, another motor the multi-lens one with its index as value. */
    private fun sendPresetCommand(req: PublicMqttBean, single: Int, multi: Int, index: Int?, listener: Any?) {
        // Index null or 0 sends the single-lens command and leaves value as it was. Any other
        // index, including a negative one, sends the multi-lens command with the index as value.
        // Example: index 2 sends the multi command with value 2.
        if (index == null || index == 0) req.cmd = single else { req.cmd = multi; req.value = index }
        // Registered after cmd is chosen, so single-lens and multi-lens answers are keyed under
        // different commands.
        MessageListenerHandler.setListener(req.cmd, listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun addPresetPoint(index: Int?, name: String, listener: AddPresetListener?) {
        // Only the name is set on the request; the device's current position is not read here.
        val req = AddPresetReq()
        req.name = name
        sendPresetCommand(req, MqttCommand.MQTTYPE_USER_IPCAM_SET_PTZ_PRESET_POSITION_REQ, MqttCommand.MQTTYPE_USER_IPCAM_SET_MULTI_PTZ_PRESET_POSITION_REQ, index, listener)
    }

    override fun modifyPresetModel(coordinateId: Int, name: String, index: Int?, listener: ModifyPresetListener?) {
        // coordinateId picks the preset to rename; name is its new name.
        val req = ModifyPresetReq()
        req.coordinateID = coordinateId
        req.name = name
        sendPresetCommand(req, MqttCommand.MQTTYPE_USER_IPCAM_CHANGE_PTZ_PRESET_POSITION_REQ, MqttCommand.MQTTYPE_USER_IPCAM_MULTI_CHANGE_PTZ_PRESET_POSITION_REQ, index, listener)
    }

    override fun movePresetModel(coordinateId: Int, index: Int?, listener: MovePresetListener?) {
        // coordinateId picks the preset to move to.
        val req = MovePresetReq()
        req.coordinateID = coordinateId
        sendPresetCommand(req, MqttCommand.MQTTYPE_USER_IPCAM_GO_PTZ_PRESET_POSITION_REQ, MqttCommand.MQTTYPE_USER_IPCAM_MULTI_GO_PTZ_PRESET_POSITION_REQ, index, listener)
    }

    override fun deletePresetModel(coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetListener?) {
        // Always uses the single-lens delete command. The multi-lens variant below carries the
        // motor in the motIndex field, not in value as sendPresetCommand does.
        val req = DeletePresetReq()
        req.ptz_coordinate = coordinateIDList
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_DELETE_PTZ_PRESET_POSITION_REQ
        MessageListenerHandler.setDeletePresetListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun deletePresetModelMulti(motIndex: Int, coordinateIDList: List<PtzCoordinateBean>, listener: DeletePresetMultiListener?) {
        // Unlike the other preset calls, the motor index is an Int that cannot be null and always
        // selects the multi-lens command.
        val req = DeletePresetMultiReq()
        req.motIndex = motIndex
        req.ptz_coordinate = coordinateIDList
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_MULTI_DELETE_PTZ_PRESET_POSITION_REQ
        MessageListenerHandler.setDeletePresetMultiListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun getPresetData(listener: GetPresetListener?) {
        // Single-lens and multi-lens preset lists are read with separate commands and separate
        // listener setters.
        MessageListenerHandler.setGetPresetListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_PRESET_POSITION_REQ), isSet = false)
    }

    override fun getPresetDataMulti(listener: GetPresetMultiListener?) {
        // The multi-lens read of the preset list, registered through its own setter.
        MessageListenerHandler.setGetPresetMultiListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_GET_MULTI_PTZ_PRESET_POSITION_REQ), isSet = false)
    }

    override fun getCruiseSettings(listener: GetCruiseSettingListener?) {
        MessageListenerHandler.setGetCruiseSettingListener(listener)
        // The only cruise read, and it sends the multi-lens get command.
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_MULTI_GET_CRUISE_SCHEDULE_REQ), isSet = false)
    }

    override fun setCruiseSettings(bean: CruiseSettingBean?, listener: SetCruiseSettingListener?) {
        // A null bean becomes a default CruiseSettingBean, so a request is always sent.
        val req = CruiseSettingsReq(bean ?: CruiseSettingBean())
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_CRUISE_SCHEDULE_REQ
        MessageListenerHandler.setCruiseSettingListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun setCruiseSettingsMulti(bean: CruiseSettingBean?, secondBean: CruiseSettingBean?, listener: SetCruiseSettingMultiListener?) {
        // listOfNotNull drops null beans. Both given sends two entries, only the second gives one
        // entry, and both null sends an empty list.
        val req = CruiseSettingsMultiReq(listOfNotNull(bean, secondBean))
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_MULTI_SET_CRUISE_SCHEDULE_REQ
        MessageListenerHandler.setCruiseSettingMultiListener(listener)
        SettingMqttHelper.sendCommand(req, isSet = true)
    }

    override fun getSDCapacity(listener: com.belvirex.androidmysdk.setting.bean.sdCapacity.GetSdCapacityListener?) {
        // A read keyed and sent under the same SD capacity command, with no value.
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_GET_SD_CAPACITY_REQ, listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_GET_SD_CAPACITY_REQ), isSet = false)
    }

    /** The camera's privacy cover (PTZ key cover): value 1 closed, 0 open. */
    override fun getPrivacyMaskStatus(listener: GetPrivacyMaskListener?) {
        // Sent as a read with no value, through the privacy-mask listener setter.
        MessageListenerHandler.setGetPrivacyMaskListener(listener)
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_KEY_COVER_STATUS), isSet = false)
    }

    /** An answer read from its JSON fields (for listeners whose answer is more than one value). */
    fun interface JsonAnswer {
        /**
         * A fun interface, so the lambda in commandGetPirSetting can build one.
         */
        fun getResultData(json: com.google.gson.JsonObject)
    }

    /** The PIR switch and strength the device keeps (the fields its set command carries). */
    override fun commandGetPirSetting(listener: com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener?) {
        // Wraps the typed listener so the handler can pass it the answer JSON. A field missing
        // from the answer reads as 0, so {"pir_on":1} gives onResult(1, 0). A null listener
        // registers null.
        MessageListenerHandler.setListener(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ, listener?.let { l ->
            JsonAnswer { json -> l.onResult(json.get("pir_on")?.asInt ?: 0, json.get("pir_strength")?.asInt ?: 0) }
        })
        // The read goes out under the PIR set command, with no value and isSet false.
        SettingMqttHelper.sendCommand(command(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ), isSet = false)
    }
}
