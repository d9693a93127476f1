/*
 * Serializable holder of device details where every field may be null; getLotId reads the iotId of
 * the first linked ipc entry.
 */
package com.raldatro.lib_common_data.bean

import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse
import java.io.Serializable

/**
 * ali 相关设备信息
 */
data class AliSelfDeviceData(
    //是否是阿里自研设备
    val aliSelfDevice: Boolean ?= null,
    //是否首次加载数据
    val loadAliData: Boolean ?= null,
    //固件升级时间
    val upgradeTime: Long ?= null,
    //设备关联的ipc
    val ipc: MutableList<Ipc> ?= null,
    //ali账号
    val aliAccount : String ?= null,
    //ali时区信息
    val aliTimeZone: DeviceSettingResponse.DataBean.PropertiesBean.TimeZoneInfoBean?= null
): Serializable {
    /**
     * Returns an empty string when ipc is null or empty, or when the first entry's iotId is null,
     * so callers never receive null.
     */
    fun getLotId(): String {
        return ipc?.firstOrNull()?.iotId ?:""
    }
}
