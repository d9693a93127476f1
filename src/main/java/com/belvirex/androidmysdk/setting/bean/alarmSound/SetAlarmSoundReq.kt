package com.belvirex.androidmysdk.setting.bean.alarmSound

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * Request carrying the alarm volume and listening_test, the fields the device answers with (SetAlarmSoundResp).
 */
data class SetAlarmSoundReq(
    var alarm_volume: Int,
    var listening_test: Int
) : PublicMqttBean()
