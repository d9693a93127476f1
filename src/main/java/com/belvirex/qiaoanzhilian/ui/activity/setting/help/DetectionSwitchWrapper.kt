/*
 * Wraps a detection switch listener so its result code goes through SettingHelp's loading listener
 * wrapper for one operation. The block forwards the code and then shows a success toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

/**
 * Hands the result to [original] through SettingHelp's loading listener wrapper, then shows a success toast.
 */
class DetectionSwitchWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetDetectionSwitchListener
) : SetDetectionSwitchListener {
    override fun getResultData(code: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@DetectionSwitchWrapper) {
            // Forwarding comes before the toast, the reverse of the lock sensitivity wrapper, so
            // if original throws, no success toast appears.
            original.getResultData(code)
            ToastUtil.showToast(AApplication.getInstance().getString(R.string.set_success))
        }
    }
}
