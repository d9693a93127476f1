/*
 * Identifies one Samba service by samba_name alone in a PublicMqttBean request.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class DeleteSambaServiceReq(
    var samba_name: String, //Samba名称
) : PublicMqttBean()
