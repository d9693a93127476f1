/*
 * Adapts a nullable GetCameraOnlineStatusListener to Callback for online-status responses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.GetCameraOnlineStatusListener

/**
 * 获取云台掉线信息
 */
internal class CameraOnlineStatusCallback(private val listener: GetCameraOnlineStatusListener?) : Callback<CameraOnlineStatusResp> {
    /**
     * A null listener makes this a no-op; otherwise resp is passed on unchanged.
     */
    override fun invoke(resp: CameraOnlineStatusResp) {
        listener?.getResultData(resp)
    }
}
