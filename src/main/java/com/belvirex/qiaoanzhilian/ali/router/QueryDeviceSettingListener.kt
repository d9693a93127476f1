package com.belvirex.qiaoanzhilian.ali.router

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse
import io.flutter.plugin.common.MethodChannel

class QueryDeviceSettingListener(private val result: MethodChannel.Result,private val deviceId: String) : DefaultRequestListener<DeviceSettingResponse>() {
    /**
     * On error the cached msgPushEnable flag of the device is sent instead, or false when the
     * device is not cached.
     */
    override fun onError(errorCode: String, message: String?) {
        val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
        if (deviceInfo != null) {
            result.success(deviceInfo.msgPushEnable)
        } else {
            result.success(false)
        }
    }

    override fun onSuccess(data: DeviceSettingResponse?) {
        // Push counts as on only when msgpush_enable is exactly 1. Any missing level in the
        // response reads as false.
        result.success(data?.data?.properties?.msgpush_enable == 1)
    }
}
