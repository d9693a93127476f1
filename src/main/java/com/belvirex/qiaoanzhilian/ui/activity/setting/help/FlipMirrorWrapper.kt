/*
 * Wraps a flip/mirror listener so its enum result goes through SettingHelp's loading listener
 * wrapper for one operation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener

/**
 * Hands the result to [original] through SettingHelp's loading listener wrapper.
 */
class FlipMirrorWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: FlipMirrorListener
) : FlipMirrorListener {
    override fun getResultData(code: FlipMirrorEnum) {
        // The enum value is forwarded as is, with no toast.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@FlipMirrorWrapper) {
            original.getResultData(code)
        }
    }
}
