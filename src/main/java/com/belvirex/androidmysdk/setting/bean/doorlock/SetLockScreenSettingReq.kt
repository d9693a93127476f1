package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * 设置息屏时间
 */
data class SetLockScreenSettingReq(
    var dl_lcd_auto_screen_bright: Int,//门锁息屏开关，门锁屏幕自动关闭，0:不关，1:关;
    var dl_lcd_auto_screen_bright_duration: Int,//门锁息屏时间 单位:秒
) : PublicMqttBean() {

}
