package com.belvirex.qiaoanzhilian.ui.activity.setting

import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.biz.msg_list.AliAlarmMessageInfo
import com.belvirex.biz.msg_list.AliAlarmTypeConstant
import com.belvirex.biz.msg_list.TimeUtil
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.belvirex.biz_dm.add_device.AliHelper
import com.belvirex.common.bean.cloud.BackupCsData
import com.belvirex.common.bean.cloud.CloudVideoData
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.bean.DataResponse
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils
import com.google.gson.Gson
import com.raldatro.lib_common_data.bean.AliSelfDeviceData
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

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
            val localTime = TimeUtil.utcToLocal(this@convertEventImageInfo.beginTimeUTC, newDeviceInfo.getTimeZone())
            // Keeps the second space-separated token; throws if the converted string contains no
            // space.
            time = localTime.split(" ")[1]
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
    val localTime = TimeUtil.utcToLocal(getEventTimeUTC(), newDeviceInfo.getTimeZone())
    messageData.setEvent_time(localTime.split(" ")[1])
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

/** The server's answer about a device that came over from the Ali platform. */
interface AliMigrateApi {
    @POST("v5/da/queryAliDeviceInfo")
    fun queryAliDeviceInfo(@Body body: RequestBody): Observable<DataResponse<AliSelfDeviceData>>
}

/**
 * A device moved from the Ali platform to the own (RTC) cloud keeps its older alarm messages and
 * cloud videos on Ali. The server tells, per device, whether it still is an Ali device of the user,
 * when it was moved (upgradeTime, seconds) and its Ali iotId; this helper keeps that answer and reads
 * the Ali side of the message and cloud lists: dates before the move from Ali, the day of the move
 * from both, later dates from the own cloud only.
 */
object AliDevice2RtcDeviceHelper {
    private const val TAG = "AliDevice2RtcDeviceHelper"
    private const val PAGE_SIZE = 20
    private val aliData = ConcurrentHashMap<String, AliSelfDeviceData>()
    /** Next Ali page (pageStart) of the messages / cloud videos of a device, per uid. */
    private val messagePage = ConcurrentHashMap<String, Int>()
    private val cloudPage = ConcurrentHashMap<String, Int>()
    /** Whether Ali has more cloud videos for the device's current date. */
    private val cloudNextValid = ConcurrentHashMap<String, Boolean>()
    private val downloadLiveData = MutableLiveData<String>()

    /**
     * An Ali cloud video in the form the own cloud answers for an event video (index_info with its
     * play url), so the own players can play it. The Ali index id, file flag and type only go to the log.
     */
    @JvmStatic
    fun aliUrlCreateEventVideoRsp(playUrl: String?, indexId: String?, fileFlag: String?, videoType: String?): com.belvirex.biz_vas.bean.EventVideoRsp {
        LogUtils.d(TAG, "ali event video $indexId flag $fileFlag type $videoType")
        val rsp = com.belvirex.biz_vas.bean.EventVideoRsp()
        rsp.index_info = com.belvirex.biz_vas.bean.EventVideoIndexInfo().apply { play_url = playUrl }
        return rsp
    }

    /** Ali LinkVisual models carry the "ALI" prefix (as their QR codes "ALILV..."). */
    @JvmStatic
    fun isAliDeviceModel(deviceModel: String?): Boolean =
        deviceModel != null && deviceModel.startsWith("ALI", ignoreCase = true)

    /** Asks the server about the device; the answer is kept for the other calls of this helper. */
    @JvmStatic
    fun checkIfAliSelfDevice(owner: LifecycleOwner?, uid: String, result: CheckAliSelfDeviceResult) {
        val params = HashMap<String, Any>()
        params["device_id"] = uid
        RxRequestUtils.request(owner, RequestUtils.createMainApi(AliMigrateApi::class.java)
            .queryAliDeviceInfo(RequestUtils.createRequestBody(params)),
            object : DefaultRequestListener<DataResponse<AliSelfDeviceData>>() {
                override fun onSuccess(response: DataResponse<AliSelfDeviceData>?) {
                    if (response == null || "0" != response.errorCode) {
                        result.onError(response?.errorCode ?: "", response?.errorMsg ?: "")
                        return
                    }
                    val data = response.data
                    if (data == null) aliData.remove(uid) else aliData[uid] = data
                    result.onResult(data)
                }

                override fun onError(errorCode: String, errorMessage: String?) {
                    result.onError(errorCode, errorMessage ?: "")
                }
            })
    }

    /** The device has older data on Ali (known from [checkIfAliSelfDevice]). */
    @JvmStatic
    fun needLoadAliData(uid: String?): Boolean {
        val data = aliData[uid ?: return false] ?: return false
        return data.loadAliData == true && data.getLotId().isNotEmpty()
    }

    /** The device still belongs to the user's Ali account, so sharing goes through Ali too. */
    @JvmStatic
    fun needAliShare(uid: String?): Boolean {
        val data = aliData[uid ?: return false] ?: return false
        return data.aliSelfDevice == true && !data.aliAccount.isNullOrEmpty()
    }

    /** The uid of the device whose Ali ipc has this Ali device name, or null. */
    @JvmStatic
    fun getAliUidFromDeviceName(deviceName: String?): String? {
        if (deviceName.isNullOrEmpty()) return null
        return aliData.entries.firstOrNull { e -> e.value.ipc?.any { it.deviceName == deviceName } == true }?.key
    }

    /** Start of the day of [date] ("yyyy-MM-dd" or "yyyyMMdd"), local time, in ms; null if unreadable. */
    private fun dayStart(date: String?): Long? {
        val digits = date?.replace(Regex("\\D"), "") ?: return null
        if (digits.length < 8) return null
        return try {
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(digits.substring(0, 8))?.time
        } catch (e: ParseException) {
            null
        }
    }

    private fun moveTime(uid: String?): Long? = uid?.let { aliData[it] }?.upgradeTime?.let { it * 1000 }

    /** Which source the lists of [date] are read from: before the move Ali, after it the own cloud, its day both. */
    @JvmStatic
    fun checkNeedLoadData(uid: String, date: String?, listener: LoadDataListener) {
        val start = dayStart(date)
        val move = moveTime(uid)
        if (!needLoadAliData(uid) || start == null || move == null || start > move) {
            listener.loadSelfData()
        } else if (start + TimeUnit.DAYS.toMillis(1) <= move) {
            listener.loadAliData()
        } else {
            listener.loadMixData()
        }
    }

    /** Whether [date] reaches back to the time the device was on Ali. */
    @JvmStatic
    fun isLoadAliData(uid: String?, date: String?): Boolean {
        if (!needLoadAliData(uid)) return false
        val start = dayStart(date) ?: return false
        val move = moveTime(uid) ?: return false
        return start <= move
    }

    @JvmStatic
    fun getDuration(beginTime: String?, endTime: String?): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val begin = format.parse(beginTime ?: return "0")!!.time
            val end = format.parse(endTime ?: return "0")!!.time
            ((end - begin).coerceAtLeast(0) / 1000).toString()
        } catch (e: Exception) {
            "0"
        }
    }

    private fun request(path: String, version: String, params: Map<String, Any>, callback: (Int, Any?) -> Unit) {
        val request = IoTRequestBuilder().setPath(path).setScheme(Scheme.HTTPS).setApiVersion(version)
            .setAuthType("iotAuth").setParams(params).build()
        AliHelper.sendIoTRequest(request, object : IoTCallback {
            override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
                LogUtils.e(TAG, "$path failed: ${e?.message}")
                callback(-1, null)
            }

            override fun onResponse(ioTRequest: IoTRequest?, response: IoTResponse?) {
                callback(response?.code ?: -1, response?.data)
            }
        })
    }

    /** The Ali time window (ms) of [date]: the whole day, ending at the move at the latest. */
    private fun window(uid: String, date: String?): Pair<Long, Long>? {
        val start = dayStart(date) ?: return null
        var end = start + TimeUnit.DAYS.toMillis(1) - 1
        moveTime(uid)?.let { if (it in start..end) end = it }
        return start to end
    }

    /** One page of the device's Ali alarm messages of [date]; a new load (not [isLoadMore]) starts at page 0. */
    @JvmStatic
    fun loadAliMessageData(date: String?, device: NewDeviceInfo, isLoadMore: Boolean, listener: LoadMessageListener) {
        val uid = device.uId
        val iotId = aliData[uid]?.getLotId()
        val window = window(uid, date)
        if (iotId.isNullOrEmpty() || window == null) {
            listener.onFailure()
            return
        }
        if (!isLoadMore) messagePage[uid] = 0
        val page = messagePage[uid] ?: 0
        val params = hashMapOf<String, Any>("iotId" to iotId, "beginTime" to window.first, "endTime" to window.second,
            "eventType" to 0, "pictureType" to 1, "pageStart" to page, "pageSize" to PAGE_SIZE)
        request("/vision/customer/event/query", "2.1.2", params) { code, data ->
            val array = (data as? JSONObject)?.optJSONArray("eventList")
            if (code != 200 || array == null) {
                listener.onFailure()
                return@request
            }
            val gson = Gson()
            val list = ArrayList<MessageData>()
            for (i in 0 until array.length()) {
                val info = gson.fromJson(array.getJSONObject(i).toString(), AliAlarmMessageInfo::class.java)
                try {
                    list.add(info.convertMessageData(device))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "message ${info.eventId} not converted: ${e.message}")
                }
            }
            messagePage[uid] = page + 1
            listener.onSuccess(list)
        }
    }

    /** The messages of one source: 0 own, 1 Ali. */
    @JvmStatic
    fun getMessageByType(list: List<MessageData>?, type: Int): List<MessageData> =
        list?.filter { it.messageType == type } ?: emptyList()

    /** The cloud videos of one source: 0 own, 1 Ali. */
    @JvmStatic
    fun getCloudListByType(list: List<CloudVideoData.VideoContent>?, type: Int): List<CloudVideoData.VideoContent> =
        list?.filter { it.cloudType == type } ?: emptyList()

    @JvmStatic
    fun deleteAliMessages(uid: String, messages: List<MessageData>, listener: DeleteMessageListener) {
        val iotId = aliData[uid]?.getLotId()
        if (iotId.isNullOrEmpty()) {
            listener.deleteFailure("no Ali device")
            return
        }
        val params = hashMapOf<String, Any>("iotId" to iotId, "eventIds" to messages.map { it.event_id })
        request("/vision/customer/event/delete/byeventids", "1.0.0", params) { code, _ ->
            if (code == 200) listener.deleteSuccess(messages) else listener.deleteFailure("code $code")
        }
    }

    /** One page of the device's Ali cloud videos of [date]. */
    @JvmStatic
    fun getAliCloudList(device: NewDeviceInfo, date: String?, loadMore: Boolean, listener: LoadCloudListListener) {
        val uid = device.uId
        val iotId = aliData[uid]?.getLotId()
        val window = window(uid, date)
        if (iotId.isNullOrEmpty() || window == null) {
            listener.onFailure()
            return
        }
        if (!loadMore) cloudPage[uid] = 0
        val page = cloudPage[uid] ?: 0
        val params = hashMapOf<String, Any>("iotId" to iotId, "beginTime" to window.first / 1000, "endTime" to window.second / 1000,
            "recordType" to 2, "pageStart" to page, "pageSize" to PAGE_SIZE, "needSnapshot" to true)
        request("/vision/customer/record/query", "2.1.3", params) { code, data ->
            val json = data as? JSONObject
            val array = json?.optJSONArray("recordFileList")
            if (code != 200 || array == null) {
                listener.onFailure()
                return@request
            }
            val gson = Gson()
            val list = ArrayList<CloudThumbnailListRsp.EventImageInfo>()
            for (i in 0 until array.length()) {
                val info = gson.fromJson(array.getJSONObject(i).toString(), AliCloudVideoInfo::class.java)
                list.add(info.convertEventImageInfo(device))
            }
            cloudPage[uid] = page + 1
            cloudNextValid[uid] = json.optBoolean("nextValid", array.length() >= PAGE_SIZE)
            listener.onSuccess(list)
        }
    }

    /** No more Ali cloud videos for the current date of the device. */
    @JvmStatic
    fun checkAliCloudLastPage(uid: String?): Boolean = uid == null || cloudNextValid[uid] == false

    @JvmStatic
    fun deleteAliCloudList(uid: String, contents: List<CloudVideoData.VideoContent>, listener: DeleteCloudListener) {
        val iotId = aliData[uid]?.getLotId()
        if (iotId.isNullOrEmpty()) {
            listener.deleteFailure("no Ali device")
            return
        }
        val params = hashMapOf<String, Any>("iotId" to iotId, "fileNameList" to contents.map { it.event_id })
        request("/vision/customer/record/batchdelete", "2.0.0", params) { code, _ ->
            if (code == 200) listener.deleteSuccess(contents) else listener.deleteFailure("code $code")
        }
    }

    /** The play address of an Ali cloud video (its event id is the Ali file name). */
    @JvmStatic
    fun getAliCloudDetail(uid: String, content: CloudVideoData.VideoContent, position: Int, listener: GetALiCloudUrl) {
        val iotId = aliData[uid]?.getLotId()
        if (iotId.isNullOrEmpty()) {
            listener.onFailure()
            return
        }
        val params = hashMapOf<String, Any>("iotId" to iotId, "fileName" to (content.event_id ?: ""))
        request("/vision/customer/vod/getbyfilename", "2.0.0", params) { code, data ->
            val url = (data as? JSONObject)?.optString("vodUrl")
            if (code != 200 || url.isNullOrEmpty()) {
                listener.onFailure()
                return@request
            }
            val backupCsData = BackupCsData()
            backupCsData.setCloudType(1)
            backupCsData.setEvent_id(content.event_id)
            backupCsData.setDate(content.date)
            backupCsData.setImage_url(content.image_url)
            backupCsData.setPlay_duration(content.aliDuration)
            listener.onSuccess(backupCsData, url, position)
        }
    }

    /** Dates (yyyy-MM-dd) of the month of [date] on which Ali holds cloud videos of the device. */
    @JvmStatic
    fun getAliMarkerDate(uid: String, date: String?, callback: Function1<List<String>, Unit>) {
        val iotId = aliData[uid]?.getLotId()
        val digits = date?.replace(Regex("\\D"), "")
        if (iotId.isNullOrEmpty() || digits == null || digits.length < 6) {
            callback(emptyList())
            return
        }
        val month = digits.substring(0, 6)
        request("/vision/customer/monthrecord/query", "2.0.0", hashMapOf<String, Any>("iotId" to iotId, "month" to month)) { code, data ->
            val flags = (data as? JSONObject)?.optString("recordFlags") ?: (data as? String)
            val dates = ArrayList<String>()
            if (code == 200 && flags != null) {
                flags.forEachIndexed { i, c ->
                    if (c == '1') dates.add(String.format(Locale.US, "%s-%s-%02d", month.substring(0, 4), month.substring(4, 6), i + 1))
                }
            }
            callback(dates)
        }
    }

    /** Posts the saved file's path, or "" when the download failed. */
    @JvmStatic
    fun getDownloadLiveData(): LiveData<String> = downloadLiveData

    @JvmStatic
    fun downloadAliVideoFile(uid: String, fileName: String?, filePath: String) {
        val iotId = aliData[uid]?.getLotId()
        if (iotId.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            downloadLiveData.postValue("")
            return
        }
        request("/vision/customer/vod/cloudfile/get", "2.1.0", hashMapOf<String, Any>("iotId" to iotId, "fileName" to fileName)) { code, data ->
            val url = (data as? JSONObject)?.optString("url")
            if (code != 200 || url.isNullOrEmpty()) {
                downloadLiveData.postValue("")
                return@request
            }
            CoroutineScope(Dispatchers.IO).launch {
                val ok = try {
                    RequestUtils.downloadFile(url, File(filePath))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "download failed: ${e.message}")
                    false
                }
                downloadLiveData.postValue(if (ok) filePath else "")
            }
        }
    }
}
