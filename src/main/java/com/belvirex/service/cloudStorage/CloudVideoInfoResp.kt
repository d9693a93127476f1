/*
 * Extends BaseResponse with required index info, an optional video info list and a nullable backup
 * flag; index_info has no default, so it must be passed in.
 */
package com.belvirex.service.cloudStorage

import com.belvirex.sdk.http.bean.BaseResponse

/**
 * 用于获取 云存数据
 */
data class CloudVideoInfoResp(
    var index_info: IndexInfo,
    var video_info: List<VideoInfo>? = null,
    var backup_flag: Int? = null //云存备份标志
): BaseResponse()
{
    override fun toString(): String {
        return "CloudVideoInfoResp(index_info=$index_info, video_info=$video_info, backup_flag=$backup_flag)"
    }


}
