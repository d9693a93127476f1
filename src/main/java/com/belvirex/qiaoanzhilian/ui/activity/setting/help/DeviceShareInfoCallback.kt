/*
 * Adapts a nullable GetDeviceShareInfoListener to Callback for share-info responses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.globalListener.bean.GetDeviceShareInfoListener
import com.belvirex.androidmysdk.setting.globalListener.bean.GetDeviceShareInfoResp

internal class DeviceShareInfoCallback(
    private val listener: GetDeviceShareInfoListener?
) : Callback<GetDeviceShareInfoResp> {
    /**
     * If listener is null the response is silently ignored.
     */
    override fun invoke(resp: GetDeviceShareInfoResp) {
        listener?.getResultData(resp)
    }
}
