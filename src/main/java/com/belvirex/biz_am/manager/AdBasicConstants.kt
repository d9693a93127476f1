package com.belvirex.biz_am.manager

import com.belvirex.common.constant.PlatformConstant

/**
 * The product package names the ad slot tables are keyed by (the same names PlatformConstant holds).
 */
object AdBasicConstants {
    @JvmField val PKG_NAME_ZHI_LIAN: String = PlatformConstant.PKG_NAME_ZHI_LIAN
    @JvmField val PKG_NAME_MAO_YAN: String = PlatformConstant.PKG_NAME_MAO_YAN
    @JvmField val PKG_NAME_DUODUOJIANKONG: String = PlatformConstant.PKG_NAME_DUODUOJIANKONG
    @JvmField val PKG_NAME_COWELF: String = PlatformConstant.PKG_NAME_COWELF
    /** The fingertip product: its package name is not named in this tree. */
    @JvmField val PKG_NAME_FINGERTIP: String = ""
    @JvmField val PKG_NAME_DUYAN: String = PlatformConstant.PKG_NAME_DUYAN
    @JvmField val PKG_NAME_HAOWANG: String = PlatformConstant.PKG_NAME_HAOWANG
    @JvmField val PKG_NAME_TCLCAMERA: String = PlatformConstant.PKG_NAME_TCLCAMERA
    @JvmField val PKG_NAME_MIMAIVISION: String = PlatformConstant.PKG_NAME_MIMAIVISION
    @JvmField val PKG_NAME_ARMYSEECLOUD: String = PlatformConstant.PKG_NAME_ARMYSEECLOUD
}
