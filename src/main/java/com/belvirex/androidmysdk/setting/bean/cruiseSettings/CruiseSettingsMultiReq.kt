/*
 * Request body carrying a list of CruiseSettingBean entries, extending PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.cruiseSettings

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class CruiseSettingsMultiReq(
    var cruise_setting: List<CruiseSettingBean>
) : PublicMqttBean()
