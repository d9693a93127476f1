/*
 * Response body with one Int quick_voice_reply value, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetQuickReplyResp(var quick_voice_reply: Int) : PublicMqttRespBean()
