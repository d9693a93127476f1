/*
 * SD card states as plain constants, with no code value attached.
 */
package com.belvirex.androidmysdk.live.bean

enum class SDCardStatusEnum {
    STATUS_NORMAL,
    STATUS_FORMATING,
    STATUS_EXCEPTION,
    STATUS_SUG_FORMAT,
    STATUS_NO
}
