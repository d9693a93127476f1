/*
 * Request body with Int ringtone_volume and ringtone_type values, extending PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetDoorbellAttrReq(var ringtone_volume: Int, var ringtone_type: Int) :
    PublicMqttBean()
