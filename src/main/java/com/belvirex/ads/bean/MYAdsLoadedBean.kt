package com.belvirex.ads.bean

import java.io.Serializable

/**
 * 功能描述：一个广告源（sourceId）的一次加载：请求参数、竞价价格、加载结果与加载到的广告对象。
 * 各平台 LoadAdapter 在加载时填写，竞价管理按 [price] 与 [loadAdsSuccess] 选出展示的广告。
 */
class MYAdsLoadedBean(
    /** 广告源 ID（平台内唯一，也是 adsMap 的 key） */
    var sourceId: String? = null,
    /** 平台广告位 ID */
    var posId: String? = null,
    /** 1 信息流 / 4 插屏 / 5 开屏 */
    var adType: Int = 5,
    /** 平台类型，即 IAdsLoadAdapter.getPlatformType() */
    var sdkType: String? = null,
    /** 价格（分）；竞价源在加载后由平台回填，-1 表示无价 */
    var price: Double = 0.0,
    /** 是否实时竞价源 */
    var isBidding: Boolean = false,
    /** 广告源类型：4 / 6 兜底源，5 竞价 SDK 源 */
    var adSourceType: Int = 0,
    var segmentId: String? = null,
    var sourceRequestId: String? = null,
    var segmentRequestId: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    /** 平台加载超时（ms） */
    var timeOut: Int = 3000,
) : Serializable {

    var loadAdsSuccess: Boolean = false
    var loadErrorCode: Int = 0
    var loadErrorMsg: String? = null
    var startLoadTime: Long = 0L
    var endLoadTime: Long = 0L
    var loadAdsCostTime: Long = 0L

    /** 竞价结果：0 胜出，其它值未胜出（默认 -1 未参与结算） */
    var biddingResult: Int = -1

    /** 平台回调曝光 / 点击 */
    var expouse: Boolean = false
    var click: Boolean = false
    /** 宿主侧记录的曝光 / 点击 */
    @get:JvmName("isExpouseRecorded")
    @set:JvmName("setExpouseRecorded")
    var isExpouse: Boolean = false
    @get:JvmName("isClickRecorded")
    @set:JvmName("setClickRecorded")
    var isClick: Boolean = false

    @Transient
    var splashAd: ISplashAdWrapper? = null
    @Transient
    var feedAd: IFeedAdWrapper? = null
    @Transient
    var interstitialAd: IInterstitialAdWrapper? = null

    override fun toString(): String =
        "MYAdsLoadedBean(sourceId=$sourceId, posId=$posId, adType=$adType, sdkType=$sdkType, price=$price, " +
            "isBidding=$isBidding, adSourceType=$adSourceType, loadAdsSuccess=$loadAdsSuccess, biddingResult=$biddingResult)"
}
