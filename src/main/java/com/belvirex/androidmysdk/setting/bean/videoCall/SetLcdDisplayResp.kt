/*
 * Holds the reply with the same LCD display, auto-lock and wallpaper fields as SetLcdDisplayReq.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * Generated equals and copy ignore inherited base-class state.
 */
data class SetLcdDisplayResp(
    //显示方式: 1：表示关闭, 2：表示常亮
    var lcd_display_type: Int,
    //锁屏时间，秒为单位
    var lcd_auto_lock: Int,
    //壁纸ID
    var lcd_wallpaper_id: String,
    //壁纸下载链接
    var lcd_wallpaper_url: String,
    //壁纸类型(壁纸用) 1：表示壁纸为静态图片，2：表示壁纸为动态wallpaper_id的壁纸
    var lcd_wallpaper_type: Int
) : PublicMqttRespBean()
