package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * 设置息屏时间
 */
data class SetLockScreenSettingResp(
    var dl_lcd_auto_screen_bright: Int,//门锁息屏开关
    var dl_lcd_auto_screen_bright_duration: Int,//门锁息屏时间
) : PublicMqttRespBean() {

}
