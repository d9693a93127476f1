/*
 * Builds the data used to request ads: a timestamp-plus-random sequence number, bean lists copied
 * from delivery and apply responses, and load requests that join apply entries to source info by
 * source id. It also maps the system language to a locale tag, fetches a country code
 * asynchronously, and stores a config string in shared preferences. getSourceInfoList and
 * getApplyForList produce the two lists that getRequestList matches against each other.
 */
package com.belvirex.myads.utils

import android.text.TextUtils
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.ads.bean.MYAdsApplyForBean
import com.belvirex.myads.bean.MYAdsApplyResponse
import com.belvirex.myads.bean.MYAdsDeliveryResponse
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.bean.MYAdsSourceInfoBean
import com.belvirex.sdk.logger.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdsDataUtils {

    /**
     * Preference key used by setAdsConfigInfo.
     */
    const val ADS_CONFIG_INFO: String = "ads_config_info"

    /**
     * Result is the 17-digit local time down to milliseconds followed by 13 random digits, 30
     * characters in all. Each digit is (random in [0,1) × 10).toInt(), so it is always 0 to 9. Two
     * calls in the same millisecond are distinct only through the random part.
     */
    fun getSeqno(): String {
        val dateType = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)//设置日期格式
        var requestTime = dateType.format(Date())
        var mRandomStr = StringBuilder()
        val mMag = 10.0
        for (i in 0 until 13) {
            mRandomStr.append(((Math.random() * mMag).toInt()).toString())
        }
        return requestTime + mRandomStr
    }

    /**
     * Copies six fields per entry; the output has the same size and order as the input, and an
     * empty input gives an empty list.
     */
    fun getSourceInfoList(list: List<MYAdsDeliveryResponse.AdSourceInfo>): List<MYAdsSourceInfoBean> {
        val myAdsSourceInfoList = ArrayList<MYAdsSourceInfoBean>()
        for (i in list.indices) {
            myAdsSourceInfoList.add(MYAdsSourceInfoBean().apply {
                adSourceId = list[i].adSourceId
                adSourcePrice = list[i].adSourcePrice
                adSourcePositionId = list[i].adSourcePositionId
                adSourceType = list[i].adSourceType
                platformCode = list[i].platformCode
                platformAppId = list[i].platformAppId
            })
        }
        return myAdsSourceInfoList
    }

    /**
     * 获取申请列表
     * @param applyForList MutableList<MYAdsApplyResponse.MYAdsApplyInfo>
     * @return MutableList<MYAdsApplyForBean>
     */
    fun getApplyForList(applyForList: MutableList<MYAdsApplyResponse.MYAdsApplyInfo>): MutableList<MYAdsApplyForBean> {
        // One bean per apply entry, in input order, with source and segment ids and request ids
        // copied unchanged.
        val myAdsApplyForList = ArrayList<MYAdsApplyForBean>()
        for (i in applyForList.indices) {
            val applyInfo = applyForList[i]
            myAdsApplyForList.add(MYAdsApplyForBean().apply {
                this.sourceId = applyInfo.sourceId
                this.segmentId = applyInfo.segmentId
                this.sourceRequestId = applyInfo.sourceRequestId
                this.segmentRequestId = applyInfo.segmentRequestId
            })
        }
        return myAdsApplyForList
    }

    // fetchCountryCode() 用来获取国家地区码
    fun fetchCountryCode(callback: (String) -> Unit) {
        // The callback runs only for a non-null code; a null code or a failure never invokes it,
        // so the caller gets no signal in those cases.
        GetCountryCodeTask(object : GetCountryCodeTask.OnCountryCodeReceivedListener {
            override fun onCountryCodeReceived(countryCode: String?) {
                if (countryCode != null) {
                    callback(countryCode)
                }
            }

            override fun onFailed(e: Exception?) {
            }

        }).execute()
    }

    fun getRequestList(
        applyList: MutableList<MYAdsApplyForBean>,
        adsSourceList: MutableList<MYAdsSourceInfoBean>,
        timeOut: Int
    ): MutableList<MYAdsLoadedBean> {
        val requestList = ArrayList<MYAdsLoadedBean>()
        for (index in applyList.indices) {
            val applyInfo = applyList[index]
            // An entry without a source id or source request id (null or empty) produces no
            // request.
            if (TextUtils.isEmpty(applyInfo.sourceId) || TextUtils.isEmpty(applyInfo.sourceRequestId)) continue
            // Entries whose source id has no match in adsSourceList are dropped; if several
            // sources share an id, the first one in the list is used.
            val sourceInfo =
                adsSourceList.firstOrNull { adSourceInfo -> adSourceInfo.adSourceId == applyInfo.sourceId }
                    ?: continue

            requestList.add(MYAdsLoadedBean().apply {
                sourceId = applyInfo.sourceId
                sourceRequestId = applyInfo.sourceRequestId
                segmentId = applyInfo.segmentId
                segmentRequestId = applyInfo.segmentRequestId
                posId = sourceInfo.adSourcePositionId
                adSourceType = sourceInfo.adSourceType
                this.timeOut = timeOut
                price = sourceInfo.adSourcePrice
                sdkType = sourceInfo.platformCode
                // Only adSourceType 5 is treated as bidding; every other type gives false.
                bidding = sourceInfo.adSourceType == 5
                platformCode = sourceInfo.platformCode
            })
        }
        LogUtils.d("xsh", " myAdsList--> " + requestList.size)
        return requestList
    }

    fun getLanguge(): String {
        val curLanglage = Locale.getDefault().language
        // Only the language code is compared, case-insensitively, so any region maps to the same
        // tag (for example all Chinese locales give "zh_CN"); any other language, such as "fr",
        // falls back to "en_US".
        return when {
            "zh".equals(curLanglage, ignoreCase = true) -> {
                "zh_CN"
            }
            "ja".equals(curLanglage, ignoreCase = true) -> {
                "ja_JP"
            }
            "vi".equals(curLanglage, ignoreCase = true) -> {
                "vi_VN"
            }
            "de".equals(curLanglage, ignoreCase = true) -> {
                "de_DE"
            }
            "ru".equals(curLanglage, ignoreCase = true) -> {
                "ru_RU"
            }
            else -> {
                "en_US"
            }
        }
    }

    fun setAdsConfigInfo(info: String?) {
        // A null info is passed through to SharedPrefsManager as is.
        SharedPrefsManager.putString(ADS_CONFIG_INFO, info)
    }

}
