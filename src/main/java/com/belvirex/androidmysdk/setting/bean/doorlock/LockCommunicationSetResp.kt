package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * 门锁设备通信设置响应数据模型
 */

data class LockCommunicationSetResp(var dl_intercom_switch:Int): PublicMqttRespBean()
