package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * 设置门锁消息提醒细分类型
 */
data class SetLockPushTypeReq(
    //门锁消息提醒等级类型-低电量告警/未知人员/可疑人员/门口检测/热应力/报警,bit为1时,对应类型推送
    //bit:11：低电量告警
    //bit:10：未知人员
    //bit:9：可疑人员
    //bit:8：门口检测
    //bit:7：热应力
    //bit:6：报警
    //0: 门锁消息提醒等级类型全部关闭推送,
    //1: 以上的类型全部打开  仅dl_remind_mode为0时支持
    var dl_subdivide_push_type: Int,
) : PublicMqttBean() {

}
