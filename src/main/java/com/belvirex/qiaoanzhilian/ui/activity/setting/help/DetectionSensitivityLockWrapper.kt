/*
 * Wraps a door-lock detection sensitivity listener so its result goes through SettingHelp's
 * loading listener wrapper, tied to one loading operation. Inside the block handed over, a success
 * toast is shown before the value reaches the wrapped listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.androidmysdk.setting.bean.doorlock.SetDetectionSensitivityLockListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockSensitivityResp
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

/**
 * Shows a success toast, then hands the result to [original] through SettingHelp's loading listener wrapper.
 */
class DetectionSensitivityLockWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetDetectionSensitivityLockListener
) : SetDetectionSensitivityLockListener {
    override fun getResultData(value: SetLockSensitivityResp) {
        // The wrapper passes itself, not original, together with operation, so
        // handleSuccessCallback gets the listener instance that was created for this operation.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@DetectionSensitivityLockWrapper) {
            // The toast comes first, so it is already on screen even if original then throws.
            ToastUtil.showToast(AApplication.getInstance().getString(R.string.set_success))
            original.getResultData(value)
        }
    }
}
