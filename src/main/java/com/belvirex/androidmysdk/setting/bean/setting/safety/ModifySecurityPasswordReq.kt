/*
 * Request carrying the new security password, which defaults to null and extends PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.setting.safety

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class ModifySecurityPasswordReq(
    var security_password: String? = null
) : PublicMqttBean()
