/*
 * Bundles the name, user name, password and IP of a Samba service into a PublicMqttBean request.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * All four properties are non-null strings and must be supplied.
 */
data class AddSambaServiceReq(
    var samba_name: String, //Samba名称
    var samba_user_name: String, //用户名
    var samba_user_passwd: String, //密码
    var samba_ip: String
) : PublicMqttBean()
