package com.belvirex.qiaoanzhilian.ui.activity.setting

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp
import com.belvirex.common.bean.cloud.BackupCsData
import com.belvirex.common.bean.cloud.CloudVideoData
import com.raldatro.lib_common_data.bean.AliSelfDeviceData
import com.raldatro.lib_common_data.bean.MessageData

// The callbacks of AliDevice2RtcDeviceHelper: a device moved from the Ali platform keeps its older
// messages and cloud videos there, so its lists are read from the own cloud, from Ali, or both.

/** Which source a device's list of one date is read from. */
interface LoadDataListener {
    /** Only the own cloud has data for the date. */
    fun loadSelfData()

    /** Only Ali has data for the date. */
    fun loadAliData()

    /** The date spans the move: own data first, then Ali's. */
    fun loadMixData()
}

/** One page of alarm messages (read from Ali). */
interface LoadMessageListener {
    fun onSuccess(data: List<MessageData>?)
    fun onFailure()
}

/** One page of cloud video thumbnails. */
interface LoadCloudListListener {
    fun onSuccess(eventImageList: List<CloudThumbnailListRsp.EventImageInfo>?)
    fun onFailure()
}

/** The play address of one cloud video found for a message. */
interface GetALiCloudUrl {
    fun onSuccess(backupCsData: BackupCsData, url: String, position: Int)
    fun onFailure()
}

/** Whether the user owns the device on the Ali platform. */
interface CheckAliSelfDeviceResult {
    fun onResult(result: AliSelfDeviceData?)
    fun onError(code: String, info: String)
}

/** Deleting alarm messages: the messages deleted, or why not. */
interface DeleteMessageListener {
    fun deleteSuccess(list: List<MessageData>)
    fun deleteFailure(msg: String)
}

/** Deleting cloud videos: the videos deleted, or why not. */
interface DeleteCloudListener {
    fun deleteSuccess(contentList: List<CloudVideoData.VideoContent>)
    fun deleteFailure(error: String)
}
