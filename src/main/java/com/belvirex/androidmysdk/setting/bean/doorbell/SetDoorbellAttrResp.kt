/*
 * Response body with Int ringtone_volume and ringtone_type values, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetDoorbellAttrResp(var ringtone_volume: Int, var ringtone_type: Int) :
    PublicMqttRespBean()
