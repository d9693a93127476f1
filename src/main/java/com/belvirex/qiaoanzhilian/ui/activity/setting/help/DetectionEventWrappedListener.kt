/*
 * Wraps a SetDetectionEventListener: each SetDetectionEventResp is handed, inside a lambda, to
 * handleSuccessCallback with the nullable operation and this wrapper, and the lambda forwards the
 * response to the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionEventListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionEventResp

/**
 * 检测事件监听包装类
 */
class DetectionEventWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetDetectionEventListener
) : SetDetectionEventListener {
    override fun getResultData(resp: SetDetectionEventResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(resp)
        }
    }
}
