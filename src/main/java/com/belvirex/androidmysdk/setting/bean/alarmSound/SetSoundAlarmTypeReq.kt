/*
 * Request body carrying one integer sound alarm type, extending PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.alarmSound

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetSoundAlarmTypeReq(
    var sound_alarm_type: Int
) : PublicMqttBean()
