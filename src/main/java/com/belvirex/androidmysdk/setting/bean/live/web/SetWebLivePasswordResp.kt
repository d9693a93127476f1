/*
 * Response returning username and password, the same shape as the get-password response.
 */
package com.belvirex.androidmysdk.setting.bean.live.web

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetWebLivePasswordResp(
    var username: String,
    var password: String
): PublicMqttRespBean()
