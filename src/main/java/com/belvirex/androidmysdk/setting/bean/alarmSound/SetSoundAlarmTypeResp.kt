/*
 * Response body carrying one integer sound alarm type, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.alarmSound

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetSoundAlarmTypeResp(
    var sound_alarm_type: Int
) : PublicMqttRespBean()
