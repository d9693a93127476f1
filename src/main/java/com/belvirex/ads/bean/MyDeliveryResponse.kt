package com.belvirex.ads.bean

import java.io.Serializable

/**
 * 功能描述：ADX 投放配置（/api/adssp/adx/v2/delivery）返回：设备标签与各广告位的投放方式。
 * 每个广告位以 JSON 存入 MyAdConfig（按 positionId），展示前按 delivery 选择渠道。
 */
data class MyDeliveryResponse(
    var error_code: String? = null,
    var error_msg: String? = null,
    var data: DataBean? = null,
) : Serializable {

    data class DataBean(
        var device_tag: String? = null,
        var positionList: List<PositionListBean>? = null,
    ) : Serializable {

        /**
         * delivery：0 不展示，1 Taku，其它值为自有 ADX。
         */
        data class PositionListBean(
            var positionId: String? = null,
            var delivery: Int? = null,
        ) : Serializable
    }
}
