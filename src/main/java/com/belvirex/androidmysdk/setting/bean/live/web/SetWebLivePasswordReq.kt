/*
 * Request carrying only the new web live password, without a username.
 */
package com.belvirex.androidmysdk.setting.bean.live.web

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetWebLivePasswordReq(
    var password: String
): PublicMqttBean()
