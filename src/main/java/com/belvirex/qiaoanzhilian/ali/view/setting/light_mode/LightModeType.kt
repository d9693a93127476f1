/*
 * Holds the night-vision fill-light mode codes as integer constants 0 through 6 in the interface's
 * companion object. Callers read them through the interface name, such as
 * LightModeType.jaDeviceSettingNightVisionNone, without implementing it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode

interface LightModeType {
    companion object {
        /**
         * 无补光
         */
        val jaDeviceSettingNightVisionNone = 0;
        /**
         * 普通
         */
        val jaDeviceSettingNightVisionRrdinary = 1;
        /**
         * 智能全彩
         */
        val jaDeviceSettingNightVisionSmartFullColor = 2;
        /**
         * 定时全彩
         */
        val jaDeviceSettingNightVisionTimedFullColor = 3;
        /**
         * 定时全彩设置
         */
        val jaDeviceSettingNightVisionTimedFullColorSet = 4;
        /**
         * 补光灯开关
         */
        val jaDeviceSettingNightVisionClose = 5;
        /**
         * 全彩
         */
        val jaDeviceSettingNightVisionFullColor = 6;
    }
}
