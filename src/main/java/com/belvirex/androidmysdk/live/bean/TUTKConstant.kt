package com.belvirex.androidmysdk.live.bean

/** Keys and fixed values of the TUTK connection (bundle keys of the P2P handler messages). */
object TUTKConstant {
    const val DEVICE_ID = "device_id"
    const val AV_CHANNEL = "av_channel"
    const val DATA = "data"
    const val ORIGIN = "origin"
    const val ORIGIN_CONNECT = "origin_connect"
    const val ORIGIN_START = "origin_start"
    const val DEVICE_ADMIN = "admin"
    const val DEVICE_USER = "user"
    /** Default auth key; the device's own comes from its password setting. */
    const val AUTHKEY = Constant.DEFAULT_LAN_P2P_AUTH_KEY
    const val DEVICE_TYPE_JA_B14 = "JA-B14"
    const val DEVICE_TYPE_JA_B15 = "JA-B15"
    const val DEVICE_TYPE_JA_B1H = "JA-B1H"
    const val DEVICE_TYPE_JA_W2XG = "JA-W2XG"
    const val DEVICE_TYPE_JA_W6XG = "JA-W6XG"
}
