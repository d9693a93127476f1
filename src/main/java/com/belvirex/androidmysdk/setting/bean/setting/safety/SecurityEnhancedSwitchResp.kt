/*
 * Response reporting the enhanced-security switch as a required non-null Int, extending
 * PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.setting.safety

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SecurityEnhancedSwitchResp(
    var security_enhanced_switch: Int
) : PublicMqttRespBean()
