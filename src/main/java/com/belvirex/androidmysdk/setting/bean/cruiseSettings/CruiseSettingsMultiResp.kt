/*
 * Response body carrying a list of CruiseSettingBean entries; CruiseSettingsResp carries a single
 * entry instead.
 */
package com.belvirex.androidmysdk.setting.bean.cruiseSettings

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class CruiseSettingsMultiResp(
    var cruise_setting: List<CruiseSettingBean>
) : PublicMqttRespBean()
