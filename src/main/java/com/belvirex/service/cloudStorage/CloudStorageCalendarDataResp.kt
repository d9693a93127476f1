/*
 * Extends BaseResponse with a timestamp and the calendar date list, bound by @SerializedName to
 * the keys "timestamp" and "data".
 */
package com.belvirex.service.cloudStorage

import com.google.gson.annotations.SerializedName
import com.belvirex.sdk.http.bean.BaseResponse

/** 云存储的日历数据 */
data class CloudStorageCalendarDataResp (
    @SerializedName("timestamp")
    var timestamp: String? = null,
    @SerializedName("data")
    var data: CalendarData? = null
): BaseResponse()
{
    /**
     * Prints only these two properties, not inherited ones.
     */
    override fun toString(): String {
        return "CloudStorageCalendarDataResp(timestamp=$timestamp, data=$data)"
    }
}
