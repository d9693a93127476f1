/*
 * Pairs a device's ID and alias with a grouping's ID, name and device count; each constructor
 * field defaults to null.
 */
package com.belvirex.service.device

import java.io.Serializable

data class GroupDeviceInfo(
    // 设备ID
    var deviceId: String? = null,
    // 设备备注名
    var deviceAliasName: String? = null,
    // 分组ID
    var groupingId: Int? = null,
    // 分组名称
    var groupingName: String? = null,
    // 分组下设备数量
    var deviceCount: Int? = null
) : Serializable{
    // 是否选中，不参与 equals/hashCode/toString
    var isSelect = false

}
