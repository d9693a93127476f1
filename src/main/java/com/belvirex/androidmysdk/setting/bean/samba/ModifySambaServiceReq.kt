package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/** New login of the Samba service named samba_name. */
data class ModifySambaServiceReq(
    var samba_name: String,
    var samba_user_name: String,
    var samba_user_passwd: String
) : PublicMqttBean()
