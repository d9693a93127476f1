/*
 * Response body with one Int tamper_alarm_switch value, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetDismantleAlarmSwitchResp(var tamper_alarm_switch: Int) : PublicMqttRespBean()
