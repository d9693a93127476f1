package com.belvirex.androidmysdk.setting.bean.strategy

/** The transport a device setting goes by. */
enum class SettingStrategyType {
    MQTT,
    P2P,
    CGI
}
