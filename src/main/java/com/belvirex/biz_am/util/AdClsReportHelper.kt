/*
 * Builds ad analytics events and sends each one to MainEventClsLogger in logstore "4", deferred
 * rather than immediate. generateFlowId makes the per-ad id that callers pass back into report as
 * request_id. getAtShowConfig writes ad_uid into the show custom ext, and report later reads an
 * ad_uid key from ATAdInfo.showCustomExt. Every report method fills two string maps, param0 and
 * param1, and serializes them to JSON with GsonUtils. Only report catches its own exceptions;
 * reportBlock and reportTakuInit let them propagate to the caller.
 */
package com.belvirex.biz_am.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.common.AccountManager
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.date.DateUtil

/**
 * 日志上报cls 工具类
 */
object AdClsReportHelper {

    val TAG = "AdClsReportHelper"

    /**
     * 生成每次广告的链路id
     */
    @JvmStatic
    fun generateFlowId(
        placementId: String
    ): String {
        // The id joins the CLS spmA, the user id (or "visitor" when getUserId returns null), the
        // placement and the current millis, so spmA A, no user and placement p1 give
        // A_visitor_p1_<millis>.
        return "${ControlFunctionsHelp.getClsLogAppSpmA()}_${AccountManager.getUserId() ?: "visitor"}_${placementId}_${System.currentTimeMillis()}"
    }

    /**
     * taku (广告)公共字段
     */
    @JvmStatic
    fun getAtShowConfig() : ATShowConfig {
        // The two device fields are serialized to one JSON string so they travel with the ad as
        // showCustomExt.
        val reportCustomExt = HashMap<String, String>()
        reportCustomExt["ad_uid"] = AccountManager.getFirstDeviceID()
        reportCustomExt["ad_agentcode"] = AccountManager.getFirstDeviceAgentCode()
        return ATShowConfig.Builder()
            .showCustomExt(GsonUtils.toJson(reportCustomExt))
            .build()
    }

    /**
     * 数据上报统一处理
     */
    @JvmStatic
    fun report(
        /**链路id*/
        flowId: String,
        /**广告类型*/
        placementType: String,
        /**埋点id*/
        eventId: String,
        /**页面id*/
        apmB: String,
        /**默认广告位id*/
        placementId: String,
        atAdInfo: ATAdInfo? = null,
    ) {
        try {
            // param0 holds the request-level fields; sdk_type is always "0" here.
            val param0 = HashMap<String, String>()
            param0["request_id"] = flowId
            param0["sdk_type"] = "0"
            param0["placement_type"] = placementType
            param0["settle_type"] = ControlFunctionsHelp.getSettlementType()

            val param1 = HashMap<String, String>()

            val cur = DateUtil.getCurrentTime("")
            // The event id picks the key for the current time. Any eventId outside the four listed
            // maps to an empty key, and the time is still stored under that key.
            val timeParam = when(eventId) {
                "taku_load"->"load_time"
                "taku_fill"->"fill_time"
                "taku_click"->"click_time"
                "taku_impression"->"impress_time"
                else->""
            }
            param1[timeParam] = cur

            LogUtils.e(TAG, "atAdInfo is null ${atAdInfo == null}")
            atAdInfo?.let { atAdInfo ->
                val voidPlacementType = when(atAdInfo.adSourceAdType) {
                    // Remaps the SDK source-type codes to report codes following the comments: 0
                    // gives "1", 2 gives "2", 1 gives "3", 3 gives "4" and 4 gives "5". So a
                    // server-bidding source (1) is reported as "3", and unknown codes give "".
                    0 -> "1"       //客户端加载
                    2 -> "2"//客户端bidding
                    1 -> "3"// 服务端bidding
                    3 -> "4"   // 服务端加载
                    4 -> "5"//降级填充
                    else -> ""      // 无广告
                }
                param1["platformid"] = "${atAdInfo.networkFirmId}"
                param1["platformplacement_id"] = atAdInfo.getNetworkPlacementId()
                param1["adsource_id"] = atAdInfo.adsourceId
                param1["ecpm"] = "${atAdInfo.ecpm}"
                param1["currency"] = atAdInfo.currency

                // takushow_id is added only when the SDK supplied a show id.
                if (atAdInfo.showId != null) {
                    param1["takushow_id"] = atAdInfo.showId
                }
                //开发者后台的预估收益
                param1["revenue"] = "${atAdInfo.publisherRevenue}"
                //taku的广告位...
                param1["takuplacement_id"] = atAdInfo.placementId
                // shareplacement_id is written only when the shared placement id is non-empty.
                if (atAdInfo.sharedPlacementId.isNotEmpty()) {
                    param1["shareplacement_id"] = atAdInfo.sharedPlacementId
                }

                param1["void_placement_type"] = voidPlacementType
                if (!TextUtils.isEmpty(atAdInfo.showCustomExt)) {
                    // A missing ad_uid key or a null parse result becomes "". Malformed JSON
                    // throws into the outer catch, which drops the whole event.
                    val jsonObject = JSON.parseObject(atAdInfo.showCustomExt)
                    var adUid =  jsonObject?.getString("ad_uid")
                    if (adUid == null) {
                        adUid = ""
                    }
                    param1["ad_uid"] = adUid
                }
            }

            // Without ad info, the caller's placementId is the only placement value recorded.
            if (atAdInfo == null) {
                param1["takuplacement_id"] = placementId
            }

            LogUtils.d(TAG, "eventId=$eventId, pageId=$apmB, param_0=${GsonUtils.toJson(param0)}, param_1=${GsonUtils.toJson(param1)}")

            // The same JSON strings that were logged just above are sent, with isImmediate false
            // so the event is not forced out at once.
            MainEventClsLogger.reportEvent(
                isImmediate = false,
                logstore = "4",
                eventId = eventId,
                apmB = apmB,
                param_0 = GsonUtils.toJson(param0),
                param_1 = GsonUtils.toJson(param1),
                methodSpmA = ControlFunctionsHelp.getClsLogAppSpmA()
            )
        } catch (e: Exception) {
            // Any failure while building or sending is logged and swallowed, so the event is lost
            // rather than crashing the ad flow.
            LogUtils.e(TAG, "cls report error is $e")
        }
    }

    /**
     * Sends the placement type as "result" in param0 and the closed flag in param1, both as
     * decimal strings; unlike report, this method has no try/catch.
     */
    @JvmStatic
    fun reportBlock(
        /**广告类型*/
        placementType: Int,
        /**是否关闭*/
        recommendClosed: Int,
        /**埋点id*/
        eventId: String,
        /**页面id*/
        apmB: String,
    ) {
        val param0 = HashMap<String,String>()
        param0["result"] = placementType.toString()
        val param1 = HashMap<String,String>()
        param1["recommendClosed"] = recommendClosed.toString()

        val param0Str = GsonUtils.toJson(param0)
        val param1Str = GsonUtils.toJson(param1)

        MainEventClsLogger.reportEvent(
            isImmediate = false,
            logstore = "4",
            eventId = eventId,
            apmB = apmB,
            param_0 = param0Str,
            param_1 = param1Str,
            methodSpmA = ControlFunctionsHelp.getClsLogAppSpmA()
        )
    }

    /**
     * Puts imei and oaid in param0 and sends param1 as an empty map, with no try/catch.
     */
    @JvmStatic
    fun reportTakuInit(
        imei: String,
        oaid: String,
        /**埋点id*/
        eventId: String,
        /**页面id*/
        apmB: String,
    ) {
        val param0 = HashMap<String,String>()
        param0["imei"] = imei
        param0["oaid"] = oaid
        val param1 = HashMap<String,String>()

        val param0Str = GsonUtils.toJson(param0)
        val param1Str = GsonUtils.toJson(param1)

        MainEventClsLogger.reportEvent(
            isImmediate = false,
            logstore = "4",
            eventId = eventId,
            apmB = apmB,
            param_0 = param0Str,
            param_1 = param1Str,
            methodSpmA = ControlFunctionsHelp.getClsLogAppSpmA()
        )
    }
}
