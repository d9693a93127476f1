/*
 * Response carrying the security password as a required non-null string, extending
 * PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.setting.safety

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class ModifySecurityPasswordResp(
    var security_password: String
) : PublicMqttRespBean()
