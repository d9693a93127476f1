package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * 设置门锁报警，消息提醒和视频推送，提醒模式支持单独设置
 */
data class SetLockPushSwitchReq(
    var dl_remind_switch: Int,//门锁消息提醒开关  开关不为零时，根据remind_mode来判断使用推送模式为哪种   只有打开时支持
    var dl_alarm_switch: Int,//门锁报警推送开关
    var dl_opendoor_switch: Int,//门锁解锁视频推送开关
) : PublicMqttBean() {

}
