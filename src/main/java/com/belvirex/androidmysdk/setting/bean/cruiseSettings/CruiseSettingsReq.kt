package com.belvirex.androidmysdk.setting.bean.cruiseSettings

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * 巡航设置请求体
 */
data class CruiseSettingsReq(
    var cruise_setting: CruiseSettingBean
) : PublicMqttBean()
