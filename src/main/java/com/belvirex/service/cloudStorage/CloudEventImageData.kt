/*
 * Serializable request for one page of cloud event images for a device and date. Through
 * @JvmOverloads, Java callers may omit the trailing loadType, marker and startEventId, which then
 * keep FIRST_LOAD and empty strings.
 */
package com.belvirex.service.cloudStorage

import java.io.Serializable

/** 请求云存事件图片数据 */
data class CloudEventImageData @JvmOverloads constructor(
    var deviceId: String,
    var date: String,
    var size: Int, //要加载的数据的条数
    var loadType: LoadType ? = LoadType.FIRST_LOAD,
    /** 缩略图查询marker，首次拉取时填空字符串，后续根据分页拉取时使用 */
    var marker: String? = "",
    /** 缩略图列表中第一个图片的event_id，首次拉取时填空字符串 */
    var startEventId: String? = ""
): Serializable
{
    override fun toString(): String {
        return "CloudEventImageData(deviceId=$deviceId, date=$date, size=$size, loadType=$loadType, marker=$marker, startEventId=$startEventId)"
    }


}
