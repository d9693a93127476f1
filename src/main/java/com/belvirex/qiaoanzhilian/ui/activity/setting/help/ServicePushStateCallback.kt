/*
 * On each server push-state response, updates the application's global data with a fixed code and
 * then forwards the response to an optional listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.videoCall.GetServicePushStateListener
import com.belvirex.androidmysdk.setting.bean.videoCall.ServerPushResp
import com.belvirex.basic.app.BasicApplication
import com.belvirex.common.util.AppUtil

/**
 * 服务器推送状态
 * @param listener GetServicePushStateListener?
 */
internal class ServicePushStateCallback(
    private val listener: GetServicePushStateListener?
) :
    Callback<ServerPushResp> {
    override fun invoke(resp: ServerPushResp) {
        // The cast throws if the application object is not a BasicApplication.
        var application = AppUtil.getApplication() as BasicApplication
        // Runs before the listener check, so the update happens even when listener is null.
        application.updateGlobalData("-1000")
        listener?.getResultData(resp)
    }

}
