package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * 设置门锁消息提醒细分类型
 */
data class SetLockPushTypeResp(
    var dl_subdivide_push_type: Int,
) : PublicMqttRespBean() {

}
