/*
 * Request body with one Int tamper_alarm_switch value, extending PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetDismantleAlarmSwitchReq(var tamper_alarm_switch: Int) : PublicMqttBean()
