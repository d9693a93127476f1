/*
 * Carries a nullable integer value on top of the fields inherited from PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.pricacyMask

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * As a data class, its generated equals, hashCode and toString use only value, not the inherited
 * fields.
 */
data class PrivacyMaskGetResp(
    var value: Int?
) : PublicMqttRespBean()
