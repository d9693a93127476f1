/*
 * Response carrying the web live-view username and password as non-null strings.
 */
package com.belvirex.androidmysdk.setting.bean.live.web

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class GetWebLivePasswordResp(
    var username: String,
    var password: String
): PublicMqttRespBean()
