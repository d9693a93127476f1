/*
 * Pairs a record type with its schedule; rawByteData is declared in the class body, so it stays
 * out of equals and copy.
 */
package com.belvirex.androidmysdk.setting.bean

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean

data class RecordModeData(
    val recordType: Int,
    val recordScheduleBean: CommonScheduleBean
) {
    var rawByteData: ByteArray = ByteArray(0)
}
