package com.belvirex.qiaoanzhilian.ui.activity.setting

import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.biz.msg_list.AliAlarmMessageInfo
import com.belvirex.biz.msg_list.AliAlarmTypeConstant
import com.belvirex.biz.msg_list.TimeUtil
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

fun AliCloudVideoInfo.convertEventImageInfo(
    newDeviceInfo: NewDeviceInfo
): EventImageInfo {
    val duration = AliDevice2RtcDeviceHelper.getDuration(beginTime, endTime)
    val eventImageInfo = EventImageInfo().apply {
        setCloudType(1)
        setImage_url(this@convertEventImageInfo.snapshotUrl)
        setEvent_id(this@convertEventImageInfo.fileName)
        setDuration(duration)
        setTime_slot(this@convertEventImageInfo.time_slot)
        // A failed conversion or split leaves time unset instead of aborting the whole conversion.
        try {
            val str = TimeUtil.utcToLocal(this@convertEventImageInfo.beginTimeUTC, newDeviceInfo.getTimeZone())
            // Keeps the second space-separated token; throws if the converted string contains no
            // space.
            time = str.split(" ")[1]
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return eventImageInfo
}

fun AliAlarmMessageInfo.convertMessageData(newDeviceInfo: NewDeviceInfo): MessageData {
    val messageData = MessageData()
    messageData.setEvent_id(getEventId())
    messageData.setMessageType(1)
    // Not guarded here: a converted string without a space makes the split index throw out of this
    // function.
    val str = TimeUtil.utcToLocal(getEventTimeUTC(), newDeviceInfo.getTimeZone())
    messageData.setEvent_time(str.split(" ")[1])
    messageData.setMessageAction(
        AliAlarmTypeConstant.getAlarmEventMsg(
            this,
            AApplication.getInstance()
        )
    )
    messageData.setImageUrl(eventPicUrl)
    messageData.setEvent_date(eventTime)
    return messageData
}
