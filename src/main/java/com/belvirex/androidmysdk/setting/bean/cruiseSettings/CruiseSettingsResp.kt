/*
 * Response body carrying a single CruiseSettingBean, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.cruiseSettings

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class CruiseSettingsResp(
    var cruise_setting: CruiseSettingBean
) : PublicMqttRespBean()
