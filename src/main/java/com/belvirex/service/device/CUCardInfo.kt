package com.belvirex.service.device

import java.io.Serializable

/**
 * @描述 : 联通流量卡是否可领取和充值
 */
data class CUCardInfo(
    var is_exist_unclaimed_pkg: String? = null,//true 可领取流量包 false 不可领取
    var leftUsage: String? = null,//剩余（可结转）流量（M）
    var currentTotal: String? = null,//当前总额度
    var pkgInfo: MutableList<CUFlowPkgInfo>? = null,//流量卡信息

) : Serializable
