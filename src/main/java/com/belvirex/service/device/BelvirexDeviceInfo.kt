package com.belvirex.service.device

import java.io.Serializable

/**
 * @property relationType 关系类型
 * @property isOnline 是否在线
 * @property deviceModel 设备型号
 * @property nickName 昵称
 * @property p2pRegion 设备P2P区域
 * @property p2pType 设备P2P类型
 */
data class BelvirexDeviceInfo(
    var relationType: Int? = null,
    var isOnline: String? = null,
    var deviceModel: String? = null,
    var nickName: String? = null,
    var p2pRegion: String? = null,
    var p2pType : Int? = null
) : Serializable
