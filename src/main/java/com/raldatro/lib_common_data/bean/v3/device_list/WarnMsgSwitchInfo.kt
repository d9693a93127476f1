package com.raldatro.lib_common_data.bean.v3.device_list

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean

/**
 * 设备告警消息开关设置信息
 */
class WarnMsgSwitchInfo constructor(
 /**
  * 是否需要向设备下发开关指令
  */
 var needSendReportCommand: Int = 0,
 /**
  * 是否支持细分告警消息开关
  */
 var dlSubdividePushType: Int = 0,
 /**
  * 告警消息开关状态
  */
 var msgReportEnable: Int,
 /**
  * 告警消息推送周期设置信息
  */
 var msg_push_schedule: CommonScheduleBean?,
 /**
  * 设备sdk提供的告警消息推送周期设置信息
  */
 var newmsg_push_schedule: ScheduleBean?)
