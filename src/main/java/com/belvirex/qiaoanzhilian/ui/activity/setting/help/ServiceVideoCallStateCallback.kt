/*
 * Adapts a nullable GetServiceVideoCallStateListener to Callback; it takes the same ServerPushResp
 * as ServicePushStateCallback but touches no global data.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.videoCall.GetServiceVideoCallStateListener
import com.belvirex.androidmysdk.setting.bean.videoCall.ServerPushResp

/**
 * 视频通话请求状态接口
 * @param listener GetServiceVideoCallStateListener?
 */
internal class ServiceVideoCallStateCallback(
    private val listener: GetServiceVideoCallStateListener?
) :
    Callback<ServerPushResp> {
    /**
     * A null listener drops resp.
     */
    override fun invoke(resp: ServerPushResp) {
        listener?.getResultData(resp)
    }

}
