/*
 * Request for the enhanced-security switch, whose nullable Int defaults to 1 when no value is
 * given.
 */
package com.belvirex.androidmysdk.setting.bean.setting.safety

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SecurityEnhancedSwitchReq(
    //1开启 0关闭
    var security_enhanced_switch: Int? = 1
) : PublicMqttBean()
