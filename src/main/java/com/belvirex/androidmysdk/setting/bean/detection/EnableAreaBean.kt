/*
 * Holds two nullable byte arrays, null unless passed, plus a required Int number.
 */
package com.belvirex.androidmysdk.setting.bean.detection

data class EnableAreaBean(
    var enableArea: ByteArray? = null,
    var reserved: ByteArray? = null,
    var number: Int
)
