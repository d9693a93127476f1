/*
 * Wraps the device face-library HTTP endpoints. Each function builds a JSON map headed by a
 * per-device V3 header, turns it into a request body and launches it through RxUtils, bound to the
 * caller's lifecycle. Results either go straight to the caller's listener or are translated into a
 * (data, message) callback. The list functions also cache their latest results and paging cursors
 * in this object's fields, which checkFaceExist and later load-more calls read. Correction
 * requests are followed by polling getFaceCorrectionStatus, and the post functions broadcast
 * refresh events over the default EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.DMApiV4
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AppUtil
import com.belvirex.lib_common_ui.bean.MsgDetailData
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.createMainApi
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.bean.AddFaceProgressResult
import com.raldatro.lib_common_data.bean.AddFaceResult
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.FaceItem2
import com.raldatro.lib_common_data.bean.FaceListBean
import com.raldatro.lib_common_data.bean.FaceListInfo2
import com.raldatro.lib_common_data.bean.FaceUpdateEvent
import com.raldatro.lib_common_data.bean.ImageUrlResponse
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.SaveFaceData
import com.raldatro.lib_common_data.bean.SimilarFace
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton, so the cached lists, group id and cursors declared at the bottom are shared by every
 * caller in the process. No function here returns a value; every outcome arrives through a
 * callback or listener.
 */
@SuppressLint("CheckResult")
object FacesManager {

    /**
     * 获取人脸列表
     */
    @JvmStatic
    fun getFaceList(
        lifecycleOwner: LifecycleOwner,
        deviceId: String,
        onResult: (FaceListBean?, String?) -> Unit
    ) {
        // Only the device header is sent, with no page info, unlike getFaceList2.
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceId)

        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV3::class).getFaceList(body),
            object : RxUtils.RequestResultListener<FaceListBean> {
                // Transport or parse errors become the generic localized request-failure text,
                // while server failures pass the server's own message through; in both cases the
                // data argument is null.
                override fun onError(e: Throwable?) {
                    onResult.invoke(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    onResult.invoke(null, errorMsg)
                }

                override fun onSuccess(bean: FaceListBean?) {
                    // Caches the list and group id for checkFaceExist before the caller hears of
                    // it; a null bean resets both caches to null.
                    faceList = bean?.faceFeatureInfoDTOList
                    groupId = bean?.groupId
                    onResult.invoke(bean, null)
                }
            }
        )
    }

    /**
     * 获取最新人脸列表
     */
    @JvmStatic
    fun getFaceList2(
        lifecycleOwner: LifecycleOwner,
        deviceId: String,
        faceType: Int = 1,
        isRefresh: Boolean = true,
        onResult: (FaceListInfo2?, String?) -> Unit
    ) {

        // There are two independent paging streams: faceType 0 uses nextStartRowKey and faceList2,
        // and every other value (the default is 1) uses nextStartRowKey2 and faceList3.
        val map = mutableMapOf<String, Any>()
        // A refresh clears the matching cursor before the page info is built, so the first page is
        // requested. Example: after a page returned cursor "k", a call with isRefresh=false sends
        // PageRequestInfo("k", 20), while isRefresh=true sends PageRequestInfo(null, 20).
        if (isRefresh) {
            if (faceType == 0) {
                nextStartRowKey = null
            } else {
                nextStartRowKey2 = null
            }
        }
        if (faceType == 0) {
            map["page"] = PageRequestInfo(nextStartRowKey, pageSize)
        } else {
            map["page"] = PageRequestInfo(nextStartRowKey2, pageSize)
        }
        map["header"] = HeaderHelper.getV3Header3(deviceId)
        // sourceType is always 0, and faceType is sent as given, so any value other than 0 still
        // reads the second cursor.
        map["sourceType"] = 0
        map["faceType"] = faceType
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).getFaceList(body),
            object : RxUtils.RequestResultListener<FaceListInfo2> {
                override fun onSuccess(info: FaceListInfo2?) {
                    // On a refresh the cached list for the stream is replaced by this page,
                    // including by null when the response has no list.
                    if (isRefresh) {
                        if (faceType == 0) {
                            nextStartRowKey = info?.nextStartRowKey
                            faceList2 = info?.faceFeatureInfoDTOList
                        } else {
                            nextStartRowKey2 = info?.nextStartRowKey
                            faceList3 = info?.faceFeatureInfoDTOList
                        }

                    } else {
                        if (faceType == 0) {
                            // addAll runs only when the cached list already exists, so a load-more
                            // before any successful refresh leaves the cache null. The cursor is
                            // still advanced, so the next call continues after this page.
                            info?.faceFeatureInfoDTOList?.let { faceList2?.addAll(it) }
                            nextStartRowKey = info?.nextStartRowKey
                        } else {
                            info?.faceFeatureInfoDTOList?.let { faceList3?.addAll(it) }
                            nextStartRowKey2 = info?.nextStartRowKey
                        }
                    }
                    // The callback gets only this page's info; the accumulated list lives in
                    // faceList2 or faceList3.
                    onResult.invoke(info, null)
                }

                override fun onError(e: Throwable?) {
                    onResult.invoke(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    onResult.invoke(null, errorMsg)
                }

            }
        )
    }


    /**
     * 根据人脸id获取相似人脸列表
     */
    @JvmStatic
    fun getSimilarFaceList(
        lifecycleOwner: LifecycleOwner,
        deviceId: String,
        faceId: Long? = null,
        faceNo: String? = null,
        onResult: (List<FaceItem2>?, String?) -> Unit
    ) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceId)
        // faceId and faceNo are each added only when non-null, so both, either or neither may be
        // sent.
        faceId?.let { map["faceId"] = it }
        faceNo?.let { map["faceNo"] = it }

        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).getSimilarFaceList(body),
            object : RxUtils.RequestResultListener<SimilarFace> {
                override fun onError(e: Throwable?) {
                    onResult.invoke(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    onResult.invoke(null, errorMsg)
                }

                override fun onSuccess(face: SimilarFace?) {
                    // Only the similar-face list is handed on; a null response gives null data
                    // with a null message, which looks the same as an empty success.
                    onResult.invoke(face?.similarFaceFeatureList, null)
                }

            }
        )
    }

    /**
     * 获取强制传入图片人脸图片url
     */
    @JvmStatic
    fun getUrlForDevice(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        objectKey: String,
        onResult: RxUtils.RequestResultListener<ImageUrlResponse>) {
        val map = mutableMapOf<String, Any>()
        // The caller's listener is passed straight through, so it handles success, failure and
        // error itself.
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["objectKey"] = objectKey
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(lifecycleOwner, createMainApi(DMApiV3::class).getImgUrlForDevice(body), onResult)
    }

    /**
     * 更新人脸备注
     */
    @JvmStatic
    fun updateFaceRemark(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        updateId: Int,
        remark: String,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        // Uses the same updateFaceName endpoint as updateFaceName below, but sends the remark as
        // faceName with an Int id and no sourceType.
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["faceName"] = remark
        map["updateId"] = updateId
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).updateFaceName(body),
            onResult
        )
    }

    /**
     * 更新人脸名称
     */
    @JvmStatic
    fun updateFaceName(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        updateId: Long,
        faceName: String,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["updateId"] = updateId
        map["faceName"] = faceName
        // Unlike updateFaceRemark, this call sends sourceType 0 and a Long id.
        map["sourceType"] = 0
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).updateFaceName(body),
            onResult
        )
    }

    /**
     * 保持人员信息到注册库
     */
    @JvmStatic
    fun saveFaceFeatureInfo(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        saveFaceData: SaveFaceData,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        // Writes the header into the caller's SaveFaceData instance, so the passed object is
        // changed before it is serialized as the whole body.
        saveFaceData.header = HeaderHelper.getV3Header3(deviceUid)

        val body = RequestUtils.createRequestBody(saveFaceData)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV3::class).saveFaceFeatureInfo(body),
            onResult
        )
    }

    /**
     * 添加人脸
     */
    @JvmStatic
    fun addFace(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        faceName: String,
        objectKey: String,
        onResult: RxUtils.RequestResultListener<AddFaceResult>
    ) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["faceName"] = faceName
        map["objectKey"] = objectKey
        // Returns an AddFaceResult only; this function does not poll progress, which
        // checkAddFaceProgress queries separately by faceId.
        map["sourceType"] = 0
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).addFace(body),
            onResult
        )
    }



    /**
     * 查询添加进度
     */
    @JvmStatic
    fun checkAddFaceProgress(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String, //设备id
        faceId: Long,
        onResult: RxUtils.RequestResultListener<AddFaceProgressResult>
    ) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["faceId"] = faceId
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).checkAddFaceProgress(body),
            onResult
        )
    }


    /**
     * 删除人脸
     */
    @JvmStatic
    fun deleteFace(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        faceIdList: List<Long>,
        faceType: Int,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        // Deletes by numeric face id on the V4 endpoint, with faceType and sourceType 0, whereas
        // deleteFaceList deletes by face number on the V3 endpoint.
        map["faceIdList"] = faceIdList
        map["faceType"] = faceType
        map["sourceType"] = 0
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).deleteFace(body),
            onResult
        )
    }


    /**
     * 删除人脸
     */
    @JvmStatic
    fun deleteFaceList(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        faces: List<FaceItem>,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        // Each FaceItem's faceNo is sent as its string form; an empty list sends an empty
        // faceNoList.
        map["faceNoList"] = faces.map { it.faceNo.toString() }
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV3::class).deleteFaceFeatureInfo(body),
            onResult
        )
    }

    /**
     * Submits a correction, then polls its status with correctionSource fixed at 1. suggestType is
     * always 0, and every optional field is omitted from the body when null.
     */
    @JvmStatic
    fun correctionFace(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        correctionType: Int,
        faceNo: String,
        faceName: String? = null,
        vasBuzCode: String? = null,
        endPoint: String? = null,
        bucketName: String? = null,
        rowKey: String? = null,
        objectKey: String? = null,
        unknown: Int? = null,
        onResult: RxUtils.RequestResultListener<MsgDetailData>
    ) {

        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["correctionType"] = correctionType
        map["faceNo"] = faceNo
        map["suggestType"] = 0
        faceName?.let { map["faceName"] = it }
        vasBuzCode?.let { map["vasBuzCode"] = it }
        endPoint?.let { map["endPoint"] = it }
        bucketName?.let { map["bucketName"] = it }
        rowKey?.let { map["rowKey"] = it }
        objectKey?.let { map["objectKey"] = it }
        unknown?.let { map["unknown"] = it }
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).correctionSimilarFace(body),
            object : RxUtils.RequestResultListener<NewBaseHeader> {
                // The submit's success is not final: onResult fires only when polling reaches a
                // final status, times out or fails.
                override fun onSuccess(header: NewBaseHeader?) {
                    getFaceCorrectionStatus(
                        lifecycleOwner,
                        deviceUid,
                        rowKey,
                        faceNo,
                        1,
                        correctionType,
                        onResult
                    )

                }

                override fun onError(e: Throwable?) {
                    onResult.onError(e)
                }

                override fun onFailure(error_code: String?, msg: String?) {
                    // Before the failure is forwarded, a toast is shown whose text comes from a
                    // header carrying only the error code.
                    val header = NewBaseHeader()
                    header.error_code = error_code
                    ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(header))
                    onResult.onFailure(error_code, msg)
                }
            }
        )
    }

    /**
     * Differs from correctionFace: vasBuzCode, endPoint and bucketName are always sent, with null
     * turned into "". correctionFaceId is optional, and correctionSource is chosen by the caller
     * instead of fixed at 1.
     */
    @JvmStatic
    fun correctionSimilarFace(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        correctionType: Int,
        faceNo: String,
        correctionFaceId: Long? = null,
        faceName: String? = null,
        rowKey: String? = null,
        objectKey: String? = null,
        unknown: Int? = null,
        vasBuzCode: String? = "",
        endPoint: String? = "",
        bucketName: String? = "",
        correctionSource: Int = 0,
        onResult: RxUtils.RequestResultListener<MsgDetailData>
    ) {

        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceUid)
        map["correctionType"] = correctionType
        map["faceNo"] = faceNo
        map["suggestType"] = 0
        correctionFaceId?.let { map["correctionFaceId"] = it }
        faceName?.let { map["faceName"] = it }
        rowKey?.let { map["rowKey"] = it }
        objectKey?.let { map["objectKey"] = it }
        unknown?.let { map["unknown"] = it }
        map["vasBuzCode"] = vasBuzCode ?: ""
        map["endPoint"] = endPoint ?: ""
        map["bucketName"] = bucketName ?: ""
        val body = RequestUtils.createRequestBody(map)
        RxUtils.launchObservable(
            lifecycleOwner,
            createMainApi(DMApiV4::class).correctionSimilarFace(body),
            object : RxUtils.RequestResultListener<NewBaseHeader> {
                override fun onSuccess(header: NewBaseHeader?) {
                    // correctionType 2 finishes at once with null data and starts no polling; all
                    // other types poll with the given correctionSource.
                    if (correctionType == 2) {
                        onResult.onSuccess(null)
                    } else {
                        getFaceCorrectionStatus(
                            lifecycleOwner,
                            deviceUid,
                            rowKey,
                            faceNo,
                            correctionSource,
                            correctionType,
                            onResult
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    onResult.onError(e)
                }

                override fun onFailure(code: String?, msg: String?) {
                    // Server failures are forwarded unchanged, without the toast that
                    // correctionFace shows.
                    onResult.onFailure(code, msg)
                }

            }
        )

    }

    /**
     * Polls the correction result until status 1 (success), status 2 (failure) or a time limit.
     * The time is measured from this call, and onResult is delivered at most once.
     */
    @JvmStatic
    fun getFaceCorrectionStatus(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        rowKey: String? = null,
        warnFaceId: String,
        correctionSource: Int,
        correctionType: Int,
        onResult: RxUtils.RequestResultListener<MsgDetailData>
    ) {
        // A new Timer per call runs on its own thread, firing at 0 ms and then every 4000 ms. Each
        // tick launches a new request without waiting for the previous one, so several responses
        // can be in flight at once.
        val timer = Timer()
        val startTime = System.currentTimeMillis()
        // cancel() stops future ticks but not requests already launched, so late responses can
        // still arrive. The compareAndSet on this flag lets only the first final outcome reach
        // onResult.
        val finished = AtomicBoolean(false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                val map = mutableMapOf<String, Any>()
                map["header"] = HeaderHelper.getV3Header3(deviceUid)
                rowKey?.let {
                    map["rowKey"] = it
                }
                map["correctionType"] = correctionType
                map["faceNo"] = warnFaceId
                map["correctionSource"] = correctionSource
                // The device uid is sent both inside the header and as a separate deviceId field;
                // rowKey is added only when non-null.
                map["deviceId"] = deviceUid
                val body = RequestUtils.createRequestBody(map)
                RxUtils.launchObservable(lifecycleOwner,
                    createMainApi(DMApiV4::class).getFaceCorrectionStatus(body),
                    object : RxUtils.RequestResultListener<MsgDetailData> {
                        override fun onError(e: Throwable?) {
                            // Any error or server failure on a single poll ends the whole poll at
                            // once, without a retry.
                            timer.cancel()
                            if (finished.compareAndSet(false, true)) onResult.onError(e)
                        }

                        override fun onFailure(errorCode: String?, errorMsg: String?) {
                            timer.cancel()
                            if (finished.compareAndSet(false, true)) onResult.onFailure(errorCode, errorMsg)
                        }

                        override fun onSuccess(data: MsgDetailData?) {
                            if (data?.status == 1) {
                                timer.cancel()
                                if (finished.compareAndSet(false, true)) onResult.onSuccess(data)
                            } else if (data?.status == 2) {
                                timer.cancel()
                                // A status of 2 reports failure with an empty code and an empty
                                // message, which callers must tell apart from the timeout case by
                                // its message.
                                if (finished.compareAndSet(false, true)) onResult.onFailure("", "") // 识别失败
                            } else {
                                // A null body or any other status keeps polling until the 30
                                // second limit is passed.
                                if ((System.currentTimeMillis() - startTime) > 30 * 1000) {
                                    // The limit is checked only when a response arrives. With
                                    // ticks at 0, 4, …, 28 and 32 s, a response to the 28 s tick
                                    // is still under 30000 ms, so a later response, normally the
                                    // one for the 32 s tick, ends the poll with 超时.
                                    timer.cancel()
                                    if (finished.compareAndSet(false, true)) onResult.onFailure("", "超时") // 超时
                                }
                            }
                        }

                    })
            }
        }, 0, 4 * 1000)
    }

    @JvmStatic
    fun postDeleteFace() {
        // type 2 marks a deletion.
        EventBus.getDefault().post(FaceUpdateEvent(type = 2))
    }

    @JvmStatic
    fun postUpdateName(item: FaceItem? = null, item2: FaceItem2? = null) {
        // No type is set; either item, both or neither may be null.
        EventBus.getDefault().post(FaceUpdateEvent(faceItem = item, item = item2))
    }

    @JvmStatic
    fun postUnknowAddFace() {
        // type 4 marks a face added from an unknown-face entry.
        EventBus.getDefault().post(FaceUpdateEvent(type = 4))
    }

    @JvmStatic
    fun postUpdateFace() {
        // Posts an event with every field at its default.
        EventBus.getDefault().post(FaceUpdateEvent())
    }

    @JvmStatic
    fun postUpdateMsgFace(data: MsgDetailData?) {
        // Null data is dropped; otherwise the MsgDetailData itself is posted, not wrapped in a
        // FaceUpdateEvent.
        data ?: return
        EventBus.getDefault().post(data)
    }

    /**
     * Filled only by getFaceList's success callback, and the only list checkFaceExist reads.
     */
    var faceList: List<FaceItem>? = null

    /**
     * Accumulated pages for faceType 0 from getFaceList2.
     */
    var faceList2: MutableList<FaceItem2>? = null

    /**
     * Accumulated pages for every faceType other than 0 from getFaceList2.
     */
    var faceList3: MutableList<FaceItem2>? = null

    var groupId: Int? = null

    /**
     * Cursor for the faceType 0 stream; null means the next request starts from the first page.
     */
    var nextStartRowKey: String? = null

    /**
     * Cursor for the stream of every other faceType.
     */
    var nextStartRowKey2: String? = null

    /**
     * Page size sent by both paging streams; changing it affects every later getFaceList2 request.
     */
    var pageSize: Int = 20


    /**
     * A null or empty faceNo counts as existing and returns true. Without a cached list, or with
     * an empty one, it returns false. Otherwise faceNo is parsed as an Int and compared with each
     * item, e.g. "12" matches an item whose faceNo is 12.
     */
    fun checkFaceExist(faceNo: String?): Boolean {
        if (faceNo.isNullOrEmpty())
            return true
        return faceList?.let {
            if (it.isEmpty())
                return false
            it.forEach { item ->
                if (faceNo.toInt() == item.faceNo) {
                    return true
                }
            }
            return false
        } ?: false

    }

}
