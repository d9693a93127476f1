/*
 * Wraps an optional list of SambaListBean entries in a PublicMqttRespBean response.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * The default of null keeps an absent list distinct from an empty one.
 */
data class GetSambaServiceListResp(
    val samba_list: List<SambaListBean>? = null
) : PublicMqttRespBean()
