/*
 * Has the same shape as GetSambaServiceListResp: a samba_list of SambaListBean entries.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * samba_list defaults to null when not given, so callers must handle null before iterating.
 */
data class GetSambaServiceResp(
    val samba_list: List<SambaListBean>? = null
) : PublicMqttRespBean()
