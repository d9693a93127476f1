/*
 * Holds a device's IP address, MAC address and connection type code.
 */
package com.belvirex.androidmysdk.setting.bean

data class NetworkInfo(
    val ip: String,      // 设备IP地址
    val mac: String,     // 设备MAC地址
    val connectType: Int, // 连接类型
)
