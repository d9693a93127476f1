/*
 * Outcome of a recording request: success or failure, nothing more.
 */
package com.belvirex.androidmysdk.live.bean

enum class MYRecordEnum {
    RECORD_SUCCESS,
    RECORD_FAIL
}
