package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.bean.cloud.BackupCsData
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse.EventImageInfo

/** A backed-up video is fetched under its event id, end point and date, from its source bucket. */
fun BackupCsData.convertAddParams(): AddTaskParams =
    AddTaskParams(event_id, source_bucket_name, end_point, date, image_url)

/** A backed-up event as the BackupCsData the cloud player and the download take. */
fun EventImageInfo.convert2BackupCsData(playDuration: String): BackupCsData {
    val data = BackupCsData()
    data.event_id = event_id
    data.date = date
    data.end_point = end_point
    data.image_url = image_url
    data.source_bucket_name = bucket_name
    data.source_endpoint = end_point
    data.source_date = date
    data.source_event_id_list = event_id
    data.play_duration = playDuration
    return data
}
