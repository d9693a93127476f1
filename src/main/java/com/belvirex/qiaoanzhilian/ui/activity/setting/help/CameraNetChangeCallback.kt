/*
 * Adapts a nullable CameraNetChangeListener to Callback so network-change responses can be
 * dispatched through the Callback type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.globalListener.bean.CameraNetChangeListener
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraNetChangeResp

/**
 * 云台联网替换监听
 * @param listener CameraNetChangeListener?
 */
internal class CameraNetChangeCallback(private val listener: CameraNetChangeListener?) :
    Callback<CameraNetChangeResp> {
    /**
     * With a null listener the response is dropped without error.
     */
    override fun invoke(resp: CameraNetChangeResp) {
        listener?.getResultData(resp)
    }
}
