/*
 * Bundles a device model, firmware version and SD card capacity response, each nullable.
 */
package com.belvirex.androidmysdk.setting.bean

import com.belvirex.androidmysdk.setting.bean.sdCapacity.SDCapacityResp

data class OldDeviceInfo(
    val deviceModel: String?,      // 设备型号
    val firmwareVersion: String?,  // 固件版本
    val sdCardStatus: SDCapacityResp?,  // SD卡状态
)
