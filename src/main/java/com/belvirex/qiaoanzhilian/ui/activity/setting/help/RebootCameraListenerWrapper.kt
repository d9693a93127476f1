/*
 * Wraps a reboot-camera listener so its response is delivered through the helper's
 * handleSuccessCallback rather than straight to the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.rebootCamera.RebootCameraListener
import com.belvirex.androidmysdk.setting.bean.rebootCamera.RebootCameraResp

class RebootCameraListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: RebootCameraListener
) : RebootCameraListener {

    override fun getResultData(bean: RebootCameraResp) {
        // Only the call to the original is moved into the lambda; this wrapper adds no handling of
        // its own.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
