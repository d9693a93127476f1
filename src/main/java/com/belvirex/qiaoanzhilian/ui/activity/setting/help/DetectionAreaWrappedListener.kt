/*
 * Wraps a SetDetectionAreaListener so its integer result goes to the helper's loading wrapper with
 * the operation and this wrapper, and is forwarded unchanged from the lambda given there.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionAreaListener

//检测区域监听包装类
class DetectionAreaWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetDetectionAreaListener
) : SetDetectionAreaListener {
    override fun getResultData(value: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }
}
