/*
 * Request body with one Int quick_voice_reply value, extending PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetQuickReplyReq(var quick_voice_reply: Int) : PublicMqttBean()
