/*
 * Wraps an auto-track listener so its integer result code passes through the helper's
 * handleSuccessCallback and, on that path, also shows a localized set-success toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

class SetAutoTrackListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: AutoTrackListener
) : AutoTrackListener {
    override fun getResultData(code: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            // The toast follows the original callback in the same lambda, so it shows whatever the
            // code value is, and does not show if the original throws.
            original.getResultData(code)
            // 添加Toast提示
            ToastUtil.showToast(AApplication.getInstance().getString(R.string.set_success))
        }
    }
}
