/*
 * Sends camera setting commands to a device as JSON strings, all on behalf of the "CGI" setting
 * strategy. Nearly every method follows one path: it builds a request bean (or a map from
 * PublicMqttBean.toMap), stamps an MqttCommand code and payload on it, serializes it with
 * MqttJsonSerializer or Gson, registers the caller's listener with MessageListenerHandler and
 * hands the string to SettingCgiHelper.sendDeviceSetCmd. No method here waits for or parses a
 * reply; listeners hear back only through MessageListenerHandler. doInitDeviceSetting sets the
 * shared device state, and a few inputs make a method return without sending or registering
 * anything.
 */
package com.belvirex.androidmysdk.setting.impl

import com.google.gson.Gson
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.GetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingListener
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingMultiListener
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleListener
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.PublicMsgPushScheduleBean
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.LightScheduleBean
import com.belvirex.androidmysdk.setting.bean.lightPattern.PublicMqttLightPatternTimeBean
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternTimeListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetWarmLightListener
import com.belvirex.androidmysdk.setting.bean.messagePush.PublicMqttMessagePushTypeBean
import com.belvirex.androidmysdk.setting.bean.messagePush.SetMessagePushTypeListener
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
import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean
import com.belvirex.androidmysdk.setting.bean.rebootCamera.RebootCameraListener
import com.belvirex.androidmysdk.setting.bean.rebootCamera.TimingRestartBean
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecRedMarkListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTypeListener
import com.belvirex.androidmysdk.setting.bean.setting.autoFocus.SetAutoFocusListener
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.bean.setting.safety.ModifySecurityPasswordListener
import com.belvirex.androidmysdk.setting.bean.setting.safety.ModifySecurityPasswordReq
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightModeListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightModeReq
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchReq
import com.belvirex.androidmysdk.setting.bean.strategy.BaseSettingStrategy
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetAlarmSoundPeriodReq
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetFlashPlanTimePeriodReq
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetLightTimePeriodReq
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodListener
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetVideoPlanTimePeriodReq
import com.belvirex.androidmysdk.setting.bean.warningVoice.CustomVoiceEnum
import com.belvirex.androidmysdk.setting.bean.warningVoice.SelectWarningVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SetCustomVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SetCustomVoiceReq
import com.belvirex.androidmysdk.setting.bean.warningVoice.WarningVoiceEnum
import com.belvirex.androidmysdk.setting.help.SettingCgiHelper
import com.belvirex.androidmysdk.setting.help.MqttJsonSerializer
import com.belvirex.androidmysdk.util.toMap
import com.belvirex.mqttlibrary.MqttCommand
import com.belvirex.sdk.logger.LogUtils

/**
 * Singleton strategy, so deviceInfo and the SettingCgiHelper uid it sets are shared by every
 * caller in the process; a second device initialised here replaces the first for all later calls.
 */
object SettingCgiImpl:BaseSettingStrategy() {
    private val TAG = "MYSDK-SETTING-SettingCgiImpl"
    /**
     * The fixed name "CGI" is what distinguishes this strategy from other BaseSettingStrategy
     * implementations.
     */
    override fun getStrategyName(): String = "CGI"
    /**
     * Null until doInitDeviceSetting runs; it holds only the most recently initialised device.
     */
    private var deviceInfo:MYDeviceInfo? = null

    /**
     * Must run before the senders below: sendDeviceSetCmd receives only the message string, so the
     * device uid is supplied beforehand through SettingCgiHelper.currentDeviceUid.
     */
    override fun doInitDeviceSetting(deviceInfo:MYDeviceInfo) {
        this.deviceInfo = deviceInfo
        // Overwrites any uid set earlier, so commands sent after this call belong to the new
        // device's context.
        SettingCgiHelper.currentDeviceUid = deviceInfo.deviceId
    }

    override fun getPresetData(listener: GetPresetListener?) {
        // The listener is registered before the command goes out, so it is already in place when
        // MessageListenerHandler dispatches the reply; the same order holds in the other senders
        // here.
        MessageListenerHandler.setGetPresetListener(listener)
        val successPtzCoordinatePublicMqttBean = PublicMqttBean()
        successPtzCoordinatePublicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_PRESET_POSITION_REQ
        // The request carries only cmd, so MqttJsonSerializer is enough; no preset fields are sent
        // for a read.
        val msg = MqttJsonSerializer.serialize(successPtzCoordinatePublicMqttBean)
        LogUtils.i(TAG,"获取云台预置位 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    override fun getPresetDataMulti(listener: GetPresetMultiListener?) {
        val bean = PublicMqttBean()
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_GET_MULTI_PTZ_PRESET_POSITION_REQ
        // Registration here sits after the bean is built but still before sendDeviceSetCmd, which
        // is the order that matters.
        MessageListenerHandler.setGetPresetMultiListener(listener)
        val msg = MqttJsonSerializer.serialize(bean)
        LogUtils.i(TAG,"获取云台预置位, cmd = ${bean.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }


    override fun getCruiseSettings(listener: GetCruiseSettingListener?) {
        MessageListenerHandler.setGetCruiseSettingListener(listener)
        val publicMqttBean = PublicMqttBean()
        // The read uses the MULTI_GET cruise command even in this single-listener getter, while
        // setCruiseSettings below writes with the single SET command.
        publicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_MULTI_GET_CRUISE_SCHEDULE_REQ
        val msg = MqttJsonSerializer.serialize(publicMqttBean)
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }


    override fun setCruiseSettings(bean: CruiseSettingBean?, listener: SetCruiseSettingListener?) {
        // A null bean returns before the listener is registered and before anything is sent, so
        // that listener is never called by this method.
        if(bean == null)
            return
        // toMap turns the bean into a mutable map so keys that PublicMqttBean does not declare can
        // be added; Gson then writes each map entry as a JSON field, e.g. {"cmd": <code>,
        // "cruise_setting": {...}} plus whatever fields toMap produced.
        val publicMqttBean = PublicMqttBean().toMap()
        publicMqttBean["cmd"] = MqttCommand.MQTTYPE_USER_IPCAM_SET_CRUISE_SCHEDULE_REQ
        publicMqttBean["cruise_setting"] = bean
        val msg = Gson().toJson(publicMqttBean)
        MessageListenerHandler.setCruiseSettingListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(msg)

    }



    override fun setCruiseSettingsMulti(bean: CruiseSettingBean?,secondBean: CruiseSettingBean?, listener: SetCruiseSettingMultiListener?) {
        if(bean == null)
            return
        val publicMqttBean = PublicMqttBean().toMap()
        publicMqttBean["cmd"] = MqttCommand.MQTTYPE_USER_IPCAM_MULTI_SET_CRUISE_SCHEDULE_REQ
        // The payload list always has exactly two entries in the order bean, secondBean; only the
        // first is checked for null above.
        publicMqttBean["cruise_setting"] = arrayListOf(bean,secondBean)
        val msg = Gson().toJson(publicMqttBean)
        MessageListenerHandler.setCruiseSettingMultiListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(msg)

    }


    override fun setLightBrightness(
        cmd: Int,
        brightness: Int,
        maxBright: Int,
        listener: SetLightBrightnessListener?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * cgi增加预置位, 预留索引, 多球机预留
     * */
    override fun addPresetPoint(index: Int?, name: String, listener: AddPresetListener?) {
        // Only the name and command are placed on the request; the device is left to choose the
        // new preset's position and id.
        MessageListenerHandler.setAddPresetListener(listener)
        val ptzCoordinateCurpublicMqttBean = AddPresetReq()
        // cmd
        ptzCoordinateCurpublicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_PTZ_PRESET_POSITION_REQ
        // name
        ptzCoordinateCurpublicMqttBean.setName(name)
        // Gson serializes the whole AddPresetReq, including the name set just above, rather than
        // going through MqttJsonSerializer.
        val msg = Gson().toJson(ptzCoordinateCurpublicMqttBean)
        LogUtils.i(TAG,"新增云台预置位 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * cgi修改预置位, index多索引使用 预置点名称
     * */
    override fun modifyPresetModel(coordinateId: Int, name: String, index: Int?, listener: ModifyPresetListener?) {
        MessageListenerHandler.setModifyPresetListener(listener)
        val ptzCoordinateCurpublicMqttBean = ModifyPresetReq()
        // name
        ptzCoordinateCurpublicMqttBean.setName(name)
        // cmd
        ptzCoordinateCurpublicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_CHANGE_PTZ_PRESET_POSITION_REQ
        //coordinateID
        ptzCoordinateCurpublicMqttBean.setCoordinateID(coordinateId)
        val msg = Gson().toJson(ptzCoordinateCurpublicMqttBean)
        LogUtils.i(TAG,"修改云台预置点 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * cgi移动到指定预置点, index多索引使用
     * */
    override fun movePresetModel(coordinateId: Int, index: Int?, listener: MovePresetListener?) {
        // Moving uses the handler's setSetPresetListener slot, not a move-specific one, so a
        // pending listener in that slot is replaced.
        MessageListenerHandler.setSetPresetListener(listener)
        val ptzCoordinateCurpublicMqttBean = MovePresetReq()
        // cmd
        ptzCoordinateCurpublicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_GO_PTZ_PRESET_POSITION_REQ
        // Only the command and the coordinate id are sent, so the device turns to whatever
        // position it stored under that id.
        ptzCoordinateCurpublicMqttBean.setCoordinateID(coordinateId)
        val msg = Gson().toJson(ptzCoordinateCurpublicMqttBean)
        LogUtils.i(TAG,"转动到指定云台预置点 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * cgi删除预置点, 预置点列表
     * */
    override fun deletePresetModel(
        coordinateIDList: List<PtzCoordinateBean>,
        listener: DeletePresetListener?
    ) {
        MessageListenerHandler.setDeletePresetListener(listener)
        val ptzCoordinateCurpublicMqttBean = DeletePresetReq()
        // cmd
        ptzCoordinateCurpublicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_DELETE_PTZ_PRESET_POSITION_REQ
        // The whole list is sent in one request, so several presets are removed by a single
        // command and answered through one listener.
        ptzCoordinateCurpublicMqttBean.setPtz_coordinate(coordinateIDList)
        val msg = Gson().toJson(ptzCoordinateCurpublicMqttBean)
        LogUtils.i(TAG,"删除预置点 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    override fun deletePresetModelMulti(
        motIndex: Int,
        coordinateIDList: List<PtzCoordinateBean>,
        listener: DeletePresetMultiListener?
    ) {
        val req = DeletePresetMultiReq()
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_MULTI_DELETE_PTZ_PRESET_POSITION_REQ
        // motIndex names which unit of a multi-unit camera the deletion targets, alongside the
        // same coordinate list shape as deletePresetModel.
        req.setMotIndex(motIndex)
        req.setPtz_coordinate(coordinateIDList)
        val message = Gson().toJson(req)
        LogUtils.i(TAG,"删除多球机预置点, cmd = ${req.cmd}")
        // Registered after serialization but before the send, keeping the listener in place ahead
        // of any reply.
        MessageListenerHandler.setDeletePresetMultiListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(message)
    }

    /**
     * cgi自动追踪开关, cgi为"value",不为"status"
     * */
    override fun setAutoTrack(value: Int, listener: AutoTrackListener?) {
        MessageListenerHandler.setAutoTrackListener(listener)
        val track_switch_enable_publicMqttBean = PublicMqttBean()
        track_switch_enable_publicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ
        // The switch state travels in the generic value field of PublicMqttBean.
        track_switch_enable_publicMqttBean.value = value
        val msg = MqttJsonSerializer.serialize(track_switch_enable_publicMqttBean)
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * cgi设置灯光模式
     * */
    override fun setLightPattern(value: Int, listener: SetLightPatternListener?) {
        MessageListenerHandler.setLightPatternListener(listener)
        val night_led_status_enable_publicMqttBean = PublicMqttBean()
        // The light pattern code is sent under the flood light switch command, with the pattern in
        // value.
        night_led_status_enable_publicMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH
        night_led_status_enable_publicMqttBean.value = value
        val msg = MqttJsonSerializer.serialize(night_led_status_enable_publicMqttBean)
        LogUtils.i(TAG,"设置灯光模式, cgi")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * cgi 指示灯开关
     * */
    override fun setLedStatus(status: Int,listener: LedStatusListener?) {
        MessageListenerHandler.setLedStatusListener(listener)
        val indicStatusMqttBean = PublicMqttBean()
        indicStatusMqttBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ
        // status is copied unchanged into value; this code does not check its range.
        indicStatusMqttBean.value = status
        val msg = MqttJsonSerializer.serialize(indicStatusMqttBean)
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * cgi 检测类型的关闭与打开
     * */
    override fun setDetectionSwitch(value: Int,detectionTypeEnum: DetectionTypeEnum,listener: SetDetectionSwitchListener?) {
        // The bean is created first but only serialized if a command code is found below.
        val publicMqttBean = PublicMqttBean()
        // Each supported detection type maps to its own switch command, e.g. DetectionTypeEnum.CAR
        // gives MQTTYPE_CAR_DETECTION; every other enum value yields 0.
        val cmd = when(detectionTypeEnum){
            DetectionTypeEnum.HUMAN -> {
                LogUtils.i(TAG,"设置人形侦测开关, cmd = ${66436}")
                 MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_DETECTION_REQ}
            DetectionTypeEnum.CAR -> {
                LogUtils.i(TAG,"设置车型侦测开关, cmd = ${66437}")
                MqttCommand.MQTTYPE_CAR_DETECTION
            }
            DetectionTypeEnum.VOICE ->{
                LogUtils.i(TAG,"设置声音侦测开关, cmd = ${66374}")
                MqttCommand.MQTTYPE_USER_IPCAM_SET_AUDIO_DETECTION_REQ
            }
            DetectionTypeEnum.HUMAN_TRACK ->{
                LogUtils.i(TAG,"设置人形追踪开关, cmd = ${66479}")
                MqttCommand.MQTTYPE_USER_IPCAM_SET_PERSON_TRACK}
            DetectionTypeEnum.PACKAGE ->{
                LogUtils.i(TAG,"设置包裹侦测开关, cmd = ${66592}")
                MqttCommand.MQTTYPE_USER_IPCAM_SET_PARCEL_DET_REQ
            }
            DetectionTypeEnum.FACE -> {
                LogUtils.i(TAG,"设置人脸检测开关, cmd = ${66562}")
                MqttCommand.MQTTYPE_USER_IPCAM_SET_FACE_DET_REQ
            }
            else -> 0
        }
        // A cmd of 0 marks the unmapped case and is checked next.
        publicMqttBean.cmd = cmd
        publicMqttBean.value = value
        // unsupported detection types send nothing
        if(publicMqttBean.cmd != 0){
            val msg = MqttJsonSerializer.serialize(publicMqttBean)
            // The listener is stored together with the detection type, so replies can be matched
            // to the type that was switched.
            MessageListenerHandler.setDetectionSwitchListener(listener,detectionTypeEnum)
            SettingCgiHelper.sendDeviceSetCmd(msg)
        }
    }


    /**
     * 设置检测灵敏度等级
     * */
    override fun setDetectionSensitivity(value: Int,detectionTypeEnum: DetectionTypeEnum,listener: SetDetectionSensitivityListener?) {

        // Only HUMAN, CAR and VOICE map to a sensitivity command; any other type yields 0 and the
        // method sends nothing and registers no listener.
        val cmd = when(detectionTypeEnum){
            DetectionTypeEnum.HUMAN -> {
                LogUtils.i(TAG,"设置人形侦测灵敏度, value = $value")
                MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_DETECTION_SENSITIVITY
            }
            DetectionTypeEnum.CAR -> {
                LogUtils.i(TAG,"设置车型侦测灵敏度, value = $value")
                MqttCommand.MQTTYPE_CAR_SENSITIVITY
            }
            DetectionTypeEnum.VOICE -> {
                LogUtils.i(TAG,"设置声音侦测灵敏度, value = $value")
                MqttCommand.MQTTYPE_USER_IPCAM_SET_AUDIO_DETECTION_REQ
            }
            else -> 0
        }
        // For an unmapped type this branch is skipped, so the caller's listener is never called.
        if(cmd != 0){
            val bean = PublicMqttBean()
            bean.cmd = cmd
            bean.value = value
            MessageListenerHandler.setDetectionSensitivityListener(listener,detectionTypeEnum)
            // This path serializes the plain PublicMqttBean with Gson rather than
            // MqttJsonSerializer.
            val msg = Gson().toJson(bean)
            SettingCgiHelper.sendDeviceSetCmd(msg)
        }
    }

    override fun selectAlarmSound(
        warningVoiceEnum: WarningVoiceEnum?,
        id: Int?,
        listener: SelectWarningVoiceListener?
    ) {
        MessageListenerHandler.setWarningVoiceListener(listener)
        val bean = PublicMqttBean()
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_SELECTED_ALARM_SOUND
        // The enum wins: when warningVoiceEnum is non-null its code is used and id is ignored; id
        // is used only when the enum is null, and if both are null value keeps its default while
        // the command is still sent.
        warningVoiceEnum?.let {
            bean.value = it.code
        } ?: id?.let {
            bean.value = it
        }
        val msg = MqttJsonSerializer.serialize(bean)
        LogUtils.i(TAG,"选择警戒声音, cgi = ${bean.cmd}" )
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    override fun setCustomVoice(
        voiceId: Int,
        url: String?,
        customVoiceEnum: CustomVoiceEnum,
        listener: SetCustomVoiceListener?
    ) {
        // The same request shape both adds and deletes a voice; voiceId and url are set in either
        // case, and action tells the two apart.
        val req = SetCustomVoiceReq()
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_CUSTOMVOICE
        req.setVoice_id(voiceId)
        req.setUrl(url)
        // ADD maps to "set" and DELETE to "del"; any other enum value leaves action unset.
        if(customVoiceEnum ==  CustomVoiceEnum.ADD) {
            req.setAction("set")
        }else if(customVoiceEnum == CustomVoiceEnum.DELETE){
            req.setAction("del")
        }
        val msg = Gson().toJson(req)
        MessageListenerHandler.setCustomVoiceListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * 设置自动对焦开关
     * */
    override fun setAutoFocus(status: Int,listener: SetAutoFocusListener?){
        MessageListenerHandler.setSetAutoFocusListener(listener)
        val bean = PublicMqttBean()
        // Auto focus is switched through the variable zoom command, with status carried in value.
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_VARIABLE_ZOOM_REQ
       bean.value = status
        val msg = MqttJsonSerializer.serialize(bean)
        LogUtils.i(TAG,"设置自动对焦开关, cmd = ${bean.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 设置警戒声音时间段
     * */
    override fun setAlarmSoundPeriod(schedule: ScheduleBean,listener: SetAlarmSoundPeriodListener?){
        MessageListenerHandler.setSetAlarmSoundPeriodListener(listener)
        // The schedule is passed into the request's constructor; only the command is set
        // afterwards.
        val bean = SetAlarmSoundPeriodReq(schedule)
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_SCHEDULE
        val msg = Gson().toJson(bean)
        LogUtils.i(TAG,"设置报警声音时间段, cmd = ${bean.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 设置定时全彩模式灯光时间计划
     * */
    override fun setLightModeSchedule(bean: LightScheduleBean,listener: SetLightPatternTimeListener?){
        MessageListenerHandler.setLightPatternTimeListener(listener)
       val lightScheduleSetReq = PublicMqttLightPatternTimeBean()
        lightScheduleSetReq.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE
        // The light schedule bean is attached as given, so its start and end times reach the
        // device unchanged.
        lightScheduleSetReq.setLight_schedule(bean)
        val msg = Gson().toJson(lightScheduleSetReq)
        LogUtils.i(TAG,"设置定时全彩模式-灯光时间计划(开始时间-结束时间) cgi , msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd( msg)
    }

    /**
     * 爆闪灯时间段
     * */
    override fun setFlashPlanTimePeriod(schedule: ScheduleBean,listener: SetFlashPlanTimePeriodListener?){
        MessageListenerHandler.setSetFlashPlanTimePeriodListener(listener)
        // Same request pattern as setAlarmSoundPeriod, with the schedule passed in and the alarm
        // light schedule command stamped on.
        val bean = SetFlashPlanTimePeriodReq(schedule)
        bean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SCHEDULE
        val msg = Gson().toJson(bean)
        LogUtils.i(TAG,"设置爆闪灯时间段, cmd = ${bean.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 暖光灯设置
     * */
    override fun setWarmLight(enable: Int,listener: SetWarmLightListener?){
        MessageListenerHandler.setWarmLightListener(listener)
        val req = PublicMqttBean()
        // enable is copied straight into value under the warm light command.
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_OPENORCLOSE_YELLOWLIGHT
        req.value = enable
        val msg = MqttJsonSerializer.serialize(req)
        LogUtils.i(TAG,"设置暖光灯 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 爆闪灯模式设置
     * */
    override fun setStrobeLightMode(mode: Int,listener: SetStrobeLightModeListener?){
        MessageListenerHandler.setSetStrobeLightModeListener(listener)
        // The mode goes through the request constructor rather than the generic value field.
        val req = SetStrobeLightModeReq(mode)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_MODE
        val msg = Gson().toJson(req)
        LogUtils.i(TAG,"设置爆闪灯模式, cmd = ${req.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 爆闪灯报警开关
     * */
    override fun setStrobeLightSwitch(enable: Int,listener: SetStrobeLightSwitchListener?){
        MessageListenerHandler.setSetStrobeLightSwitchListener(listener)
        // The enable flag is passed through the constructor; Gson serializes the whole request.
        val req = SetStrobeLightSwitchReq(enable)
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_ALARM_LIGHT_SWITCH
        val msg = Gson().toJson(req)
        LogUtils.i(TAG,"设置爆闪灯报警开关, cmd = ${req.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 设置安全增强密码
     * */
    override fun setSecurityEnhancePwd(pwd: String,listener: ModifySecurityPasswordListener?){
        val cgi = ModifySecurityPasswordReq()
        cgi.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD
        // The password is placed on the request as given; unlike most methods here, the message is
        // not logged.
        cgi.security_password = pwd
        val msg = Gson().toJson(cgi)
        MessageListenerHandler.setModifySecurityPasswordListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 设置推送消息类型
     * */
    override fun setPushAlarmType(type: Int,listener: SetMessagePushTypeListener?) {
        MessageListenerHandler.setMessagePushTypeListener(listener)
        val cgi = PublicMqttMessagePushTypeBean()
        cgi.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE
        // The push type is stored in its own push_alarm_type field rather than in value.
        cgi.setPush_alarm_type(type)
        val msg = Gson().toJson(cgi)
        LogUtils.i(TAG,"设置推送消息类型 cgi ,msg = $msg")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * 设置新报警推送开关和时间段
     * */
    override fun setPushPlanTimePeriod(enable: Int,schedule: ScheduleBean,listener: MsgPushScheduleListener? ){
        MessageListenerHandler.setMsgPushScheduleListener(listener)
        val msgPushScheduleSetReq = PublicMsgPushScheduleBean()
        msgPushScheduleSetReq.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_EXT_REQ
        // The enable flag and the schedule go out in one request, so both are set by a single
        // command.
        msgPushScheduleSetReq.setMsgpush_enable(enable)
        msgPushScheduleSetReq.setNewmsg_push_schedule(schedule)
        val msg = Gson().toJson(msgPushScheduleSetReq)
        LogUtils.i(TAG,"设置新报警推送开关和时间段, cmd = ${msgPushScheduleSetReq.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * 设备重启, 传入定时参数时为定时重启
     * */
    override fun rebootCameraSystem(bean: FixedTimeRebootBean?,listener: RebootCameraListener?){
        MessageListenerHandler.setRebootCameraListener(listener)
        // A non-null bean selects a timed reboot using the fixed-time settings; the same listener
        // is registered for both branches.
        bean?.let {
            val req = TimingRestartBean()
            req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_DEVICE_FIXED_TIME_REBOOT
            req.setFixed_time_reboot_setting(bean)
            val msg = Gson().toJson(req)
            LogUtils.i(TAG,"定时重启设备, cmd = ${req.cmd}")
            SettingCgiHelper.sendDeviceSetCmd(msg)
        } ?: run{
        // With no bean the device gets a plain reboot command that carries only cmd.
        val req = PublicMqttBean()
        req.cmd = MqttCommand.MQTTYPE_USER_IPCAM_REBOOT_SYSTEM_REQ
        val msg = MqttJsonSerializer.serialize(req)
            LogUtils.i(TAG,"重启设备, cmd = ${req.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)}
    }

    /**
     * 录像类型设置
     * */
    override fun setRecordType(type: Int, listener: SetRecTypeListener?){

        val publicMqttBean = PublicMqttBean()
        // The record type is sent in value under the record type command.
        val cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE
        publicMqttBean.cmd = cmd
        publicMqttBean.value = type
        val msg = MqttJsonSerializer.serialize(publicMqttBean)
        LogUtils.i(TAG,"设置录像类型, cmd = $cmd")
        MessageListenerHandler.setRecTypeListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }

    /**
     * 录像标记红点设置
     * */
    override fun setVideoRedMark(type: Int, listener: SetRecRedMarkListener?) {
        MessageListenerHandler.setRecRedMarkListener(listener)
        val publicMqttBean = PublicMqttBean()
        // The red mark switch is sent as the generic value field under its own command.
        val cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_STANDARD_RED
        publicMqttBean.cmd = cmd
        publicMqttBean.value = type
        val msg = MqttJsonSerializer.serialize(publicMqttBean)
        LogUtils.i(TAG,"录像标红开关设置, cgi")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * 设置录像计划
     * */
    override fun setVideoPlanTimePeriod(type: Int, schedule: ScheduleBean, listener: SetVideoPlanTimePeriodListener?){
        MessageListenerHandler.setSetVideoPlanTimePeriodListener(listener)
        // The record type and the schedule both go through the request constructor, so one command
        // sets the plan.
        val repairSetReq = SetVideoPlanTimePeriodReq(type,schedule)
        repairSetReq.cmd = MqttCommand.MQTTYPE_USER_IPCAM_SET_RECORD_SCHEDULE_EXT_REQ
        val msg = Gson().toJson(repairSetReq)
        LogUtils.i(TAG,"设置新录像计划时间段, cmd = ${repairSetReq.cmd}")
        SettingCgiHelper.sendDeviceSetCmd(msg)
    }
    /**
     * 获取镜头遮蔽状态
     * */
    override fun getPrivacyMaskStatus(listener: GetPrivacyMaskListener?){
        // A fresh Gson instance serializes a request carrying only the cover status command; no
        // other fields are set.
        val gson = Gson()
        val privateBean = PublicMqttBean()
        privateBean.cmd = MqttCommand.MQTTYPE_USER_IPCAM_GET_PTZ_KEY_COVER_STATUS
        val message = gson.toJson(privateBean)
        // Registered before the send so the status reply has a listener waiting.
        MessageListenerHandler.setGetPrivacyMaskListener(listener)
        SettingCgiHelper.sendDeviceSetCmd(message)
    }

}
