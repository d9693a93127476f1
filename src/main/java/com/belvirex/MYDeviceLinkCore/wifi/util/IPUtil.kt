package com.belvirex.MYDeviceLinkCore.wifi.util

/** The dotted form of an IPv4 address as WifiInfo gives it (little-endian int). */
object IPUtil {
    @JvmStatic
    fun intToIp(ip: Int): String =
        "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
}
